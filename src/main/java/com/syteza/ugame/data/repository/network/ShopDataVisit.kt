/*
 * Fetches store data over Retrofit (recommended lists, search results, package details and
 * download URLs) and streams APK downloads to disk. A lazily created singleton makes blocking
 * execute() calls. Its suspend entry points either hand that work to asyncIO, which runs it on
 * Dispatchers.IO and waits, or to launchIO, which starts it and returns at once. Each request
 * catches its exceptions and returns an empty list, an empty string or null instead. A download
 * runs in steps: downloadFileRaw enqueues a plain or resumed request, then a successful response
 * resets or keeps the file, setUpTaskFromHeader refreshes the task from the headers, and
 * writeFileToDisk stores the task in the DAO and writes the body while reporting to the task's
 * listener.
 */
package com.syteza.ugame.data.repository.network

import com.syteza.ugame.data.db.DownloadInfoDao
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.DownloadTask
import com.syteza.ugame.data.model.ShopAppDetail
import com.syteza.ugame.data.repository.network.retrofit.RetrofitRequest
import com.syteza.ugame.util.L
import com.syteza.ugame.util.getURLEncode

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.syteza.ugame.data.db.DownloadInfoEntity
import com.syteza.ugame.data.model.DownloadListener
import java.io.FileOutputStream
import kotlinx.coroutines.async
import okhttp3.Headers

class ShopDataVisit private constructor() : RetrofitRequest() {
    companion object {
        private var sInstance: ShopDataVisit? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both passed the outer check from each creating an
         * instance.
         */
        fun getInstance(): ShopDataVisit {
            if (sInstance == null) {
                synchronized(ShopDataVisit::class.java) {
                    if (sInstance == null) {
                        sInstance = ShopDataVisit()
                    }
                }
            }
            return sInstance!!
        }

        const val REMOTE_CODE = "21103"
        const val CHANNEL_ID = "3b9aca343b9aca35"
    }

    /**
     * Suspends the caller until the IO work finishes; a failed request arrives here as an empty
     * list, not as an exception.
     */
    suspend fun requestRecommendedListInCoroutine(): ArrayList<AppInfoModel> {
        return asyncIO { requestRecommendedList() }
    }

    suspend fun requestRecommendedRawInCoroutine(): String {
        return asyncIO { requestRecommendedRaw() }
    }

    suspend fun requesetSearchListInCoroutine(keyWord: String): ArrayList<AppInfoModel> {
        return asyncIO {
            getSearchList(keyWord)
        }
    }

    suspend fun requestGameInfoInCoroutine(pkgName: String): ShopAppDetail? {
        return asyncIO {requestGameInfo(pkgName)}
    }

    /**
     * launchIO returns as soon as the coroutine starts, so this returns before the detail is
     * fetched; the model is updated later from an IO thread, and stays unchanged when the request
     * yields null.
     */
    suspend fun updateGameInfoInCoroutine(infoModel: AppInfoModel) {
        launchIO(infoModel) {
            val detail = requestGameInfo(it.mPackageName)
            if (detail != null){
                it.updateDetail(detail)
            }
        }
    }


    /**
     * A missing URL is filled in before the download starts, because downloadFileRaw reads
     * task.url and calls onFailed at once when it is empty; getUrl is tried only when the detail
     * request returns null.
     */
    suspend fun downloadApkInCoroutine(task: DownloadTask, dao: DownloadInfoDao){
        val url = task.url
        L.v("downloadApkInCoroutine ::: url = $url")
        if (url.isNullOrEmpty()) {
            val info = task.info
            val detail = requestGameInfoInCoroutine(info.mPackageName)
            if (detail != null) {
                L.v("downloadApkInCoroutine ::: detail != null")
                // The detail is applied on the main thread, while the request itself ran on IO;
                // the download below waits for it, as it reads the detail's URL.
                withContext(Dispatchers.Main) {
                    info.updateDetail(detail)
                }
            } else{
                L.v("downloadApkInCoroutine ::: detail == null")
                // getUrl blocks on the calling coroutine's thread here rather than going through
                // asyncIO.
                val downloadUrl = getUrl(info.mPackageName)
                L.v("downloadApkInCoroutine ::: getUrl = $downloadUrl")
                if (!downloadUrl.isNullOrEmpty()) {
                    info.mDownloadPath = downloadUrl
                }
            }
        }

        launchIO(task) {
            downloadFileRaw(it, dao)
        }
    }

