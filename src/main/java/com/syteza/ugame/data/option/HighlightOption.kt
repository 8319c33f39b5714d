/*
 * Reads and writes highlight-recording settings (resolution, frame rate, clip duration, audio
 * source) through a content provider's call method. Every property getter queries the provider on
 * each read and falls back to a default when the call throws or returns no bundle. Setters write
 * only when the provider's current value differs. The companion builds the option lists offered to
 * the user, and Quality and Duration mark the choices that degrade performance.
 */
package com.syteza.ugame.data.option

import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import androidx.core.os.bundleOf
import com.syteza.ugame.util.L

class HighlightOption(private val contentResolver: ContentResolver) {

    /**
     * Only 1080 resolution counts as degrading performance; fps is not taken into account.
     */
    data class Quality(val resolution: Int, val fps: Int) {
        fun willDegradePerformance(): Boolean {
            return resolution == RESOLUTION_1080
        }
    }

    /**
     * Only the 30-second duration is flagged.
     */
    data class Duration(val time: Int) {
        fun willDegradePerformance(): Boolean {
            return time == DURATION_30
        }
    }

    // The getters always read the current value from the provider
    var resolution: Int = getConfig(KEY_RESOLUTION, RESOLUTION_720)
        get() = getConfig(KEY_RESOLUTION, RESOLUTION_720)
        set(value) {
            // The change check compares against the provider's current value.
            if (resolution != value) {
                field = value
                setConfig(KEY_RESOLUTION, value)
        }
    }

    var fps: Int = getConfig(KEY_FPS, FPS_30)
        get() = getConfig(KEY_FPS, FPS_30)
        set(value) {
            if (fps != value) {
                field = value
                setConfig(KEY_FPS, value)
        }
    }

    var duration: Int = getConfig(KEY_DURATION, DURATION_15)
        get() = getConfig(KEY_DURATION, DURATION_15)
        set(value) {
            if (duration != value) {
                field = value
                setConfig(KEY_DURATION, value)
        }
    }

    var audioSource: Int = getConfig(KEY_AUDIO_SOURCE, AUDIO_SOURCE_DEVICE)
        get() = getConfig(KEY_AUDIO_SOURCE, AUDIO_SOURCE_DEVICE)
        set(value) {
            if (audioSource != value) {
                field = value
                setConfig(KEY_AUDIO_SOURCE, value)
        }
    }

    /**
     * A non-null bundle without the key makes getInt return 0 rather than defaultValue; the
     * default applies only when the call throws or returns null.
     */
    private fun getConfig(key: String, defaultValue: Int): Int {
        var value = defaultValue
        try {
            val bundle = contentResolver.call(HIGHLIGHT_URI, "getConfig", key, null)
            if (bundle != null) {
                value = bundle.getInt(key)
            }
        } catch (e: Exception) {
            L.d("get highlight config error, $e")
        }
        return value
    }

    /**
     * Failures are logged and swallowed, so a setter returns normally even when the provider write
     * fails.
     */
    private fun setConfig(key: String, value: Int) {
        try {
            contentResolver.call(HIGHLIGHT_URI, "setConfig", key, bundleOf(key to value))
        } catch (e: Exception) {
            L.d("set highlight config error, $e")
        }
    }

    companion object {
        /**
         * Every getConfig and setConfig call targets this authority, with the setting name passed
         * as the call argument.
         */
        private val HIGHLIGHT_URI: Uri = Uri.parse("content://com.syteza.game.service.highlight/")
        private const val KEY_RESOLUTION = "video_height"
        private const val KEY_FPS = "video_frame_rate"
        private const val KEY_DURATION = "video_duration"
        private const val KEY_AUDIO_SOURCE = "audio_source"

        private const val RESOLUTION_360 = 360
        private const val RESOLUTION_480 = 480
        private const val RESOLUTION_720 = 720
        private const val RESOLUTION_1080 = 1080
        private const val FPS_30 = 30
        private const val DURATION_5 = 5
        private const val DURATION_10 = 10
        private const val DURATION_15 = 15
        private const val DURATION_30 = 30
        /**
         * The audio source codes are public so callers can compare them against entries from
         * audioSourceList.
         */
        const val AUDIO_SOURCE_ENV = 1
        const val AUDIO_SOURCE_DEVICE = 8

        fun qualityList(): List<Quality> {
            // One device model gets three qualities without 480; every other model gets four. All
            // qualities run at 30 fps.
            return when (Build.MODEL) {
                "Lenovo L70081" -> listOf(Quality(RESOLUTION_360, FPS_30),
                        Quality(RESOLUTION_720, FPS_30),
                        Quality(RESOLUTION_1080, FPS_30))
                else -> listOf(Quality(RESOLUTION_360, FPS_30),
                        Quality(RESOLUTION_480, FPS_30),
                        Quality(RESOLUTION_720, FPS_30),
                        Quality(RESOLUTION_1080, FPS_30))
            }
        }

        fun durationList(): List<Duration> {
                return listOf(
                        Duration(DURATION_5),
                        Duration(DURATION_10),
                        Duration(DURATION_15),
                        Duration(DURATION_30))
        }

        /**
         * The device audio option is listed first, ahead of the environment audio option.
         */
        fun audioSourceList(): List<Int> {
            return listOf(AUDIO_SOURCE_DEVICE,
                    AUDIO_SOURCE_ENV)
        }

    }
}
