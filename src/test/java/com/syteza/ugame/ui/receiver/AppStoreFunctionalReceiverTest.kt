package com.syteza.ugame.ui.receiver

import android.content.Intent
import android.os.Looper
import com.syteza.ugame.data.repository.HallRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J13: an app-store task report updates the hall card of that package. */
@RunWith(RobolectricTestRunner::class)
class AppStoreFunctionalReceiverTest {

    @Test
    fun progressReportChangesTheCardsProgress() {
        val app = RuntimeEnvironment.getApplication()
        val card = runBlocking { HallRepository.instance.updateAndGetRecommendedList() }.first()

        app.sendBroadcast(Intent(REPORT_DOWNLOAD_PROGRESS)
            .setClassName(app, AppStoreFunctionalReceiver::class.java.name)
            .putExtra(KEY_PKG, card.mPackageName)
            .putExtra(KEY_DOWNLOAD_PROGRESS, 42))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(42, card.mAppStateInfo.mDownLoadProgress)
    }
}
