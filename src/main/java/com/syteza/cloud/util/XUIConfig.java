package com.syteza.cloud.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.syteza.cloud.api.XUICloudApi;

public class XUIConfig {

    private static final String TAG = XUIConfig.class.getSimpleName();
    /**
     * volatile so the unlocked null test in getInstance sees a fully built instance.
     */
    private static volatile XUIConfig instance;

    private static Context mCtx;

    /**
     * Public and writes the static context, so building an instance directly also replaces the
     * context the shared instance uses.
     */
    public XUIConfig(Context ctx) {
        mCtx = ctx;
    }

    public static XUIConfig getInstance(Context ctx) {

        if (instance == null) { //懒汉式
            // Locks on XUICloudApi's class object; the second null check inside stops two threads
            // from each creating an instance.
            synchronized (XUICloudApi.class) { //保证异步的安全
                if (instance == null) {
                    instance = new XUIConfig(ctx);
                }
            }
        }
        return instance;
    }


    /**
     * Returns the raw host from metadata with no scheme. It gives null when there is no metadata
     * bundle or no such key. A NameNotFoundException is printed and also gives null.
     */
    public String _getDomain() {

        String mDomain = null;

        try {
            ApplicationInfo appInfo = mCtx.getPackageManager().getApplicationInfo(mCtx.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (XUIUtilInternal.isRowRegion()) {
                XUILog.logDebug(TAG, "ROW BRANCH");
                if (appInfo != null && appInfo.metaData != null) {
                    mDomain = appInfo.metaData.getString("xui_server_domain_row");
                }

            }else{

                if (appInfo != null && appInfo.metaData != null) {
                    mDomain = appInfo.metaData.getString("xui_server_domain");
                }
            }

            XUILog.logDebug(TAG, "my xui server domain is " + mDomain);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        return mDomain;

    }


    /**
     * Cached URL shared by all instances; null until first resolved or set.
     */
    private static String mDomain = null;

    /**
     * Reports whether a server domain is known, resolving and caching it on first call; returns
     * false without a context or a metadata value.
     */
    public boolean checkDomain()
    {
        if (mCtx == null)
        {
            return false;
        }

        if (mDomain != null)
        {
            return true;
        }


        String mDomain = _getDomain();
        if (mDomain != null) {
           XUIConfig.mDomain = "https://" + mDomain;
        }

        return mDomain != null;

    }


    /**
     * Returns the cached https URL, an empty string when no context was given, or null when the
     * metadata has no domain.
     */
    public String getDomain()
    {
        if (mCtx == null)
        {
            return "";
        }

        if (mDomain != null)
        {
            return mDomain;
        }


        String mDomain = _getDomain();
        if (mDomain != null) {
            this.mDomain = "https://" +mDomain;
        }

        return this.mDomain;
    }


    public void setDomain(String domain){
        mDomain = "https://" +domain;
    }

}
