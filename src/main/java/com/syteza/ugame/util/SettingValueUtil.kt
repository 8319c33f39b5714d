/*
 * Reads device state from system settings, framework resources, system properties and the app's
 * version_type string. Failures become defaults such as null, false or -1.
 */
package com.syteza.ugame.util

import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import com.syteza.ugame.App
import com.syteza.ugame.R

/**
 * A missing setting reads as 0, so an unset value counts as not finished.
 */
fun isBootGuideFinished() = getGlobal("device_provisioned") == 1

fun getSwitchValue(): String? {
    return runCatching {
        Settings.System.getString(App.mInstance.contentResolver, "zui_dial_key_ugame_trigger")
    }.getOrNull()
}

fun getRefreshRate(): Int {
    // The float is truncated, so 120.0 gives 120 and 59.9 gives 59. An absent setting returns -1,
    // which triggers the fallback below.
    var refreshRate = Settings.System.getFloat(App.mInstance.contentResolver, "peak_refresh_rate", -1F).toInt()
    if (refreshRate < 0) {
        try {
            refreshRate = getAndroidInternalResInteger("config_defaultPeakRefreshRate", -1)
        } catch (e: Exception) {
            // keep the unset value when the system resource is unavailable
        }
    }
    return refreshRate
}

fun isMoba(): Boolean {
    return runCatching {
        Build.MODEL == "Lenovo L79031"
    }.getOrDefault(false)
}

fun isDiablo(): Boolean {
    return runCatching {
        "Lenovo L71061" == getSystemProperty("debug.game.testmodel") ||
                Build.MODEL == "Lenovo L71061"
    }.getOrDefault(false)
}

fun isROWVersion(): Boolean {
    return try {
        // Only an exact match of row, ignoring case, counts here. isP8Version instead accepts any
        // value that contains a lowercase p8.
        val version = App.mInstance.resources.getString(R.string.version_type)
        L.v("checkRomVersion version = $version")
        "row".equals(version, ignoreCase = true)
    } catch (e: Exception) {
        L.e("checkRomVersion failed ::: $e")
        false
    }
}

fun isP8Version(): Boolean {
    return runCatching {
        val version = App.mInstance.resources.getString(R.string.version_type)
        L.v("checkRomVersion version = $version")
        version.contains("p8")
    }.getOrDefault(false)
}

fun getAndroidInternalResInteger(resName: String?, defaultValue: Int): Int {
    var value = defaultValue
    resName?.let {
        val sys = Resources.getSystem()
        val id = sys.getIdentifier(it, "integer", "android")
        // getIdentifier returns 0 for an unknown name, and then defaultValue is kept.
        if (id != 0) {
            value = sys.getInteger(id)
        }
    }
    return value
}

private fun getGlobal(name: String): Int {
    return Settings.Global.getInt(App.mInstance.contentResolver, name, 0)
}

fun getSystemProperty(key: String): String? {
    return try {
        val c: Class<*> = Class.forName("android.os.SystemProperties")
        // SystemProperties is not public API, so its static get(String) is looked up by reflection
        // and invoked with a null receiver.
        val get = c.getDeclaredMethod("get", String::class.java)
        get.invoke(null, key).toString().also {
            L.w("getSystemProperty ::: $key ::: value = $it")
        }
    } catch (e: Exception) {
        L.w("getSystemProperty error :: $e")
        null
    }
}
