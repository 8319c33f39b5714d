/*
 * Turns launcher broadcasts about store downloads and installs into app state changes. A full task
 * report in state_map is parsed on the main thread into a list for HallRepository. An empty or
 * absent map is reported to HallRepository as an empty task set, and a refused network dialog is
 * reported there too. Every other action names one package. Its AppInfoModel is looked up in
 * AppInfoRepository, and the state and download progress in its mAppStateInfo are rewritten in
 * place. Packages with no model are ignored, and coroutines run in this receiver's own scope on
 * Dispatchers.Main.
 */
package com.syteza.ugame.ui.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.repository.AppInfoRepository
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.repository.HallRepository.ShopAppInfo
import com.syteza.ugame.util.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class AppStoreFunctionalReceiver : BroadcastReceiver(), CoroutineScope {

    // Read on the first report: the host may create the receiver before App.onCreate.
    private val mAppInfoRepository by lazy { AppInfoRepository.getInstance() }
    private val mHallRepository by lazy { HallRepository.instance }

    /**
     * Parent of every coroutine launched from onReceive; a single Job serves this receiver
     * instance for its whole life.
     */
    private var mJob: Job = Job()

    override fun onReceive(context: Context, intent: Intent?) {
        val action =  intent?.action
        L.v("AppStoreFunctionalReceiver ::: $action")

        // 获取所有任务信息
        if ("com.syteza.launcher.action.TASK_STATE_ALL_RESULT" == action) {

            try {
                // Unchecked cast: an extra of another type throws ClassCastException, which the
                // catch below absorbs, while a missing extra gives null.
                val map: HashMap<String, String>? =
                    intent?.extras?.get("state_map") as HashMap<String, String>?

                val shopAppInfoList = arrayListOf<ShopAppInfo>()

                if (map == null) { //本地没没有shop的任务
                    L.v("AppStoreFunctionalReceiver:::TASK_STATE_RESULT ::: map == null")
                    launch {
                        mHallRepository.shopTaskEmpty()
                    }
                } else {
                    // Parsing happens in this coroutine after onReceive has returned, and the
                    // collected list reaches setShopAppList in one call.
                    launch(Dispatchers.Main) {

                        val keys = map.keys

                        L.v("AppStoreFunctionalReceiver:::TASK_STATE_RESULT ::: size = ${keys.size}")
                        // An empty map is handled the same way as a missing one.
                        if (keys.size <= 0) {
                            mHallRepository.shopTaskEmpty()
                            return@launch
                        }

                        for (key in keys) {
                            L.v("AppStoreFunctionalReceiver:::TASK_STATE_RESULT ::: key = $key")
                            val value = map[key]
                            L.v("AppStoreFunctionalReceiver:::TASK_STATE_RESULT ::: value = $value")

                            // Entries whose value is null are skipped.
                            if (value != null) {
                                // The package name is the key's text before the first '#'. The
                                // value needs two numeric parts split on '#'. For example, value
                                // "2#40" gives getAppState(2) and progress 40.
                                val pkgName = key.split("#")[0]

                                val shopContentStr = value.split("#")

                                val appState = getAppState(shopContentStr[0].toInt())
                                val progress = shopContentStr[1].toInt()
                                shopAppInfoList.add(ShopAppInfo(pkgName, appState, progress))
                            }
                        }
                        mHallRepository.setShopAppList(shopAppInfoList)
                    }
                }

            } catch (e: Exception) {
                L.w("REPORT_ALL_TASK_SYNC error ::: $e")
            }


            // The full report carries no packageName, so handling stops here.
            return
        }


        if ("com.syteza.launcher.action.SHOW_NET_DIALOG_USER_REFUSE" == action) {
            L.v("AppStoreFunctionalReceiver:::SHOP_CTA_REJECT")
            launch {
                mHallRepository.shopCtaReject()
            }
            return
        }

        // All remaining actions concern the single package named by this extra; without it, the
        // broadcast is ignored.
        val pkgName = intent?.getStringExtra("packageName")

        if (pkgName.isNullOrEmpty()) {
            return
        }

        // A missing versionCode becomes an empty string; only CREATE_DUMMYICON passes it on.
        val versionCode = intent?.getStringExtra("versionCode") ?: ""

        // Null for packages the repository doesn't know; each branch below then returns without
        // changing anything.
        val info = mAppInfoRepository.getAppInfoModelByPkg(pkgName)

        when (action) {
            "com.syteza.launcher.action.DOWNLOAD_FAILED" -> {
                L.v("info == null ? ${info == null} , pkgName = $pkgName")
                if (info == null) return

                setInfo(info, AppState.DOWNLOAD_FAILED, 0)
            }

            "com.syteza.launcher.action.INSTALL_FAILED" -> {
                if (info == null) return

                setInfo(info, AppState.INSTALL_FAILED, 0)
            }

            "com.syteza.launcher.action.PROGRESS_REPORT" -> {
                if (info == null) return

                // Only progress is always written here. State changes solely out of SHOP_WAITING,
                // so a paused or failed task keeps its state while its percentage updates.
                val progress = intent.getIntExtra("percentage", 0)
                info.mAppStateInfo.mDownLoadProgress = progress

                if (info.mAppStateInfo.mAppState == AppState.SHOP_WAITING) {
                    info.mAppStateInfo.mAppState = AppState.DOWNLOADING
                }
            }

            "com.syteza.launcher.action.CREATE_DUMMYICON" -> {
                L.v("info == null ? ${info == null} , pkgName = $pkgName")
                if (info == null) return

                // An already downloading task keeps its progress and version code; otherwise
                // progress is reset to 0 before the version code is updated.
                if (info.mAppStateInfo.mAppState == AppState.DOWNLOADING) return
                setInfo(info, AppState.DOWNLOADING, 0)
                info.updateVersionCode(versionCode)
            }

            "com.syteza.launcher.action.DUMMYICON_DELETE" -> {
                L.v("info == null ? ${info == null} , pkgName = $pkgName")
                if (info == null) return
                setInfo(info, AppState.NOT_DOWNLOAD, 0)
            }

            "com.syteza.launcher.action.DUMMY_INSTALL" -> {
                if (info == null) return
                setInfo(info, AppState.INSTALLING, 0)
            }

            "com.syteza.launcher.action.DOWNLOADTASK_CHANGED" -> {
                if (info == null) return

                // Only the pause and resume constants map to a state; any other value returns
                // without touching info.
                val taskState = intent.getIntExtra("task_state", -1)

                val appState = when (taskState) {
                    VALUE_DOWNLOAD_STATE_PAUSE -> AppState.DOWNLOAD_PAUSING
                    VALUE_DOWNLOAD_STATE_RESUME -> AppState.DOWNLOADING
                    else -> return
                }

                val progress = intent.getIntExtra("percentage", 0)

                setInfo(info, appState, progress)
            }

            // A fresh install changes nothing here; only PACKAGE_REPLACED marks the model
            // INSTALLED.
            Intent.ACTION_PACKAGE_ADDED -> {

            }

            Intent.ACTION_PACKAGE_REPLACED -> {
                if (info == null) return
                setInfo(info, AppState.INSTALLED, 0)
            }

            "com.syteza.launcher.action.TASKSYNC" -> {
                // Ignored unless the sync reports VALUE_SYNC_STATE_SUCCESS; a missing state extra
                // reads as 0.
                if (VALUE_SYNC_STATE_SUCCESS != intent.getIntExtra("state", 0)) {
                    return
                }

                if (info == null) return

                val taskState = intent.getIntExtra("task_state", -1)

                val appState = when (taskState) {
                    VALUE_DOWNLOAD_STATE_PAUSE -> AppState.DOWNLOAD_PAUSING
                    VALUE_DOWNLOAD_STATE_RESUME -> AppState.DOWNLOADING
                    VALUE_DOWNLOAD_STATE_REMOVED -> {
                        // A removed task whose download has already finished keeps its state.
                        // Otherwise the model goes back to NOT_DOWNLOAD with the reported
                        // progress.
                        if (info.isDownloadFinished()) return
                        else AppState.NOT_DOWNLOAD
                    }
                    else -> return
                }

                val progress = intent.getIntExtra("percentage", 0)

                setInfo(info, appState, progress)
            }
        }
    }

    /**
     * Overwrites progress and state together. Most callers pass 0 as progress, so the previous
     * percentage is lost on failures and install steps.
     */
    private fun setInfo(info: AppInfoModel, appState: AppState, progress: Int) {
        L.v("AppStoreFunctionalReceiver ::: setInfo ::: appState = $appState , progress = $progress")
        info.mAppStateInfo.mDownLoadProgress = progress
        info.mAppStateInfo.mAppState = appState
        L.v("AppStoreFunctionalReceiver ::: setInfo end ::: appState = ${info.mAppStateInfo.mAppState} , requestState = ${info.mAppStateInfo.mRequestState}")
    }

    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

}
