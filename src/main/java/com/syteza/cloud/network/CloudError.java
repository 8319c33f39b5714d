package com.syteza.cloud.network;

import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * A failed request. networkResponse (statusCode, data, headers) is set when the server answered.
 */
public class CloudError extends VolleyError {

    public CloudError(VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
    }

    @Override
    public String getMessage() {
        return String.valueOf(getCause());
    }

    /**
     * Volley's error as the subclass the listeners test: no connection, an HTTP error status
     * (4xx/5xx, 401/403 included), an unparsable body, a timeout after the retries, else a response
     * failure.
     */
    static CloudError wrap(VolleyError error) {
        if (error instanceof CloudError) {
            return (CloudError) error;
        }
        if (error instanceof com.android.volley.NoConnectionError) {
            return new NoConnectionError(error);
        }
        if (error instanceof ServerError || error instanceof com.android.volley.AuthFailureError) {
            return new HttpResponseError(error);
        }
        if (error instanceof com.android.volley.ParseError) {
            return new ParseError(error);
        }
        if (error instanceof TimeoutError) {
            return new RetryError(error);
        }
        return new ResponseError(error);
    }
}
