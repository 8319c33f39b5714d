/*
 * JSON request for the policy check that sends a JSON Accept header and a gzip/deflate
 * Accept-Encoding header.
 */
package com.syteza.cloud.policy;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PolicyJsonRequest extends JsonObjectRequest {
    final PolicyRequest request;

    PolicyJsonRequest(PolicyRequest request, int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.request = request;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is returned, so headers from the parent class are not merged in; only these
        // two are sent.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
