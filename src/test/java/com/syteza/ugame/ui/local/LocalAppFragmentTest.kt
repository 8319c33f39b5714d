package com.syteza.ugame.ui.local

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.R
import com.syteza.ugame.ui.ScreensTestSupport.installApp
import com.syteza.ugame.ui.ScreensTestSupport.startHall
import com.syteza.ugame.ui.ScreensTestSupport.texts
import com.syteza.ugame.ui.ScreensTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: the hall's add button (P8) opens the local apps grid; typing in its search field narrows it. */
@RunWith(RobolectricTestRunner::class)
class LocalAppFragmentTest {
    @Test
    fun filterNarrowsTheGrid() {
        installApp("com.example.alpha", "Alpha Racer")
        installApp("com.example.beta", "Beta Notes")
        val (activity, nav) = startHall()
        activity.findViewById<View>(R.id.hall_add_btn).performClick()
        waitUntil { nav.currentDestination?.id == R.id.localAppFragment }
        val grid = activity.findViewById<RecyclerView>(R.id.local_apps_list)
        waitUntil { grid.adapter!!.itemCount == 2 }
        assertEquals(2, grid.adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.local_app_search_edit).setText("alpha")
        waitUntil { grid.adapter!!.itemCount == 1 }
        assertEquals(1, grid.adapter!!.itemCount)
        assertEquals(listOf("Alpha Racer"), texts(grid))
    }
}
