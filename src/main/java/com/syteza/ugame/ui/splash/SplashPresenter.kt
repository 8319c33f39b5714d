/*
 * Starts splash playback once three independent readiness flags are all true. Each flag's setter
 * checks the other two, so whichever flag arrives last triggers playDelay. playDelay posts one
 * runnable to the main looper, which calls the view's play and starts the hall vibration.
 */
package com.syteza.ugame.ui.splash

import android.os.Handler
import android.os.Looper

import com.syteza.ugame.util.DualVibrationUtil
import com.syteza.ugame.util.L

class SplashPresenter(
    private val mView: SplashView
) {

    @Volatile
    var mSurfaceInitialized = false
        set(value) {
            field = value
            if (value && mMediaInitialized && mActivityReady) {
                playDelay()
            }
        }
    @Volatile
    var mMediaInitialized = false
        set(value) {
            field = value
            // Example: surface is true and the activity is ready; when media turns true here, this
            // setter is the one that posts play.
            if (value && mSurfaceInitialized && mActivityReady) {
                playDelay()
            }
        }
    @Volatile
    var mActivityReady = false
        set(value) {
            field = value
            if (value && mMediaInitialized && mSurfaceInitialized) {
                playDelay()
            }
        }

    @Volatile
    private var mIsPostRunnable = false

    private var mHandler: Handler? = null

    init {
        runCatching {
            // If creating the main-looper Handler throws, mHandler stays null and playDelay posts
            // nothing.
            mHandler = Handler(Looper.getMainLooper())
        }
    }

    private val mRunnable = Runnable {
        mView.play()
        L.v("DualVibrationUtil.startHallVibration() == " + DualVibrationUtil.startHallVibration())
        mIsPostRunnable = false
    }

    @Synchronized
    private fun playDelay() {
        // Stops a second post when two setters both see all flags true; the runnable clears it
        // after play.
        if (mIsPostRunnable) return
        L.v("playDelay")
        mIsPostRunnable = true
        mHandler?.post(mRunnable)
    }

    fun destroy() {
        mMediaInitialized = false
        mSurfaceInitialized = false
        mActivityReady = false
        mHandler?.removeCallbacks(mRunnable)
    }

}
