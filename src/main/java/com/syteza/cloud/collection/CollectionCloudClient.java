/*
 * Singleton that turns an update call into a CollectionRequest and queues it on the
 * CacheDispatcher. Input is checked first: a missing server domain gives 6004 and a null
 * collection id gives 6006. Both go straight to the listener and no request is made. Every request
 * is tagged with this client, which is what cancelRequest passes to CloudRequestHelper.
 */
package com.syteza.cloud.collection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syteza.cloud.CacheDispatcher;
import com.syteza.cloud.CloudRequestHelper;
import com.syteza.cloud.util.XUIConfig;

import java.util.ArrayList;

public class CollectionCloudClient  {
    private static final String TAG = CollectionCloudClient.class.getSimpleName();

    private static volatile CollectionCloudClient instance = null;
    private String appKey = null;
    private static Context context;


    private CollectionCloudClient(Context context) {
        this.context = context;
    }

    /**
     * Uses double-checked locking. Only the first context is kept, and it is stored in a static
     * field.
     */
    public static CollectionCloudClient getInstance(Context context) {
        if (instance == null) {
            synchronized (CollectionCloudClient.class) {
                if (instance == null)
                    instance = new CollectionCloudClient(context);
            }
        }
        return instance;
    }

    public void cancelRequest() {
        CloudRequestHelper.cancel(this);
    }

    public void setAppKey(String appKey){
        this.appKey = appKey;
    }

    public void requestUpdate(
            String collectionId,
            String channel,
            ArrayList<String> sids,
            CollectionCloudListener listener) {
        XUIConfig xuiConfig = XUIConfig.getInstance(this.context);
        if (!xuiConfig.checkDomain()) {
            if (listener != null) {
                listener.onError(6004, "the server domain is empty");
            }
        } else if (collectionId == null) {
            if (listener != null) {
                listener.onError(6006, "the key param is null");
            }
        } else {
            CollectionRequest collectionRequest = new CollectionRequest();
            collectionRequest.context = this.context;
            collectionRequest.collectionId = collectionId;
            collectionRequest.channel = channel;
            // sids must not be null, because the list is sorted in place when the request is sent.
            collectionRequest.sids = sids;
            collectionRequest.listener = listener;
            // Binding the main looper makes posted callbacks, such as the no-update notice, run on
            // the main thread.
            collectionRequest.setHandler(new Handler(Looper.getMainLooper()));
            collectionRequest.cache = CacheDispatcher.getInstance(this.context).getCache();
            collectionRequest.tag = this;
            // The app key travels in the deviceId field; before setAppKey has run it is null.
            collectionRequest.deviceId = this.appKey;
            CacheDispatcher.getInstance(this.context).add(collectionRequest);
        }
    }
}
