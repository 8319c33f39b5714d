/*
 * JSON request for the collection update check. It keeps the owning CollectionRequest and supplies
 * a JSON Accept header and gzip/deflate encoding.
 */
package com.syteza.cloud.collection;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CheckRequest extends JsonObjectRequest {
    final CollectionRequest collectionRequest;

    CheckRequest(CollectionRequest request, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.collectionRequest = request;
    }

    /**
     * Builds a new map without calling the superclass, so only these two headers are returned.
     */
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();
        map.put("Accept", "application/json;");
        map.put("Accept-Encoding", "gzip,deflate");
        return map;
    }
}
