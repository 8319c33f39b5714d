/*
 * Parsed form of the update-check reply. ranges starts as an empty list, so callers can test its
 * size even when the reply lists none.
 */
package com.syteza.cloud.collection;

import java.util.ArrayList;

class CheckResult {
    public int status;
    public String errorMessage;
    public boolean hasUpdate;
    public ArrayList<SidRange> ranges;
    public long timestamp;
    public String downloadCondition;
    public long accessInterval;
    public long nextUpdateTime;
    public byte[] rawBody;
    public long expireTime;

    CheckResult() {
        this.ranges = new ArrayList<>();
    }
}
