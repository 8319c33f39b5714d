package com.syteza.cloud.network;

import com.android.volley.RequestQueue;

/**
 * A started Volley request queue.
 */
public class NetworkRequestQueue {
    private final RequestQueue queue;

    public NetworkRequestQueue(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> NetworkRequest<T> add(NetworkRequest<T> request) {
        queue.add(request);
        return request;
    }

    /**
     * Cancels every request whose tag is this object (identity); cancelled requests deliver nothing.
     */
    public void cancel(Object tag) {
        queue.cancelAll(tag);
    }
}
