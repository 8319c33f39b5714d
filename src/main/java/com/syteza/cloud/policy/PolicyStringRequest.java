/*
 * Plain-text request used to download the policy body, sending only a gzip/deflate Accept-Encoding
 * header.
 */
package com.syteza.cloud.policy;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PolicyStringRequest extends StringRequest {
    final PolicyRequest request;

    PolicyStringRequest(PolicyRequest request, int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.request = request;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Returned as a new map, so this single header replaces whatever the parent would send,
        // and no Accept header is set.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }
}
