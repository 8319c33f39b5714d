/*
 * Starts StoreServer and the hall on an online Wi-Fi network, waits for the Example Racing card
 * and taps it, then checks navigation to detailFragment. It waits for the store's description and
 * checks the title, the formatted APK size and a single screenshot. It also checks
 * StringFormat.formatSize above the Int range, and that the back button returns to hallFragment.
 * The server is stopped in finally, so a failed assertion still frees the port.
 */
package com.syteza.ugame.ui.detail

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.ui.ScreensTestSupport.startHall
import com.syteza.ugame.ui.ScreensTestSupport.startStore
import com.syteza.ugame.ui.ScreensTestSupport.texts
import com.syteza.ugame.ui.ScreensTestSupport.waitUntil
import com.syteza.ugame.util.StringFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/** Tapping a store game's card in the hall opens its detail page; back returns to the hall. */
@RunWith(RobolectricTestRunner::class)
class DetailFragmentTest {

    @Test
    fun storeCardOpensItsDetailAndBackReturnsToTheHall() {
        // startStore returns null when the port is already taken. The test then talks to whatever
        // server holds the port, and server?.stop leaves that server running.
        val server = startStore()
        try {
            // the device is online (Wi-Fi with internet)
            val cm = App.mInstance.getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
            val (activity, nav) = startHall()
            // A var declared outside the lambda lets waitUntil hand the found card back to the
            // test.
            var card: View? = null
            waitUntil {
                val cards = activity.findViewById<RecyclerView>(R.id.card_list)
                // Cards are matched by the content description on card_bg, which holds the game's
                // name.
                card = (0 until cards.childCount).map { cards.getChildAt(it).findViewById<View>(R.id.card_bg) }
                    .firstOrNull { it.contentDescription == "Example Racing" }
                card != null
            }
            // AppStateDetailModel ignores taps within 1 s of the last one (its clock starts at 0)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            card!!.performClick()
            // Runs the navigation posted by the click before the destination is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.detailFragment, nav.currentDestination?.id)

            val description = "Race through city streets and desert tracks against rivals from all over the world."
            // rootView covers the whole page, so texts reads every TextView on it.
            val page = activity.findViewById<View>(R.id.detail_desc).rootView
            // The description comes from the store after navigation, so the test polls for it
            // instead of checking at once.
            waitUntil { texts(page).contains(description) }
            val apk = File("stubs/stubserver/data/store/apk/com.example.racing.apk")
            // The size is the real APK length passed through the same formatter, so the page must
            // show the same string.
            assertTrue(texts(page).containsAll(listOf("Example Racing", StringFormat.formatSize(apk.length()), description)))
            assertEquals(1, activity.findViewById<RecyclerView>(R.id.detail_img_list).adapter!!.itemCount)
            // sizes past 2 GB are formatted too
            assertEquals("2.79", StringFormat.formatSize("3000000000"))

            activity.findViewById<View>(R.id.backBtn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Idling first lets the back navigation finish before the destination is read.
            assertEquals(R.id.hallFragment, nav.currentDestination?.id)
        } finally {
            server?.stop(0)
        }
    }
}
