/*
 * Form request for one sid range of a CollectionRequest. Its body is built from the range at the
 * request's current rangeIndex, plus the sid list, shared device fields and a signature, and each
 * parameter is logged.
 */
package com.syteza.cloud.collection;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.StringRequest;
import com.syteza.cloud.util.XUIUtilInternal;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class RangeRequest extends StringRequest {
    final CollectionRequest collectionRequest;

    /**
     * method is the method code handed to StringRequest; CollectionRequest passes 1 for ranges.
     */
    RangeRequest(CollectionRequest collectionRequest, int method, String url, Response.Listener<String> stringListener, Response.ErrorListener errorListener) {
        super(method, url, stringListener, errorListener);
        this.collectionRequest = collectionRequest;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }

    /**
     * Reads rangeIndex at call time, so the index must still point at this request's range.
     * checkResult must be set and the index must be in bounds.
     */
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        int begin = this.collectionRequest.checkResult.ranges.get(this.collectionRequest.rangeIndex).begin;
        int end = this.collectionRequest.checkResult.ranges.get(this.collectionRequest.rangeIndex).end;
        params.put("collectionId", this.collectionRequest.collectionId);
        params.put("begin", Integer.toString(begin));
        params.put("end", Integer.toString(end));
        this.collectionRequest.fillSidParams(begin, end, params);
        this.collectionRequest.addCommonParams(params, this.collectionRequest.deviceId);
        // sign is computed over every other parameter, after addCommonParams has replaced nulls
        // with empty strings. It is added last so it does not sign itself.
        params.put("sign", XUIUtilInternal.signParams(this.collectionRequest.context, params, XUIUtilInternal.getEncodedConstant()));
        Log.d("XUICollectionRequest", "[" + begin + ", " + end + "]");
        String key;
        // The loop's update clause logs the key that the body just read, so each pair is logged
        // once.
        for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext(); Log.d("XUICollectionRequest", key + "=" + params.get(key))) {
            key = iterator.next();
        }
        return params;
    }
}
