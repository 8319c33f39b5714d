/*
 * Hosts a navigation graph that moves between a splash screen and a hall screen, deciding on each
 * resume whether the splash should play before returning to the hall. startUGHall launches the
 * activity in a new task and flags that the splash is unplayed and landscape is wanted. onCreate
 * stores the NavController in a companion field that the content observer, key handling and
 * SplashHandler all read, then forces landscape through checkScreen and, on P8 builds, watches a
 * system setting. A delayed SplashHandler message brings the user back from the splash to the
 * hall, and sLaunchVideoPlayed limits the splash to once per launch.
 */
package com.syteza.ugame.ui.hall

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.KeyEvent
import android.view.WindowManager

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.base.track.TrackUtil
import com.syteza.ugame.data.model.sIsFromSplash
import com.syteza.ugame.data.model.sLaunchVideoPlayed
import com.syteza.ugame.ui.service.UGameService
import com.syteza.ugame.util.L
import com.syteza.ugame.util.isP8Version
import com.syteza.ugame.util.getSwitchValue

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

@AndroidEntryPoint
class HallActivity : Hilt_HallActivity() {
    companion object {
        /**
         * Values read from the INTENT_DESTINATION extra; only DESTINATION_HALL gets special
         * handling in onResume.
         */
        private const val DESTINATION_HALL: Int = 0
        private const val DESTINATION_VIP: Int = 1
        private const val INTENT_DESTINATION = "destination"
        private const val ZUI_DIAL_KEY_UGAME_TRIGGER = "zui_dial_key_ugame_trigger"
        /**
         * Assigned in onCreate; being lateinit, any read before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mNavController: NavController

        /**
         * Written by startUGHall and consumed once by checkScreen in the next onCreate; Volatile
         * so that write is visible on the main thread.
         */
        @Volatile
        private var sNeedsLand: Boolean = false

        fun startUGHall() {
            L.w("startUGHall ::: ")

            // Cleared so the first resume on the hall screen plays the splash once.
            sLaunchVideoPlayed = false
            sNeedsLand = true


            val intent = Intent(App.mInstance, HallActivity::class.java)
            // NEW_TASK is required because the activity is started from the application context
            // rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.mInstance.startActivity(intent)
            TrackUtil.trackEvent(
                "Activation",
                "ActivationFromKey",
                0
            )
        }
    }

    private lateinit var mSplashHandler: SplashHandler
    private var mOrientationMode: Int = -1
    /**
     * Single-top options, so navigating to the destination already on top does not stack a second
     * copy of it.
     */
    protected val mNavOption = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .build()
    /**
     * Uses a main-looper handler, so onChange and the navigation inside it run on the UI thread.
     */
    private val mContentObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val value = getSwitchValue()
            L.v("mContentObserver ::: onChange ::: selfChange = $selfChange , switchValue = $value")
            // When the trigger setting reads "0", the intent is marked "start" and, if the splash
            // is showing, it is cut short by going straight to the hall.
            if ("0" == value) {
               intent.putExtra(ZUI_DIAL_KEY_UGAME_TRIGGER, "start")
                if(null!=HallActivity.mNavController.currentDestination && HallActivity.mNavController.currentDestination!!.id== R.id.splashFragment) {
                    L.v("mContentObserver ::: onChange ::: back to hallFragment")
                    HallActivity.mNavController.navigate(R.id.hallFragment, null, this@HallActivity.mNavOption)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        L.w("ac ::: life onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hall)
        // Stored before SplashHandler is built and before the observer is registered, since both
        // read it.
        HallActivity.mNavController = Navigation.findNavController(this, R.id.nav_host_fragment)

        mSplashHandler = SplashHandler(HallActivity.mNavController)
        val lp = window.getAttributes()
        // Lets content extend into the display cutout along the short edges.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.setAttributes(lp)
        UGameService.startUGService()
        checkScreen()
        observer()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        L.v("onConfigurationChanged")
//检查当前屏幕方向
        val orientation = newConfig.orientation
        // Only a real orientation change is acted on; mOrientationMode is seeded by checkScreen,
        // so the first callback compares against the starting orientation.
        if (mOrientationMode != orientation) {
            L.v("onConfigurationChanged ::: orientation Changed")
            mOrientationMode = orientation
            val navController =
                Navigation.findNavController(this, R.id.nav_host_fragment)
            val destination = navController.currentDestination
            // Any screen other than splash or hall is navigated to again with single-top options
            // after rotation, so the back stack does not grow.
            if (null != destination && destination.id != R.id.splashFragment && destination.id != R.id.hallFragment) {
                L.v("onConfigurationChanged ::: destination != null")
                navController.navigate(destination.id, null, mNavOption)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        L.w("ac ::: life onResume")
        L.v("onResume ::: extra = ${intent.getStringExtra(ZUI_DIAL_KEY_UGAME_TRIGGER)} , sLaunchVideoPlayed = $sLaunchVideoPlayed")

        Navigation.findNavController(this, R.id.nav_host_fragment)
        val destination = HallActivity.mNavController.currentDestination
        // No current destination: the splash is marked as played so it will not be forced in
        // later.
        if (null == destination) {
            L.v("ac ::: life onResume ::: destination is null")
            sLaunchVideoPlayed = true
        } else {
            L.v("ac ::: life onResume ::: destination label = ${destination.label} , sLaunchVideoPlayed = $sLaunchVideoPlayed")
            // An explicit hall destination in the intent skips the splash entirely; a missing
            // extra (-1) or any other value falls through.
            when (intent.getIntExtra(INTENT_DESTINATION, -1)) {
                DESTINATION_HALL -> {
                    sLaunchVideoPlayed = true
                    if (destination.id != R.id.hallFragment) {
                        HallActivity.mNavController.navigate(R.id.hallFragment, null, mNavOption)
                    }
                    return
                }
            }

            // On the hall with the splash unplayed, go to the splash once and schedule the return;
            // for example, after startUGHall the first resume shows the splash and 3500 ms later
            // SplashHandler navigates back to the hall.
            if (destination.id == R.id.hallFragment) {
                if (!sLaunchVideoPlayed) {
                    sLaunchVideoPlayed = true
                    try {
                        HallActivity.mNavController.navigate(R.id.action_hall_to_splash)
                        sIsFromSplash = true
                        // Clearing pending messages first keeps a single return timer, so repeated
                        // resumes cannot queue several returns.
                        mSplashHandler.removeMessages(0)
                        mSplashHandler.sendEmptyMessageDelayed(0, 3500)
                    } catch (e: Exception) {
                        L.w("ac ::: life onResume ::: splash error ::: $e")
                    }
                }
            } else {
                // Resuming on any other screen counts as played, so a later return to the hall
                // does not show the splash.
                sLaunchVideoPlayed = true
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (null != event) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    val destination = HallActivity.mNavController.currentDestination
                    // Back is consumed on the hall screen so it cannot be left that way; other
                    // keys and other screens get normal dispatch.
                    if (null != destination && destination.id == R.id.hallFragment) {
                        return true
                    }

                }
            }
        }

        return super.dispatchKeyEvent(event)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Request code 0 only logs the outcome; nothing else depends on the result.
            0 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    L.v("权限：UPDATE_APP_OPS_STATS 申请成功")
                } else {
                    L.v("权限：UPDATE_APP_OPS_STATS 申请失败")
                }
            }
        }
    }

