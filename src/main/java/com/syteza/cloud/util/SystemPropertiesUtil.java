package com.syteza.cloud.util;

import java.lang.reflect.Method;

/**
 * Reads Android system properties (android.os.SystemProperties is hidden, so by reflection).
 */
class SystemPropertiesUtil {

    static String get(String key, String def) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
