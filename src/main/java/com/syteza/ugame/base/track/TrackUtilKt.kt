/*
 * Top-level shortcuts that fix the category for TrackUtil.trackEvent, so callers supply only
 * action, label and value, or a switch state. JvmName exposes them to Java as class TrackUtilKt.
 */
@file:JvmName("TrackUtilKt")

package com.syteza.ugame.base.track

fun trackLaunchpad(event: String, label: String, value: Int) =
    TrackUtil.trackEvent(TrackUtil.TRACK_CATEGORY_LAUNCHPAD, event, label, value)

fun trackSettingsAssistantSwitch(event: String, isOn: Boolean) =
    trackSwitch(TrackUtil.TRACK_CATEGORY_SETTINGS_ASSISTANT, event, isOn)

fun trackSettingsHighlightSwitch(event: String, isOn: Boolean) =
    trackSwitch(TrackUtil.TRACK_CATEGORY_SETTINGS_HIGHLIGHT, event, isOn)

fun trackSettingsGame(event: String, label: String, value: Int) =
    TrackUtil.trackEvent(TrackUtil.TRACK_CATEGORY_SETTINGS_GAME, event, label, value)

/**
 * Shared by both switch helpers; maps true to SwitchOn/1 and false to SwitchOff/0, the same
 * encoding SwitchTracker uses.
 */
private fun trackSwitch(category: String, event: String, isOn: Boolean) =
    when (isOn) {
        true -> TrackUtil.trackEvent(category, event, "SwitchOn", TrackUtil.TRACK_VALUE_1)
        false -> TrackUtil.trackEvent(category, event, "SwitchOff", TrackUtil.TRACK_VALUE_0)
    }
