/*
 * Follows the analytics tracker through its binding lifecycle, with XLogStandInService answering
 * binds to the xlog service action and package. A direct trackEvent returns -1 before initialize
 * and again after destroy. In between, a TrackUtil event and a settings-switch report must show up
 * in the service's records. Destroy must leave a release record last and exactly one unbound
 * connection.
 */
package com.syteza.ugame.base.track

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.syteza.xlog.XLogStandInService
import com.syteza.xlog.sdk.ExAnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackUtilTest {

    @Test
    fun eventsReachTheAnalyticsServiceOnlyWhileBound() {
        val app = RuntimeEnvironment.getApplication()
        val binder = Robolectric.setupService(XLogStandInService::class.java).onBind(Intent())
        // Robolectric answers bindService for exactly this action and package with the given
        // binder, so the tracker's bind reaches the in-process service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.syteza.xlog.StartService").setPackage("com.syteza.xlog"),
            ComponentName("com.syteza.xlog", XLogStandInService::class.java.name), binder)

        assertEquals(-1, ExAnalyticsTracker.getInstance().trackEvent("LaunchPad", "Activation", "x", 0))

        TrackUtil.initialize(app)
        // Idling the main looper delivers onServiceConnected, which starts the session and sets
        // the tracker's service field.
        shadowOf(Looper.getMainLooper()).idle()
        TrackUtil.trackEvent(TrackUtil.TRACK_EVENT_ACTIVATION, TrackUtil.TRACK_LABEL_START_WITH_KEY, TrackUtil.TRACK_VALUE_1)
        val event = "LaunchPad/Activation/ActivationFromKey/1"
        // turning a settings switch on is recorded as on
        trackSettingsAssistantSwitch("Switch", true)
        val switchOn = "GameSettingsAssis/Switch/SwitchOn/1"
        val deadline = System.currentTimeMillis() + 5000
        // Reports reach the service asynchronously, so the test polls for up to 5 seconds for the
        // last one before asserting on both.
        while (XLogStandInService.records().none { it.endsWith(switchOn) } && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertTrue(XLogStandInService.records().toString(), XLogStandInService.records().any { it.startsWith("event appId=YOUR_XLOG_KEY") && it.endsWith(event) })
        assertTrue(XLogStandInService.records().toString(), XLogStandInService.records().any { it.endsWith(switchOn) })

        TrackUtil.destroy(app)
        assertTrue(XLogStandInService.records().last() == "release appId=YOUR_XLOG_KEY")
        assertEquals(1, shadowOf(app).unboundServiceConnections.size)
        assertEquals(-1, ExAnalyticsTracker.getInstance().trackEvent("LaunchPad", "Activation", "x", 0))
    }
}