    override fun onDestroy() {
        L.w("ac ::: life onDestroy")
        super.onDestroy()
        // Pairs with observer() from onCreate.
        unObserver()
        // Reset so the next creation starts with the splash unplayed.
        sLaunchVideoPlayed = false
    }

    private fun observer() {
        // Registration and unregistration share the same isP8Version check, so they stay paired.
        if (isP8Version()) {
            contentResolver.registerContentObserver(
                Settings.System.getUriFor(
                    ZUI_DIAL_KEY_UGAME_TRIGGER
                ), true, mContentObserver
            )
        }
    }

    private fun unObserver() {
        if (isP8Version()) {
            contentResolver.unregisterContentObserver(this.mContentObserver)
        }
    }

    private fun checkScreen() {
        L.v("checkScreen ::: sNeedsLand = $sNeedsLand")
        // One-shot: consumed here, so only a launch through startUGHall forces landscape.
        if (sNeedsLand) {
            sNeedsLand = false
            L.v("checkScreen ::: requestedOrientation = $requestedOrientation")
            if (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE != this.requestedOrientation) {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

                // Recorded as landscape ahead of the rotation, so the resulting
                // onConfigurationChanged sees no change and does not re-navigate.
                mOrientationMode = Configuration.ORIENTATION_LANDSCAPE
            } else {
                mOrientationMode = this.resources.configuration.orientation
            }
        } else {
            mOrientationMode = this.resources.configuration.orientation
        }
    }

    /**
     * Main-looper handler whose delayed message sends the user from the splash, or any non-hall
     * screen, back to the hall.
     */
    inner class SplashHandler(controller: NavController) :
        Handler(Looper.getMainLooper()) {

        /**
         * A weak reference, so a pending message does not keep the controller reachable through
         * this field.
         */
        private val navControllerRef: WeakReference<NavController> = WeakReference(controller)

        override fun dispatchMessage(msg: Message) {
            super.dispatchMessage(msg)
            val destination = mNavController.currentDestination
            L.w("SplashHandler ::: dispatchMessage ::: destination = ${destination?.id}")
            // Any message, whatever its what value, triggers this check after normal dispatch;
            // nothing happens if the hall is already showing.
            if (null != destination && destination.id != R.id.hallFragment) {
                L.w("SplashHandler ::: dispatchMessage ::: navigate")
                navControllerRef.get()?.navigate(R.id.hallFragment, null, mNavOption)
            }
        }
    }

}
