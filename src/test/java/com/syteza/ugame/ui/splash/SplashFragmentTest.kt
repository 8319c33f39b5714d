/*
 * Tests the launch video on the splash screen. The first test starts the hall activity and takes
 * the splash fragment as the nav host's primary fragment. It fires the surface callbacks by hand,
 * waits for the player to register its prepared listener, and then triggers preparation. After
 * waiting for playback, it advances looper time past the video's end and expects navigation to
 * reach the hall fragment. The second test expects the splash activity to finish at once when the
 * video is marked as played.
 */
package com.syteza.ugame.ui.splash

import android.os.Looper
import android.view.SurfaceView
import androidx.navigation.Navigation
import com.syteza.ugame.R
import com.syteza.ugame.data.model.sLaunchVideoPlayed
import com.syteza.ugame.ui.hall.HallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    @Test
    fun returnsToTheHallWhenTheLaunchVideoCompletes() {
        // the launch video: 1 s long; the test says when its asynchronous preparation is done
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, -1) }
        val activity = Robolectric.buildActivity(HallActivity::class.java).setup().get()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The nav host's primary navigation fragment is the one shown at the current destination,
        // which is the splash screen here.
        val splash = host.childFragmentManager.primaryNavigationFragment as SplashFragment
        // the window system creates the video surface
        val surface = splash.requireView().findViewById<SurfaceView>(R.id.video_surface)
        // The callbacks are copied with toList first, so a callback added while they run does not
        // change the list being walked.
        shadowOf(surface).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(surface.holder) }
        var deadline = System.currentTimeMillis() + 10_000
        // Real sleeps combined with idling cover work on other threads as well as on the main
        // looper. After 10 s the loop gives up, and the next line fails if no player was created.
        while (splash.mPlayer?.let { shadowOf(it).onPreparedListener } == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(splash.mPlayer!!).invokePreparedListener()
        deadline = System.currentTimeMillis() + 10_000
        while (splash.mPlayer?.isPlaying != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(splash.mPlayer!!.isPlaying)

        // the video ends after 1 s, well before the hall's 3.5 s fallback
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertEquals(R.id.hallFragment, nav.currentDestination?.id)
    }

    @Test
    fun theSplashScreenClosesOnceTheVideoHasPlayed() {
        // The top-level flag is set before the activity is built, so the activity sees the video
        // as already played.
        sLaunchVideoPlayed = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // play is called directly. With the flag set, it must finish the activity instead of
        // playing.
        splash.play()
        assertTrue(splash.isFinishing)
    }
}
