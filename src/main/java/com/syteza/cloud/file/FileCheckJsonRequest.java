/*
 * Issues a file update check as a JSON request with fixed headers accepting JSON and gzip or
 * deflate, keeping a link back to the FileCheckRequest it serves.
 */
package com.syteza.cloud.file;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class FileCheckJsonRequest extends JsonObjectRequest {

    final FileCheckRequest request;
    FileCheckJsonRequest(FileCheckRequest request, int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.request = request;
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Rebuilt on every call without calling super, so only these two headers come from this
        // method.
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json;");
        headers.put("Accept-Encoding", "gzip,deflate");
        return headers;
    }

}
