/*
 * Sends debug messages to the platform log while a level threshold allows it.
 */
package com.syteza.cloud.util;

import android.util.Log;

public class XUILog {

    /**
     * 1 is below Log.DEBUG and nothing shown changes it, so logDebug always forwards.
     */
    static private int level = 1;


    public static int logDebug(String tag, String string) {
        if (level <= Log.DEBUG)
            return Log.d(tag, string);
        else
            return 0;
    }

}
