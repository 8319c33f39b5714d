/*
 * Wraps the ExAnalyticsTracker singleton so that analytics calls do not throw to callers:
 * initialize, trackEvent and destroy each catch any Exception and only log it. initialize hands
 * the tracker the key, the channel, and this app's version name and code as read from
 * PackageManager. Each event carries a category, action, label and integer value. The constants
 * below supply that shared vocabulary, and the three-argument trackEvent fills in LaunchPad as the
 * category.
 */
package com.syteza.ugame.base.track

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.syteza.xlog.sdk.ExAnalyticsTracker

object TrackUtil {
    private const val XLOG_KEY = "YOUR_XLOG_KEY"
    private const val XLOG_CHANNEL = "MOBA2020"

    // category
    const val TRACK_CATEGORY_LAUNCHPAD = "LaunchPad"
    const val TRACK_CATEGORY_SETTINGS_ASSISTANT = "GameSettingsAssis"
    const val TRACK_CATEGORY_SETTINGS_HIGHLIGHT = "GameSettingsHighlights"
    const val TRACK_CATEGORY_SETTINGS_GAME = "GameSettingsUgame"

    // action
    const val TRACK_EVENT_ACTIVATION = "Activation"
    const val TRACK_EVENT_SETTING = "GameSettings"
    const val TRACK_EVENT_MANAGEMENT = "GameManagement"
    const val TRACK_EVENT_DETAIL = "EnterDetailsPage"
    const val TRACK_EVENT_CTA = "CTAQuery"
    const val TRACK_EVENT_DOWNLOAD = "Download"

    // label
    const val TRACK_LABEL_START_WITH_KEY = "ActivationFromKey"
    const val TRACK_LABEL_FROM_HALL = "FromLaunchPad"
    const val TRACK_LABEL_FROM_DETAIL = "FromDetails"
    const val TRACK_LABEL_ALLOW = "Allow"
    const val TRACK_LABEL_DECLINE = "Decline"
    const val TRACK_LABEL_ENTER = "Enter"

    // value
    const val TRACK_VALUE_0 = 0
    const val TRACK_VALUE_1 = 1

    /**
     * If the package lookup fails, getVersionName and getVersionCode fall back to an empty string
     * and -1, so initialize still reaches the tracker with those values.
     */
    fun initialize(context: Context) {
        try {
            ExAnalyticsTracker.getInstance().initialize(
                context, XLOG_KEY, getVersionName(context), getVersionCode(context), XLOG_CHANNEL
            )
        } catch (e: Exception) {
            Log.e("TrackUtil", "initialize :: Error = ${e.message}")
        }
    }

    fun trackEvent(action: String, label: String, value: Int) = trackEvent(
        TRACK_CATEGORY_LAUNCHPAD, action, label, value
    )

    fun trackEvent(category: String, action: String, label: String, value: Int) {
        try {
            ExAnalyticsTracker.getInstance().trackEvent(category, action, label, value)
        } catch (e: Exception) {
            Log.e("TrackUtil", "trackEvent :: Error = ${e.message}")
        }
    }

    fun destroy(context: Context) {
        try {
            ExAnalyticsTracker.getInstance().destroy(context)
        } catch (e: Exception) {
            Log.e("TrackUtil", "destroy :: Error = ${e.message}")
        }
    }

    /**
     * Looks up this app's own package with flags 0; a NameNotFoundException yields an empty string
     * instead of propagating.
     */
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("TrackUtil", "getVersionName :: error = ${e.message}")
        ""
    }

    /**
     * Reads the Int versionCode of this app's package; on NameNotFoundException it returns -1,
     * which callers can tell apart from a real code.
     */
    fun getVersionCode(context: Context): Int = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("TrackUtil", "getVersionCode :: error = ${e.message}")
        -1
    }

}
