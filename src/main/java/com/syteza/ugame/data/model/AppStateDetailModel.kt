/*
 * Backs one game tile in the hall screen. Data binding observes its edit-mode, alpha and selection
 * flags, and it handles the tile's taps, request-button presses and long presses. Item taps launch
 * an installed app, or for an app that is not installed open Google Play or navigate to the detail
 * screen. The request button moves a download through DownloadRepository according to the parent
 * AppInfoModel's mAppStateInfo. A long press shows the PopupWindow shared through HallModel, after
 * reconfiguring it for this app. State is shared two ways: app data is read from and written to
 * mParent, and hall-wide edit mode, sort order and the popup live in HallModel.
 */
package com.syteza.ugame.data.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.syteza.ugame.App
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.base.track.TrackUtil
import com.syteza.ugame.data.repository.DownloadRepository
import com.syteza.ugame.util.ConnectivityUtil
import com.syteza.ugame.util.DualVibrationUtil
import com.syteza.ugame.util.L
import com.syteza.ugame.util.PreloadUtil
import com.syteza.ugame.util.ToastUtil
import com.syteza.ugame.util.ZuiGameUtil
import com.syteza.ugame.util.isP8Version
import com.syteza.ugame.util.isROWVersion
import com.syteza.ugame.util.isSystemApp
import com.syteza.ugame.util.transferToGooglePlay

/**
 * mParent supplies the package name, the local/remote flag and the download state for every
 * handler below; alpha and isSelected only seed the bindable fields.
 */
