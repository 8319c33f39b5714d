/*
 * Tests GooglePlayApi against StoreServer, which is started before each test on the port of the
 * app's store_page_base_url setting and stopped after it. Requests therefore go to the base URL
 * the app itself reads. Lookups return a Result, so failures are checked as values and not as
 * thrown exceptions.
 */
package com.syteza.appdata

import com.sun.net.httpserver.HttpServer
import com.syteza.appdata.exception.AppUnavailableException
import com.syteza.ugame.R
import java.net.ServerSocket
import java.net.URI
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StoreServer

@RunWith(RobolectricTestRunner::class)
class GooglePlayApiTest {
    private lateinit var server: HttpServer
    private lateinit var base: String

    @Before
    fun startServer() {
        base = RuntimeEnvironment.getApplication().getString(R.string.store_page_base_url)
        server = StoreServer.start(URI(base).port)
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun pageGivesCategoryAndIconAndUnknownPackageFails() = runBlocking {
        val api = GooglePlayApi()

        val info = api.getPlayAppInfo("com.example.racing").getOrThrow()
        assertEquals("GAME_RACING", info.category)
        // The expected icon URL is built from the same base plus
        // storepage/icons/<package>-360.png.
        assertEquals("${base}storepage/icons/com.example.racing-360.png", info.iconUrl)

        // An unknown package must give a failed Result holding AppUnavailableException.
        assertTrue(api.getPlayAppInfo("com.example.unknown").exceptionOrNull() is AppUnavailableException)
    }

    @Test
    fun aStalledStoreHostFailsWithinSeconds() = runBlocking {
        // The HTTP server is stopped first so that a bare ServerSocket can take its port. That
        // socket accepts connections but never replies.
        server.stop(0)
        // accepts connections and never answers
        ServerSocket(URI(base).port).use {
            // withTimeout cancels after 30 seconds and fails the test, so the API itself must give
            // up sooner and return a failure.
            val result = withTimeout(30_000) { GooglePlayApi().getPlayAppInfo("com.example.racing") }
            assertTrue(result.isFailure)
        }
    }
}
