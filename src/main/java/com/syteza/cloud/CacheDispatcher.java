/*
 * A single background thread takes requests from a shared blocking queue and looks each key up in
 * the cache. It delivers a fresh cached entry directly, or sends the request when the entry is
 * missing or expired. setQueueAndCache must run before add or start, since the queue and cache are
 * null until then. getInstance keeps one process-wide dispatcher built with the first context
 * passed.
 */
package com.syteza.cloud;

import android.content.Context;
import android.os.Process;

import com.syteza.cloud.base.Cache;
import com.syteza.cloud.base.Request;
import com.syteza.cloud.util.XUILog;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread {
    private BlockingQueue<Request> queue = null;
    private Cache cache = null;
    private Context context = null;
    /**
     * Checked only when take is interrupted; while it is false, an interrupt is ignored and the
     * loop waits again.
     */
    private volatile boolean quitting = false;
    private static volatile CacheDispatcher instance;

    public CacheDispatcher(Context context){
        this.context = context;
    }

    public static CacheDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDispatcher.class) {
                if (instance == null) {
                    instance = new CacheDispatcher(context);
                }
            }
        }
        return instance;
    }

    public Cache getCache(){
        return cache;
    }

    /**
     * Throws NullPointerException if setQueueAndCache has not been called yet.
     */
    public void add( Request request){
        queue.add(request);
    }

    public void setQueueAndCache( BlockingQueue<Request> queue, Cache cache){
        this.queue = queue;
        this.cache = cache;
    }

    @Override
    public void run() {
        // Background priority keeps cache lookups and sends from competing with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            try {
                Request request = queue.take();
                XUILog.logDebug("XUINetworkDispatcher","request.getKey() = " + request.getKey());
                Cache.CacheEntry entry = cache.get(request.getKey());

                if (entry == null) {
                    XUILog.logDebug("XUINetworkDispatcher","the entry is not in the cache");
                }else if (request.isCacheExpired(entry)) {
                    XUILog.logDebug("XUINetworkDispatcher","the entry is expired");
                }else{
                    // valid cache entry: deliver it instead of sending the request
                    request.deliverCachedResponse(entry);
                    continue;
                }

                // Reached only for missing or expired entries; fresh ones hit the continue above.
                request.sendRequest();
            } catch (InterruptedException e) {
                if (quitting) {
                    return;
                }
            }
        }
    }

}
