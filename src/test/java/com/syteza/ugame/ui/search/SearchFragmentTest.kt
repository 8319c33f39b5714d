/*
 * Drives search end to end against a local store server. An app is installed through the test
 * helpers, the hall is started and navigated to app management, and a click on its search field
 * must reach the search destination. Typing a query then has to fill both result lists. Each wait
 * polls until its condition holds, because views and results appear asynchronously.
 */
package com.syteza.ugame.ui.search

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.R
import com.syteza.ugame.ui.ScreensTestSupport.installApp
import com.syteza.ugame.ui.ScreensTestSupport.startHall
import com.syteza.ugame.ui.ScreensTestSupport.startStore
import com.syteza.ugame.ui.ScreensTestSupport.texts
import com.syteza.ugame.ui.ScreensTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Management's search field opens search; a name finds the installed app and the store's game. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    @Test
    fun nameShowsTheInstalledAppAndTheStoreMatch() {
        // The server is started before the try so that finally stops it even when an assertion
        // fails. It may be null, so the stop goes through a safe call.
        val server = startStore()
        try {
            installApp("com.example.club", "Racing Club")
            val (activity, nav) = startHall()
            nav.navigate(R.id.action_hall_to_appmgr)
            // The management screen's views exist only once navigation has completed, so the
            // lookup waits for the field to appear.
            waitUntil { activity.findViewById<View>(R.id.management_search_edit) != null }
            activity.findViewById<View>(R.id.management_search_edit).performClick()
            waitUntil { nav.currentDestination?.id == R.id.searchFragment }

            // The lowercase query must still match "Racing Club" and "Example Racing", so the
            // search has to ignore case in both lists.
            activity.findViewById<EditText>(R.id.search_edit).setText("racing")
            val local = activity.findViewById<RecyclerView>(R.id.local_list)
            val remote = activity.findViewById<RecyclerView>(R.id.remote_list)
            // Waiting for children in both lists keeps the test from reading one list before its
            // results have arrived.
            waitUntil { local.childCount > 0 && remote.childCount > 0 }
            assertEquals(listOf("Racing Club"), texts(local))
            assertEquals(listOf("Example Racing"), texts(remote))
        } finally {
            server?.stop(0)
        }
    }
}
