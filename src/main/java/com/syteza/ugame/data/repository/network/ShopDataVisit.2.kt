package com.syteza.ugame.data.repository.network

import com.syteza.ugame.data.db.DownloadInfoDao
import com.syteza.ugame.data.db.DownloadInfoEntity
import com.syteza.ugame.data.model.DownloadListener
import com.syteza.ugame.data.model.DownloadTask
import com.syteza.ugame.util.L
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Copies validators, range support and total size from response headers onto the task. A
 * non-numeric Content-Length is logged and skipped, and fields set before it are kept.
 */
fun setUpTaskFromHeader(task: DownloadTask, headers: Headers) {
    try {
        val etag = headers.values("ETag")
        if (etag.isNotEmpty()) {
            task.etag = etag[0]
        }
        val lastModify = headers.values("Last-Modified")
        if (lastModify.isNotEmpty()) {
            task.lastModify = lastModify[0]
        }
        val acceptRange = headers.values("Accept-Ranges")
        if (acceptRange.isNotEmpty()) {
            task.acceptRanges = acceptRange[0]
        }
        val contentLength = headers.values("Content-Length")
        if (contentLength.isNotEmpty()) {
            // Adds the bytes already on disk. For example, 4000 bytes on disk plus a
            // Content-Length of 6000 gives a totalSize of 10000.
            val total = contentLength[0].toLong()
            val start = task.file.length()
            task.totalSize = start + total
        }
    } catch (e: Exception) {
        L.w("setUpTaskFromHeader ::: error ::: $e")
    }
}

internal fun writeFileToDisk(call: Call<ResponseBody>, body: ResponseBody?, task: DownloadTask,
                    downloadListener: DownloadListener,
                    dao: DownloadInfoDao) {
    val file = task.file
    val startPoint = file.length()
    // A null body is reported as a failure before any stream is opened.
    body ?: run {
        downloadListener.onFailed()
        return
    }
    val byteStream = body.byteStream()
    val totalLength = task.mTotalSize.toDouble()
    // This is the starting fraction. For example, 2500 of 10000 bytes gives onStart a value of 25.
    val initProgress = startPoint / totalLength
    downloadListener.onStart(call, (100 * initProgress).toInt())

    DownloadInfoEntity.createFromTask(task)?.let {
        L.v("writeFileToDisk ::: entity not null")
        dao.insert(it)
    } ?: run {
        L.v("writeFileToDisk ::: entity is null")
    }
    L.v("totalLength ::: $totalLength , initProgress = $initProgress")

    var fileOutputStream: FileOutputStream? = null
    // A resumed download appends after the existing bytes. Otherwise the file is truncated and
    // rewritten.
    fileOutputStream = if(task.isResumeDownload) {
        FileOutputStream(file, true)//true，表示以追加的形式写入
    } else {
        FileOutputStream(file)
    }
    try {
        val bytes = ByteArray(1024)
        var len = byteStream.read(bytes)
        var lastProgress = -1
        while (len != -1) {
            fileOutputStream!!.write(bytes, 0, len)
            val currentFileLength = file.length()
            val progress = (100 * currentFileLength / totalLength).toInt()
            // Notifies only when the integer percent changes, not on every 1 KB chunk.
            if (lastProgress != progress) {
                L.v("currentLength = $currentFileLength , progress ::: $progress")
                downloadListener.onProgress(progress)
                lastProgress = progress
            }
            // Finish fires once the file length reaches the expected total.
            if (currentFileLength == totalLength.toLong()) {
                downloadListener.onFinish()
            }
            len = byteStream.read(bytes)
        }
    } catch (e: Exception) {
        L.w("writeFile2Disk error ::: $e")
        downloadListener.onFailed()
    } finally {
        try {
            fileOutputStream.close()
            byteStream.close()
        } catch (e: Exception){
            L.w("writeFile2Disk error ::: $e")
        }
    }
}

/**
 * Returns without waiting. The block runs in GlobalScope, so cancelling the caller does not cancel
 * it.
 */
suspend fun <T> launchIO(arg: T, block: suspend (arg: T) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        block(arg)
    }
}

/**
 * Suspends until the block finishes on the IO dispatcher and returns its result.
 */
suspend fun <T> asyncIO(block: suspend () -> T): T {
    return GlobalScope.async(Dispatchers.IO) {
        block.invoke()
    }.await()
}