    /**
     * Returns the body as text, or an empty string on a non-success code, a null body or an
     * exception, so callers cannot tell a failure from an empty reply.
     */
    private fun requestRecommendedRaw(): String {
        L.v("requestRecommendedRaw","requestRecommendedRaw")
        var resultStr = ""
        val request = mRetrofit.getRecommendedRawAsync()
        try {
            val response = request.execute()
            L.w("onResponse :: response.isSuccessful= ${response.isSuccessful}","requestRecommendedRaw")
            L.v("onResponse :: response.raw= ${response.raw()}","requestRecommendedRaw")

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // string() reads the whole body into memory; closing afterwards releases the
                    // connection.
                    resultStr = body.string()
                    body.close()
                }
            } else {
                // errorBody().string() consumes the error body, so it can be read only once, here
                // in the log.
                L.v(
                    "onResponse :: not success :: " +
                            "\nresponse.code = ${response.code()}" +
                            "\nmessage = ${response.message()}" +
                            "\nresponse.errorBody = ${response.errorBody()?.string()}"
                    , "requestRecommendedRaw"
                )
            }
        } catch (e: Exception) {
            L.v("onFailure :: $e","requestRecommendedRaw")
        }
        return resultStr
    }

    /**
     * Each entry of data.datalist becomes one AppInfoModel in server order; an exception partway
     * through the loop returns the entries built so far.
     */
    private fun requestRecommendedList(): ArrayList<AppInfoModel> {
        L.v("requestRecommendedList","requestRecommendedList")

        val call = mRetrofit.getRecommendedListAsync()
        val arr = ArrayList<AppInfoModel>()
        try {
            val response = call.execute()
            L.w("onResponse :: response.isSuccessful= ${response.isSuccessful}","requestRecommendedList")
            L.v("onResponse :: response.raw= ${response.raw()}","requestRecommendedList")
            if (response.isSuccessful) {
                L.v("onResponse :: response.message= ${response.message()}","requestRecommendedList")
                val body = response.body()
                if (body != null) {
                    val data = body.data?.datalist
                    if (data != null) {
                        for (bean in data) {
                            val appInfoModel = AppInfoModel.createFromRecommendedInfo(bean)
                            L.v("appInfoModel = ${appInfoModel.toStringN()}","requestRecommendedList")
                            arr.add(appInfoModel)
                        }
                    }
                }
            } else {
                L.v(
                    "onResponse :: not success :: " +
                            "\nresponse.code = ${response.code()}" +
                            "\nmessage = ${response.message()}" +
                            "\nresponse.errorBody = ${response.errorBody()?.string()}"
                    ,"requestRecommendedList"
                )
            }
        } catch (e: Exception) {
            L.w("onFailure :: $e","requestRecommendedList")
        }
        return arr
    }

    /**
     * Returns data.downurl, or null on a non-success code, a null body or an exception.
     */
    private fun getUrl(pkgName: String): String? {
        try {
            val response = mRetrofit.getUrlAsync(pkgName).execute()
            L.w("getUrl ::: onResponse :: response.isSuccessful= ${response.isSuccessful}")
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val url = body.data.downurl
                    L.v("getUrl ::: url = $url")
                    return url
                }
            }
        } catch (e: Exception) {
            L.w("getUrl ::: error :: $e")
        }
        return null
    }

    /**
     * The keyword is URL-encoded before it reaches Retrofit; unlike the other requests, a
     * non-success code is not logged in detail and just gives an empty list.
     */
    private fun getSearchList(keyWord: String): ArrayList<AppInfoModel> {
        val encodedKeyWord = keyWord.getURLEncode()
        L.v("getSearchList ::: keyWord = $encodedKeyWord")
        val request = mRetrofit.getSearchListAsync(encodedKeyWord)
        val arr = ArrayList<AppInfoModel>()
        try {
            val response = request.execute()
            L.w("getSearchList ::: call.request() :: ${request.request()}")
            L.w("getSearchList ::: onResponse :: response.isSuccessful= ${response.isSuccessful}")
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    val result = body.result
                    val data = result.docs
                    L.v("getSearchList ::: relevantKeywords = ${body.getRelevantKeywordString()}")
                    if (!data.isNullOrEmpty()) {
                        for (bean in data) {
                            val appInfoModel = AppInfoModel.createFromSearchInfo(bean)
                            L.v("getSearchList ::: appInfoModel = ${appInfoModel.toStringN()}")
                            arr.add(appInfoModel)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            L.w("getSearchList ::: error :: $e")
        }
        return arr
    }

    /**
     * Yields null when the call throws, the code is not a success, or data.appInfo is missing.
     */
    private fun requestGameInfo(pkgName: String): ShopAppDetail? {
        L.v("requestGameInfo")
        val call = mRetrofit.getGameInfoAsync(pkgName)

        try {
            val response = call.execute()
            L.w("onResponse :: response.isSuccessful= ${response.isSuccessful}","requestGameInfo")
            L.v("onResponse :: response.raw= ${response.raw()}","requestGameInfo")

            if (response.isSuccessful) {
                val body = response.body()
                val childInfo = body?.data?.appInfo
                if (childInfo != null) {
                    return ShopAppDetail.createFromRemote(childInfo)
                }
            } else {
                L.v(
                    "onResponse :: not success :: " +
                            "\nresponse.code = ${response.code()}" +
                            "\nmessage = ${response.message()}" +
                            "\nresponse.errorBody = ${response.errorBody()?.string()}"
                    ,"requestGameInfo"
                )
            }
        } catch (e: Exception) {
            L.v("onFailure :: $e","requestGameInfo")

        }
        return null
    }



      /**
       * Returns false only for a null or empty URL. True means the request was handed to enqueue
       * (or enqueue threw and onFailed was already called), not that the download succeeded; the
       * outcome reaches the listener later.
       */
      fun downloadFileRaw(task: DownloadTask, dao: DownloadInfoDao): Boolean {
        L.v("downloadFileRaw")

        val url = task.url
        val listener = task.listener
        L.v("downloadFileRaw ::: url = $url")
        if (url.isNullOrEmpty()) {
            listener.onFailed()
            return false
        }
        @Suppress("BlockingMethodInNonBlockingContext")
        var call: Call<ResponseBody>?
        if (task.isResumeDownload()) {
            // The ETag is preferred as the resume validator, and Last-Modified is used only when
            // the ETag is empty.
            val lm = if (task.mEtag.isEmpty()) task.mLastModify else task.mEtag
            val range = task.range
            L.v("resume download ::: lm = $lm , range = $range")
            call = mRetrofit.downloadFileRawAsync(url, lm, range)
        } else {
            L.v("new download")
            call = mRetrofit.downloadFileRawAsync(url)
        }
        try {
            // enqueue returns immediately. Retrofit on Android delivers these callbacks on the
            // main thread by default, which is why the file work below is moved to Dispatchers.IO.
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    L.w("downloadFileRaw ::: onResponse :: response.isSuccessful= ${response.isSuccessful}")

                    if (response.isSuccessful) {
                        // The body is streamed inside this coroutine after onResponse has
                        // returned.
                        GlobalScope.launch(Dispatchers.IO) {
                            val headers = response.headers()
                            val code = response.code()
                            L.v("onResponse ::  code = $code")
                            // anything but 206 Partial Content means the server sent the whole file again
                            if (code != DownloadTask.CODE_RESUME) {
                                task.resetFile()
                            }
                            // Task metadata is refreshed from these headers after the file reset, so
                            // the total counts only the bytes kept, and a restarted download keeps
                            // the new validators for a later resume.
                            setUpTaskFromHeader(task, headers)

                            L.v("onResponse ::  headers === $headers")
                            writeFileToDisk(
                                call,
                                response.body(),
                                task,
                                listener,
                                dao
                            )
                        }
                    } else {
                        L.v("downloadFileRaw ::: onResponse :: not success")
                        listener.onFailed()
                    }

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    L.v("downloadFileRaw ::: onFailure :: not success")
                    listener.onFailed()
                }
            })

        } catch (e: Exception) {
            L.v("onFailure :: $e","requestRecommendedRaw")
            listener.onFailed()
        }
        return true
    }


}

