/*
 * Holds the parsed fields of one update-check reply, including the raw bytes for caching and the
 * computed expiry, with nested holders for the diff and whole download parts.
 */
package com.syteza.cloud.file;

class FileCheckResult {
    public int status;
    public String errorMessage;
    public long timestamp;
    public long accessInterval;

    public boolean hasUpdate;
    public String fileId;
    public long version;
    public String downloadCondition;
    /**
     * Created up front so the parser can fill their fields without null checks.
     */
    public DiffInfo diff = new DiffInfo();
    public WholeInfo whole = new WholeInfo();
    public byte[] rawResponse;

    /**
     * applyAccessInterval sets this and expireTime to the same value.
     */
    public long cacheExpiry;
    public long expireTime;

    //diff chunk
    class DiffInfo {
        boolean encrypted;
        String url;
    }

    //whole chunk
    class WholeInfo {
        boolean encrypted;
        String md5;
        String url;
        boolean zipped;
    }



}
