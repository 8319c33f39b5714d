/*
 * Applies a vibration pattern string by writing it to two sysfs trigger nodes and saving it in
 * shared preferences, and reads the saved one back with a default; Pattern holds presets and
 * parses their space-separated fields.
 */
package com.syteza.ugame.data.option

import android.content.SharedPreferences

import androidx.core.content.edit

import com.syteza.ugame.util.L

import java.io.File
import java.nio.charset.Charset

import okio.buffer
import okio.sink

class USKeyVibSource(private val prefs: SharedPreferences) {
    object Pattern {
        const val DEFAULT = "1 1 0 1 5 5"
        const val MECHANICAL_STRONG = "1 1 0 1 5 5"
        const val MECHANICAL_WEAK = "1 1 0 1 3 3"
        const val TRIGGER_STRONG = "1 1 0 1 13 2"
        const val TRIGGER_WEAK = "1 1 0 1 14 3"
        val list = listOf(MECHANICAL_STRONG, MECHANICAL_WEAK, TRIGGER_STRONG, TRIGGER_WEAK)

        /**
         * Reads the fifth space-separated field, e.g. 3 for MECHANICAL_WEAK; a string with fewer
         * than five fields throws.
         */
        fun usKeyDownStrength(pattern: String): Int = pattern.split(" ")[4].toInt()
        fun usKeyUpStrength(pattern: String): Int = pattern.split(" ")[5].toInt()
        /**
         * Only the two trigger presets give 40; any other string gives 15.
         */
        fun usKeyVibDuration(pattern: String): Int {
            return if (pattern == TRIGGER_STRONG || pattern == TRIGGER_WEAK) 40 else 15
        }
    }

    private val node = File("/sys/class/leds/vibrator/trig")
    private val node1: File = File("/sys/class/leds/vibrator_aw8697x/trig")
    /**
     * The preference is saved only after both node writes finish; an exception skips the save and
     * is just logged.
     */
    fun set(pattern: String) {
        try {
            node.sink().buffer().use { it.writeString(pattern, Charset.defaultCharset()) }
            node1.sink().buffer().use { it.writeString(pattern, Charset.defaultCharset()) }
            prefs.edit {
                putString(KEY, pattern)
            }
        } catch (e: Exception) {
            L.e("$TAG 写入震动模式失败 $e")
        }
    }

    fun get(): String {
        return prefs.getString(KEY, Pattern.DEFAULT)!!
    }

    companion object {
        private const val TAG = "USKeyVibSource"
        private const val KEY = "ultrasonic_key_vib_pattern"
    }
}
