/*
 * Wraps one DualVibrationHelper, built from the application instance, into fixed vibration calls.
 * Each method forwards its arguments to startVibrationOrFail and returns that call's Boolean
 * unchanged.
 */
package com.syteza.ugame.util

import com.syteza.ugame.App
import com.syteza.vibrationsdk.DualVibrationHelper

object DualVibrationUtil {
    private val mDualVibrationHelper: DualVibrationHelper = DualVibrationHelper(App.mInstance)

    /**
     * Passes duration and am twice each and uses a nine-argument form, while the other methods
     * pass seven arguments.
     */
    fun usKeyProgressVib(duration: Int, am: Int): Boolean {
        return mDualVibrationHelper.startVibrationOrFail(
            2,
            1,
            1,
            duration,
            duration,
            am,
            am,
            -1,
            false
        )
    }

    /**
     * The caller's strength and duration each fill both slots of a pair.
     */
    fun usKeyClickVibration(strength: Int, duration: Int): Boolean {
        return mDualVibrationHelper.startVibrationOrFail(
            2,
            strength,
            strength,
            duration,
            duration,
            -1,
            true
        )
    }

    /**
     * Same as usKeyClickVibration(1, 15).
     */
    fun normalClickVibration(): Boolean {
        return mDualVibrationHelper.startVibrationOrFail(
            2,
            1,
            1,
            15,
            15,
            -1,
            true
        )
    }

    fun startHallVibration(): Boolean {
        return mDualVibrationHelper.startVibrationOrFail(
            2,
            181,
            181,
            1880,
            1880,
            -1,
            false
        )
    }

    /**
     * The only method that passes 1 as its first argument; the others pass 2.
     */
    fun springbackVibrationForController(): Boolean {
        return mDualVibrationHelper.startVibrationOrFail(
            1,
            6,
            6,
            26,
            26,
            -1,
            true
        )
    }
}
