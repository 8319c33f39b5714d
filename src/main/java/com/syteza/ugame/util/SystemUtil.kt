/*
 * Reports whether the SDK is Android Q or later, and whether the model string matches exactly.
 */
package com.syteza.ugame.util

import android.os.Build

object SystemUtil {
    fun isQOrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isDoom(): Boolean {
        return Build.MODEL == "Lenovo L70081"
    }
}
