/*
 * Checks that a theme-change broadcast replaces the label of a shortcut already pinned under a
 * known id with the app's name. The service is created before the broadcast is sent, and the main
 * looper is idled so the queued delivery runs before the label is read.
 */
package com.syteza.ugame.ui.receiver

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Looper
import com.syteza.ugame.R
import com.syteza.ugame.ui.service.UGameService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortcutReceiverTest {

    @Test
    fun themeChangeResetsThePinnedShortcut() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(ShortcutManager::class.java)
        // Robolectric's shortcut manager records the pin request at once, so exactly one shortcut
        // with the old label is pinned before the broadcast.
        manager.requestPinShortcut(ShortcutInfo.Builder(app, "launchpad_shortcut_id")
            .setShortLabel("old label").setIntent(Intent(Intent.ACTION_VIEW)).build(), null)
        Robolectric.buildService(UGameService::class.java).create()

        app.sendBroadcast(Intent("com.syteza.intent.action.THEME_CHANGED"))
        // Robolectric's main looper is paused, so the broadcast is handled only when it is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.app_name), manager.pinnedShortcuts.single().shortLabel)
    }
}
