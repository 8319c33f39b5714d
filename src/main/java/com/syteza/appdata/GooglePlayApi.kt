/*
 * Fetches a package's store details page and turns it into PlayAppInfo. An OkHttp client with
 * 5-second timeouts backs a Retrofit instance whose base URL is read from a string resource
 * through App.mInstance, so that object must exist before this class is built. getPlayAppInfo
 * suspends until the enqueued call's callback resumes it, and it reports HTTP errors, blank bodies
 * and transport failures as a failed Result rather than throwing.
 */
package com.syteza.appdata

import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.appdata.exception.AppUnavailableException
import com.syteza.appdata.model.PlayAppInfo
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class GooglePlayApi {

    companion object {
        private const val TAG = "GooglePlayApi"
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(5000, TimeUnit.MILLISECONDS)
        .readTimeout(5000, TimeUnit.MILLISECONDS)
        .writeTimeout(5000, TimeUnit.MILLISECONDS)
        .build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(App.mInstance.getString(R.string.store_page_base_url))
        .client(client)
        .build()

    /**
     * Relative paths in GooglePlayService resolve against the store page base URL (a setting).
     */
    private val playService = retrofit.create(GooglePlayService::class.java)

    suspend fun getPlayAppInfo(pkg: String): Result<PlayAppInfo> = suspendCoroutine {
        playService.appInfo(pkg).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Non-2xx statuses stop here; the message names the requested URL.
                if (!response.isSuccessful) {
                    it.resume(Result.failure(AppUnavailableException("${call.request().url} => Response Failure")))
                    return
                }
                val body = response.body()?.string()

                // A null or whitespace-only body also counts as unavailable.
                if (body.isNullOrBlank()) {
                    it.resume(Result.failure(AppUnavailableException("${call.request().url} => ${response.errorBody()}")))
                    return
                }
                it.resume(Result.success(PlayAppInfo.parseHtml(pkg, body)))
            }

            // Network, timeout and cancellation errors pass through unchanged.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                it.resume(Result.failure(t))
            }

        })
    }
}
