/*
 * Registers a zuimode service whose custom list holds the game, installs the game and white-lists
 * it, then opens the management list from the hall. It finds the game's row by its data binding
 * and taps the row's btn. Afterwards the row must disappear and HallRepository's list must no
 * longer hold the package.
 */
package com.syteza.ugame.ui.management

import android.app.IZuiModeService
import android.app.ZuiModeManagerService
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.R
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.databinding.FragmentGameManagerItemBinding
import com.syteza.ugame.ui.ScreensTestSupport.installApp
import com.syteza.ugame.ui.ScreensTestSupport.startHall
import com.syteza.ugame.ui.ScreensTestSupport.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowServiceManager

/** The management list shows the hall's games; a row's remove button takes the game off. */
@RunWith(RobolectricTestRunner::class)
class ManagementFragmentTest {
    @Test
    fun removeDropsTheGame() {
        val pkg = "com.example.racer"
        // a user-added game: in the game-mode service's custom list and on the hall's white list
        ShadowServiceManager.addBinderService("zuimode", IZuiModeService::class.java,
            ZuiModeManagerService().apply { addUserManagedApp(pkg, "", "") })
        installApp(pkg, "Racer")
        UserSharedpref.getInstance().addWhiteList(pkg)
        val (activity, nav) = startHall()
        // Navigates directly by action id instead of tapping a hall button.
        nav.navigate(R.id.action_hall_to_appmgr)
        var list: RecyclerView? = null
        // The also call stores the found list for row(). The wait ends once the management
        // fragment's view is inflated.
        waitUntil { activity.findViewById<RecyclerView>(R.id.mgrAppList).also { list = it } != null }
        // row() rescans the visible children on every call, because RecyclerView reuses its row
        // views. It matches on the binding's appInfoModel package and returns null when no bound
        // row has it.
        fun row(): View? = (0 until list!!.childCount).map { list!!.getChildAt(it) }.firstOrNull {
            DataBindingUtil.getBinding<FragmentGameManagerItemBinding>(it)?.appInfoModel?.mPackageName == pkg
        }
        waitUntil { row() != null }
        assertNotNull(row())

        row()!!.findViewById<View>(R.id.btn).performClick()
        // Waits for the list to rebind without the row.
        waitUntil { row() == null }
        // Checks the repository as well, so the game is gone from the data and not only from the
        // screen.
        assertFalse(HallRepository.instance.mAppList.any { it.mPackageName == pkg })
    }
}
