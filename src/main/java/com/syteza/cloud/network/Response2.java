package com.syteza.cloud.network;

/**
 * The listeners a NetworkRequest reports to.
 */
public class Response2 {

    public interface ResponseListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(CloudError error);
    }
}
