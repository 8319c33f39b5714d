/*
 * Carries the v5 gallery GET, whose query the client fills with fillFullParams, and changes only
 * the headers that JsonObjectRequest would otherwise send.
 */
package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class GalleryV5Request extends JsonObjectRequest {
    final WallPaperCloudClient owner;

    GalleryV5Request(
            WallPaperCloudClient owner,
            int method,
            String url,
            JSONObject jsonRequest,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Builds a fresh map on each call without calling super, so only JSON Accept and gzip or
     * deflate encoding are requested.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
