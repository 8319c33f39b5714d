/*
 * Checks that HallRepository's recommended list holds the three example games from the store. A
 * second call the same day must not request applist4thirdpartyv3 again. AppInfoRepository must
 * still return the same games when the store is stopped.
 */
package com.syteza.ugame.data.repository

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StoreServer

/** The hall's recommended cards come from the store (HallRepository → AppInfoRepository → ShopDataVisit). */
@RunWith(RobolectricTestRunner::class)
class HallRepositoryTest {
    /**
     * These are compared as a set, so the order of the cards is not checked.
     */
    private val games = setOf("com.example.racing", "com.example.puzzle", "com.example.chess")
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        server = startStore()
    }

    @After
    fun tearDown() {
        server?.stop(0)
    }

    @Test
    fun recommendedCardsComeFromTheStoreOncePerDay() {
        val first = runBlocking { HallRepository.instance.updateAndGetRecommendedList() }
        assertEquals(games, first.map { it.mPackageName }.toSet())

        // The count taken after the first fetch must not grow during the second call.
        val asked = StoreServer.requests.count { it.contains("applist4thirdpartyv3") }
        val again = runBlocking { HallRepository.instance.updateAndGetRecommendedList() }
        assertEquals(games, again.map { it.mPackageName }.toSet())
        assertEquals(asked, StoreServer.requests.count { it.contains("applist4thirdpartyv3") })
    }

    @Test
    fun storeUnreachableFallsBackToTheSavedOrBundledList() {
        // Stopping the server makes the fetch fail to connect. Setting the field to null keeps
        // tearDown from stopping the server a second time.
        server?.stop(0)
        server = null
        val list = runBlocking { AppInfoRepository.getInstance().upDataRecommendedList() }
        assertEquals(games, list.map { it.mPackageName }.toSet())
    }
}