/**
 * Copies the first value of each header into the task, and leaves fields unchanged when a header
 * is absent. Content-Length covers only this response, so the total adds the bytes already on
 * disk: 4000 bytes kept plus a resumed Content-Length of 6000 gives 10000. A malformed length
 * throws and is caught, leaving the total as it was while the earlier headers stay applied.
 */
fun setUpTaskFromHeader(task: DownloadTask, headers: Headers) {
    try {
        val etag = headers.values(DownloadTask.NAME_ETAG)
        if (etag.isNotEmpty()) {
            task.setEtag(etag[0])
        }
        val lastModify = headers.values(DownloadTask.NAME_LAST_MODIFIED)
        if (lastModify.isNotEmpty()) {
            task.setLastModify(lastModify[0])
        }
        val acceptRange = headers.values(DownloadTask.NAME_ACCEPT_RANGES)
        if (acceptRange.isNotEmpty()) {
            task.setAcceptRanges(acceptRange[0])
        }
        val contentLength = headers.values(DownloadTask.NAME_CONTENT_LENGTH)
        if (contentLength.isNotEmpty()) {
            val total = contentLength[0].toLong()
            val start = task.file.length()
            task.setTotalSize(start + total)
        }
    } catch (e: Exception) {
        L.w("setUpTaskFromHeader ::: error ::: $e")
    }
}

