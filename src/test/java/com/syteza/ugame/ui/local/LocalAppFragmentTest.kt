package com.syteza.ugame.ui.local

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.ui.ScreensTestSupport.rebuildView
import com.syteza.ugame.ui.receiver.GlobalBroadcastReceiver
import com.syteza.ugame.ui.ScreensTestSupport.installApp
import com.syteza.ugame.ui.ScreensTestSupport.startHall
import com.syteza.ugame.ui.ScreensTestSupport.texts
import com.syteza.ugame.ui.ScreensTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The hall's add button (P8) opens the local apps grid; typing in its search field narrows it. */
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

        // the grid's view is built again while the screen stays (as on a return from the back stack)
        rebuildView(activity)
        val newGrid = activity.findViewById<RecyclerView>(R.id.local_apps_list)
        activity.findViewById<EditText>(R.id.local_app_search_edit).setText("beta")
        waitUntil { texts(newGrid) == listOf("Beta Notes") }
        assertEquals(listOf("Beta Notes"), texts(newGrid))

        // Beta is uninstalled while it is the only match; clearing the search leaves Alpha alone
        shadowOf(App.mInstance.packageManager).deletePackage("com.example.beta")
        GlobalBroadcastReceiver().onReceive(App.mInstance, Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.beta")))
        activity.findViewById<EditText>(R.id.local_app_search_edit).setText("")
        waitUntil { texts(newGrid) == listOf("Alpha Racer") }
        assertEquals(listOf("Alpha Racer"), texts(newGrid))
    }
}
