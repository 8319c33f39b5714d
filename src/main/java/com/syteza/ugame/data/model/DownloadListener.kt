/*
 * Callbacks for a Retrofit download: start with the call and its total, progress amounts, then
 * finish or failure.
 */
package com.syteza.ugame.data.model

import okhttp3.ResponseBody
import retrofit2.Call

interface DownloadListener {
    /**
     * 下载开始，给个初始值，比如0
     */
    fun onStart(call: Call<ResponseBody>, totalAmount:Int)

    /**
     * 下载中
     */
    fun onProgress(amount:Int)

    /**
     * 下载完成
     */
    fun onFinish()

    /**
     * 下载失败
     */
    fun onFailed()
}
