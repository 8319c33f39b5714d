package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends its JSON request with fixed headers. It adds no query parameters and no signature.
 */
class ProfileRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    ProfileRequest(WallPaperCloudClient client, int i, String str, JSONObject jSONObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(i, str, jSONObject, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh header map per call, so a caller's changes do not persist across requests.
        Map hashMap = new HashMap();
        hashMap.put("Accept", "application/json;");
        hashMap.put("Accept-Encoding", "gzip,deflate");
        return hashMap;
    }
}
