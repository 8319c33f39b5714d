package com.syteza.cloud.desktop;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * A JSON request that signs its form parameters. Its body is the raw string passed in, not the
 * JSON object.
 */
class SignedPostRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;
    final String body;
    final String opType;

    SignedPostRequest(WallPaperCloudClient client, int i, String str, JSONObject jSONObject, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, String body, String opType) {
        super(i, str, jSONObject, responseListener, errorListener);
        this.cloud = client;
        this.body=body;
        this.opType=opType;
    }

    @Override
    protected Map<String, String> getParams() {
        Map hashMap = new HashMap();
        XUIUtilInternal.fillCommonParams(WallPaperCloudClient.context, hashMap, cloud.clientId);
        hashMap.put("channel", "unknown");
        hashMap.put("opType", opType);
        // The sign is computed before it is added, so it covers every other parameter but not
        // itself. A parameter put after this line is not signed.
        String sign = XUIUtilInternal.signParams(WallPaperCloudClient.context, hashMap, XUIUtilInternal.getEncodedConstant());
        hashMap.put("sign", sign);
        for (String str2 : (Set<String>) hashMap.keySet()) {
            Log.d(WallPaperCloudClient.TAG, str2 + "=" + ((String) hashMap.get(str2)));
        }
        return hashMap;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map hashMap = new HashMap();
        // The body is sent as a form-encoded string, matching this content type.
        hashMap.put("Content-Type", "application/x-www-form-urlencoded");
        hashMap.put("Accept-Encoding", "gzip,deflate");
        return hashMap;
    }

    @Override
    public byte[] getBody() {
        try {
            // An encoding failure returns null instead of throwing.
            return body.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
