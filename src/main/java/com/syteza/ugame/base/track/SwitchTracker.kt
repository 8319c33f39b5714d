/*
 * Tracks switch events as label SwitchOn with value 1, or SwitchOff with value 0.
 */
package com.syteza.ugame.base.track

class SwitchTracker(private val category: String) {

    fun track(event: String, isOn: Boolean) =
        TrackUtil.trackEvent(category, event, if (isOn) "SwitchOn" else "SwitchOff", if (isOn) 1 else 0)

}
