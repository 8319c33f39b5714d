package com.syteza.cloud.network;

import com.android.volley.VolleyError;

/**
 * The response body could not be parsed.
 */
public class ParseError extends CloudError {

    public ParseError(VolleyError cause) {
        super(cause);
    }
}
