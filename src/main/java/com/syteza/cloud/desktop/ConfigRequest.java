/*
 * Wraps a JSON object request so it carries a fixed header set asking for JSON and for gzip or
 * deflate encoding, and keeps the client that built it.
 */
package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ConfigRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    ConfigRequest(WallPaperCloudClient client, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The map is new on each call and the parent's getHeaders is never called, so these two
        // entries are the only headers this method supplies.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
