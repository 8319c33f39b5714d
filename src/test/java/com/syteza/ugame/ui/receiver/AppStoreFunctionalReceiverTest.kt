/*
 * Creates UGameService and broadcasts a download progress report for the first recommended card's
 * package. It then checks that this same card object now has progress 42, so the report updates
 * the model instance that HallRepository returned.
 */
package com.syteza.ugame.ui.receiver

import android.content.Intent
import android.os.Looper
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.ui.service.UGameService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An app-store task report, sent by its action while UGameService runs, updates the hall card of that package. */
@RunWith(RobolectricTestRunner::class)
class AppStoreFunctionalReceiverTest {

    @Test
    fun progressReportChangesTheCardsProgress() {
        val app = RuntimeEnvironment.getApplication()
        // Any card will do; first only needs the recommended list to be non-empty.
        val card = runBlocking { HallRepository.instance.updateAndGetRecommendedList() }.first()
        // The service is created before sending, because the report is meant to arrive while it
        // runs.
        Robolectric.buildService(UGameService::class.java).create()

        app.sendBroadcast(Intent(REPORT_DOWNLOAD_PROGRESS)
            .putExtra(KEY_PKG, card.mPackageName)
            .putExtra(KEY_DOWNLOAD_PROGRESS, 42))
        // Idling delivers the broadcast and runs its handling on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(42, card.mAppStateInfo.mDownLoadProgress)
    }
}