/**
 * Progress is a whole percentage of mTotalSize, taken from the file's length on disk, not from the
 * bytes read; with 2500 of 10000 bytes on disk it is 25. A null body calls onFailed before
 * anything is stored or written.
 */
internal fun writeFileToDisk(call: Call<ResponseBody>, body: ResponseBody?, task: DownloadTask,
                    downloadListener: DownloadListener,
                    dao: DownloadInfoDao) {
    val file = task.file
    val startPoint = file.length()
    body ?: run {
        downloadListener.onFailed()
        return
    }
    val byteStream = body.byteStream()
    val totalLength = task.mTotalSize.toDouble()
    // startPoint is the length before writing, so a resumed task starts its listener at its
    // existing share; 4000 of 10000 gives 40.
    val initProgress = startPoint / totalLength
    downloadListener.onStart(call, (100 * initProgress).toInt())

    // The entity is stored before any byte is written; when createFromTask returns null nothing is
    // stored and the write still goes on.
    DownloadInfoEntity.createFromTask(task)?.let {
        L.v("writeFileToDisk ::: entity not null")
        dao.insert(it)
    } ?: run {
        L.v("writeFileToDisk ::: entity is null")
    }
    L.v("totalLength ::: $totalLength , initProgress = $initProgress")

    // On resume the bytes already on disk are kept, so file.length() keeps counting from
    // startPoint; a new download truncates the file.
    val fileOutputStream = if(task.isResumeDownload()) {
        FileOutputStream(file, true)//true，表示以追加的形式写入
    } else {
        FileOutputStream(file)
    }
    try {
        // read returns up to 1024 bytes per pass and -1 at the end of the stream, which ends the
        // loop.
        val bytes = ByteArray(1024)
        var len = byteStream.read(bytes)
        var lastProgress = -1
        while (len != -1) {
            fileOutputStream.write(bytes, 0, len)
            val currentFileLength = file.length()
            val progress = (100 * currentFileLength / totalLength).toInt()
            // onProgress fires only when the whole percentage changes, so the number of calls does
            // not grow with the file size.
            if (lastProgress != progress) {
                L.v("currentLength = $currentFileLength , progress ::: $progress")
                downloadListener.onProgress(progress)
                lastProgress = progress
            }
            // Completion is judged by the file length exactly matching the total, so it depends on
            // setUpTaskFromHeader having set mTotalSize from Content-Length.
            if (currentFileLength == totalLength.toLong()) {
                downloadListener.onFinish()
            }
            len = byteStream.read(bytes)
        }
    } catch (e: Exception) {
        L.w("writeFile2Disk error ::: $e")
        downloadListener.onFailed()
    } finally {
        // Both streams are closed in one try, so if closing the file stream throws, the byte
        // stream is not closed.
        try {
            fileOutputStream.close()
            byteStream.close()
        } catch (e: Exception){
            L.w("writeFile2Disk error ::: $e")
        }
    }
}

/**
 * Starts block on Dispatchers.IO in GlobalScope and returns without waiting; the job is not a
 * child of the caller, so cancelling the caller does not cancel it.
 */
suspend fun <T> launchIO(arg: T, block: suspend (arg: T) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        block(arg)
    }
}

/**
 * Runs block on Dispatchers.IO and suspends until it finishes; an exception thrown by block is
 * rethrown to the caller by await.
 */
suspend fun <T> asyncIO(block: suspend () -> T): T {
    return GlobalScope.async(Dispatchers.IO) {
        block.invoke()
    }.await()
}
