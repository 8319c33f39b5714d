/*
 * Key-value contract for cached responses. Entries carry raw data, extra bytes, a version that
 * starts at -1 and an absolute expiry time that starts at 0.
 */
package com.syteza.cloud.base;

public interface Cache {
    Cache.CacheEntry get(String key);

    void put(String key, Cache.CacheEntry entry);

    void remove(String key);

    public static class CacheEntry {
        public String key;
        public byte[] data;
        public byte[] extra;
        public long version = -1L;
        public long expireTime = 0L;

        public CacheEntry() {
        }
    }
}
