/*
 * Facade that forwards cancel, app-key setup and update calls to the CollectionCloudClient
 * singleton. It uses the context from its own first getInstance call.
 */
package com.syteza.cloud.collection;

import android.content.Context;

import java.util.ArrayList;

public class CollectionCloudManager {
    private static final String TAG = CollectionCloudManager.class.getSimpleName();

    private static volatile CollectionCloudManager instance = null;
    private static Context mCtx = null;

    private CollectionCloudManager(Context context){
        this.mCtx = context;
    }

    public static CollectionCloudManager getInstance(Context context){
        if ( instance == null ) {
            synchronized (CollectionCloudManager.class) {
                if ( instance == null)
                    instance = new CollectionCloudManager(context);
            }
        }
        return instance;
    }

    public void cancelCollectionRequest() {
        CollectionCloudClient.getInstance(mCtx).cancelRequest();
    }

    /**
     * Set the key before calling updateCollection; requests built earlier carry a null app key.
     */
    public void init(String appKey){
        CollectionCloudClient.getInstance(mCtx).setAppKey(appKey);
    }

    /**
     * Validation failures reach the listener before this call returns.
     */
    public void updateCollection(String collectionId, String channel, ArrayList<String> sids, CollectionCloudListener listener){
        CollectionCloudClient.getInstance(mCtx).requestUpdate(collectionId,channel,sids,listener);
    }
}
