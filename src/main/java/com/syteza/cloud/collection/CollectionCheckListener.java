/*
 * Acts on the update-check reply for one CollectionRequest. It parses the reply into the request's
 * checkResult, then does one of four things: reports an error, reports no update, refuses on
 * network type, or starts downloading ranges. Every outcome except an unparsable reply also writes
 * to the cache.
 */
package com.syteza.cloud.collection;

import com.syteza.cloud.base.XUICloudListener;

class CollectionCheckListener implements XUICloudListener {
    final CollectionRequest request;

    CollectionCheckListener(CollectionRequest request) {
        this.request = request;
    }

    public void onError(int code, String string) {
        if (this.request.listener != null) {
            this.request.listener.onError(code, string);
        }
    }

    public void onResponse(String response) {
        this.request.checkResult = this.request.parseCheckResponse(response);
        if (this.request.checkResult == null) {
            if (this.request.listener != null) {
                this.request.listener.onError(6002, "no json format");
            }

        } else if (this.request.checkResult.status != 0) {
            if (this.request.listener != null) {
                this.request.listener.onError(6002, this.request.checkResult.errorMessage);
            }

            // cacheCheckResult only stores when accessInterval is above 0, so an error reply
            // without an interval is not cached.
            this.request.cacheCheckResult(this.request.checkResult);
        } else {
            if (!this.request.checkResult.hasUpdate) {
                if (this.request.listener != null) {
                    this.request.listener.onResponse(0, "", true);
                }

                this.request.cacheCheckResult(this.request.checkResult);
            } else if (!this.request.isNetworkAllowed(this.request.checkResult.downloadCondition)) {
                if (this.request.listener != null) {
                    this.request.listener.onError(6005, "Forbidden,need the wifi network");
                }

                this.request.cacheCheckResult(this.request.checkResult);
            } else {
                // rangeIndex is rewound before the first range is requested, since it may hold a
                // value from an earlier run. cacheResult then stores the reply whatever its
                // accessInterval.
                this.request.resetRange();
                this.request.requestNextRange();
                this.request.cacheResult(this.request.checkResult);
            }

        }
    }
}
