/*
 * Gives a JSON object request a fixed header set, accepting JSON with gzip or deflate encoding,
 * and stores the client that issued it.
 */
package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SettingsRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    SettingsRequest(WallPaperCloudClient client, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Each call returns a new map holding only these two headers; the parent's own headers are
        // not consulted or merged.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
