/*
 * Holds a game's app state, request state and download progress as bindable properties, so bound
 * views refresh whenever one of them changes. Each setter ignores an equal value and otherwise
 * notifies its own BR id. Setting mAppState also derives mRequestState, so callers usually set
 * only the app state. The companion builders give three starting points: an installed local app
 * with requests off, a paused download with requests on, and a server entry not yet downloaded
 * with requests on.
 */
package com.syteza.ugame.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syteza.ugame.BR

class AppStateInfo(
        appState: AppState,
        requestState: RequestState,
        mTGPAInfo: TGPAInfo,
        downLoadProgress: Int = 0,
        mDownLoadVersion: String = "") : BaseObservable() {

    @Volatile
    @get:Bindable
    var mAppState: AppState = appState
        set(value) {
            // Returning on an equal value stops both this property and the derived request state
            // from notifying again; setting DOWNLOADING twice fires only one change.
            if (field == value) {
                return
            }
            field = value
            // The request-state assignments below go through that property's setter, so a second
            // notification is sent only when the request state really changes.
            notifyPropertyChanged(BR.mAppState)
            // Whether a request can be made follows from the new app state
            when (field) {
                // In every state where a transfer can still be started, resumed or retried,
                // requests are enabled.
                AppState.DOWNLOADING,
                AppState.DOWNLOAD_PAUSING,
                AppState.DOWNLOAD_FAILED,
                AppState.NOT_DOWNLOAD,
                AppState.NEEDS_UPDATE,
                AppState.UPDATING,
                AppState.UPDATE_PAUSING,
                AppState.UPDATE_FAILED -> mRequestState = RequestState.REQUEST_ENABLE
                // Once installing has begun or ended, requests are turned off.
                AppState.INSTALLING,
                AppState.INSTALLED,
                AppState.INSTALL_FAILED -> mRequestState = RequestState.REQUEST_DISABLE
                // SHOP_WAITING marks a request in progress; any state not listed here leaves
                // mRequestState as it was.
                AppState.SHOP_WAITING -> mRequestState = RequestState.REQUESTING
                else -> {
                }
            }
        }

    @Volatile
    @get:Bindable
    var mRequestState: RequestState = requestState
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.mRequestState)
            }
        }

    @get:Bindable
    var mDownLoadProgress: Int = downLoadProgress
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.mDownLoadProgress)
            }
        }

    /**
     * Gives a one-line debug text, for example "mAppState = INSTALLED , mRequestState =
     * REQUEST_DISABLE , mDownLoadProgress = 0".
     */
    fun toStringN(): String{
        val buffer = StringBuilder()
        buffer.append("mAppState = ")
        buffer.append(mAppState)
        buffer.append(" , mRequestState = ")
        buffer.append(mRequestState)
        buffer.append(" , mDownLoadProgress = ")
        buffer.append(mDownLoadProgress)
        return buffer.toString()
    }

    companion object {
        fun createFromLocal(): AppStateInfo {
            return  AppStateInfo(AppState.INSTALLED, RequestState.REQUEST_DISABLE, TGPAInfo(TGPAState.IDEL))
        }

        /**
         * The progress value becomes the starting download progress and defaults to 0.
         */
        fun createFromDownload(progress: Int = 0): AppStateInfo {
            return AppStateInfo(
                AppState.DOWNLOAD_PAUSING,
                RequestState.REQUEST_ENABLE,
                TGPAInfo(TGPAState.IDEL), progress
            )
        }

        fun createFromServer(): AppStateInfo {
            return AppStateInfo(
                AppState.NOT_DOWNLOAD,
                RequestState.REQUEST_ENABLE,
                TGPAInfo(TGPAState.IDEL))
        }
    }

}
