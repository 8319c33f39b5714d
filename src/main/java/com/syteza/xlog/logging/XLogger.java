package com.syteza.xlog.logging;

import android.util.Log;

/**
 * Debug log of the analytics client.
 */
public class XLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
