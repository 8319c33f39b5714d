package com.syteza.cloud.network;

import com.android.volley.VolleyError;

/**
 * The response failed (e.g. an I/O error after the status line).
 */
public class ResponseError extends CloudError {

    public ResponseError(VolleyError cause) {
        super(cause);
    }
}
