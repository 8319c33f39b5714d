/*
 * Keeps one in-memory table of download tasks keyed by package name, backed by a database of
 * download records, and drives starting, stopping and removing those downloads. A lazily created
 * singleton owns a coroutine scope on the IO dispatcher, and record writes, removals and bulk
 * start or stop run there. When the table is empty, getAllTaskKeys refills it from the database
 * and merges each record into the cached app model. startDownload looks up or creates a task, puts
 * it in the table at once, writes its record in the background and hands it to the network layer.
 */
package com.syteza.ugame.data.repository

import android.os.Build
import android.os.Environment
import android.widget.Toast
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.data.db.DownloadInfoEntity
import com.syteza.ugame.data.db.UgameDatabase
import com.syteza.ugame.data.db.delete
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.DownloadTask
import com.syteza.ugame.data.model.RequestState
import com.syteza.ugame.data.repository.network.ShopDataVisit
import com.syteza.ugame.util.ConnectivityUtil
import com.syteza.ugame.util.DownloadDialogUtil
import com.syteza.ugame.util.L
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * One shared instance, reached through getInstance, owns the task table and the coroutine scope.
 */
class DownloadRepository private constructor() : CoroutineScope {
    companion object {

        @Volatile
        private var mInstance: DownloadRepository? = null

        /**
         * The volatile field and the second null check inside the lock mean two threads racing
         * past the first check still create only one instance.
         */
        fun getInstance(): DownloadRepository {
            if (mInstance == null) {
                synchronized(DownloadRepository::class.java) {
                    if (mInstance == null) {
                        mInstance = DownloadRepository()
                    }
                }
            }
            return mInstance!!
        }

        /**
         * Up to API level Q the base is the root of external storage; on newer levels it is the
         * app's external cache directory. The package name is appended to either, so a base of
         * /x/cache gives /x/cache/com.syteza.ugame.
         */
        fun getCacheDir(): String {
            return (if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                Environment.getExternalStorageDirectory().absolutePath
            } else {
                App.mInstance.externalCacheDir.toString()
            }) + '/' + App.mInstance.packageName
        }
    }

    /**
     * Parent job of every coroutine launched by this repository.
     */
    private var mJob = Job()

    /**
     * A launch without an explicit dispatcher runs on Dispatchers.IO; the limit toast overrides
     * this with Main.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.IO

    /**
     * Holds at most one task per package name and is read and written from both the caller's
     * thread and IO coroutines.
     */
    private val mTaskMap = ConcurrentHashMap<String, DownloadTask>()

    private val mShopDataVisit = ShopDataVisit.getInstance()
    private val mDownloadInfoDao = UgameDatabase.getInstance().downloadInfoDao
    private val mAppInfoRepository = AppInfoRepository.getInstance()
    private val mConnectivityUtil by lazy { ConnectivityUtil.getInstance() }

    /**
     * Returns the live key view of the table, or null when neither the table nor the database
     * holds any task. The database is read only while the table is empty, so once any task exists
     * no record is reloaded. The query runs on the calling thread.
     */
    fun getAllTaskKeys(): Set<String>? {
        if (mTaskMap.isNotEmpty()) {
            return mTaskMap.keys
        }
        val downloadInfoEntities: List<DownloadInfoEntity> = mDownloadInfoDao.qureyAll()
        if (downloadInfoEntities.isNotEmpty()) {
            downloadInfoEntities.forEach { entity ->
                L.v("getAllTaskKeys ::: entity = ${entity.toStringN()}")
                val appInfoModel = mAppInfoRepository.getAppInfoModelByPkg(entity.mPkgName)
                if (appInfoModel != null) {
                    // locally installed apps no longer need a download record
                    if (appInfoModel.mIsLocal) {
                        mDownloadInfoDao.delete(entity)
                        return@forEach
                    }
                    // Copies the record's download fields into the already cached model so it
                    // carries the saved download state.
                    val downloadAppModel = AppInfoModel.createFromDownload(entity)
                    appInfoModel.updateFromDownload(downloadAppModel)
                    val task = DownloadTask.createFromDownloadInfoEntity(appInfoModel, entity)
                    L.v("getAllTaskKeys ::: task = ${task.toStringN()}")
                    mTaskMap[task.pkgName] = task
                } else {
                    // No cached model exists for this package, so one is built from the record and
                    // added to the app info cache, letting later lookups find it.
                    val appModel = AppInfoModel.createFromDownload(entity)
                    val task = DownloadTask.createFromDownloadInfoEntity(appModel, entity)
                    mAppInfoRepository.addDownloadInfoIntoCache(task.info)
                    L.v("getAllTaskKeys ::: task = ${task.toStringN()}")
                    mTaskMap[task.pkgName] = task
                }
            }
            if (mTaskMap.isNotEmpty()) {
                return mTaskMap.keys
            }
        }
        return null
    }

    fun getTask(pkg: String): DownloadTask? {
        return mTaskMap[pkg]
    }

    /**
     * An existing task is returned unchanged, even when a different suffix is passed.
     */
    private fun getOrAddTask(appInfoModel: AppInfoModel, suffix: String = DownloadTask.APK_SUFFIX): DownloadTask {
        val pkg = appInfoModel.mPackageName
        val task = mTaskMap[pkg]
        if (task != null) {
            L.v("getOrAddTask ::: task != null, return old")
            return task
        }
        val downloadTask = DownloadTask.create(appInfoModel, suffix)
        addTask(downloadTask)
        L.v("getOrAddTask ::: task == null, return new")
        return downloadTask
    }

    /**
     * Both branches write the task through addTaskImmediate, replacing any entry already stored
     * for the package.
     */
    private fun addTask(task: DownloadTask, isReplace: Boolean = true) {
        L.v("addTask ::: isReplace = $isReplace")
        val pkg = task.info.mPackageName
        if (mTaskMap[pkg] != null && isReplace) {
            addTaskImmediate(task)
        } else {
            addTaskImmediate(task)
        }
    }

    private fun addTaskImmediate(task: DownloadTask) {
        // The map entry is written at once, so a second start finds this task; the database row
        // is written later on the IO thread.
        mTaskMap[task.info.mPackageName] = task
        launch {
            val entity: DownloadInfoEntity? = DownloadInfoEntity.createFromTask(task)
            // A null entity means no row is written, and the task then lives only in the table
            // until the process ends.
            if (entity != null) {
                L.v("addTask ::: entity != null")
                mDownloadInfoDao.insert(entity)
            } else {
                L.v("addTask ::: entity == null")
            }
        }
    }

    /**
     * Only a paused task whose request state is REQUEST_ENABLE is removed. Its state is reset to
     * NOT_DOWNLOAD with progress 0 before the asynchronous removal. Returns whether the removal
     * was started.
     */
    fun removePausingTask(task: DownloadTask): Boolean {
        val info = task.info
        return if (info.mAppStateInfo.mAppState == AppState.DOWNLOAD_PAUSING
            && info.mAppStateInfo.mRequestState == RequestState.REQUEST_ENABLE
        ) {
            info.mAppStateInfo.mAppState = AppState.NOT_DOWNLOAD
            info.mAppStateInfo.mDownLoadProgress = 0
            removeTask(task, true)
            true
        } else {
            L.w("removePausingTask task is not paused or can not request")
            false
        }
    }

    /**
     * Runs on an IO coroutine, so getTask called right after this may still return the task. The
     * table entry and the database row are removed before the optional stop.
     */
    fun removeTask(task: DownloadTask, needsStop: Boolean) {
        launch {
            val pkg = task.info.mPackageName
            mTaskMap.remove(pkg)
            mDownloadInfoDao.delete(pkg)
            if (needsStop) task.stopDownloadCompletely()
        }
    }

    /**
     * Counts every task whose mIsStarted flag is set, walking the whole table.
     */
    private fun getDownloadingTaskCount(): Int {
        var count = 0
        mTaskMap.forEach {
            if (it.value.mIsStarted) {
                count++
            }
        }
        return count
    }

    fun startDownload(
        appInfoModel: AppInfoModel,
        needsCheckNetwork: Boolean = true,
        needsChangeInfoState: Boolean = false,
        startCallback: (Boolean) -> Unit = {}
    ) {
        L.v("startDownload ::: pkg = ${appInfoModel.mPackageName} , name = ${appInfoModel.mAppName}")
        // At most 5 started tasks at once; an installed app or a finished download needs no new
        // one. The toast is posted to Main because this may run on an IO coroutine.
        if (getDownloadingTaskCount() >= 5 && !appInfoModel.mIsLocal && getTask(appInfoModel.mPackageName)?.isFinished() != true) {
            launch(Dispatchers.Main) {
                Toast.makeText(App.mInstance, R.string.download_out_size, Toast.LENGTH_LONG).show()
            }
            return
        }
        if (appInfoModel.mIsLocal) {
            startCallback.invoke(true)
            return
        }
        val task = getOrAddTask(appInfoModel)
        // A finished download is installed instead of being fetched again.
        if (task.isFinished()) {
            task.install()
            startCallback.invoke(true)
            return
        }
        // A task that is already started is left alone, and startCallback is not called.
        if (!task.mIsStarted) {
            // The transfer starts at once when the network check is skipped or the connection is
            // not cellular.
            if (!needsCheckNetwork || !mConnectivityUtil.isCellular(App.mInstance)) {
                if (needsChangeInfoState) {
                    appInfoModel.mAppStateInfo.mRequestState = RequestState.REQUESTING
                }
                launch {
                    mShopDataVisit.downloadApkInCoroutine(task, mDownloadInfoDao)
                }
                startCallback.invoke(true)
            } else {
                // on a cellular connection the user has to confirm the download first
                DownloadDialogUtil.showDialog(App.mInstance, false) {
                    if (it) {
                        if (needsChangeInfoState) {
                            appInfoModel.mAppStateInfo.mRequestState = RequestState.REQUESTING
                        }
                        launch {
                            mShopDataVisit.downloadApkInCoroutine(task, mDownloadInfoDao)
                        }
                        startCallback.invoke(true)
                    } else {
                        // On refusal the request state goes back to REQUEST_ENABLE, even when
                        // needsChangeInfoState is false, and startCallback is not called.
                        appInfoModel.mAppStateInfo.mRequestState = RequestState.REQUEST_ENABLE
                    }
                }
            }
        }
    }

    /**
     * Returns false when no task exists for the package; otherwise returns the task's own result.
     */
    fun stopDownload(pkg: String): Boolean {
        val task = getTask(pkg)
        if (task != null) {
            return task.stopDownload()
        }
        return false
    }

    fun stopAllDownload() {
        if (mTaskMap.isEmpty()) {
            return
        }
        launch {
            // Takes the same class lock as getInstance, so only one bulk start or stop walks the
            // table at a time.
            synchronized(DownloadRepository::class.java) {
                mTaskMap.forEach {
                    it.value.stopDownload()
                }
            }
        }
    }

    fun startAllDownload(needsCheckNetwork: Boolean, needsChangeInfoState: Boolean) {
        if (mTaskMap.isEmpty()) {
            return
        }
        launch {
            synchronized(DownloadRepository::class.java) {
                mTaskMap.forEach {
                    val task = it.value
                    if (!task.mIsStarted) {
                        // Each call applies the five-task limit, the local and finished checks and
                        // the cellular check separately, so a bulk start can stop partway with a
                        // toast.
                        startDownload(task.info, needsCheckNetwork, needsChangeInfoState)
                    }
                }
            }
        }
    }

    /**
     * Returns true as soon as one started task is found.
     */
    fun hasDownloadingTask(): Boolean {
        if (mTaskMap.isEmpty()) {
            return false
        }
        mTaskMap.forEach {
            val task = it.value
            if (task.mIsStarted) {
                return true
            }
        }
        return false
    }
}
