package com.syteza.vibrationsdk

import android.app.Application
import android.content.Context
import android.os.Vibrator
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DualVibrationHelperTest {

    @Test
    fun dualVibrationReachesTheVibrator() {
        val app = RuntimeEnvironment.getApplication()
        // DualVibrationUtil.startHallVibration's call
        assertTrue(DualVibrationHelper(app).startVibrationOrFail(2, 181, 181, 1880, 1880, -1, false))
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        assertEquals(1880L, vibrator.milliseconds)
    }
}
