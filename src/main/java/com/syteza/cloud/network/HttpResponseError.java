package com.syteza.cloud.network;

import com.android.volley.VolleyError;

/**
 * The server answered with an error status (networkResponse.statusCode).
 */
public class HttpResponseError extends CloudError {

    public HttpResponseError(VolleyError cause) {
        super(cause);
    }
}
