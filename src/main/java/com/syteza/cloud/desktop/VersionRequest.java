/*
 * Makes a JSON object request send only an Accept header for JSON and a gzip or deflate encoding
 * header, and stores its owning client.
 */
package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class VersionRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    VersionRequest(WallPaperCloudClient client, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map is built on each call and holds just these two entries; nothing is inherited
        // from the parent's header set.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
