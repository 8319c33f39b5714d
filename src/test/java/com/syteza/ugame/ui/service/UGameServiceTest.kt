/*
 * Covers three behaviours of the app's background service under Robolectric. Starting it puts it
 * in the foreground with a notification on a set channel. Creating it again after a destroy binds
 * the settings core service again. Two shoulder keys pressed through the key SDK's listener launch
 * the hall activity. Each test creates the service itself and idles or advances the main looper so
 * that posted work runs.
 */
package com.syteza.ugame.ui.service

import android.content.ComponentName
import android.content.Intent
import android.hardware.input.ISuperVoiceKeyEventListener
import android.os.Looper
import android.provider.Settings
import com.android.settings.core.CoreService
import com.syteza.svksdk.SvkEvent
import com.syteza.svksdk.SvkEventManager
import com.syteza.ugame.ui.hall.HallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UGameServiceTest {

    /**
     * This is a getter rather than a stored value, so each access asks RuntimeEnvironment for the
     * application again.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun startsInTheForegroundWithItsNotification() {
        UGameService.startUGService()
        // Under Robolectric, startUGService only records a start request. The recorded intent is
        // taken here and used to create the service by hand.
        val intent = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(UGameService::class.java, intent).create().get()

        assertEquals(10001, shadowOf(service).lastForegroundNotificationId)
        assertEquals("game_center_service_id", shadowOf(service).lastForegroundNotification.channelId)
    }

    @Test
    fun aRestartedServiceBindsTheSettingsServiceAgain() {
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.android.settings.core.service").setClassName("com.android.settings", CoreService::class.java.name),
            ComponentName("com.android.settings", CoreService::class.java.name),
            Robolectric.setupService(CoreService::class.java).onBind(null))
        // as on a device, unbinding does not call onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        val first = Robolectric.buildService(UGameService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()
        // Creating the service and then idling lets the bind complete, so the remote feature
        // reports available.
        assertTrue(SettingServiceManager.instance.remotFeatureAvailable())

        // the binder goes with the service's connection, and a new service binds again
        first.destroy()
        // This is checked right after destroy with no idle, so the binder must be dropped during
        // destroy itself and not by a later callback.
        assertFalse(SettingServiceManager.instance.remotFeatureAvailable())
        Robolectric.buildService(UGameService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SettingServiceManager.instance.remotFeatureAvailable())
    }

    @Test
    fun bothShoulderKeysHeldStartTheHall() {
        // The global device_provisioned flag is set to 1 before the service is created, so it is
        // already in place for the service.
        Settings.Global.putInt(app.contentResolver, "device_provisioned", 1)
        Robolectric.buildService(UGameService::class.java).create()
        // Reflection reads the SDK manager's mListener field for this context, so the test can
        // call the listener directly with key events.
        val listener = SvkEventManager::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(SvkEventManager.getInstance(app)) as ISuperVoiceKeyEventListener

        listener.onSuperVoiceKeyClick(SvkEvent.ACTION_DOWN, SvkEvent.KEY_CODE_UP_LEFT, 0, 0, 0)
        listener.onSuperVoiceKeyClick(SvkEvent.ACTION_DOWN, SvkEvent.KEY_CODE_UP_RIGHT, 0, 0, 0)
        // Both presses are key-downs with no key-up. Advancing 350 ms of looper time runs work the
        // service has posted with a delay of up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(350, TimeUnit.MILLISECONDS)

        assertEquals(HallActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
