/*
 * Runs store downloads end to end. setUp starts StoreServer and gives the active network Wi-Fi
 * with internet; each test then takes a recommended card from HallRepository, taps it through
 * AppStateDetailModel and polls its DownloadTask until it finishes. Each result is compared by MD5
 * with the APK that the server sends from stubs/stubserver. The server's byte rate is static state
 * shared across tests. startSlowlyThenPause lowers it to catch a partial file, and tearDown sets
 * it back to 0. The resume tests read StoreServer.requests to see which Range was asked for.
 */
package com.syteza.ugame.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import com.syteza.ugame.App
import com.syteza.ugame.data.db.UgameDatabase
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.AppStateDetailModel
import com.syteza.ugame.data.model.DownloadTask
import com.syteza.ugame.ui.service.SettingServiceManager
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.nio.file.Paths
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StoreServer

/** A store game's card downloads the APK from the store; pause and resume (HTTP Range). */
@RunWith(RobolectricTestRunner::class)
class DownloadRepositoryTest {
    /**
     * Stays null if startStore throws, so tearDown's safe call skips the stop.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        server = startStore()
        // Marks the active network as Wi-Fi with internet capability, so the download code sees an
        // online connection.
        val cm = App.mInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        // no settings service here (a binder left by an earlier test would install and delete the file)
        SettingServiceManager.instance.mICoreService = null
    }

    @After
    fun tearDown() {
        // The rate lives on StoreServer, not on the instance, so it would carry into later tests
        // if it were not reset here.
        StoreServer.setBytesPerSecond(0)
        server?.stop(0)
    }

    /**
     * Fetches the recommended list and picks the card for pkg. first throws NoSuchElementException
     * if the list lacks that package.
     */
    private fun card(pkg: String): AppInfoModel =
        runBlocking { HallRepository.instance.updateAndGetRecommendedList() }.first { it.mPackageName == pkg }

    /**
     * Taps the card's action as a user would, with a throwaway View and the hall mode that
     * HallRepository holds.
     */
    private fun click(model: AppInfoModel) =
        AppStateDetailModel(model).onRequestButtonClick(View(App.mInstance), HallRepository.instance.mHallMode)

    /**
     * Polls for up to 30 s. Each round idles the main looper so work posted to it runs, then
     * sleeps 20 ms so download threads get real time. When time runs out, check throws
     * IllegalStateException with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Each digest byte is formatted as two lowercase hex digits, so the 16-byte MD5 becomes a
     * 32-character string.
     */
    private fun md5(file: File) = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    /**
     * The path is relative to the test's working directory.
     */
    private fun apk(pkg: String) = Paths.get("stubs/stubserver/data/store/apk/$pkg.apk").toFile()

    /** Taps the card to download slowly, then taps again once some bytes are in: the task is paused. */
    private fun startSlowlyThenPause(model: AppInfoModel): DownloadTask {
        // 40,000 bytes per second keeps the download running long enough for the second tap to
        // land partway through the file.
        StoreServer.setBytesPerSecond(40_000)
        click(model)
        // Waiting for progress above 0 makes sure the partial file is not empty when the pause
        // comes.
        waitFor { model.mAppStateInfo.mAppState == AppState.DOWNLOADING && model.mAppStateInfo.mDownLoadProgress > 0 }
        click(model)
        waitFor { model.mAppStateInfo.mAppState == AppState.DOWNLOAD_PAUSING }
        // The !! asserts that the repository still holds the paused task.
        return DownloadRepository.getInstance().getTask(model.mPackageName)!!
    }

    @Test
    fun downloadFromTheStoreCompletesWithTheWholeFile() {
        val model = card("com.example.chess")
        click(model)
        // the task is known as soon as the tap returns, so a second start finds it
        val task = DownloadRepository.getInstance().getTask(model.mPackageName)
        // If this is null, a second tap made right after the first would not find the running
        // task.
        assertNotNull(task)
        // The !! is needed because assertNotNull does not smart-cast task.
        waitFor { task!!.isFinished() }
        assertEquals(md5(apk(model.mPackageName)), md5(task!!.file))
        // the record keeps the checksum of the detail fetched for the download
        assertEquals(md5(apk(model.mPackageName)), UgameDatabase.getInstance().downloadInfoDao.qurey(model.mPackageName).single().mApkMd5)
    }

    @Test
    fun pauseThenResumeContinuesWithARangeRequest() {
        val model = card("com.example.racing")
        val task = startSlowlyThenPause(model)
        // The bytes kept on disk are the offset that the resume request must start from.
        val kept = task.file.length()
        // The file must be strictly partial: neither empty nor the whole APK.
        assertTrue(kept > 0 && kept < apk(model.mPackageName).length())

        // Clears the throttle before resuming, as tearDown does.
        StoreServer.setBytesPerSecond(0)
        click(model)
        waitFor { task.isFinished() }
        // Each logged request carries its path and Range. For example, kept = 12345 expects
        // "/ams/apk/com.example.racing.apk Range=bytes=12345-", an open-ended range starting at
        // the first missing byte.
        assertTrue(StoreServer.requests.any { it.contains("/ams/apk/${model.mPackageName}.apk Range=bytes=$kept-") })
        assertEquals(md5(apk(model.mPackageName)), md5(task.file))
    }

    @Test
    fun resumeAnsweredWithTheWholeFileStartsTheFileOver() {
        val model = card("com.example.puzzle")
        val task = startSlowlyThenPause(model)
        // The bytes already kept must be dropped. If the new 200 body were appended to them, the
        // MD5 check below would fail.
        task.setEtag("\"changed\"") // the file on the store changed: If-Range no longer matches, the reply is 200

        StoreServer.setBytesPerSecond(0)
        click(model)
        waitFor { task.isFinished() }
        assertEquals(md5(apk(model.mPackageName)), md5(task.file))
    }
}