class AppStateDetailModel(private val mParent: AppInfoModel,
                          alpha: Float = 1f,
                          isSelected: Boolean = false) : BaseObservable() {
    private val mConnectivityUtil: ConnectivityUtil by lazy { ConnectivityUtil.getInstance() }
    private var mLastTimeClick_item: Long = 0
    private var mLastTimeClick_request: Long = 0
    /**
     * Like mAlpha and mIsSelected, the setter fires notifyPropertyChanged only when the value
     * really changes, so bound views are not refreshed for repeated identical writes.
     */
    var mIsEditMode = false
        @Bindable
        get() {
            return field
        }
        set(newValue) {
            if (field == newValue) {
                return  // do nothing
            } else {
                field = newValue
                notifyPropertyChanged(BR.mIsEditMode)
            }
        }
    /**
     * Position in the recently-launched ordering; onItemClick raises it above the stored maximum
     * when the app is launched.
     */
    var mSortIndex = 0

    var mAlpha: Float = alpha
        @Bindable
        get() {
            return field
        }
        set(alpha) {
            if (field == alpha) {
                return
            } else {
                field = alpha
                notifyPropertyChanged(BR.mAlpha)
            }
        }

    var mIsSelected: Boolean = isSelected
        @Bindable
        get() {
            return field
        }
        set(isSelected) {
            if (field == isSelected) {
                return
            } else {
                field = isSelected
                notifyPropertyChanged(BR.mIsSelected)
            }
        }

    /**
     * Ignores a tap less than 1000 ms after the last accepted one, measured with elapsedRealtime
     * so wall-clock changes don't matter. Taps at 5000, 5600 and 6100 ms accept the first, drop
     * the second (600 ms) and accept the third (1100 ms), because a dropped tap does not update
     * the timestamp.
     */
    fun onItemClick(view: View, hallModel: HallModel) {
        val curTime = SystemClock.elapsedRealtime()  // to avoid double click
        if (curTime - mLastTimeClick_item < 1000) {
            L.v("onItemClick ::: double click, return")
            return
        } else {
            mLastTimeClick_item = curTime
        }

        DualVibrationUtil.normalClickVibration()
        val context = view.context
        L.v("onItemClick ::: mParent.mIsLocal = ${mParent.mIsLocal} , mIsEditMode = $mIsEditMode")
        if (mParent.mIsLocal) {  // only local app can be launched
            // A tap in edit mode only leaves edit mode, for this tile and for the whole hall, and
            // clears hallModel.mEditModel; nothing is launched.
            if (mIsEditMode) {  // edit mode cannot launch
                mIsEditMode = false
                hallModel.mHallIsEditMode = false
                hallModel.mEditModel = null
                return
            }
            try {
                PreloadUtil.removeFromPreloadList(mParent.mPackageName)
                // to launch the app
                val pkgmgr = App.mInstance.packageManager
                val intent = pkgmgr.getLaunchIntentForPackage(mParent.mPackageName)
                // Any exception from here on lands in the catch below, which only logs, so a
                // failed launch skips the sort update and leaves the hall open.
                App.mInstance.startActivity(intent)

                // update access time
                var lastIndex = hallModel.mUserSp.getMaxSortNum()
                // Example: stored max is 7 and this tile has 3, so it becomes 8 and the whole map
                // is persisted. A tile already at the max writes nothing, so relaunching the
                // newest app costs no storage write.
                if (mSortIndex != lastIndex) {
                    lastIndex++
                    mSortIndex = lastIndex
                    hallModel.mSortMap[mParent.mPackageName] = mSortIndex
                    hallModel.mUserSp.setSortList(hallModel.mSortMap)
                }

                // close the hall when this function is clicked to launch a local game app
                if (!isP8Version()) {  // keep Hall running on p8 version
                    // The hall is finished through whatever the view's context is; an unrecognised
                    // context type is only logged and the hall stays open.
                    if (context is Activity) {
                        L.v("onItemClick ::: context is Activity")
                        context.finish()
                    } else if (context is Fragment) {
                        L.v("onItemClick ::: context is Fragment")
                        context.activity?.finish()
                    } else {
                        L.v("onItemClick ::: context is unknown")
                    }
                }
            } catch (e: Exception) {
                L.w("onItemClick ::: start ${mParent.mPackageName} error ::: $e")
            }
        } else {  // not downloaded
            // This branch checks the hall-wide flag, unlike the installed-app branch above, which
            // checks this tile's own mIsEditMode.
            if (hallModel.mHallIsEditMode) {  // edit mode cannot download
                return
            }
            // jump to google market if this is ROW version
            if (isROWVersion()) {
                // On the ROW build a missing URL is only logged, and either way the method
                // returns, so this build never reaches the detail screen.
                try {
                    val googleMarketUrl = mParent.mGoogleMarketUrl
                    if (googleMarketUrl.isNullOrEmpty()) {
                        L.w("mGoogleMarketUrl is null")
                    } else {
                        context.transferToGooglePlay(googleMarketUrl)
                    }
                } catch (e: Exception) { // catch exception and don't crash
                    L.w("item clicked, transferToGooglePlay error ::: $e")
                }
                return
            }

            val netWorkIsOk = mConnectivityUtil.isNetworkAvailable
            L.v("onItemClick ::: netWorkIsOk = $netWorkIsOk")
            if (netWorkIsOk) {
                // The detail destination reads the package name under BUNDLE_KEY_PKG.
                val bundle = bundleOf(BUNDLE_KEY_PKG to mParent.mPackageName)
                try {
                    // findNavController throws when the view has no NavController attached; the
                    // catch keeps that from crashing the tap.
                    Navigation.findNavController(view).navigate(R.id.action_hall_to_detail, bundle)
                } catch (e: Exception) {
                    L.w("onItemClick ::: error ::: $e")
                }
            } else {
                ToastUtil.showToast(R.string.network_not_available)
            }
        }
    }

    /**
     * An installed app in edit mode is uninstalled through the system ACTION_DELETE screen.
     * FLAG_ACTIVITY_NEW_TASK allows starting it from a non-activity context. No other state is
     * checked on this path.
     */
    fun onRequestButtonClick(view: View, hallModel: HallModel) {
        L.w("isLocal = ${mParent.mIsLocal} , mHallIsEditMode = $mIsEditMode")
        if (mParent.mIsLocal && mIsEditMode) {  // remove this app using uninstall
            L.v(" remove app ")
            val uninstall = Intent(Intent.ACTION_DELETE, Uri.parse("package:${mParent.mPackageName}"))
            uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(uninstall)
            return
        }

        val requestState = mParent.mAppStateInfo.mRequestState
        val appState = mParent.mAppStateInfo.mAppState
        L.w("onRequestButtonClick ::: state = $appState , requestState = $requestState")
        // Presses are ignored unless the request state is REQUEST_ENABLE, which keeps repeated
        // taps from issuing overlapping download commands.
        if (requestState != RequestState.REQUEST_ENABLE) {
            return
        }

        val netWorkIsOk = mConnectivityUtil.isNetworkAvailable
        L.w("onRequestButtonClick ::: netWorkIsOk = $netWorkIsOk")

        when (appState) {
            AppState.NOT_DOWNLOAD -> {
                if (!netWorkIsOk) {  // if network is disconnected, show toast , and return immediately
                    ToastUtil.showToast(R.string.network_not_available)
                    return
                }
                startDownload(view)
                // statistics of download
                TrackUtil.trackEvent(TrackUtil.TRACK_EVENT_DOWNLOAD, TrackUtil.TRACK_LABEL_FROM_HALL, TrackUtil.TRACK_VALUE_0)
            }
            AppState.DOWNLOADING -> {  // if clicked, should pause the download progress
                // Set before stopping so further taps are dropped by the check above until the
                // request state is set back to REQUEST_ENABLE.
                mParent.mAppStateInfo.mRequestState = RequestState.REQUESTING
                DownloadRepository.getInstance().stopDownload(mParent.mPackageName)
            }
            // Resuming a paused task and retrying a failed one both go through startDownload, each
            // after the same network check as a fresh download.
            AppState.DOWNLOAD_PAUSING -> {  // if clicked, should continue the task
                if (!netWorkIsOk) {
                    ToastUtil.showToast(R.string.network_not_available)
                    return
                }
                startDownload(view)
            }
            AppState.DOWNLOAD_FAILED -> {
                if (!netWorkIsOk) {
                    ToastUtil.showToast(R.string.network_not_available)
                    return
                }
                startDownload(view)
            }
            else -> {

            }
        }
    }

    /**
     * A task that already finished downloading is installed again instead of fetched again.
     * Otherwise a download starts with needsChangeInfoState = true, passing mParent itself so the
     * repository can update its state info.
     */
    private fun startDownload(view: View) {
        val context = view.context
        // check if task is already finished
        val task = DownloadRepository.getInstance().getTask(mParent.mPackageName)
        if (task != null && task.isFinished()) {  // if already finished, install again instead of re-download it
            L.v("onRequestButtonClick ::: task is finished")
            task.install()
        } else {
            DownloadRepository.getInstance().startDownload(mParent, needsChangeInfoState = true)
        }
    }

    /**
     * Returns true to consume the long press only when the popup is shown, that is for installed
     * apps or paused downloads. In every other case it returns false so default handling
     * continues.
     */
    fun onLongClick(view: View, hallModel: HallModel): Boolean {
        if (mParent.mIsLocal || mParent.mAppStateInfo.mAppState == AppState.DOWNLOAD_PAUSING) {
            setUpPopAndShow(hallModel, view)
            return true
        }

        if (mParent.isDownloading()) {
            L.v("downloading, but did not paused")
        }

        return false

    }

    /**
     * Takes the view's on-screen bounds, widens them 20 px above and below, and anchors the popup
     * at the widened rect's left and bottom. A 200x300 view at (100, 400) gives rect (100, 380,
     * 300, 720) and a popup at x=100, y=720.
     */
    private fun setUpPopAndShow(hallModel: HallModel, view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // offset of Item and FocusBorder is 20
        val offset = 20
        val startX: Int = location[0]
        val startY: Int = location[1]
        val endX: Int = startX + view.width
        val endY: Int = startY + view.height
        val rect = Rect(startX, startY-offset, endX, endY+offset)

        L.v("popWindow rect  = $rect")

        val popWindow = hallModel.popWindow
        // pop window is show in the bottom-left corner of anchor view
        val popX = rect.left
        val popY = rect.bottom

        DualVibrationUtil.normalClickVibration()
        // The popup belongs to HallModel and is shared by all tiles, so an open one is dismissed
        // before it is reconfigured and shown for this tile.
        if (popWindow.isShowing) {
            L.v("popWindow.isShowing")
            popWindow.dismiss()
        }

        L.v("popWindow startX = $popX , startY = $popY , gravity = ${Gravity.NO_GRAVITY}")
        setupPopWindowOption(hallModel, popWindow)
        popWindow.showAtLocation(view, Gravity.NO_GRAVITY, popX, popY)
    }

    /**
     * Because the content view is reused across tiles, every row's visibility is set explicitly
     * each time and click listeners are replaced. Nothing left over from the previous tile's state
     * carries over.
     */
    private fun setupPopWindowOption(hallModel: HallModel, pop: PopupWindow) {
        val contentView = pop.contentView
        if (mParent.mAppStateInfo.mAppState == AppState.DOWNLOAD_PAUSING) {
            // hide other items
            contentView.findViewById<TextView>(R.id.hall_pop_delete_txt).visibility = View.GONE
            contentView.findViewById<ImageView>(R.id.hall_pop_delete_img).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).visibility = View.GONE
            contentView.findViewById<ImageView>(R.id.hall_pop_remove_img).visibility = View.GONE
            // show download item
            contentView.findViewById<ImageView>(R.id.hall_pop_remove_download_img).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.hall_pop_remove_download_txt).visibility = View.VISIBLE
            contentView.findViewById<TextView>(R.id.hall_pop_remove_download_txt).setOnClickListener {
                // remove download task here
                val instance = DownloadRepository.getInstance()
                val task = instance.getTask(mParent.mPackageName)
                // If removal fails, a toast is shown and the popup stays open so the user can try
                // again.
                if (task != null) {
                    L.w("remove download task")
                    val result = instance.removePausingTask(task)
                    if (!result) {
                        ToastUtil.showToast(R.string.download_remove_failed)
                    } else {
                        pop.dismiss()
                    }
                } else {  // consider task removed
                    // With no task in the repository the download is treated as already gone, and
                    // the local state is reset to not downloaded with zero progress.
                    mParent.mAppStateInfo.mAppState = AppState.NOT_DOWNLOAD
                    mParent.mAppStateInfo.mDownLoadProgress = 0
                    L.w("remove download task, but task is null")
                    pop.dismiss()
                }
            }
        } else {
            // hide download item
            contentView.findViewById<ImageView>(R.id.hall_pop_remove_download_img).visibility = View.GONE
            contentView.findViewById<TextView>(R.id.hall_pop_remove_download_txt).visibility = View.GONE
            // show remove item, but may be disabled
            if (!ZuiGameUtil.isPresetGame(mParent.mPackageName) && ZuiGameUtil.isCustomGame(mParent.mPackageName)) {
                contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).visibility = View.VISIBLE
                contentView.findViewById<ImageView>(R.id.hall_pop_remove_img).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).isEnabled = true
                contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).setTextColor(App.mInstance.resources.getColor(R.color.pop_enable_text_color, null))
                contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).setOnClickListener {
                    val result = ZuiGameUtil.removeGameList(mParent.mPackageName)
                    if (result) {
                        hallModel.removeLocalApp(mParent.mPackageName)
                        pop.dismiss()
                    } else {
                        L.w("removeGameList failed")
                    }
                }
            } else {
                contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).visibility = View.VISIBLE
                contentView.findViewById<ImageView>(R.id.hall_pop_remove_img).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).isEnabled = false
                contentView.findViewById<TextView>(R.id.hall_pop_remove_txt).setTextColor(App.mInstance.resources.getColor(R.color.pop_disable_text_color, null))
            }

            // show delete item only for non-system apps
            if (App.mInstance.isSystemApp(mParent.mPackageName)) {
                contentView.findViewById<TextView>(R.id.hall_pop_delete_txt).visibility = View.GONE
                contentView.findViewById<ImageView>(R.id.hall_pop_delete_img).visibility = View.GONE
            } else {
                contentView.findViewById<TextView>(R.id.hall_pop_delete_txt).visibility = View.VISIBLE
                contentView.findViewById<ImageView>(R.id.hall_pop_delete_img).visibility = View.VISIBLE
            }
            contentView.findViewById<TextView>(R.id.hall_pop_delete_txt).setOnClickListener {
                // The popup is dismissed before the uninstall screen starts, and the view's own
                // context launches the intent with FLAG_ACTIVITY_NEW_TASK.
                pop.dismiss()
                val uninstall = Intent(Intent.ACTION_DELETE, Uri.parse("package:${mParent.mPackageName}"))
                uninstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.context.startActivity(uninstall)
            }
        }
    }
    companion object {
        /**
         * Bundle key for the package name passed to the detail destination by onItemClick.
         */
        const val BUNDLE_KEY_PKG = "pkg"
    }
}
