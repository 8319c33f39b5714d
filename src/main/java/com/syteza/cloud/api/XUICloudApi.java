/*
 * Entry point that builds one shared instance holding the context and app key, starts the cloud
 * cache manager when that instance is created, and hands out the per-feature manager singletons.
 * The context and key sit in static fields, so clearCache uses the values from the first
 * getInstance call.
 */
package com.syteza.cloud.api;

import android.content.Context;

import com.syteza.cloud.CloudCacheManager;
import com.syteza.cloud.collection.CollectionCloudManager;
import com.syteza.cloud.desktop.DesktopCloudManager;
import com.syteza.cloud.file.FileCloudManager;
import com.syteza.cloud.policy.PolicyCloudManager;
import com.syteza.cloud.weather.WeatherCloudManager;

public class XUICloudApi {
    public static final String TAG = XUICloudApi.class.getSimpleName();

    private static volatile XUICloudApi instance = null;
    private static Context mCtx = null;
    private static String mAppKey = null;

    private XUICloudApi( Context context,String appKey){
        mCtx = context;
        mAppKey = appKey;
        CloudCacheManager.getInstance(mCtx).start();
    }

    /**
     * Uses double-checked locking on the volatile field. Only the first caller's context and key
     * are used; later arguments are ignored and the same instance comes back.
     */
    public static XUICloudApi getInstance(Context ctx,String app) {

        if ( instance == null ) {
            synchronized (XUICloudApi.class) {
                if (instance == null)
                    instance = new XUICloudApi(ctx, app);
            }
        }

        return instance;
    }

    /**
     * Stops the cache manager that the constructor started, using the context stored at creation.
     */
    public void clearCache(){
        CloudCacheManager.getInstance(mCtx).stop();
    }

    /**
     * Each getter passes its own context argument to the manager's getInstance rather than the
     * stored one.
     */
    public CollectionCloudManager getCollectionCloudManager(Context ctx) {
        return CollectionCloudManager.getInstance(ctx);
    }

    public DesktopCloudManager getDesktopCloudManager(Context ctx){
        return DesktopCloudManager.getInstance(ctx);
    }

    public FileCloudManager getFileCloudManager(Context ctx){
        return FileCloudManager.getInstance(ctx);
    }

    public PolicyCloudManager getPolicyCloudManager(Context ctx){
        return PolicyCloudManager.getInstance(ctx);
    }
    public WeatherCloudManager getWeatherCloudManager(Context ctx){
        return WeatherCloudManager.getInstance(ctx);
    }

}
