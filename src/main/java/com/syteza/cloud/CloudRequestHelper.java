package com.syteza.cloud;

import android.content.Context;

import com.syteza.cloud.network.NetworkRequest;
import com.syteza.cloud.network.NetworkRequestQueue;
import com.syteza.cloud.network.toolbox.RequestQueueFactory;

/**
 * init must run before add or cancel, or requestQueue is null.
 */
public class CloudRequestHelper {

    private static NetworkRequestQueue requestQueue;

    public static void init(Context context) {
        requestQueue = RequestQueueFactory.newRequestQueue(context);
    }

    public static void add(NetworkRequest<?> request, Object tag) {
        // A null tag keeps whatever tag the request already has.
        if (tag != null) {
            request.setTag(tag);
        }
        requestQueue.add(request);
    }

    public static void cancel(Object tag) {
        requestQueue.cancel(tag);
    }
}
