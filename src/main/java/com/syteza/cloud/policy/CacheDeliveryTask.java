/*
 * Runnable that reports a cached policy to the request's listener: code 1 with the entry's stored
 * text when the entry is newer than the requested version, otherwise code 0 with the requested
 * version.
 */
package com.syteza.cloud.policy;

import com.syteza.cloud.base.Cache;

class CacheDeliveryTask implements Runnable {

    final PolicyRequest request;
    final Cache.CacheEntry entry;

    CacheDeliveryTask(PolicyRequest request, Cache.CacheEntry entry) {
        this.request = request;
        this.entry = entry;
    }

    @Override
    public void run() {
		if (entry.version > request.timestamp) {
			if (request.listener != null) {
				request.listener.onResponse(1, entry.version, new String(entry.extra));
			}
		} else {
			if (request.listener != null) {
				request.listener.onResponse(0, request.timestamp, "");
			}
		}
    }
}
