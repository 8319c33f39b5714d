/*
 * Configures a JSON object request to send a fixed pair of headers accepting JSON and gzip or
 * deflate, and records the client that created it.
 */
package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UserRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    UserRequest(WallPaperCloudClient client, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The parent's getHeaders is not called, so this freshly built map replaces its result
        // rather than adding to it.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
