/*
 * Installs a launchable local game in the shadow package manager and white-lists it, then
 * exercises the hall. localCard builds HallActivity and polls until the game's card shows, then
 * moves past the card's tap guard; three of the tests use it. The tests check that a tap starts
 * the game's launcher activity and that a long press opens HallRepository's pop window with
 * removal disabled and an uninstall entry. They check that the Settings and Console buttons send
 * actions that resolve to GameServiceScreenActivity, and that CTAUtil's consent dialog answers
 * false on decline and true on agree.
 */
package com.syteza.ugame.ui.hall

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syteza.game.service.GameServiceScreenActivity
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.util.CTAUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** A local game's card on the hall, its tap and long-press, the Settings and Console buttons, and the consent dialog. */
@RunWith(RobolectricTestRunner::class)
class HallTest {
    private val pkg = "com.example.localgame"
    private val label = "Local Game"

    @Before
    fun installLocalGame() {
        // nonLocalizedLabel becomes the app's label, which localCard later matches as the card's
        // content description.
        val app = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        val pm = shadowOf(App.mInstance.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        // The MAIN/LAUNCHER filter makes pkg.Main the package's launchable activity, which the tap
        // test expects to be started.
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // on this host no package is a game (ZuiModeServiceMock): the white list puts it on the hall
        UserSharedpref.getInstance().addWhiteList(pkg)
    }

    private fun localCard(): View {
        val activity = Robolectric.buildActivity(HallActivity::class.java).setup().get()
        // Up to 100 rounds, each moving the looper 200 ms forward and sleeping 50 ms so background
        // loading can finish. The test fails after the last round.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            val list = activity.findViewById<RecyclerView>(R.id.card_list)
            // The list can be null before the layout is built, hence the safe calls. Each child's
            // card_bg is matched by its content description.
            val card = list?.let { (0 until it.childCount).map { n -> it.getChildAt(n).findViewById<View>(R.id.card_bg) } }
                ?.firstOrNull { it.contentDescription == label }
            // isShown also requires every ancestor to be visible, so a card under a hidden list
            // does not count.
            if (card != null && list.isShown) {
                // past the card's 1 s double-tap guard
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                return card
            }
            Thread.sleep(50)
        }
        throw AssertionError("no card for $label on the hall")
    }

    @Test
    fun tappingALocalCardLaunchesTheGame() {
        localCard().performClick()
        // generateSequence drains started intents until nextStartedActivity returns null, so
        // launches recorded before the tap are searched too.
        val started = generateSequence { shadowOf(App.mInstance).nextStartedActivity }.toList()
        assertTrue(started.any { it.component == ComponentName(pkg, "$pkg.Main") })
    }

    @Test
    fun longPressOffersUninstallAndNoRemovalOfANonCustomGame() {
        localCard().performLongClick()
        // The pop window is held on the hall mode in HallRepository, so the test reaches it there
        // and not through the view tree.
        val pop = HallRepository.instance.mHallMode.popWindow
        assertTrue(pop.isShowing)
        // the game service does not list it as a custom game, so it cannot be taken off the list
        assertFalse(pop.contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).isEnabled)
        pop.contentView.findViewById<TextView>(R.id.hall_pop_delete_txt).performClick()
        val started = generateSequence { shadowOf(App.mInstance).nextStartedActivity }.toList()
        // Uninstall goes through ACTION_DELETE with a package: URI naming the game.
        assertTrue(started.any { it.action == Intent.ACTION_DELETE && it.dataString == "package:$pkg" })
        // Choosing an entry must also close the pop window.
        assertFalse(pop.isShowing)
    }

    @Test
    fun settingsAndConsoleButtonsOpenTheGameServiceScreens() {
        val hall = localCard().rootView
        // Each button's id is paired with the action its click must send.
        for ((button, action) in listOf(R.id.hall_setting_btn to "com.syteza.game.ACTION_OPTIONS", R.id.hall_console_btn to "com.syteza.game.ACTION_CONSOLE")) {
            hall.findViewById<View>(button).performClick()
            // nextStartedActivity takes the oldest intent still recorded, so each click is
            // expected to start one activity.
            val started = shadowOf(App.mInstance).nextStartedActivity
            assertEquals(action, started.action)
            // Resolving the intent proves that GameServiceScreenActivity handles the action, not
            // just that the action string is right.
            assertEquals(GameServiceScreenActivity::class.java.name, App.mInstance.packageManager.resolveActivity(started, 0)?.activityInfo?.name)
        }
    }

    @Test
    fun consentDialogDeclineAnswersNoAndAgreeSavesConsent() {
        // A plain Activity is enough to host the dialog; the hall is not needed.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Answers are appended in order, so the final list shows the decline first and the agree
        // second.
        val answers = mutableListOf<Boolean>()
        CTAUtil.showCTAForP8(activity, { answers.add(it) }) {}
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Runs any work posted by the click before the answers are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), answers)

        CTAUtil.showCTAForP8(activity, { answers.add(it) }) {}
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Fails with a clear message if the dialog has no agree button, before the click below.
        assertNotNull(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), answers)
        // Agreeing must also be saved in UserSharedpref, not only reported to the callback.
        assertTrue(UserSharedpref.getInstance().getCTAagree())
    }
}
