/*
 * Tests the bridge a web page uses to read device info. The activity opens with a token, and the
 * object registered as VipJsInterface is called as the page would call it. The test then polls
 * until the web view has evaluated a callback script. The script's hex argument is decoded and
 * decrypted with AESSignature. The JSON must carry the token, a fixed realmid, the device model
 * and the OS version, and must have oaid and romVersion keys. A second call after loading a page
 * on another host must evaluate nothing new.
 */
package com.syteza.ugame.ui.vip

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.syteza.ugame.R
import com.syteza.ugame.util.AESSignature
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    @Test
    fun getInfoCallsThePageBackWithTheEncryptedDeviceInfo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), VipActivity::class.java)
            .putExtra(VipActivity.TOKEN_KEY, "token-1")
        val activity = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.vip_web))

        // what the page does: VipJsInterface.getInfo("onInfo")
        (web.getJavascriptInterface("VipJsInterface") as VipViewModel).getInfo("onInfo")
        val deadline = System.currentTimeMillis() + 10_000
        while (web.lastEvaluatedJavascript == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val script = web.lastEvaluatedJavascript
        assertNotNull(script)
        // The callback name must be followed by a single quoted string of lowercase hex. Anything
        // else, uppercase digits included, fails the match.
        val match = Regex("""^javascript:onInfo\("([0-9a-f]+)"\)$""").find(script!!)
        // The script is passed as the message, so it is printed when no match is found.
        assertNotNull(script, match)
        val hex = match!!.groupValues[1]
        // Each byte comes from two hex digits. For "0aff" the array is [10, -1], because toByte
        // wraps 255 to -1.
        val bytes = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        val info = JSONObject(String(AESSignature.decrypt(bytes, "ENCRYPT_KEY_HERE")))
        assertEquals("token-1", info.getString("token"))
        assertEquals("com.syteza.game.service", info.getString("realmid"))
        assertEquals(Build.MODEL, info.getString("deviceModel"))
        assertEquals(Build.VERSION.RELEASE, info.getString("osVersion"))
        assertTrue(info.has("oaid"))
        assertTrue(info.has("romVersion"))

        // a page of another site, reached by a link, gets no answer
        activity.findViewById<WebView>(R.id.vip_web).loadUrl("https://elsewhere.example/")
        (web.getJavascriptInterface("VipJsInterface") as VipViewModel).getInfo("onOther")
        val wait = System.currentTimeMillis() + 3_000
        // The wait is a fixed 3 s because the expected outcome is that nothing happens, so there
        // is no event to wait for.
        while (System.currentTimeMillis() < wait) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An unchanged last script means no callback was evaluated for onOther.
        assertEquals(script, web.lastEvaluatedJavascript)
    }
}
