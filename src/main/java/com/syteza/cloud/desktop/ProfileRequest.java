/*
 * Makes a JSON object request send a fixed pair of headers, one accepting JSON and one allowing
 * gzip or deflate, and remembers the owning client.
 */
package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ProfileRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    ProfileRequest(WallPaperCloudClient client, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Built anew each time without calling super, so these two entries replace rather than
        // extend whatever the parent would return.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
