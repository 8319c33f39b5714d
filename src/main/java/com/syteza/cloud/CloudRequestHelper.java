/*
 * Holds one static Volley RequestQueue: init creates it, add optionally tags and enqueues a
 * request, and cancel drops every request carrying the given tag. init must run before either of
 * the others.
 */
package com.syteza.cloud;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.syteza.cloud.network.toolbox.RequestQueueFactory;

public class CloudRequestHelper {

    private static RequestQueue requestQueue;

    public static void init(Context context) {
        requestQueue = RequestQueueFactory.newRequestQueue(context);
    }

    /**
     * A null tag leaves the request untagged, so cancel cannot target it later.
     */
    public static void add(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    public static void cancel(Object tag) {
        requestQueue.cancelAll(tag);
    }
}
