package com.syteza.cloud.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * The cloud SDK's request: a Volley request whose error listener receives CloudError. Volley
 * delivers both listeners on the main looper.
 */
public abstract class NetworkRequest<T> extends Request<T> {

    public NetworkRequest(int method, String url, Response2.ErrorListener errorListener) {
        super(method, url, errorListener == null ? null : error -> errorListener.onErrorResponse(CloudError.wrap(error)));
    }

    /**
     * The body as text: inflated when gzip (every request asks for gzip, so the connection leaves it
     * compressed), decoded with the response charset, UTF-8 when none is given.
     */
    protected static String bodyString(NetworkResponse response) throws IOException {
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
