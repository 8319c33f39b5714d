/*
 * Translates Volley failures into a numeric code and message for an XUICloudListener.
 * Network-level failures get fixed codes, while server and auth failures that carry a response
 * pass the HTTP status through.
 */
package com.syteza.cloud.base;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class ErrorResponseListener implements Response.ErrorListener {
    private XUICloudListener listener = null;

    public ErrorResponseListener(XUICloudListener l) { this.listener = l; }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null listener or null error ends here with no callback, and so does any error type not
        // tested below.
        if ( null != this.listener && error != null ) {
            int code = 0;
            String msg = "unknown";
            // This test must come before the NetworkError test. In Volley NoConnectionError
            // extends NetworkError, so swapping them would report 6002 instead of 6000.
            if ( error instanceof NoConnectionError ) {
                code = 6000;
                msg = error.toString();
                this.listener.onError(code, msg);
                return;
            }

            if ( error instanceof ServerError || error instanceof AuthFailureError ) {
                // With a response, the HTTP status becomes the code, e.g. a 401 reply is reported
                // as code 401. Without one the code falls back to 6002.
                if ( null != error.networkResponse ) {
                    code = error.networkResponse.statusCode;
                    msg = error.networkResponse.toString();
                    this.listener.onError(code, msg);
                    return;
                }
                code = 6002;
                msg = error.toString();
                this.listener.onError(code, msg);
                return;
            }

            if( error instanceof ParseError) {
                code = 6001;
                msg = error.toString();
                this.listener.onError(code, msg);
                return;
            }

            if ( error instanceof NetworkError ) {
                code = 6002;
                msg = error.toString();
                this.listener.onError(code, msg);
                return;
            }

            if ( error instanceof TimeoutError ) {
                code = 6007;
                msg = error.toString();
                this.listener.onError(code, msg);
                return;
            }
        }
    }
}
