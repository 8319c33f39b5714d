/*
 * Declares a Retrofit GET to store/apps/details?id=<package>, returning the raw body unparsed.
 */
package com.syteza.appdata

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface GooglePlayService {

    @GET("store/apps/details")
    fun appInfo(@Query("id") pkg: String): Call<ResponseBody>
}
