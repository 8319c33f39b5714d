package com.syteza.cloud.network;

import com.android.volley.VolleyError;

/**
 * No answer within the timeout, after the retries.
 */
public class RetryError extends CloudError {

    public RetryError(VolleyError cause) {
        super(cause);
    }
}
