package com.syteza.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.syteza.ugame.R;

import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import stubserver.CloudServer;

/**
 * Starts the cloud stand-in on the port of the app's xui_server_domain setting (once) and makes
 * HttpsURLConnection trust its test certificate; runs the main looper, where the SDK answers.
 */
public final class CloudTestSupport {
    private static boolean started;

    public static synchronized void startServer(Context context) throws Exception {
        if (!started) {
            String domain = context.getString(R.string.xui_server_domain);
            CloudServer.start(Integer.parseInt(domain.substring(domain.indexOf(':') + 1)));
            HttpsURLConnection.setDefaultSSLSocketFactory(CloudServer.sslContext().getSocketFactory());
            started = true;
        }
    }

    /** Runs the main looper until done (or 15 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
