/*
 * Tracks one APK download into a cache file and then installs it. Tasks are built through create
 * or createFromDownloadInfoEntity. When the saved ETag, Last-Modified, total size and
 * Accept-Ranges do not describe a partial or finished file, init empties the file. Whoever runs
 * the HTTP call drives the task through listener, whose callbacks write state and progress into
 * the shared AppInfoModel state object and call install on finish. Failures are retried through
 * DownloadRepository up to three times unless stopDownload caused them. install hands the finished
 * file to SettingServiceManager, whose IResultListener reply either removes the task or resets it
 * as failed.
 */
package com.syteza.ugame.data.model

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.FileProvider
import com.android.settings.core.impl.IResultListener
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.data.db.DownloadInfoEntity
import com.syteza.ugame.data.repository.DownloadRepository
import com.syteza.ugame.ui.service.SettingServiceManager
import com.syteza.ugame.util.L
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Description : DownloadTask 下载任务 + 安装
 */
class DownloadTask
/**
 * 构造
 * @param appInfo app 信息
 * @param mFilePath 文件路径
 * @param etag 唯一标识文件
 * @param lastModified 最后修改时间
 * @param totalSize 文件总长度
 * @param acceptRanged 一般的为 bytes
 */
private constructor(
    private val mAppInfo: AppInfoModel,
    private val mFilePath: String,
    etag: String = "",
    lastModified: String = "",
    totalSize: Long = 0,
    acceptRanged: String = ""
) {

    // region 属性
    val mFile: File

    val file: File
        get() = mFile

    val filePath: String
        get() = mFilePath

    /**
     * etag
     */
    var mEtag: String = ""
        private set

    /**
     * 上次下载更改时间
     */
    var mLastModify: String = ""
        private set

    /**
     * apk 文件总长度
     */
    var mTotalSize: Long = 0
        private set

    // Created in init; onStart hands over the running Call here, which is what later lets
    // stopDownload cancel it.
    val listener: DownloadListener
    // Set only in listener.onStart, so it stays null until the first call starts and stopDownload
    // does nothing before then.
    private var mController: Call<ResponseBody>? = null

    // Set by stopDownload before cancelling so the onFailed that the cancel produces is treated as
    // a pause: no retry, and the flag is cleared there. Volatile so the write is seen by the
    // callback's thread.
    @Volatile
    var mIsPauseClicked: Boolean = false
    // True from onStart until onFinish or onFailed; stopDownload refuses to cancel while it is
    // false.
    var mIsStarted: Boolean = false
        private set

    val info: AppInfoModel
        get() = mAppInfo

    val url: String?
        get() = mAppInfo.mDownloadPath

    val pkgName: String
        get() = mAppInfo.mPackageName

    /**
     * 是否支持断点续传
     */
    var mAcceptRanges: String = ""
        private set

    // Counts automatic restarts made by onFailed and is reset to 0 once the third restart has also
    // failed.
    @Volatile
    var mRetryTimes: Int = 0

    // endregion

    init {
        mEtag = etag
        mLastModify = lastModified
        mTotalSize = totalSize
        mAcceptRanges = acceptRanged
        mFile = File(mFilePath)

        // Any file that is neither a partial download with a validator nor an exact full-size file
        // is emptied, so stale bytes never become the start of a Range request. With the defaults
        // used by create (empty validators, size 0) both checks are false, so a new task always
        // starts from an empty file.
        if (!isResumeDownload() && !isFinished()) {
            resetFile()
        }

        listener = object : DownloadListener {

            override fun onStart(call: Call<ResponseBody>, value: Int) {
                L.v("DownloadTask ::: onStart ::: value = $value , name = " + mAppInfo.mAppName + " , pkg = "
                        + mAppInfo.mPackageName)
                mIsStarted = true
                // Kept so stopDownload cancels this exact call.
                mController = call
                // 如果是本地的话
                if (mAppInfo.mIsLocal) {
                    // Local apps count as already installed: every callback drops the task from
                    // the repository instead of tracking progress.
                    mAppInfo.mAppStateInfo.mAppState = AppState.INSTALLED
                    DownloadRepository.getInstance().removeTask(this@DownloadTask, true)
                    return
                }
                mAppInfo.mAppStateInfo.mAppState = AppState.DOWNLOADING
                mAppInfo.mAppStateInfo.mDownLoadProgress = value
            }

            override fun onProgress(value: Int) {
                L.v("DownloadTask ::: onProgress ::: value = $value , name = " + mAppInfo.mAppName + " , pkg = "
                        + mAppInfo.mPackageName)
                // 如果是本地的话
                if (mAppInfo.mIsLocal) {
                    mAppInfo.mAppStateInfo.mAppState = AppState.INSTALLED
                    DownloadRepository.getInstance().removeTask(this@DownloadTask, true)
                    return
                }
                mAppInfo.mAppStateInfo.mDownLoadProgress = value
            }

            override fun onFinish() {
                mIsStarted = false
                L.v("DownloadTask ::: onFinish ::: name = " + mAppInfo.mAppName + " , pkg = "
                        + mAppInfo.mPackageName)
                // 如果是本地的话
                if (mAppInfo.mIsLocal) {
                    mAppInfo.mAppStateInfo.mAppState = AppState.INSTALLED
                    DownloadRepository.getInstance().removeTask(this@DownloadTask, true)
                    return
                }
                // install rechecks that the file length equals mTotalSize before doing anything.
                install()
            }

            override fun onFailed() {
                mIsStarted = false
                L.v("DownloadTask ::: onFailed ::: name = " + mAppInfo.mAppName + " , pkg = "
                        + mAppInfo.mPackageName)
                // 如果是本地的话
                if (mAppInfo.mIsLocal) {
                    mAppInfo.mAppStateInfo.mAppState = AppState.INSTALLED
                    DownloadRepository.getInstance().removeTask(this@DownloadTask, true)
                    return
                }

                if (mIsPauseClicked) {
                    // 暂停导致的失败，不重试
                    mIsPauseClicked = false
                } else {
                    // With mRetryTimes at 0, 1 or 2 a new download is requested and the method
                    // returns, giving three restarts. On the fourth failure in a row the counter
                    // is reset, a toast is shown and control falls through to the state update
                    // below.
                    if (mRetryTimes < 3) {
                        L.v("DownloadTask ::: onFailed ::: mRetryTimes = $mRetryTimes , retry")
                        mRetryTimes++
                        DownloadRepository.getInstance().startDownload(mAppInfo, false)
                        return
                    } else {
                        // 防止死循环
                        L.v("DownloadTask ::: onFailed ::: 3 times, stop")
                        mRetryTimes = 0
                        showToast(R.string.download_failed)
                        // A pending request is re-enabled so the user can ask again.
                        if (mAppInfo.mAppStateInfo.mRequestState == RequestState.REQUESTING) {
                            mAppInfo.mAppStateInfo.mRequestState = RequestState.REQUEST_ENABLE
                        }
                    }
                }

                // After a pause or exhausted retries, a usable partial file keeps the app paused
                // so the next start can resume. Otherwise the UI returns to not downloaded with
                // progress 0.
                if (isResumeDownload()) {
                    L.v("DownloadTask ::: onFailed ::: file exists")
                    mAppInfo.mAppStateInfo.mAppState = AppState.DOWNLOAD_PAUSING
                    if (mAppInfo.mAppStateInfo.mRequestState == RequestState.REQUESTING) {
                        mAppInfo.mAppStateInfo.mRequestState = RequestState.REQUEST_ENABLE
                    }
                } else {
                    L.v("DownloadTask ::: onFailed ::: file not exists")
                    mAppInfo.mAppStateInfo.mAppState = AppState.NOT_DOWNLOAD
                    mAppInfo.mAppStateInfo.mDownLoadProgress = 0
                }
            }
        }
    }

    // Reached when the installer reports failure or the file cannot be shared: resets the shared
    // state, removes the task and tells the user.
    private fun apkError() {
        L.w("DownloadTask ::: install Failed")

        removeDownloadInner()
        showToast(R.string.install_failed_real)
    }

    // The state is reset before the task is removed from DownloadRepository.
    private fun removeDownloadInner() {
        mAppInfo.mAppStateInfo.mAppState = AppState.NOT_DOWNLOAD
        mAppInfo.mAppStateInfo.mDownLoadProgress = 0

        DownloadRepository.getInstance().removeTask(this@DownloadTask, true)

    }

    /**
     * 安装的封装
     */
    @SuppressLint("SdCardPath", "CheckResult")
    fun install() {
        val isFinished = isFinished()
        android.util.Log.v("ugame", "install ::: isFinished ::: = $isFinished")
        // When the settings service is not connected, a bind is started but not awaited. This call
        // then takes the else branch: the app shows as paused with an install-failed toast, and
        // install must be called again later.
        var remotFeatureAvailable = SettingServiceManager.instance.remotFeatureAvailable()
        if (!remotFeatureAvailable) {
            SettingServiceManager.instance.bindService()
        }
        android.util.Log.v("ugame", "install ::: remotFeatureAvailable = $remotFeatureAvailable")
        // Needs both the service and a file whose length equals mTotalSize; a partial file also
        // takes the else branch.
        if (remotFeatureAvailable && isFinished) {
            mAppInfo.mAppStateInfo.mAppState = AppState.INSTALLING

            val resultListener: IResultListener =
                object : IResultListener.Stub() {
                    // Reply from the service: false goes through apkError, true removes the
                    // finished task.
                    override fun onResultListener(
                        pkgName: String?,
                        result: Boolean,
                        code: Int,
                        data: Bundle?
                    ) {
                        android.util.Log.v("ugame", "DownloadTask ::: install onFinish ::: onResultListener result= $result")
                        if (!result) {
                            //安装失败
                            apkError()
                        } else {
                            L.v("DownloadTask ::: install success")
                            DownloadRepository.getInstance().removeTask(this@DownloadTask, true)
                        }
                    }
                }
            L.v("install ::: mFilePath = $mFilePath")
           // Up to API 29 the service receives the raw file path. Newer versions get a content URI
           // from this app's FileProvider, with read permission granted to the settings package.
           if(Build.VERSION.SDK_INT <=Build.VERSION_CODES.Q){
               SettingServiceManager.instance.install(mFilePath, resultListener)
           }else{
              try {
                  // getUriForFile throws IllegalArgumentException when the file lies outside the
                  // provider's configured paths. Only that exception resets the task via apkError;
                  // any other exception is just logged and leaves the state at INSTALLING.
                  var uri = FileProvider.getUriForFile(App.mInstance, App.mInstance.getPackageName() + ".fileProvider",mFile);
                  App.mInstance.grantUriPermission("com.android.settings", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                  SettingServiceManager.instance.installApps( uri,mAppInfo.mPackageName, resultListener);
              }catch (e:Exception){
                  L.w("install failed ::: $e")
                  if(e is IllegalArgumentException){
                      apkError()
                  }
              }
           }

        } else {
            // Also reached when the file is incomplete, so the app stays in a resumable paused
            // state.
            mAppInfo.mAppStateInfo.mAppState = AppState.DOWNLOAD_PAUSING
            if (mAppInfo.mAppStateInfo.mRequestState == RequestState.REQUESTING) {
                mAppInfo.mAppStateInfo.mRequestState = RequestState.REQUEST_ENABLE
            }
            showToast(R.string.install_failed)
        }
    }

    /**
     * 通过 intent 打开 apk 文件
     */
    private fun sendUri() {
        // Opens the APK with the system installer through ACTION_VIEW. NEW_TASK is required
        // because startActivity runs on the application context, not an activity.
        val uri = FileProvider.getUriForFile(
            App.mInstance,
            App.mInstance.packageName + ".fileProvider",
            mFile
        )
        var intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(
            uri,
            "application/vnd.android.package-archive"
        )
        App.mInstance.startActivity(intent)
    }

    /**
     * 重置文件
     */
    fun resetFile() {
        // Leaves an empty file at mFilePath, so range becomes bytes=0-. Failures such as a missing
        // directory are only logged.
        try {
            // 如果文件存在，则删除后创建
            if (mFile.exists()) {
                mFile.delete()
            }
            mFile.createNewFile()
        } catch (e: Exception) {
            L.w("stopDownloadCompletely ::: error ::: $e")
        }

    }

    /**
     * 删除文件 + 停止网络传输
     */
    fun stopDownloadCompletely() {
        // 先停止，再删除文件
        stopDownload()
        // The call is cancelled first so it is stopped before its file is deleted.
        try {
            // 如果文件存在，则删除
            if (mFile.exists()) {
                L.w("stopDownloadCompletely ::: delete ::: " + mFile.delete() + "}")
            }
        } catch (e: Exception) {
            L.w("stopDownloadCompletely ::: error ::: $e")
        }

    }

    /**
     * 停止下载
     */
    fun stopDownload(): Boolean {
        // Read once into a local so the null check and the calls below use the same reference.
        val controller = mController
        if (mIsStarted && controller != null) {
            val isCanceled = controller.isCanceled
            val isExecuted = controller.isExecuted
            L.v("stopDownload ::: canceled = $isCanceled , executed = $isExecuted")
            // Only a call that has run and is not yet cancelled gets cancelled, and only then does
            // this return true. The pause flag is set before cancel() so the resulting onFailed
            // sees it.
            if (!isCanceled && isExecuted) {
                mIsPauseClicked = true
                controller.cancel()
                return true
            }
        } else {
            L.v("stopDownload ::: not start or no controller ::: mIsStarted = $mIsStarted")
        }
        return false
    }

    /**
     * Range 请求头，从当前已下载的字节数开始
     *
     * @return String
     */
    val range: String
        get() {
            // With 1048576 bytes already on disk this yields bytes=1048576-, asking the server for
            // the rest of the file; an empty file gives bytes=0-.
            var ret = "bytes=${mFile.length()}-"
            L.v("getRange ::: $ret")
            return ret
        }

    fun setEtag(etag: String) {
        L.v("DownloadTask ::: setEtag = $etag , name = " + mAppInfo.mAppName + " , pkg = "
                + mAppInfo.mPackageName)
        // isResumeDownload needs this or mLastModify to be non-empty before it allows a resume.
        mEtag = etag
    }

    fun setLastModify(value: String) {
        L.v("DownloadTask ::: setLastModify = $value , name = " + mAppInfo.mAppName + " , pkg = "
                + mAppInfo.mPackageName)
        mLastModify = value
    }

    fun setTotalSize(size: Long) {
        L.v("DownloadTask ::: setTotalSize = $size , name = " + mAppInfo.mAppName + " , pkg = "
                + mAppInfo.mPackageName)
        // Drives isFinished, isResumeDownload and getProgress, which all compare the file length
        // against this value.
        mTotalSize = size
    }


    fun setAcceptRanges(ar: String) {
        L.v("DownloadTask ::: setAcceptRanges = $ar , name = " + mAppInfo.mAppName + " , pkg = "
                + mAppInfo.mPackageName)
        mAcceptRanges = ar
    }

    /**
     * 返回下载进度
     *
     * @return int
     */
    fun getProgress(): Int {
        val length = mFile.length()
        if (length != 0L && mTotalSize != 0L) {
            // Multiplies before dividing so small ratios survive: 512 of 2048 bytes gives 51200 /
            // 2048 = 25, truncated to Int. The zero checks above keep it from dividing by zero.
            val value = ((100 * length).toDouble() / mTotalSize).toInt()
            L.v("getProgress ::: $value")
            return value
        }
        return 0
    }

    /**
     * 判断文件是否需要恢复下载
     */
    fun isResumeDownload(): Boolean {
        val exists = mFile.exists()
        val length = mFile.length()
        L.v(
            """
            isResumeDownload ::: 
            mLastModify = $mLastModify
            mEtag = $mEtag
            mFile.exists() = $exists
            mFile.length() = $length
            mTotalSize = $mTotalSize
            """.trimIndent()
        )
        // Example: 300 of 1000 bytes with an ETag resumes. 1000 of 1000 counts as finished, not
        // resumable, and a file longer than the total counts as neither.
        return ((mLastModify.isNotEmpty() || mEtag.isNotEmpty()) && exists && length > 0
                && length < mTotalSize)
    }

    /**
     * 判断是否下载完毕
     */
    fun isFinished(): Boolean {
        // Needs an exact length match; with mTotalSize 0 it is always false because the length
        // must also be positive.
        return mFile.exists() && mFile.length() > 0 && mFile.length() == mTotalSize
    }

    /**
     * 在主线程弹出 Toast
     */
    fun showToast(id: Int) {
        // Posted to the main dispatcher so callers on the network or service callback threads can
        // show a toast.
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(App.mInstance, id, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 自定义 toString
     * @return String
     */
    fun toStringN(): String {
        return """
            DownloadTask ::: 
            mPkgName = ${mAppInfo.mPackageName}
            mAppName = ${mAppInfo.mAppName}
            isLocal = ${mAppInfo.mIsLocal}
            mFilePath = $mFilePath
            mTotalSize = $mTotalSize
            mEtag = $mEtag
            mUrl = $url
            mLastModified = $mLastModify
        """.trimIndent()
    }

    // region 伴生
    companion object {

        /**
         * HTTP status codes for a full response (200) and a partial Range response (206).
         */
        const val CODE_NEW = 200
        const val CODE_RESUME = 206

        /**
         * Response header names for the values this task stores.
         */
        const val NAME_ACCEPT_RANGES = "Accept-Ranges"
        const val NAME_CONTENT_LENGTH = "Content-Length"
        const val NAME_LAST_MODIFIED = "Last-Modified"
        const val NAME_ETAG = "ETag"

        const val APK_SUFFIX = "temp"

        /**
         * Names the file <package>.<suffix> in the cache directory, e.g. dir/com.example.game.temp
         * for suffix temp. No validators or size are passed, so init empties any existing file.
         */
        fun create(appInfo: AppInfoModel, suffix: String): DownloadTask {
            val dir = DownloadRepository.getCacheDir()
            var file = File(dir)
            // 如果缓存文件夹不存在，则新建
            if (!file.exists()) {
                // mkdir creates only the last directory level.
                file.mkdir()
            }
            // 使用包名 + 后缀命名
            val filePath = "$dir/${appInfo.mPackageName}.$suffix"
            return DownloadTask(appInfo, filePath)
        }

        /**
         * Rebuilds a task from a saved row, keeping its path and validators so init keeps a
         * partial or finished file.
         */
        fun createFromDownloadInfoEntity(
            info: AppInfoModel,
            downloadInfoEntity: DownloadInfoEntity
        ): DownloadTask {
            val dir = DownloadRepository.getCacheDir()
            var file = File(dir)
            // 如果缓存文件夹不存在，则新建
            if (!file.exists()) {
                file.mkdir()
            }
            val task = DownloadTask(
                info,
                downloadInfoEntity.mFilePath,
                downloadInfoEntity.mEtag,
                downloadInfoEntity.mLastModified,
                downloadInfoEntity.mTotalSize.toLong(),
                downloadInfoEntity.mAcceptRanges
            )
            // 根据文件是否是完整的文件，来确定是否把 db 里的进度显示出来
            if (task.isResumeDownload() || task.isFinished()) {
                // Progress is recomputed from the file length instead of being read from the row.
                info.mAppStateInfo.mAppState = AppState.DOWNLOAD_PAUSING
                info.mAppStateInfo.mDownLoadProgress = task.getProgress()
            }
            return task
        }
    }
    // endregion
}
