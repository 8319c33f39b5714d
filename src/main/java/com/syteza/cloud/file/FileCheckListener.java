/*
 * Turns the raw network reply of a file check into listener callbacks and cache writes for its
 * FileCheckRequest. Errors pass straight through; replies are parsed with
 * FileCheckRequest.accessParseResponse, then routed by status, update flag and version. A newer
 * version is cached together with its "data" object and reported as 1. An unchanged version is
 * reported as 0, and error or unchanged results go to cacheResponse.
 */
package com.syteza.cloud.file;

import com.syteza.cloud.base.XUICloudListener;

import org.json.JSONException;
import org.json.JSONObject;

class FileCheckListener implements XUICloudListener{
    final FileCheckRequest request;
    FileCheckListener(FileCheckRequest request){
        this.request = request;
    }
    @Override
    public void onError(int errorCode, String errorMsg) {
        if (request.listener != null) {
            request.listener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onResponse(String data) {
        // Null means the reply was not JSON or had no status field.
        FileCheckResult fileCheckResult = FileCheckRequest.accessParseResponse(request, data);
        if(fileCheckResult == null){
            if (request.listener != null) {
                request.listener.onError(6002, "no json format");
            }
            return ;
        }
        // A non-zero status is reported as error 6002, then falls through to cacheResponse below,
        // so an error reply with a positive access interval is cached as well.
        if (fileCheckResult.status != 0) {  //ERROR
            if (request.listener != null) {
                request.listener.onError(6002, fileCheckResult.errorMessage);
            }
            
        } else {
            // Example: request timestamp 3 and reply version 5 with hasUpdate true take this
            // branch; version 3, or hasUpdate false, goes to the else branch as no change.
            if ((fileCheckResult.hasUpdate) && (fileCheckResult.version > request.timestamp)) {
                if (fileCheckResult.version > request.timestamp) {
                    request.cacheEntry.data = fileCheckResult.rawResponse;
                    request.cacheEntry.expireTime = fileCheckResult.expireTime;
                    request.cacheEntry.version = fileCheckResult.version;

                    // With no listener the entry fields are updated but nothing is written to the
                    // cache, because the put happens only inside this block.
                    if (request.listener != null) {
                        JSONObject dataObject = null;
                        try {
                            JSONObject json = new JSONObject(data);
                            dataObject = json.getJSONObject("data");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (dataObject != null) {
                            // The "data" object is kept as the entry's extra bytes so that
                            // CacheReadTask can later replay it without contacting the network.
                            request.cacheEntry.extra = dataObject.toString().getBytes();
                            request.cache.put(request.getKey(), request.cacheEntry);
                            request.listener.onResponse(1, dataObject.toString());
                        } else {
                            request.listener.onError(6002, "no json format");
                        }
                    }
                }
                // Returning here skips cacheResponse, whose rule that the access interval must be
                // positive does not apply to this write.
                return ;

            } else {    //sync version

                if (request.listener != null) {
                    request.listener.onResponse(0, "");
                }
            }
        }
        // Reached only for error replies and unchanged versions.
        request.cacheResponse(fileCheckResult);
    }
}
