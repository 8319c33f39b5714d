/*
 * Stores the functions assigned to two middle keys through a content provider call on a different
 * authority from the highlight settings. Getters query the provider on every read and fall back to
 * a default on failure, and setters write only when the value changes. keyTypeList offers a
 * different set of key functions depending on isROWVersion.
 */
package com.syteza.ugame.data.option

import android.content.ContentResolver
import android.net.Uri
import androidx.core.os.bundleOf
import com.syteza.ugame.util.L
import com.syteza.ugame.util.isROWVersion

class MkeyOption(private val contentResolver: ContentResolver) {

    /**
     * Only the Legion function is flagged as degrading performance.
     */
    data class KeyType(val key: Int) {
        fun willDegradePerformance(): Boolean {
            return key == Legion
        }
    }

    // The getters always read the current value from the provider
    var mKey1: Int = getConfig(KEY_M1, DEFAULT_KEY_M1)
        get() = getConfig(KEY_M1, DEFAULT_KEY_M1)
        set(value) {
            // The comparison triggers a provider read first; an equal value skips the write.
            if (mKey1 != value) {
                field = value
                setConfig(KEY_M1, value)
            }
        }

    var mKey2: Int = getConfig(KEY_M2, DEFAULT_KEY_M2)
        get() = getConfig(KEY_M2, DEFAULT_KEY_M2)
        set(value) {
            if (mKey2 != value) {
                field = value
                setConfig(KEY_M2, value)
            }
        }

    /**
     * As in the highlight settings, a bundle that lacks the key yields 0 (Legion) instead of the
     * default.
     */
    private fun getConfig(key: String, defaultValue: Int): Int {
        var value = defaultValue
        try {
            val bundle = contentResolver.call(MKEY_URI, "getConfig", key, null)
            if (bundle != null) {
                value = bundle.getInt(key)
            }
        } catch (e: Exception) {
            L.d("get mkey config error, $e")
        }
        return value
    }

    /**
     * Logs the key and value before the call; errors are logged and swallowed.
     */
    private fun setConfig(key: String, value: Int) {
        try {
            L.d("set mkey config ," + " key" + key + ",value" + value)
            contentResolver.call(MKEY_URI, "setConfig", key, bundleOf(key to value))
        } catch (e: Exception) {
            L.d("set mkey config error, $e")
        }
    }

    companion object {
        private val MKEY_URI: Uri = Uri.parse("content://com.syteza.game.service/")
        const val KEY_M1 = "middle_key1"
        const val KEY_M2 = "middle_key2"

        /**
         * Integer codes for key functions, stored in the provider as the value of each middle key.
         */
        const val Legion = 0x00
        const val RAMClean = 0x01
        const val WeChat = 0x02
        const val QQ = 0x03
        const val Close = 0x04
        const val WhatsApp = 0x05

        const val Line = 0x06
        const val OPTION_SV = 0x07

        /**
         * By default M1 is Legion and M2 is RAMClean.
         */
        private const val DEFAULT_KEY_M1 =  Legion
        private const val DEFAULT_KEY_M2 =  RAMClean

        fun keyTypeList(): List<KeyType> {
            // Both lists have six entries and share Legion, RAMClean, OPTION_SV and Close. The ROW
            // branch offers WhatsApp and Line in place of WeChat and QQ.
            return if (isROWVersion()) {
                listOf(
                        KeyType(Legion),
                        KeyType(RAMClean),
                        KeyType(WhatsApp),
                        KeyType(Line),
                        KeyType(OPTION_SV),
                        KeyType(Close))
            } else {
                listOf(
                        KeyType(Legion),
                        KeyType(RAMClean),
                        KeyType(WeChat),
                        KeyType(QQ),
                        KeyType(OPTION_SV),
                        KeyType(Close))
            }
        }

    }
}
