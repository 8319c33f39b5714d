/*
 * Backs the app detail screen: it loads one app's details and turns clicks on the request button
 * into download, pause, resume, install or launch actions. requestShopAppDetail first looks the
 * app up in the repository, then fetches remote detail in a coroutine only when the local record
 * has none, and records the outcome in mIsLoading and mIsEmpty. The button handler reads the
 * shared mAppInfo state, so it does nothing until a lookup has set it. Downloads go through
 * startDownload, which asks for storage permission first, and launching goes through
 * startActivity.
 */
package com.syteza.ugame.ui.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.Navigation
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.base.track.TrackUtil
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.DrawableContainer
import com.syteza.ugame.data.model.RequestState
import com.syteza.ugame.data.repository.DownloadRepository
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.util.ConnectivityUtil
import com.syteza.ugame.util.L
import com.syteza.ugame.util.PreloadUtil
import com.syteza.ugame.util.ToastUtil
import com.syteza.ugame.util.isP8Version
import com.syteza.ugame.util.requestPermissionsForLp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DetailViewModel(private val mHallRepository: HallRepository) : ViewModel(), CoroutineScope {
    companion object {
        private const val TAG = "DetailViewModel"
    }

    /**
     * Main-dispatcher scope with its own Job, so every launch below runs on the UI thread and is
     * cancelled as a group in onCleared.
     */
    override val coroutineContext: CoroutineContext = Job() + Dispatchers.Main
    var mAppInfo: AppInfoModel? = null

    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
    }
    var mIsLoading: Boolean = false
    var mIsEmpty: Boolean = false
    private val mConnectivityUtil: ConnectivityUtil by lazy {
        ConnectivityUtil.instance
    }

    /**
     * 获取应用详情
     */
    fun requestShopAppDetail(pkgName: String?) {
        L.v("requestShopAppDetail", TAG)

        // An empty or null package marks the screen empty without touching the repository, so
        // mAppInfo keeps whatever value it held before.
        if (pkgName.isNullOrEmpty()) {
            L.v("requestShopAppDetail ::: pkgName.isNullOrEmpty", TAG)
            mIsEmpty = true
            return
        }

        mAppInfo = mHallRepository.getAppInfoByPkg(pkgName)

        if (mAppInfo == null) {
            L.v("requestShopAppDetail ::: mAppInfo == null", TAG)
            mIsEmpty = true
            return
        }

        // Once the local record already carries detail (mHasInfo), no network call is made and
        // mIsLoading stays unchanged.
        mAppInfo?.let {
            if (it.mAppDetail.mHasInfo) {
                L.v("requestShopAppDetail ::: detail  hasInfo", TAG)
                return
            }
            // mIsLoading is set before the fetch and cleared after the try/catch. It is cleared
            // whether the fetch returns detail, returns null or throws, unless the scope is
            // cancelled first.
            launch {
                mIsLoading = true
                try {
                    val remoteDetail = mHallRepository.getShopAppDetail(pkgName)
                    L.v("requestShopAppDetail ::: remoteDetail = " + remoteDetail?.toStringN(), TAG)
                    if (remoteDetail != null) {
                        // Remote detail is merged into the same AppInfoModel instance that
                        // mAppInfo points to, so holders of that object see the update.
                        it.updateDetail(remoteDetail)
                    } else {
                        mIsEmpty = true
                    }
                } catch (e: Exception) {
                    mIsEmpty = true
                    L.v("requestShopAppDetail ::: getShopAppDetail error ::: $e", TAG)
                }
                mIsLoading = false
            }
        }
    }

    fun getImgList(): ObservableArrayList<DrawableContainer> {
        // Falls back to a new empty list when no detail is loaded, so callers never get null. That
        // new list is not tied to any later result.
        return mAppInfo?.mAppDetail?.mScaleSrcArray ?: ObservableArrayList()
    }

    fun onBackClick(view: View) {
        Navigation.findNavController(view).navigateUp()
    }

    fun onRequestButtonClick(view: View) {
        mAppInfo?.let {
            val requestState = it.mAppStateInfo.mRequestState
            L.v(
                "onRequestButtonClick ::: state = ${it.mAppStateInfo.mAppState} " +
                        ", requestState = $requestState"
            )
            // Actions run only while the request state is REQUEST_ENABLE. Any other request state
            // leads to the else branch, which can only open an installed app.
            when (requestState) {
                RequestState.REQUEST_ENABLE -> {
                    val netWorkIsOk = mConnectivityUtil.isNetworkAvailable()
                    L.v("onRequestButtonClick ::: netWorkIsOk = $netWorkIsOk")
                    when (it.mAppStateInfo.mAppState) {
                        // Only the first download from this screen is tracked. The paused and
                        // failed branches below resume through the same startDownload path without
                        // a tracking event.
                        AppState.NOT_DOWNLOAD -> {
                            if (netWorkIsOk) {
                                startDownload(view, it)
                                TrackUtil.trackEvent("Download", "FromDetails", 1)
                            } else {
                                ToastUtil.showToast(R.string.network_not_available)
                            }
                        }
                        AppState.DOWNLOADING -> {
                            // The request state is switched to REQUESTING before the stop call.
                            // Until something resets it, further clicks take the else branch and
                            // do nothing, because the app is not INSTALLED.
                            it.mAppStateInfo.mRequestState = RequestState.REQUESTING
                            DownloadRepository.getInstance().stopDownload(it.mPackageName)
                        }
                        AppState.DOWNLOAD_PAUSING -> {
                            if (netWorkIsOk) {
                                startDownload(view, it)
                            } else {
                                ToastUtil.showToast(R.string.network_not_available)
                            }
                        }
                        AppState.DOWNLOAD_FAILED -> {
                            if (netWorkIsOk) {
                                startDownload(view, it)
                            } else {
                                ToastUtil.showToast(R.string.network_not_available)
                            }
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    // A click here has an effect only when the app is installed. For example, a
                    // click while REQUESTING during a download is ignored.
                    if (it.mAppStateInfo.mAppState == AppState.INSTALLED) {
                        startActivity(view.context)
                    } else {
                    }
                }
            }
        }
    }

    private fun startActivity(context: Context) {
        try {
            mAppInfo?.let {
                // The package is taken off the preload list before launch. A null launch intent or
                // a failed start ends in the catch below, which only logs a warning.
                PreloadUtil.removeFromPreloadList(it.mPackageName)
                val launchIntent: Intent? = App.mInstance.packageManager.getLaunchIntentForPackage(
                    it.mPackageName
                )
                App.mInstance.startActivity(launchIntent)
                // The host activity is finished after launch only when isP8Version returns false.
                // The context passed in is the clicked view's context.
                if (!isP8Version()) {
                    if (context is Activity) {
                        L.v("startActivity ::: context is Activity")
                        context.finish()
                    } else if (context is Fragment) {
                        L.v("startActivity ::: context is Fragment")
                        context.activity?.finish()
                    } else {
                        L.v("startActivity ::: context is unknown")
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            L.w("startActivity ::: start error ::: $e")
        }
    }

    private fun startDownload(view: View, info: AppInfoModel) {
        // The storage permission request uses request code 0. Its Boolean result is false when the
        // context is neither an Activity nor a Fragment with an attached activity.
        val permissionCheck = if (view.context is Activity) {
            (view.context as Activity).requestPermissionsForLp(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 0
            )
        } else if (view.context is Fragment) {
            if ((view.context as Fragment).activity != null) {
                (view.context as Fragment).activity!!.requestPermissionsForLp(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), 0
                )
            } else {
                false
            }
        } else {
            false
        }
        L.v("onRequestButtonClick ::: permissionCheck = $permissionCheck")
        val task = DownloadRepository.getInstance().getTask(info.mPackageName)
        // An existing finished task is installed even when permissionCheck is false. Permission
        // gates only the start of a new or resumed download.
        if (task != null && task.isFinished()) {
            L.v("onRequestButtonClick ::: task is finished")
            task.install()
        } else {
            if (permissionCheck) {
                // needsChangeInfoState = true asks the repository to update this AppInfoModel's
                // state as the download starts.
                DownloadRepository.getInstance().startDownload(info, needsChangeInfoState = true)
            }
        }
    }

    fun onImgItemClick(view: View, position: Int) {

    }
}
