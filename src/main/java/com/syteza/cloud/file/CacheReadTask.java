/*
 * Answers an update check from a cached entry: if the cached version is newer than the caller's
 * version, it parses the stored extra bytes as JSON and reports an update; otherwise it reports no
 * change.
 */
package com.syteza.cloud.file;

import com.syteza.cloud.base.Cache;
import com.syteza.cloud.util.XUILog;

import org.json.JSONException;
import org.json.JSONObject;

class CacheReadTask implements Runnable{
    final FileCheckRequest fileRequest;
    final Cache.CacheEntry cacheEntry;

    CacheReadTask(FileCheckRequest request, Cache.CacheEntry cacheEntry){
        this.fileRequest = request;
        this.cacheEntry = cacheEntry;
    }
    @Override
    public void run() {

        // Example: cached version 5 and request timestamp 3 give status 1 with the cached JSON;
        // equal versions give status 0 and an empty string.
        if (cacheEntry.version > fileRequest.timestamp) {     //big version
            if (fileRequest.listener != null) {
                try {
                    // The extra bytes hold the "data" object that FileCheckListener stored; a
                    // parse failure is only logged, and the listener gets no callback at all.
                    JSONObject cacheJobj = new JSONObject(new String(cacheEntry.extra));
                    fileRequest.listener.onResponse(1, cacheJobj.toString());
                } catch (JSONException e) {
                    XUILog.logDebug("XUIFileRequest", "JSONException....");
                    e.printStackTrace();
                }
            }

        } else {
            if (fileRequest.listener != null) {
                fileRequest.listener.onResponse(0, "");
            }
        }
    }
}
