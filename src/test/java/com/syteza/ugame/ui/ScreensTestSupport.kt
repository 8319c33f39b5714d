package com.syteza.ugame.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.ui.hall.HallActivity
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StoreServer
import java.net.BindException
import java.net.URI
import java.time.Duration

/** Shared steps of the screen tests: start the hall, install a launchable app, wait, read texts. */
object ScreensTestSupport {

    /** The hall as HallActivity's "destination" extra 0 opens it (no splash); its NavController. */
    fun startHall(): Pair<HallActivity, NavController> {
        val intent = Intent(App.mInstance, HallActivity::class.java).putExtra("destination", 0)
        val activity = Robolectric.buildActivity(HallActivity::class.java, intent).setup().get()
        return activity to Navigation.findNavController(activity, R.id.nav_host_fragment)
    }

    /** The store stand-in on the app's store address; null when one already listens there. */
    fun startStore(): HttpServer? = try {
        StoreServer.start(URI(App.mInstance.getString(R.string.store_base_url)).port)
    } catch (e: BindException) {
        null
    }

    /** Detaches and attaches the screen shown in the hall's nav host: its view is built again, the fragment stays. */
    fun rebuildView(activity: HallActivity) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        val screen = host.primaryNavigationFragment!!
        host.beginTransaction().detach(screen).commitNow()
        host.beginTransaction().attach(screen).commitNow()
    }

    fun installApp(pkg: String, label: String) {
        val pm = shadowOf(App.mInstance.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Runs the main looper 200 ms at a time (background work gets real time too) until check holds. */
    fun waitUntil(check: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (check()) return
            Thread.sleep(50)
        }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
