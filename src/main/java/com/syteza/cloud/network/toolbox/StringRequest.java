package com.syteza.cloud.network.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Volley's text request, UTF-8 unless the response names a charset. A POST sends getParams()
 * form-encoded.
 */
public class StringRequest extends com.android.volley.toolbox.StringRequest {

    public StringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(bodyString(response), HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        }
    }

    /**
     * The body as text: inflated when gzip (every request asks for gzip, so the connection leaves it
     * compressed), decoded with the response charset, UTF-8 when none is given.
     */
    static String bodyString(NetworkResponse response) throws IOException {
        byte[] data = response.data == null ? new byte[0] : response.data;
        if (data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            data = out.toByteArray();
        }
        return new String(data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
    }
}
