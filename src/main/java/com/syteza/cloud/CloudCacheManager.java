/*
 * Sets up the cloud cache. start creates the network request queue, opens the "xuicache"
 * preferences as a SharedPreferenceCache, hands the priority queue and cache to the singleton
 * CacheDispatcher, and starts its thread. stop clears the stored entries.
 */
package com.syteza.cloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.syteza.cloud.api.XUICloudApi;
import com.syteza.cloud.base.Request;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.concurrent.PriorityBlockingQueue;

public class CloudCacheManager {
    private Context context = null;
    private static CacheDispatcher cacheDispatcher;
    private static volatile CloudCacheManager instance;
    /**
     * With no comparator given, requests are ordered by Request's natural ordering.
     */
    private final PriorityBlockingQueue<Request> requestQueue = new PriorityBlockingQueue<Request>();
    private SharedPreferenceCache cache = null;
    public CloudCacheManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked singleton; later calls ignore their context.
     */
    public static CloudCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (XUICloudApi.class) {
                if (instance == null) {
                    instance = new CloudCacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Call once per process: the dispatcher is a singleton Thread, and a second start would throw
     * IllegalThreadStateException from Thread.start.
     */
    public void start(){
        CloudRequestHelper.init(context);
        SharedPreferences preferences = XUIUtilInternal.getSharedPreferencesCompat(context, "xuicache", Context.MODE_PRIVATE);
        cache = new SharedPreferenceCache(preferences);
        CacheDispatcher.getInstance(context).setQueueAndCache(requestQueue,cache);
        CacheDispatcher.getInstance(context).start();
    }

    /**
     * Only empties the stored entries; the dispatcher keeps running. Needs start first, since
     * cache is null until then.
     */
    public void stop(){
        cache.clear();
    }
}
