package com.syteza.cloud.network.toolbox;

import android.content.Context;

import com.android.volley.toolbox.Volley;
import com.syteza.cloud.network.NetworkRequestQueue;

public class RequestQueueFactory {

    /**
     * A started queue (HttpURLConnection, a disk cache in the cache dir, answers on the main looper).
     */
    public static NetworkRequestQueue newRequestQueue(Context context) {
        return new NetworkRequestQueue(Volley.newRequestQueue(context));
    }
}
