package com.syteza.ugame

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.ui.hall.HallActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StoreServer
import java.net.BindException
import java.time.Duration

/**
 * The start: App and the launcher HallActivity boot as Android starts them, and the hall
 * screen shows its card list. `mvn -B test -Dtest=StartTest` prints what the hall shows; the store
 * stand-in serves the recommended games (started here unless it already runs).
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsTheHallCardList() {
        val server = try {
            StoreServer.start(8090)
        } catch (e: BindException) {
            null
        }
        try {
            val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(HallActivity::class.java, launch).setup().get()
            var cards: RecyclerView? = null
            // the splash goes back to the hall after 3.5 s; the store's games arrive in the background
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                cards = activity.findViewById(R.id.card_list)
                if (cards != null && cards.isShown && cards.childCount > 0) break
                Thread.sleep(50)
            }
            assertTrue("the hall's card list is on screen", cards != null && cards.isShown)
            val names = (0 until cards!!.childCount).map {
                cards.getChildAt(it).findViewById<View>(R.id.card_bg).contentDescription
            }
            println("Hall screen: ${names.size} cards: ${names.joinToString()}")
            if (names.isEmpty()) {
                println("Hall screen: " + activity.findViewById<TextView>(R.id.card_empty).text)
            }
            assertTrue(names.isNotEmpty())
        } finally {
            server?.stop(0)
        }
    }
}
