/*
 * Base for queued cloud requests. Subclasses supply a cache key, an expiry test, cached delivery
 * and the network send. This class adds shared device parameters, network-type gating and priority
 * ordering. Callbacks reach the caller through an executor bound to a Handler, so setHandler has
 * to run before post.
 */
package com.syteza.cloud.base;

import android.content.Context;
import android.os.Handler;

import com.syteza.cloud.util.XUIUtilInternal;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class Request implements Comparable {
    private Executor executor;
    public Context context;
    public Object tag;
    public Integer sequence;
    public String deviceId = null;
    public String channel = null;

    public long timestamp = 0L;
    public abstract String getKey();
    public abstract boolean isCacheExpired(Cache.CacheEntry cache);
    public abstract void deliverCachedResponse(Cache.CacheEntry cache);
    public abstract void sendRequest();

    /**
     * Higher priority sorts first, and within one priority the lower sequence comes first. E.g.
     * this HIGH (ordinal 2) against NORMAL (1) gives 1 - 2 = -1, so this comes first. If either
     * sequence is null the two count as equal.
     */
    public int compareRequest(Request req) {
        Priority lP = this.getPriority();
        Priority rP = req.getPriority();

        if ( sequence != null && req.sequence != null ) {
            return lP == rP ? this.sequence - req.sequence : rP.ordinal()- lP.ordinal();
        }

        return 0;
    }

    public void setHandler(Handler handler) {
        this.executor = new HandlerExecutor(this,handler);
    }

    public void post(Runnable runnable) {
        this.executor.execute(runnable);
    }

    public void addCommonParams( Map<String, String> params, String scanCode) {
        params.put("packageName", XUIUtilInternal.getPackageName(this.context));
        params.put("versionName", XUIUtilInternal.getAppVersionName(this.context));
        params.put("versionCode", Integer.toString(XUIUtilInternal.getAppVersionCode(this.context)));
        params.put("sdkVersion", XUIUtilInternal.getSdkVersion(this.context));
        params.put("deviceId1", XUIUtilInternal.getImeiOrFallback(this.context,scanCode));
        params.put("deviceId2", XUIUtilInternal.getDeviceId2(this.context));
        params.put("timestamp", XUIUtilInternal.currentTimestamp());
        params.put("os", XUIUtilInternal.getOsVersion());
        params.put("rom", XUIUtilInternal.getRomVersion());
        params.put("model", XUIUtilInternal.getModel());
        // Null values become empty strings. Replacing the value of a key already present is not a
        // structural change, so calling put while iterating keySet does not fail for a HashMap
        // such as the one RangeRequest passes.
        Iterator<String> iterator = params.keySet().iterator();
        String key = null;
        while (iterator.hasNext()) {
            key = iterator.next();
            if (params.get(key)==null){
                params.put(key,"");
            }
        }
    }

    /**
     * Null, "all" and "wifipriority" allow any network. "wifi" allows only a connected Wi-Fi. Any
     * other value, matched case-sensitively, refuses.
     */
    public boolean isNetworkAllowed(String networkSet) {
        if ( networkSet==null ) {
            return true;
        } else if ( networkSet.equals("wifi") ) {
            if ( XUIUtilInternal.isWifiConnected(this.context)) {
                return true;
            }
        } else if ( networkSet.equals("all") ) {
            return true;
        } else if ( networkSet.equals("wifipriority") ) {
            return true;
        }

        return false;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    public int compareTo(Object requestObj ) {
        return compareRequest((Request) requestObj);
    }

    public static enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }
}
