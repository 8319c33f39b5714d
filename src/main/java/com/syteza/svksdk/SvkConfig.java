/*
 * Stores and reads a report mode and four per-key thresholds as integers in the system settings
 * table, through the application context's content resolver. setMode and setThreshold check their
 * arguments and throw IllegalArgumentException for anything outside the declared constants. The
 * getters fall back to MODE_USER or 0 when a setting is absent.
 */
package com.syteza.svksdk;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class SvkConfig {

    private Context mContext;
    private ContentResolver mContentResolver;

    public SvkConfig(Context context) {
        // The application context is kept instead of the caller's, so an activity passed in is not
        // held by this object; the resolver is fetched once and reused by putInt and getInt.
        mContext = context.getApplicationContext();
        mContentResolver = mContext.getContentResolver();
    }

    public void setMode(int mode) {
        // Only MODE_USER (0) and MODE_RAW (1) pass, so setMode(2) throws before anything is
        // written.
        if (mode != SvkConfig.MODE_USER && mode != SvkConfig.MODE_RAW) {
            throw new IllegalArgumentException("异常mode: " + mode);
        }
        putInt(Keys.KEY_MODE, mode);
    }

    public int getMode() {
        return getInt(Keys.KEY_MODE, SvkConfig.MODE_USER);
    }

    public void setThreshold(int key, int limit) {
        Log.d("Threshold", "key: " + key + "pressure: " + limit);
        // The log line runs before the check, so rejected keys are still logged. TOP_L1 and TOP_R1
        // equal SvkEvent's key codes 1 and 2, so an event's key code can be passed directly. limit
        // is stored as given, with no range check.
        switch (key) {
            case SvkConfig.TOP_L1:
                putInt(US_KEY_LEFT1, limit);
                break;
            case SvkConfig.TOP_R1:
                putInt(US_KEY_RIGHT1, limit);
                break;
            case SvkConfig.TOP_L2:
                putInt(US_KEY_LEFT2, limit);
                break;
            case SvkConfig.TOP_R2:
                putInt(US_KEY_RIGHT2, limit);
                break;
            default:
                throw new IllegalArgumentException("异常key: " + key);
        }
    }

    public int getThreshold(int key) {
        switch (key) {
            case SvkConfig.TOP_L1:
                // A threshold that was never written reads as 0.
                return getInt(US_KEY_LEFT1, 0);
            case SvkConfig.TOP_R1:
                return getInt(US_KEY_RIGHT1, 0);
            case SvkConfig.TOP_L2:
                return getInt(US_KEY_LEFT2, 0);
            case SvkConfig.TOP_R2:
                return getInt(US_KEY_RIGHT2, 0);
            default:
                throw new IllegalArgumentException("异常key: " + key);
        }
    }

    private void putInt(String key, int value) {
        Settings.System.putInt(mContentResolver, key, value);
    }

    private int getInt(String key, int defaultValue) {
        // When the key is missing or its value does not parse as an integer,
        // Settings.System.getInt returns defaultValue.
        return Settings.System.getInt(mContentResolver, key, defaultValue);
    }

    /**
     * Aliased to SvkEvent's key codes so both sets of constants stay equal; 3 and 4 have no
     * matching SvkEvent key code.
     */
    public static final int TOP_L1 = SvkEvent.KEY_CODE_UP_LEFT;
    public static final int TOP_R1 = SvkEvent.KEY_CODE_UP_RIGHT;
    public static final int TOP_L2 = 3;
    public static final int TOP_R2 = 4;

    public static final int MODE_USER = 0;
    public static final int MODE_RAW = 1;

    private static final String US_KEY_LEFT1 = "zui_left_super_voice_key_threshold";
    private static final String US_KEY_RIGHT1 = "zui_right_super_voice_key_threshold";
    private static final String US_KEY_LEFT2 = "zui_left2_super_voice_key_threshold";
    private static final String US_KEY_RIGHT2 = "zui_right2_super_voice_key_threshold";

    private interface Keys {
        String KEY_MODE = "zui_super_voice_key_report_mode";                 // 上报事件模式key
    }
}
