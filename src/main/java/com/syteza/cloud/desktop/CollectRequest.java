/*
 * Sends a form-encoded POST to the collect endpoint. WallPaperCloudClient passes in a parameter
 * string it has already signed, getHeaders marks that string as a URL-encoded form, and getBody
 * turns it into UTF-8 bytes.
 */
package com.syteza.cloud.desktop;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.syteza.cloud.network.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class CollectRequest extends JsonObjectRequest {
    final WallPaperCloudClient owner;
    /**
     * The signed form string from the client, which getBody sends instead of any JSON body.
     */
    final String body;

    CollectRequest(
            WallPaperCloudClient owner,
            int method,
            String url,
            JSONObject jsonRequest,
            Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener,
            String body) {
        super(method, url, jsonRequest, listener, errorListener);
        this.owner = owner;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
	    Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type","application/x-www-form-urlencoded");
        headers.put("Accept-Encoding","gzip,deflate");
        return headers;
    }

    /**
     * Any failure, including a null body, is caught here and yields null instead of an exception.
     */
    @Override
    public byte[] getBody() {
        try {
            byte[] bytes = this.body.toString().getBytes("UTF-8");
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }
}
