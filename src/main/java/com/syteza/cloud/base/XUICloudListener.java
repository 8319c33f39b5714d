/*
 * Callback for a cloud call: response text on success, or a code and message on failure.
 */
package com.syteza.cloud.base;

public interface XUICloudListener {
    void onResponse(String response);

    void onError(int code, String message);
}
