package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Differs from its parent only in the headers it sends. No parameters or signing happen here.
 */
class UserRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    UserRequest(WallPaperCloudClient client, int i, String str, JSONObject jSONObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(i, str, jSONObject, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map each time, so changes to one request's headers do not leak into another.
        Map hashMap = new HashMap();
        hashMap.put("Accept", "application/json;");
        hashMap.put("Accept-Encoding", "gzip,deflate");
        return hashMap;
    }
}
