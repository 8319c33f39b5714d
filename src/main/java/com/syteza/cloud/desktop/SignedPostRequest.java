/*
 * Sends a form-encoded request whose body is a caller-supplied string, alongside a signed
 * parameter map. getParams fills the common parameters for the client id, adds a channel and the
 * operation type, signs that map and then appends the signature. getHeaders declares a form
 * content type, and getBody turns the stored string into bytes.
 */
package com.syteza.cloud.desktop;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class SignedPostRequest extends JsonObjectRequest {
    final WallPaperCloudClient cloud;
    final String body;
    final String opType;

    SignedPostRequest(WallPaperCloudClient client, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, String body, String opType) {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.cloud = client;
        this.body=body;
        this.opType=opType;
    }

    @Override
    protected Map<String, String> getParams() {
        // Order matters: the signature is computed over the map before the sign entry is added, so
        // the signature never covers itself. Adding a parameter after signParams would leave it
        // outside the signed set.
        Map<String, String> params = new HashMap<>();
        XUIUtilInternal.fillCommonParams(WallPaperCloudClient.context, params, cloud.clientId);
        params.put("channel", "unknown");
        params.put("opType", opType);
        String sign = XUIUtilInternal.signParams(WallPaperCloudClient.context, params, XUIUtilInternal.getEncodedConstant());
        params.put("sign", sign);
        // Every parameter, including the signature, is written to the debug log.
        for (String key : params.keySet()) {
            Log.d(WallPaperCloudClient.TAG, key + "=" + params.get(key));
        }
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body throws inside the try and is caught along with any encoding failure, so
            // either case yields null rather than an exception.
            return body.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
