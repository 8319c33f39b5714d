package com.syteza.cloud.network;

import com.android.volley.VolleyError;

/**
 * No connection to the server could be made.
 */
public class NoConnectionError extends CloudError {

    public NoConnectionError(VolleyError cause) {
        super(cause);
    }
}
