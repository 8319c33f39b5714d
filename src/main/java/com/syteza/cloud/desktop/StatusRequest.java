package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Overrides only the headers. The method, URL and body go unchanged to the parent.
 */
class StatusRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    StatusRequest(WallPaperCloudClient client, int i, String str, JSONObject jSONObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(i, str, jSONObject, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Rebuilt on every call, so the returned map can be changed without side effects.
        Map hashMap = new HashMap();
        hashMap.put("Accept", "application/json;");
        hashMap.put("Accept-Encoding", "gzip,deflate");
        return hashMap;
    }
}
