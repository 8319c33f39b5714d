package com.syteza.cloud.network;

/**
 * What getHeaders may throw.
 */
public class AuthFailureError extends com.android.volley.AuthFailureError {
}
