// Stand-in for the account SDK's logger (com.lenovo.lsf.lenovoid.utility); off after
// LenovoIDApi.removeLog(true).
package com.lenovo.lsf.lenovoid.utility;

import android.util.Log;

public class AccountLogger {
    private static boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String tag, String msg) {
        if (enabled)
            Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled)
            Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled)
            Log.e(tag, String.valueOf(msg));
    }
}
