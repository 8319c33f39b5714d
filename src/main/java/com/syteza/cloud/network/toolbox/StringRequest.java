package com.syteza.cloud.network.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.syteza.cloud.network.NetworkRequest;
import com.syteza.cloud.network.Response2;

import java.io.IOException;

/**
 * A request whose answer is text (UTF-8 unless the response names a charset). A POST sends
 * getParams() form-encoded.
 */
public class StringRequest extends NetworkRequest<String> {
    private final Response2.ResponseListener<String> listener;

    public StringRequest(int method, String url, Response2.ResponseListener<String> listener,
            Response2.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(bodyString(response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
