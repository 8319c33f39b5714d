package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A plain JSON request with fixed Accept headers. Nothing is signed or added to the parameters.
 */
class VersionRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;

    VersionRequest(WallPaperCloudClient client, int i, String str, JSONObject jSONObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(i, str, jSONObject, responseListener, errorListener);
        this.cloud = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A new map per call, so changing it affects only the current request's headers.
        Map hashMap = new HashMap();
        hashMap.put("Accept", "application/json;");
        hashMap.put("Accept-Encoding", "gzip,deflate");
        return hashMap;
    }
}
