/*
 * Checks that the hall vibration helper reports success and that Robolectric's shadow vibrator is
 * then vibrating for 1880 ms.
 */
package com.syteza.ugame.util

import android.content.Context
import android.os.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DualVibrationUtilTest {

    @Test
    fun dualVibrationReachesTheVibrator() {
        assertTrue(DualVibrationUtil.startHallVibration())
        val app = RuntimeEnvironment.getApplication()
        val vibrator = shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertTrue(vibrator.isVibrating)
        assertEquals(1880L, vibrator.milliseconds)
    }
}
