/*
 * Wraps android.util.Log so that each message is filtered by a bit mask of enabled levels and
 * prefixed with the calling class, method and line. The init block sets the mask once from
 * Build.TYPE. Each public method checks its own bit before it builds the prefix, so a disabled
 * level costs neither a stack walk nor a Log call.
 */
package com.syteza.ugame.util

import android.os.Build
import android.util.Log

object L {
    private const val LOG_TAG = "UGame"
    private const val TYPE_V = 1 shl 0
    private const val TYPE_D = 1 shl 1
    private const val TYPE_I = 1 shl 2
    private const val TYPE_W = 1 shl 3
    private const val TYPE_E = 1 shl 4
    private const val TYPE_ALL = TYPE_V or TYPE_D or TYPE_I or TYPE_W or TYPE_E
    private val packageName = L::class.java.name

    const val MODULE_TAG_HALL = "HL_UGame"

    /**
     * Bit mask of the enabled levels. A call logs only when its TYPE_ bit is set here.
     */
    private var type = TYPE_V or TYPE_D or TYPE_I or TYPE_W or TYPE_E

    private const val VERSION_USER = "user"
    private const val VERSION_USER_DEBUG = "userdebug"
    private const val VERSION_ENG = "eng"

    init {
        type = TYPE_ALL
        when (Build.TYPE) {
            // On user builds only warnings and errors pass. Type becomes 0b11000, so `type and
            // TYPE_D` is 0 and d() logs nothing.
            VERSION_USER -> type = TYPE_W or TYPE_E
            VERSION_USER_DEBUG -> type = TYPE_ALL
            VERSION_ENG -> type = TYPE_ALL
            else -> {
                Log.e(LOG_TAG, "unknown build type, type = ${Build.TYPE}")
            }
        }
    }

    private fun getMsgPrefix(): String {
        var msg = ""
        try {
            val stack = Throwable().stackTrace
            for (element in stack) {
                if (!element.className.startsWith(packageName)) {
                    msg =
                        "${element.className.substringAfterLast(".")}::${element.methodName}[${element.lineNumber}]"
                    break
                }
            }
        } catch (e: Exception) {
            Log.e(LOG_TAG, "log failed", e)
        }
        return msg
    }

    @JvmStatic
    fun v(msg: String? = "", tag: String = LOG_TAG) {
        if (type and TYPE_V != 0) {
            // A null msg is appended as the text null.
            Log.v(tag, getMsgPrefix() + " " + msg)
        }
    }

    @JvmStatic
    fun d(msg: String? = "", tag: String = LOG_TAG) {
        if (type and TYPE_D != 0) {
            Log.d(tag, getMsgPrefix() + " " + msg)
        }
    }

    @JvmStatic
    fun i(msg: String? = "", tag: String = LOG_TAG) {
        if (type and TYPE_I != 0) {
            Log.i(tag, getMsgPrefix() + " " + msg)
        }
    }

    @JvmStatic
    fun w(msg: String? = "", tag: String = LOG_TAG) {
        if (type and TYPE_W != 0) {
            Log.w(tag, getMsgPrefix() + " " + msg)
        }
    }

    @JvmStatic
    fun w(msg: String? = "", throwable: Throwable? = null, tag: String = LOG_TAG) {
        if (type and TYPE_W != 0) {
            if (throwable == null)
                Log.w(tag, getMsgPrefix() + " " + msg)
            else
                Log.w(tag, getMsgPrefix() + " " + msg, throwable)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun e(msg: String? = "", throwable: Throwable? = null, tag: String = LOG_TAG) {
        if (type and TYPE_E != 0) {
            if (throwable == null)
                Log.e(tag, getMsgPrefix() + " " + msg)
            else
                Log.e(tag, getMsgPrefix() + " " + msg, throwable)
        }
    }
}
