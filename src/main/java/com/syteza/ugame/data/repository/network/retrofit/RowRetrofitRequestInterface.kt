/*
 * Declares a separate Retrofit service that fetches an offer-wall recommendation list, filling
 * every parameter except gaid with defaults.
 */
package com.syteza.ugame.data.repository.network.retrofit

import com.syteza.ugame.data.repository.network.RowRecommendedInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface RowRetrofitRequestInterface {

    /**
     * The gaid parameter defaults to null, and Retrofit drops null query values, so gaid is sent
     * only when the caller supplies one.
     */
    @GET("/offerWallApi.aspx")
    fun getRowRecommendedListAsync(
        @Query("tid") tid: String = "API",
        @Query("did") did: String = "YOUR_DID",
        @Query("id") code: String = "YOUR_APP_ID",
        @Query("pimp") pimp: Int = 1,
        @Query("cnt") count: Int = 20,
        @Query("s2s") s2s: Int = 1,
        @Query("gaid") gaid: String? = null
    ): Call<RowRecommendedInfo>
}
