package com.syteza.cloud.policy;

/**
 * Parsed check response. Fields missing from the JSON keep their defaults: 0, false or null.
 */
class PolicyResult {
    public int status;
    public String errorMessage;
    public long accessInterval;
    public long timestamp;
    public boolean hasUpdate;
    public String policyId;
    public String url;
    public String md5;
    public boolean encrypted;
    public long version;
    public String downloadCondition;
    
    public byte[] rawBody;      // raw response body, stored in the cache
    /**
     * applyAccessInterval sets both to the same instant.
     */
    public long expireTime;     // caching purpose
    public long nextAccessTime; // caching purpose
}
