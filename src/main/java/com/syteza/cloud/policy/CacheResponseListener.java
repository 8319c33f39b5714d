/*
 * Interprets the policy-check JSON reply for its PolicyRequest and decides whether to report an
 * error, report no update, or go on to fetch the policy body. Parse failures, non-zero statuses
 * and disallowed networks go to the listener as errors, and parsed results with a positive access
 * interval are also cached. When a download is needed, the request's cacheEntry is filled first so
 * that requestCachedPolicy, and any download it starts, store the right data, expiry and version.
 */
package com.syteza.cloud.policy;

import com.syteza.cloud.base.XUICloudListener;
import com.syteza.cloud.util.XUILog;
import com.syteza.cloud.util.XUIUtilInternal;

class CacheResponseListener implements XUICloudListener {

    final PolicyRequest owner;

    CacheResponseListener(PolicyRequest request) {
        this.owner = request;
    }

    @Override
    public void onError(int errCode, String message) {
        if (owner.listener != null) {
            owner.listener.onError(errCode, message);
        }
    }

    @Override
    public void onResponse(String responseData) {
        XUILog.logDebug("XUIPolicyRequest", "RESPONSE= " + responseData);
        PolicyResult result = owner.parseResponse(responseData);
        
        if (result == null) {
            if (owner.listener != null) {
                owner.listener.onError(6002, "no json format");
            }
            return;
        }
        if (result.status != 0) {
            if (owner.listener != null) {
                owner.listener.onError(6002, result.errorMessage);
            }
            owner.cacheResult(result);
            return;
        }
        if (!owner.isNetworkAllowed(result.downloadCondition)) {
            if (owner.listener != null) {
                owner.listener.onError(6005,
                        "Forbidden,need the wifi network");
            }
            
            owner.cacheResult(result);
            return;
        }
        
		// The special policy id depends on the region; a matching id with an update is fetched
		// whatever version the caller holds, unlike the general case below.
		if (XUIUtilInternal.isRowRegion()) {
			if (null != result.policyId && result.hasUpdate
					&& result.policyId.equals("xlog_row_control_special")) {
				owner.cacheEntry.data = result.rawBody;
				owner.cacheEntry.expireTime = result.nextAccessTime;
				owner.cacheEntry.version = result.version;
				owner.requestCachedPolicy(result.version, result.url);
				return;
			}
		} else {
			if (null != result.policyId && result.hasUpdate
					&& result.policyId.equals("xlog_control_special")) {
				owner.cacheEntry.data = result.rawBody;
				owner.cacheEntry.expireTime = result.nextAccessTime;
				owner.cacheEntry.version = result.version;
				owner.requestCachedPolicy(result.version, result.url);
				return;
			}
		}
        // Otherwise a download happens only for a strictly newer version: caller holding 5 and
        // server reporting 5 goes to the else branch and reports code 0.
        if (result.hasUpdate && result.version > owner.timestamp) {
			if(result.version > owner.timestamp) {
				owner.cacheEntry.data = result.rawBody;
				owner.cacheEntry.expireTime = result.nextAccessTime;
				owner.cacheEntry.version = result.version;
				owner.requestCachedPolicy(result.version, result.url);
	        }
		} else {
			if (owner.listener != null) {
				owner.listener.onResponse(0, owner.timestamp, "");
			}
			owner.cacheResult(result);
        }
    }
}
