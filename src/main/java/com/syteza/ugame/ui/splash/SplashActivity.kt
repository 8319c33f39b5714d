/*
 * Plays the bundled launch video on a SurfaceView and closes the screen when the video ends. The
 * surface callback, the player's prepared listener and onResume each set one SplashPresenter flag.
 * The presenter calls play on the main thread once all three flags are set, in any order. The
 * shared sLaunchVideoPlayed flag allows one playback; any later play just finishes the screen.
 */
package com.syteza.ugame.ui.splash

import android.media.MediaPlayer
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView

import androidx.appcompat.app.AppCompatActivity

import com.syteza.ugame.R
import com.syteza.ugame.data.model.sLaunchVideoPlayed

class SplashActivity : AppCompatActivity(), SurfaceHolder.Callback,
    SplashView {

    companion object {
        private const val TAG = "UG_SplashActivity"
    }

    private var mPlayer: MediaPlayer? = null

    /**
     * Lazy, so the presenter and its main-looper Handler are built on first access from whichever
     * readiness callback runs first.
     */
    private val mPresenter by lazy { SplashPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_splash)
        initPlayer()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.mActivityReady = true
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        try {
            if (mPlayer == null) {
                mPlayer = MediaPlayer.create(this, R.raw.launch)
            }
            val surfaceView = findViewById<SurfaceView>(R.id.video_surface)
            val holder = surfaceView.holder
            holder.addCallback(this)

            mPlayer?.let {
                // create returns an already prepared player, so stop moves it to the stopped state
                // and prepareAsync prepares it again; that second prepare fires the listener that
                // sets the media flag.
                it.stop()
                it.prepareAsync()
                it.setOnPreparedListener {
                    mPresenter.mMediaInitialized = true
                }
                it.setOnCompletionListener {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    override fun play() {
        // Once this shared flag is set, the video is not played again and the screen closes.
        if (sLaunchVideoPlayed) {
            finish()
            return
        }
        if (isDestroyed) {
            return
        }
        mPlayer?.let {
            if (!it.isPlaying) {
                it.start()
                // Set only after start is called, so a screen torn down before its play still
                // plays on a later launch.
                sLaunchVideoPlayed = true
            }
        }
    }


    override fun surfaceCreated(holder: SurfaceHolder) {
        mPlayer?.setDisplay(holder)
        mPresenter.mSurfaceInitialized = true
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared first so a play still queued on the main looper is removed before the player is
        // released.
        mPresenter.destroy()
        try {
            mPlayer?.let {
                if (it.isPlaying) {
                    it.stop()
                }
                it.release()
            }
            mPlayer = null
        } catch (e: Exception) {
        }
    }
}
