/*
 * Turns a Volley network response into a JSONObject. StringRequest.bodyString inflates a gzip body
 * and decodes it, the text is parsed, and the result is paired with cache data from the response
 * headers.
 */
package com.syteza.cloud.network.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley's JSON object request whose answer may come gzipped (see StringRequest.bodyString).
 */
public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(new JSONObject(StringRequest.bodyString(response)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException | JSONException e) {
            // A gzip body that cannot be read, or text that is not a JSON object, ends here.
            // Volley then hands the ParseError to the error listener.
            return Response.error(new ParseError(e));
        }
    }
}
