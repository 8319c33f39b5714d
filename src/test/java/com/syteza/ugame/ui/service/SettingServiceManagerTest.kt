/*
 * Runs a whole install flow under Robolectric. The active network is given Wi-Fi and internet
 * capabilities, and a bind to the settings core service is routed to CoreService's binder. The
 * app's service is created and idled so that it can bind. The first recommended card is then
 * requested through its button, and the test polls for up to 30 s, idling the main looper each
 * time, until the card is INSTALLING and its package has no download task left.
 */
package com.syteza.ugame.ui.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.android.settings.core.CoreService
import com.syteza.ugame.App
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.AppStateDetailModel
import com.syteza.ugame.data.repository.DownloadRepository
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.repository.startStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A finished download goes to the settings service, whose answer settles the card. */
@RunWith(RobolectricTestRunner::class)
class SettingServiceManagerTest {

    @Test
    fun installReachesTheSettingsServiceAndItsResultSettlesTheCard() {
        val app = App.mInstance
        val server = startStore()
        // The fake capabilities are attached to the current active network, so connectivity checks
        // in the app see an internet-capable Wi-Fi link.
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // Robolectric hands back this binder only for a bind intent equal to this one, so the
        // action, package and class must match what the app uses.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.android.settings.core.service").setClassName("com.android.settings", CoreService::class.java.name),
            ComponentName("com.android.settings", CoreService::class.java.name),
            Robolectric.setupService(CoreService::class.java).onBind(null))
        // Creating the service and then idling lets the bind callback run before the install is
        // requested.
        Robolectric.buildService(UGameService::class.java).create()
        shadowOf(Looper.getMainLooper()).idle()

        // runBlocking waits for the suspend call. first() throws on an empty list, so the store
        // must return at least one recommended card.
        val card = runBlocking { HallRepository.instance.updateAndGetRecommendedList() }.first()
        AppStateDetailModel(card).onRequestButtonClick(View(app), HallRepository.instance.mHallMode)
        val end = System.currentTimeMillis() + 30_000
        // The loop condition is the same pair that is asserted below, so polling ends as soon as
        // both hold or when 30 s have passed.
        val installed = { card.mAppStateInfo.mAppState == AppState.INSTALLING && DownloadRepository.getInstance().getTask(card.mPackageName) == null }
        while (!installed() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The server is stopped before the assertions, so a failed assertion does not leave it
        // running.
        server.stop(0)

        assertEquals(AppState.INSTALLING, card.mAppStateInfo.mAppState)
        assertEquals(null, DownloadRepository.getInstance().getTask(card.mPackageName))
    }
}
