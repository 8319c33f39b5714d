/*
 * Starts PrivacyActivity and checks that its WebView last loaded privacy.htm from the raw
 * resources. It then checks that the bundled R.raw.privacy resource holds HTML.
 */
package com.syteza.ugame.ui

import android.webkit.WebView
import com.syteza.ugame.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {
    @Test
    fun loadsTheBundledPrivacyPage() {
        val activity = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.privacy_web_view)
        assertEquals("file:///android_res/raw/privacy.htm", shadowOf(webView).lastLoadedUrl)
        // the page it loads is in the app's raw resources
        val page = activity.resources.openRawResource(R.raw.privacy).bufferedReader().readText()
        assertTrue(page.contains("<html", ignoreCase = true))
    }
}
