/*
 * Holds one app's name, icon, version, size, install flag and download or install state, and
 * merges updates into it from the package manager, other models, saved download records and shop
 * state. Companion factories build a model from an installed PackageInfo, a DownloadInfoEntity or
 * server result beans, and each factory picks its own starting AppStateInfo and ShopAppDetail. The
 * update methods write mAppStateInfo.mAppState directly. The query methods read that same state to
 * tell whether the app is downloading, updating, in the shop flow or finished. Equality and
 * hashing use only the package name, so two models for one package count as the same in sets and
 * maps.
 */
package com.syteza.ugame.data.model

import android.content.Context
import android.content.pm.PackageInfo

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.syteza.ugame.App
import com.syteza.ugame.BR
import com.syteza.ugame.R
import com.syteza.ugame.data.db.DownloadInfoEntity
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.repository.network.RecommendedInfo
import com.syteza.ugame.data.repository.network.RowRecommendedInfo
import com.syteza.ugame.data.repository.network.SearchInfo
import com.syteza.ugame.util.L
import com.syteza.ugame.util.getPackageInfo

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mIcon and mAppStateInfo are changed in place by the update methods rather than replaced, so
 * anyone holding those objects sees the new values.
 */
class AppInfoModel(val mPackageName: String, appName: String, val mIcon: DrawableContainer, versionCode: String,
                   val mCardImg: BitmapContainer, isLocal: Boolean, var mApkSize: Int, val mAppStateInfo: AppStateInfo,
                   appDetail: ShopAppDetail) : BaseObservable() {

    // Starts a background job that currently does no work.
    private fun setupSortWords() {
        GlobalScope.launch {
        }
    }

    @get:Bindable
    var mAppName = appName
        set(value) {
            // Returning on an equal name skips the sort-words job and the binding notification, so
            // bound views refresh only on a real change.
            if (field == value) {
                return
            }
            field = value
            setupSortWords()
            notifyPropertyChanged(BR.mAppName)
        }
    /**
     * Starts as the constructor name; the mAppName setter does not assign it.
     */
    var mSortWords = appName
    var mVersionCode = versionCode
        private set

    /**
     * Volatile makes a write from one thread visible to reads on other threads; only
     * updateFromLocal, updateFromOther and updateWhenRemoved change it.
     */
    @Volatile
    var mIsLocal = isLocal
        private set

    /**
     * A value set here wins; while it is null the getter falls back to mAppDetail.mApkMd5, so
     * assigning null brings the fallback back.
     */
    var mApkMd5: String? = null
        get() {
            return if (field != null) {
                field
            } else {
                mAppDetail.mApkMd5
            }
        }

    /**
     * Same fallback as mApkMd5 but to mAppDetail.mApkPath; updateFromDownload copies the other
     * model's resolved value, which may come from that model's detail.
     */
    var mDownloadPath: String? = null
        get() {
            return if (field != null) {
                field
            } else {
                mAppDetail.mApkPath
            }
        }

    var mGoogleMarketUrl: String? = null

    /**
     * Merges into the existing detail object instead of swapping it, so the reference in
     * mAppDetail stays the same.
     */
    fun updateDetail(shopAppDetail: ShopAppDetail) {
        mAppDetail.updateFromOther(shopAppDetail)
    }

    var mAppDetail = appDetail
        private set

    /**
     * Set, read and cleared only through the three methods below; nothing else in this class uses
     * it.
     */
    private var mHallAttach: BaseObservable? = null

    fun setAttach(attach: BaseObservable) {
        mHallAttach = attach
    }

    fun clearAttach() {
        mHallAttach = null
    }

    fun getAttach(): BaseObservable? {
        return mHallAttach
    }

    private var mLocalAttach: LocalAppInfo? = null

    fun setLocalAttach(attach: LocalAppInfo) {
        mLocalAttach = attach
    }

    fun getLocalAttach(): LocalAppInfo? {
        return mLocalAttach
    }

    fun hasLocalAttach(): Boolean {
        return mLocalAttach != null
    }

    fun clearLocalAttach() {
        mLocalAttach = null
    }

    /**
     * A failed package lookup still reaches the overload below, which marks the app local before
     * it checks for null.
     */
    @Suppress("unused")
    fun updateFromLocal(context: Context) {
        L.v("updateFromLocal ::: mPackageName = $mPackageName")
        updateFromLocal(context, context.getPackageInfo(mPackageName))
    }

    /**
     * Leaves UPDATING and UPDATE_PAUSING untouched, so an update in progress is not reported as
     * installed.
     */
    private fun updateFromLocal() {
        mIsLocal = true
        if (!isUpdating()) {
            mAppStateInfo.mAppState = AppState.INSTALLED
        }
    }

    @Suppress("DEPRECATION")
    fun updateFromLocal(context: Context, info: PackageInfo?) {
        // Runs before the null check, so the app is marked local even when no package info is
        // given.
        updateFromLocal()
        if (info == null) {
            L.v("updateFromLocal ::: info == null")
            return
        }
        L.v("updateFromLocal ::: info not null")
        val pm = context.packageManager
        mAppName = info.applicationInfo.loadLabel(pm).toString()
        mIcon.drawable = info.applicationInfo.loadIcon(pm)
        // PackageInfo.versionCode is the deprecated Int field, hence the Suppress annotation.
        mVersionCode = info.versionCode.toString()
    }

    fun updateFromOther(context: Context, info: AppInfoModel) {
        // A local source copies only its name and installed status; all other fields are left as
        // they are.
        if (info.mIsLocal) {
            mAppName = info.mAppName
            mIsLocal = true
            if (!isUpdating()) {
                mAppStateInfo.mAppState = AppState.INSTALLED
            }
        } else {
            updateFromNetwork(info)
        }
    }

    fun updateFromNetwork(info: AppInfoModel) {
    }

    /**
     * Copies size, state, progress and resolved download path from a model built by
     * createFromDownload or a similar source.
     */
    fun updateFromDownload(info: AppInfoModel) {
        mApkSize = info.mApkSize
        mAppStateInfo.mAppState = info.mAppStateInfo.mAppState
        mAppStateInfo.mDownLoadProgress = info.mAppStateInfo.mDownLoadProgress
        mDownloadPath = info.mDownloadPath
    }

    /**
     * Keeps the kind of transfer when the package disappears: UPDATING becomes DOWNLOADING,
     * UPDATE_PAUSING becomes DOWNLOAD_PAUSING, and any other state becomes NOT_DOWNLOAD.
     */
    fun updateWhenRemoved() {
        L.v("updateWhenRemoved")
        mIsLocal = false
        when (mAppStateInfo.mAppState) {
            AppState.UPDATING -> {
                mAppStateInfo.mAppState = AppState.DOWNLOADING
            }
            AppState.UPDATE_PAUSING -> {
                mAppStateInfo.mAppState = AppState.DOWNLOAD_PAUSING
            }
            else -> {
                mAppStateInfo.mAppState = AppState.NOT_DOWNLOAD
            }
        }
    }

    fun updateFromShopApp(shopAppInfo: HallRepository.ShopAppInfo) {
        // An installed app ignores shop state, so its local status is not overwritten.
        if (mIsLocal) {
            return
        }
        L.v("updateFromShopApp ::: shopAppInfo.mState = ${shopAppInfo.mState}")
        mAppStateInfo.mAppState = shopAppInfo.mState
        // Progress is copied only in the two download states; in other states the previous
        // progress stays.
        if (mAppStateInfo.mAppState == AppState.DOWNLOADING
            || mAppStateInfo.mAppState == AppState.DOWNLOAD_PAUSING) {
            mAppStateInfo.mDownLoadProgress = shopAppInfo.mProcess
        }
    }

    fun updateVersionCode(versionCode: String) {
        L.v("updateVersionCode ::: old = $mVersionCode , new = ${versionCode}")
        mVersionCode = versionCode
    }

    fun isDownloading(): Boolean {
        return mAppStateInfo.mAppState == AppState.DOWNLOADING
            || mAppStateInfo.mAppState == AppState.DOWNLOAD_PAUSING
    }

    /**
     * Also true while the request state is REQUESTING, whatever the app state is.
     */
    fun isInShopProcess(): Boolean {
        return mAppStateInfo.mAppState == AppState.DOWNLOADING
            || mAppStateInfo.mAppState == AppState.DOWNLOAD_PAUSING
            || mAppStateInfo.mAppState == AppState.INSTALLING
            || mAppStateInfo.mAppState == AppState.SHOP_WAITING
            || mAppStateInfo.mRequestState == RequestState.REQUESTING
    }

    fun isDownloadFinished() = isDownloadFinished(mAppStateInfo.mAppState)

    fun isUpdating(): Boolean {
        return mAppStateInfo.mAppState == AppState.UPDATING
            || mAppStateInfo.mAppState == AppState.UPDATE_PAUSING
    }

    fun toStringN(): String {
        return "appName : ${mAppName} , pkgName : ${mPackageName} , version : ${mVersionCode}, iconPath : ${mIcon.path}, isLocal : ${mIsLocal}, state : ${mAppStateInfo.mAppState}"
    }

    /**
     * Matches equals by hashing only the package name.
     */
    override fun hashCode(): Int {
        return mPackageName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other is AppInfoModel) {
            return mPackageName == other.mPackageName
        }
        return false
    }

    companion object {
        /**
         * A local model starts with size 0, an empty card image and the local state.
         */
        fun createFromLocal(context: Context, info: PackageInfo): AppInfoModel {
            val pm = context.packageManager
            val appName = info.applicationInfo.loadLabel(pm).toString()
            val icon = info.applicationInfo.loadIcon(pm)
            val code = info.versionCode.toString()
            return AppInfoModel(info.packageName, appName, DrawableContainer(icon), code, BitmapContainer(""), true, 0, AppStateInfo.createFromLocal(), ShopAppDetail.createDefault())
        }

        fun createFromDownload(info: DownloadInfoEntity): AppInfoModel {
            // Falls back to the launcher drawable when the stored icon path is null or empty.
            val icon: DrawableContainer = if (info.mIconPath.isNullOrEmpty()) {
                DrawableContainer(App.mInstance.getDrawable(R.drawable.ic_launcher)!!)
            } else {
                DrawableContainer(info.mIconPath!!)
            }
            val file = File(info.mFilePath)
            val totalSize = info.mTotalSize.toInt()
            // Progress is the percent of bytes already on disk, for example 25,000,000 of
            // 100,000,000 gives 25; a missing file or a total of 0 or less gives 0 and avoids
            // dividing by zero.
            val progress = if (file.exists() && totalSize > 0) {
                val p = (file.length() * 100.0 / totalSize).toInt()
                L.v("createFromDownload ::: progress = ${p}")
                p
            } else {
                L.v("createFromDownload ::: progress = 0 , totalSize = ${totalSize}")
                0
            }
            return AppInfoModel(info.mPkgName, info.mAppName, icon, info.mVersionCode, BitmapContainer(""), false, totalSize, AppStateInfo.createFromDownload(progress), ShopAppDetail.createDefault(info.mUrl))
        }

        fun createFromRecommendedInfo(data: RecommendedInfo.DataBean.DatalistBean): AppInfoModel {
            // Each !! throws NullPointerException when the server leaves that field out, so no
            // partial model is built.
            val packageName = data.packageName!!
            val name = data.name!!
            val iconAddr = data.iconAddr!!
            val code = data.versioncode!!
            return AppInfoModel(packageName, name, DrawableContainer(iconAddr), code, BitmapContainer(""), false, data.size, AppStateInfo.createFromServer(), ShopAppDetail.createDefault())
        }

        fun createFromRowRecommendedInfo(data: RowRecommendedInfo.AppsBean): AppInfoModel {
            val packageName = data.androidPackage!!
            val name = data.title!!
            val iconAddr = data.urlImg!!
            var size = 0
            // A null or non-numeric appSize throws inside the try, so size stays 0.
            try {
                size = data.appSize!!.toInt()
            } catch (e: Exception) {
            }
            // The bean carries no version, so "0" is used; the market URL is set after
            // construction.
            val ret = AppInfoModel(packageName, name, DrawableContainer(iconAddr), "0", BitmapContainer(""), false, size, AppStateInfo.createFromServer(), ShopAppDetail.createDefault())
            ret.mGoogleMarketUrl = data.market_url
            return ret
        }

        fun createFromSearchInfo(data: SearchInfo.ResultBean.DocsBean): AppInfoModel {
            val packageName = data.apppack!!
            val name = data.appname!!
            val iconAddr = data.iconaddr!!
            val code = data.appversioncode!!
            // Search results carry no size, so the size starts at 0.
            return AppInfoModel(packageName, name, DrawableContainer(iconAddr), code, BitmapContainer(""), false, 0, AppStateInfo.createFromServer(), ShopAppDetail.createDefault())
        }
    }
}

// States in which the download has completed and installation has started or finished.
fun isDownloadFinished(state: AppState): Boolean {
    // DOWNLOAD_FAILED, UPDATE_FAILED and the downloading, updating and waiting states all return
    // false.
    return state == AppState.INSTALLING || state == AppState.INSTALLED || state == AppState.INSTALL_FAILED
        || state == AppState.NEEDS_UPDATE || state == AppState.REPLACING || state == AppState.REPLACE_FAILED
}
