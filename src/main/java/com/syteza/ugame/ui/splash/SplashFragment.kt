/*
 * Fragment form of the splash video screen. Once its SurfaceView exists, it builds and re-prepares
 * the launch MediaPlayer on an IO coroutine, attaches it to the surface, and navigates up when
 * playback completes. The surface, prepared and resume callbacks each set one SplashPresenter
 * flag, and the presenter calls play on the main thread once all three hold. There is no
 * played-once flag; each play rewinds to the start. onDetach clears the presenter and releases the
 * player on the IO scope.
 */
package com.syteza.ugame.ui.splash

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.syteza.ugame.R
import com.syteza.ugame.util.L

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class SplashFragment : Fragment(), SurfaceHolder.Callback,
    SplashView, CoroutineScope {

    companion object {
        private const val TAG = "UG_SplashActivity"
    }

    private var mJob = Job()

    /**
     * Every launch from this fragment runs on the IO dispatcher under mJob, so player setup and
     * release happen off the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.IO


    /**
     * Volatile because it is written on an IO thread and read by play on the main thread.
     */
    @Volatile
    internal var mPlayer: MediaPlayer? = null

    internal val mPresenter by lazy { SplashPresenter(this) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        L.v("onAttach")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        L.v("splash ::: fragment onCreateView")
        return LayoutInflater.from(context).inflate(R.layout.fragment_splash, null, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.v("splash ::: fragment onViewCreated")
        initPlayer()
    }

    override fun onResume() {
        super.onResume()
        L.v("splash ::: fragment onResume")
        mPresenter.mActivityReady = true
    }

    /**
     * 初始化播放器
     */
    private fun initPlayer() {
        L.v("splash ::: initPlayer")
        // Only registers for surface callbacks; the player is built later in surfaceCreated, since
        // it needs the holder for setDisplay.
        val surfaceView = requireView().findViewById<SurfaceView>(R.id.video_surface)
        val holder = surfaceView.holder
        L.v("splash ::: surface.holder isCreating = ${holder.isCreating}")
        holder.addCallback(this)
    }

    @Synchronized
    override fun play() {
        L.v("splash ::: play")
        // Skips playback once the host activity is gone or the fragment is detached, because the
        // presenter's post may run after teardown.
        if (activity == null || activity?.isDestroyed == true || isDetached) {
            return
        }
        mPlayer?.let {
            if (!it.isPlaying) {
                // Rewinds so a repeated play starts from the beginning rather than where the last
                // one stopped.
                it.seekTo(0)
                L.v("splash ::: really play , currentPosition = ${it.currentPosition} ========")
                it.start()
            }
        }
    }

    /**
     * The lock covers only launching the coroutine; the setup body runs later on an IO thread
     * without it.
     */
    @Synchronized
    override fun surfaceCreated(holder: SurfaceHolder) {
        L.v("splash ::: surfaceCreated")
        launch {
            try {
                if (mPlayer == null) {
                    mPlayer = MediaPlayer.create(context, R.raw.launch)
                }
                L.v("splash ::: mPlayer created")
                mPlayer?.let {
                    L.v("splash ::: mPlayer init start========")
                    // create hands back a prepared player; stop then prepareAsync prepares it
                    // again, so the prepared listener fires and sets the media flag.
                    it.stop()
                    it.prepareAsync()
                    it.setOnPreparedListener {
                        mPresenter.mMediaInitialized = true
                    }
                    it.setOnCompletionListener {
                        try {
                            L.w("splash ::: OnCompletionListener navigateUp")
                            // Navigation is skipped when detached. Any exception from finding the
                            // nav controller is logged rather than thrown out of the player
                            // callback.
                            if (!isDetached) {
                                NavHostFragment.findNavController(this@SplashFragment).navigateUp()
                            }
                        } catch (e: Exception) {
                            L.w("splash ::: OnCompletionListener navigate action_splash_to_hall")
                        }
                    }
                    L.v("splash ::: mPlayer init end========")
                    mPlayer?.setDisplay(holder)
                    L.v("splash ::: setDisplay")
                    // Set after setDisplay so the presenter never starts a player that has no
                    // surface.
                    mPresenter.mSurfaceInitialized = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun onDetach() {
        L.v("onDetach")
        super.onDetach()
        // Release runs on the IO scope, so it can finish after onDetach returns; destroy first
        // clears the flags and removes a pending play.
        launch {
            mPresenter.destroy()
            try {
                mPlayer?.let {
                    if (it.isPlaying) {
                        it.stop()
                    }
                    it.release()
                }
                mPlayer = null
                L.v("onDetach end")
            } catch (e: Exception) {
                L.w("onDetach error ::: $e")
            }
        }
    }
}
