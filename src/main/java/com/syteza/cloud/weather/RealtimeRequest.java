/*
 * Realtime weather request created by WeatherRequester.buildRealtimeRequest with a GET URL that
 * already carries every parameter and the signature; this class supplies fixed headers and the
 * owner link.
 */
package com.syteza.cloud.weather;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class RealtimeRequest extends JsonObjectRequest {

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
    /**
     * The body passed down is null from its one caller, so the request carries no JSON payload.
     */
    RealtimeRequest(WeatherRequester r, int method, String url, JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, request, listener, errorListener);
        owner = r;
    }

    WeatherRequester owner;
}
