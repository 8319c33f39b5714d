/*
 * Keeps the game hall list, the local app list and shop download progress in observable lists for
 * data binding, and gets its data from AppInfoRepository and DownloadRepository. Package change
 * events enter through localAppChanged, which picks a branch by change mode and starts coroutines
 * that move, add or drop entries in mAppList, mLocalApps and the unfiltered _localApps copy. Hall
 * order is stored through mHallMode.mSortMap and UserSharedpref. mLocalAppsChangeLock serializes
 * every change to the local lists, and mUiUpdateMutex serializes hall inserts from downloads.
 * Recommended apps are cached in mRemoteList and fetched again once the day of year changes.
 */
package com.syteza.ugame.data.repository

import android.content.pm.PackageInfo
import android.os.UserManager
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.syteza.ugame.App
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.AppStateDetailModel
import com.syteza.ugame.data.model.HallModel
import com.syteza.ugame.data.model.LocalAppInfo
import com.syteza.ugame.data.model.LocalAppMode
import com.syteza.ugame.data.model.RequestState
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.util.L
import com.syteza.ugame.util.ZuiGameUtil
import com.syteza.ugame.util.getPackageInfo
import com.syteza.ugame.util.isROWVersion
import java.util.Calendar
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * A process-wide singleton, reachable only through instance because the constructor is private.
 * Its coroutine context is mJob plus Dispatchers.Main, so every bare launch in this class runs on
 * the main thread.
 */
class HallRepository private constructor() : CoroutineScope {

    /**
     * True while a non-empty search text is active; localAppsChanged reads it so that a reload
     * does not overwrite filtered results. It is volatile because initLocalApps writes it from an
     * IO thread.
     */
    @Volatile
    internal var mIsSearching = false

    /**
     * Parent job for every coroutine started with launch from this scope.
     */
    private var mJob = Job()
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    /**
     * Its mSortMap maps a package name to a sort number. appInstalled and appRemoved write it and
     * then persist it through mUserSp.
     */
    val mHallMode = HallModel(this)
    internal val mLocalAppMode = LocalAppMode(this)
    private var mAppInfoRepository = AppInfoRepository.getInstance()
    private val mDownloadRepository = DownloadRepository.getInstance()
    private val mUm: UserManager = App.mInstance.getSystemService(UserManager::class.java)
    /**
     * Shop progress entries that observers watch through setShopAppObserver. ShopAppInfo equality
     * uses only the package name, so list lookups match on the package alone.
     */
    val mShopAppChangeInfoList = ObservableArrayList<ShopAppInfo>()

    /**
     * Hall items. Local entries are counted so that downloadInfoAdded places a new shop item after
     * them.
     */
    val mAppList = ObservableArrayList<AppInfoModel>()
    /**
     * The list the UI binds to, which may be a search-filtered subset; _localApps holds the full
     * sorted set used to restore it.
     */
    val mLocalApps = ObservableArrayList<AppInfoModel>()

    val _localApps = ArrayList<AppInfoModel>()

    private val mUserSp = UserSharedpref.getInstance()

    private var mRemoteList = ArrayList<AppInfoModel>()
    /**
     * Starts one day in the past. Together with the empty check, this makes the first
     * updateAndGetRecommendedList call fetch.
     */
    private var mRemoteUpdateTime : Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
    /**
     * Makes the repeat check and local count in downloadInfoAdded see an mAppList that no other
     * insert is changing.
     */
    private val mUiUpdateMutex = Mutex()

    /**
     * Guards both _localApps and mLocalApps across searching, initLocalApps and localAppsChanged,
     * so their clear-and-refill steps never interleave.
     */
    internal val mLocalAppsChangeLock = Mutex()

    /**
     * Clears first, so observers get a change event even when the new list is empty.
     */
    fun setShopAppList(list: ArrayList<ShopAppInfo>) {
        mShopAppChangeInfoList.clear()
        if (!list.isNullOrEmpty())
            mShopAppChangeInfoList.addAll(list)
    }

    fun addShopAppList(info: ShopAppInfo) {
        mShopAppChangeInfoList.add(info)
    }

    /**
     * Any exception from registering the callback is swallowed.
     */
    fun setShopAppObserver(callback: ObservableList.OnListChangedCallback<ObservableArrayList<ShopAppInfo>>) {
        try {
            mShopAppChangeInfoList.addOnListChangedCallback(callback)
        } catch (e: Exception) {
        }
    }

    /**
     * Also empties the list, so the next observer starts with no stale entries.
     */
    fun removeShopAppObserver(callback: ObservableList.OnListChangedCallback<ObservableArrayList<ShopAppInfo>>) {
        try {
            mShopAppChangeInfoList.removeOnListChangedCallback(callback)
            mShopAppChangeInfoList.clear()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns the cached list whatever its age and fetches only when it is empty. isROWVersion
     * picks the source. Callers get the same instance that is stored here.
     */
    suspend fun getRecommendedList(): ArrayList<AppInfoModel> {
        if (mRemoteList.isNotEmpty()) {
            L.v("getRecommendedList ::: not empty, size = ${mRemoteList.size}")
            return mRemoteList
        } else {
            val isRow = isROWVersion()
            L.v("getRecommendedList ::: empty , isRow = $isRow")
            mRemoteList = if (!isRow) mAppInfoRepository.getRecommendedList() else mAppInfoRepository.getRowRecommendedInfo()
            return mRemoteList
        }
    }

    /**
     * Unlike getRecommendedList, this checks the cache age and reshuffles on each cache hit.
     * Because the shuffle is in place, callers holding an earlier reference also see the new
     * order.
     */
    suspend fun updateAndGetRecommendedList(): ArrayList<AppInfoModel> {
        val isRow = isROWVersion()
        L.v("updateAndGetRecommendedList ::: isRow = $isRow")
        val empty = mRemoteList.isEmpty()
        val currentTime = Calendar.getInstance()
        // Only the day-of-year difference counts. A list cached on day 100 and read again on day
        // 100 gives 0 and is reused; read on day 101 it gives 1 and is fetched again.
        if (!empty && abs(currentTime.get(Calendar.DAY_OF_YEAR) - mRemoteUpdateTime.get(Calendar.DAY_OF_YEAR)) <= 0) {
            L.v("updateAndGetRecommendedList ::: is neither empty nor old, size = ${mRemoteList.size}")
            Collections.shuffle(mRemoteList)
            return mRemoteList
        }
        L.v("updateAndGetRecommendedList ::: is empty($empty) or is old")
        mRemoteList = if (!isRow) mAppInfoRepository.upDataRecommendedList() else mAppInfoRepository.getRowRecommendedInfo()
        mRemoteUpdateTime = currentTime
        return mRemoteList
    }

    suspend fun getShopAppDetail(pkgName: String) = mAppInfoRepository.getShopAppDetail(pkgName)

    suspend fun updateShopAppDetail(infoModel: AppInfoModel) {
        mAppInfoRepository.updateShopAppDetail(infoModel)
    }

    suspend fun getLocalAppList(needsAllUsers: Boolean = false) = if (needsAllUsers) {
        mAppInfoRepository.getLocalAppList()
    } else {
        mAppInfoRepository.getLocalAppList()
    }

    suspend fun getWhiteList() = mAppInfoRepository.getWhiteList()

    suspend fun getBlackList() = mAppInfoRepository.getBlackList()

    suspend fun getGameList() = mAppInfoRepository.getGameList()

    /**
     * On ROW builds there is no download list and null is returned; otherwise the result is the
     * keys of all download tasks.
     */
    suspend fun getDownloadList() = if (isROWVersion()) null else mDownloadRepository.getAllTaskKeys()

    fun getDownloadTask(pkgName: String) = mDownloadRepository.getTask(pkgName)

    fun addLocalInfoIntoCache(info: PackageInfo) = mAppInfoRepository.addLocalInfoIntoCache(info)

    fun getAppInfoByPkg(pkgName: String) = mAppInfoRepository.getAppInfoModelByPkg(pkgName)

    fun clearAllAttach() {
        mAppInfoRepository.clearAllAttach()
    }

    /**
     * Walks every cached model. Entries without an attach, and local apps, are left alone. A shop
     * item still in the shop process goes back to NOT_DOWNLOAD with requests enabled.
     */
    fun shopTaskEmpty() {
        L.v("shopTaskEmpty")
        val cacheKeys = mAppInfoRepository.getAllCacheKeys()
        for (key in cacheKeys) {
            L.v("shopTaskEmpty ::: key = $key")
            val info = mAppInfoRepository.getAppInfoModelByPkg(key)
            if (info?.getAttach() != null) {
                L.v("shopTaskEmpty ::: attach != null")
                if (info.mIsLocal) {
                    L.v("shopTaskEmpty ::: app is local, return")
                } else {
                    with(info.mAppStateInfo) {
                        L.v("shopTaskEmpty ::: stateInfo old = ${this.toStringN()}")
                        if (info.isInShopProcess()) {
                            mAppState = AppState.NOT_DOWNLOAD
                            mRequestState = RequestState.REQUEST_ENABLE
                            L.v("shopTaskEmpty ::: stateInfo new = ${this.toStringN()}")
                        }
                    }
                }
            } else {
                L.v("shopTaskEmpty ::: attach == null")
            }
        }
    }

    /**
     * Only entries whose request is REQUESTING change. A DOWNLOADING item becomes DOWNLOAD_PAUSING
     * and keeps REQUESTING; any other state is reset to NOT_DOWNLOAD with requests enabled.
     */
    fun shopCtaReject() {
        L.v("shopCtaReject")
        val cacheKeys = mAppInfoRepository.getAllCacheKeys()
        for (key in cacheKeys) {
            L.v("shopCtaReject ::: key = $key")
            val info = mAppInfoRepository.getAppInfoModelByPkg(key)
            if (info?.getAttach() != null) {
                L.v("shopCtaReject ::: attach != null")
                if (info.mIsLocal) {
                    L.v("shopCtaReject ::: app is local, return")
                } else {
                    with(info.mAppStateInfo) {
                        L.v("shopCtaReject ::: stateInfo old = ${this.toStringN()}")
                        if (mRequestState == RequestState.REQUESTING) {
                            if (mAppState == AppState.DOWNLOADING) {
                                mAppState = AppState.DOWNLOAD_PAUSING
                            } else {
                                mAppState = AppState.NOT_DOWNLOAD
                                mRequestState = RequestState.REQUEST_ENABLE
                            }
                            L.v("shopCtaReject ::: stateInfo new = ${this.toStringN()}")
                        }
                    }
                }
            } else {
                L.v("shopCtaReject ::: attach == null")
            }
        }
    }

    /**
     * Dispatches a package or white-list change by mode. Synchronous model updates happen here,
     * and list edits run in main-thread coroutines. A null lookup only ends the remove, replace
     * and white-list-removal branches.
     */
    fun localAppChanged(pkgName: String, mode: Int) {
        L.v("localAppChanged ::: $pkgName , mode = ${LocalAppChangeInfo.modeToString(mode)}")
        val info = getAppInfoByPkg(pkgName)
        if (info == null) {
            L.v("localAppChanged ::: info == null")
        }
        when (mode) {
            // The model is marked removed first. The coroutine then drops it from the local lists
            // before removing it from the hall.
            LocalAppChangeInfo.CHANGE_MODE_REMOVE -> {
                if (info == null) return
                info.updateWhenRemoved()
                launch {
                    appDeletedForLocal(info)
                    appRemoved(info.mPackageName)
                }
            }
            // Only refreshes the cached model from the installed package; no list changes.
            LocalAppChangeInfo.CHANGE_MODE_REPLACE -> {
                if (info == null) return
                info.updateFromLocal(App.mInstance)
            }
            // Leaves the app in the local lists and takes it out of the hall only.
            LocalAppChangeInfo.CHANGE_MODE_REMOVE_FROM_WHITE_LIST -> {
                if (info == null) return
                launch {
                    appRemoved(info.mPackageName)
                }
            }
            // The hall gains the app only when ZuiGameUtil.isGame confirms it is a game; local
            // lists are untouched.
            LocalAppChangeInfo.CHANGE_MODE_ADD_INTO_WHITE_LIST -> {
                val isGame = ZuiGameUtil.isGame(pkgName)
                L.v("localAppChanged ::: CHANGE_MODE_ADD_INTO_WHITE_LIST ::: isGame = $isGame")
                if (isGame) {
                    launch {
                        appInstalled(pkgName)
                    }
                }
            }
            // A cached shop model is refreshed from the installed package before appInstalled
            // runs. An app already cached as local is not refreshed again.
            LocalAppChangeInfo.CHANGE_MODE_INSTALL,
            LocalAppChangeInfo.CHANGE_MODE_GAME_APP_INSTALLED -> {
                L.v("localAppChanged ::: info.mIsLocal == ${info?.mIsLocal}")
                if (info != null && !info.mIsLocal) {
                    info.updateFromLocal(App.mInstance)
                }
                val isGame = ZuiGameUtil.isGame(pkgName)
                L.v("localAppChanged ::: ${LocalAppChangeInfo.modeToString(mode)} ::: isGame = $isGame")
                launch {
                    if (isGame) appInstalled(pkgName)
                    // Read again after appInstalled, because that call may have added the package
                    // to the cache. The full local reload runs only when the app is still unknown
                    // or not yet listed.
                    val newInfo = getAppInfoByPkg(pkgName)
                    if (newInfo == null || !mLocalApps.contains(newInfo)) {
                        localAppsChanged()
                    }
                }
            }
            else -> {
            }
        }
    }


    @Synchronized
    fun downloadInfoAdded(appInfo: AppInfoModel) {
        L.v("downloadInfoAdded ::: appInfo.mIsLocal = ${appInfo.mIsLocal}")
        if (appInfo.mIsLocal) return
        launch {
            mUiUpdateMutex.withLock {
                if (ZuiGameUtil.isGame(appInfo.mPackageName)) {
                    L.v("downloadInfoAdded ::: is game ::: ${appInfo.mPackageName}")
                    var isRepeat = false
                    var localSize = 0
                    mAppList.forEach {
                        // Uses AppInfoModel equality, so an equal entry already in the hall blocks
                        // the insert.
                        if (it == appInfo) {
                            isRepeat = true
                        } else if (it.mIsLocal) {
                            ++localSize
                        }
                    }
                    if (!isRepeat) {
                        L.v("downloadInfoAdded ::: downloadInfo is NOT in hall, add")
                        // A hall item needs an AppStateDetailModel attach, so one is created if
                        // missing.
                        if (appInfo.getAttach() == null)
                            appInfo.setAttach(AppStateDetailModel(appInfo))
                        if (localSize >= mAppList.size)
                            mAppList.add(appInfo)
                        else mAppList.add(if (localSize >= 0) localSize else 0, appInfo)
                        L.v("downloadInfoAdded ::: downloadInfo is added")
                    } else {
                        L.v("downloadInfoAdded ::: downloadInfo is in hall")
                    }
                } else {
                    L.v("downloadInfoAdded ::: downloadInfo is NOT game ::: ${appInfo.mPackageName}")
                }
            }
        }
    }

    /**
     * Empty text ends the search, restoring mLocalApps from _localApps or running a full
     * initLocalApps if nothing is cached. Non-empty text loads _localApps on first use, then
     * refills mLocalApps with the matches.
     */
    @Synchronized
    fun localAppSearching(text: String) {
        L.v("localAppSearching ::: text = $text")
        mIsSearching = text.isNotEmpty()
        if (!mIsSearching) {
            if (_localApps.isNotEmpty()) {
                launch {
                    mLocalAppsChangeLock.withLock {
                        mLocalApps.clear()
                        mLocalApps.addAll(_localApps)
                    }
                }
            } else {
                initLocalApps()
            }
        } else {
            launch {
                mLocalAppsChangeLock.withLock {
                    if (_localApps.isEmpty())
                        _localApps.addAll(getLocalAppList(true))
                    mLocalApps.clear()
                    if (_localApps.isNotEmpty()) {
                        _localApps.forEach {
                            // The app name is matched without regard to case, so "ca" matches
                            // "Candy".
                            val containName = it.mAppName.contains(text, true)
                            L.v("localAppSearching ::: ${it.mAppName} contains $text : $containName")
                            // mSortWords is matched with case, and a missing local attach counts
                            // as no match.
                            val containLetters = (it.getLocalAttach()?.mSortWords?.contains(text) == true)
                            L.v("localAppSearching ::: ${it.getLocalAttach()?.mSortWords} contains $text : $containLetters")
                            if (containName || containLetters) {
                                mLocalApps.add(it)
                                L.v("localAppSearching ::: mLocalApps size = ${mLocalApps.size}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on IO in GlobalScope, so it is not a child of mJob. Each model gets a LocalAppInfo
     * attach before sorting, because the sort key comes from it.
     */
    fun initLocalApps() {
        GlobalScope.launch(Dispatchers.IO) {
            mLocalAppsChangeLock.withLock {
                mIsSearching = false
                val list = getLocalAppList(true)
                list.forEach {
                    if (!it.hasLocalAttach()) {
                        it.setLocalAttach(LocalAppInfo(it, mLocalAppMode))
                    }
                }
                // The sort is stable, and entries whose mSortWords is null sort first.
                list.sortBy { it.getLocalAttach()?.mSortWords }
                _localApps.clear()
                _localApps.addAll(list)
                // observable lists are updated on the main thread
                withContext(Dispatchers.Main) {
                    mLocalApps.clear()
                    mLocalApps.addAll(list)
                    // Runs after both lists are filled, so the refresh sees the final contents.
                    mLocalAppMode.refresh()
                }
            }
        }
    }

    /**
     * Reloads and sorts the local apps. While searching, only _localApps is replaced and the
     * filtered view stays. Otherwise mLocalApps is fitted to the new list in place, not cleared,
     * so observers get position-level changes. An empty reload changes nothing, and failures are
     * only logged.
     */
    private fun localAppsChanged() {
        launch {
            mLocalAppsChangeLock.withLock {
                runCatching {
                    val list = getLocalAppList(true)
                    if (list.isNotEmpty()) {
                        list.forEach {
                            if (!it.hasLocalAttach()) {
                                it.setLocalAttach(LocalAppInfo(it, mLocalAppMode))
                            }
                        }
                        list.sortBy { it.getLocalAttach()?.mSortWords }
                        _localApps.clear()
                        _localApps.addAll(list)
                        if (!mIsSearching) {
                            if (mLocalApps.isEmpty()) {
                                mLocalApps.addAll(list)
                                mLocalAppMode.refresh()
                            } else {
                                val listSize = list.size
                                // Each position is made to hold the new list's item by moving it
                                // from wherever it is. Example: [A, B, C] against [A, C]: index 1
                                // holds B, so C is removed and reinserted at 1, giving [A, C, B].
                                for (index in 0 until listSize) {
                                    if (index < mLocalApps.size) {
                                        val info = list[index]
                                        if (mLocalApps[index] != info) {
                                            mLocalApps.remove(info)
                                            mLocalApps.add(index, info)
                                        }
                                    }
                                }
                                val localSize = mLocalApps.size
                                // The same example then has size 3 against 2, so index 2 is
                                // dropped and [A, C] remains.
                                if (localSize > listSize) {
                                    // remove trailing items from the end so indices stay valid
                                    for (n in localSize - 1 downTo listSize) {
                                        mLocalApps.removeAt(n)
                                    }
                                }
                            }
                        }
                    }
                }.onFailure {
                    L.w("localAppsChanged failed ::: ${it.message}")
                }
            }
        }
    }

    /**
     * Puts the package at the front of the hall. It moves an existing entry, otherwise takes the
     * cached model, otherwise builds one from the installed PackageInfo. The entry gets a sort
     * number one above the stored maximum, so with a maximum of 7 it is ranked 8.
     */
    @Synchronized
    private suspend fun appInstalled(pkgName: String) {
        L.v("appInstalled ::: pkgName ::: $pkgName")
        var index = -1
        for (i in 0 until mAppList.size) {
            if (mAppList[i].mPackageName == pkgName) {
                index = i
                break
            }
        }
        if (index >= 0) {
            val info = mAppList.removeAt(index)
            mAppList.add(0, info)

            // Updating the map alone would not survive a restart, so the whole map is persisted
            // right after.
            mHallMode.mSortMap[info.mPackageName] = mUserSp.getMaxSortNum() + 1
            mUserSp.setSortList(mHallMode.mSortMap)
        } else {
            val info = getAppInfoByPkg(pkgName)
            if (info != null) {
                if (!info.mIsLocal)
                    info.updateFromLocal(App.mInstance)
                if (info.getAttach() == null)
                    info.setAttach(AppStateDetailModel(info))
                mAppList.add(0, info)

                mHallMode.mSortMap[info.mPackageName] = mUserSp.getMaxSortNum() + 1
                mUserSp.setSortList(mHallMode.mSortMap)
            } else {
                // Last fallback. When getPackageInfo yields null, nothing is added and only a log
                // line is written.
                val packageInfo = App.mInstance.getPackageInfo(pkgName)
                if (packageInfo != null) {
                    L.v("appInstalled ::: getPackageInfo not null")
                    val newInfo = addLocalInfoIntoCache(packageInfo)
                    if (newInfo.getAttach() == null)
                        newInfo.setAttach(AppStateDetailModel(newInfo))
                    mAppList.add(0, newInfo)

                    val sortIndex = mUserSp.getMaxSortNum() + 1
                    (newInfo.getAttach() as AppStateDetailModel?)?.mSortIndex = sortIndex
                    mHallMode.mSortMap[newInfo.mPackageName] = sortIndex
                    mUserSp.setSortList(mHallMode.mSortMap)
                } else {
                    L.v("appInstalled ::: getPackageInfo is null")
                }
            }

        }
    }

    /**
     * Removes the model from both the visible and the full local list using equality.
     */
    @Synchronized
    private suspend fun appDeletedForLocal(infoModel: AppInfoModel) {
        mLocalApps.remove(infoModel)
        _localApps.remove(infoModel)
    }

    /**
     * Work runs in a launched child coroutine. It removes the first hall entry for the package and
     * leaves hall edit mode if that entry was in edit mode. It clears the entry's attach and
     * resets a shop item to NOT_DOWNLOAD. Exceptions are only logged.
     */
    @Synchronized
    private suspend fun appRemoved(pkgName: String) {
        L.v("appRemoved ::: pkgName ::: $pkgName")
        var isRemoved = false
        launch {
            try {
                for (info in mAppList) {
                    if (info.mPackageName == pkgName) {
                        L.v("appRemoved ::: $pkgName")
                        mAppList.remove(info)
                        if ((info.getAttach() as? AppStateDetailModel)?.mIsEditMode == true) {
                            mHallMode.mHallIsEditMode = false
                        }
                        info.clearAttach()
                        if (!info.mIsLocal) {
                            info.mAppStateInfo.mAppState = AppState.NOT_DOWNLOAD
                        }
                        isRemoved = true

                        // Persists only when a sort entry existed, so removing an unranked app
                        // does not write preferences.
                        if (mHallMode.mSortMap.remove(info.mPackageName) != null) {
                            mUserSp.setSortList(mHallMode.mSortMap)
                        }
                        // Needed because mAppList was changed mid-iteration; stepping the iterator
                        // again could throw ConcurrentModificationException.
                        break
                    }
                }
                L.v("appRemoved ::: removed ::: $isRemoved")
            } catch (e: Exception) {
                L.w("appRemoved ::: error ::: $e")
            }
        }
    }

    /**
     * State and progress are left out of equality, so a newer entry for a package equals the older
     * one in sets and list lookups.
     */
    class ShopAppInfo(val mPkgName: String, val mState: AppState, val mProcess: Int) {
        override fun hashCode(): Int = mPkgName.hashCode()
        override fun equals(other: Any?): Boolean =
            if (other is ShopAppInfo)
                mPkgName == other.mPkgName
            else false
    }

    /**
     * A package name paired with one of the six CHANGE_MODE codes that localAppChanged dispatches
     * on. modeToString falls back to the raw number for unknown codes, and isWhiteListChanged is
     * true only for codes 3 and 4.
     */
    class LocalAppChangeInfo(val mPkgName: String, val mChangeMode: Int) {
        companion object {
            const val CHANGE_MODE_INSTALL = 0
            const val CHANGE_MODE_REMOVE = 1
            const val CHANGE_MODE_REPLACE = 2
            const val CHANGE_MODE_REMOVE_FROM_WHITE_LIST = 3
            const val CHANGE_MODE_ADD_INTO_WHITE_LIST = 4
            const val CHANGE_MODE_GAME_APP_INSTALLED = 5
            fun modeToString(mode: Int): String {
                return when (mode) {
                    CHANGE_MODE_INSTALL -> "CHANGE_MODE_INSTALL"
                    CHANGE_MODE_REMOVE -> "CHANGE_MODE_REMOVE"
                    CHANGE_MODE_REPLACE -> "CHANGE_MODE_REPLACE"
                    CHANGE_MODE_REMOVE_FROM_WHITE_LIST -> "CHANGE_MODE_REMOVE_FROM_WHITE_LIST"
                    CHANGE_MODE_ADD_INTO_WHITE_LIST -> "CHANGE_MODE_ADD_INTO_WHITE_LIST"
                    CHANGE_MODE_GAME_APP_INSTALLED -> "CHANGE_MODE_GAME_APP_INSTALLED"
                    else -> mode.toString()
                }
            }

            fun isWhiteListChanged(mode: Int) = mode == CHANGE_MODE_ADD_INTO_WHITE_LIST
                    || mode == CHANGE_MODE_REMOVE_FROM_WHITE_LIST
        }
    }


    /**
     * Callback type for receivers of LocalAppChangeInfo events; subclasses implement add.
     */
    abstract class LocalAppChangedListener {
        abstract fun add(info: LocalAppChangeInfo)
    }

    companion object {

        @Volatile
        private var mInstance: HallRepository? = null

        /**
         * Double-checked locking: the volatile field lets threads skip the lock once the instance
         * is published, and the second null check inside the lock stops two racing first calls
         * from building two instances.
         */
        val instance: HallRepository
            get() {
                if (mInstance == null) {
                    synchronized(HallRepository::class.java) {
                        if (mInstance == null) {
                            mInstance = HallRepository()
                        }
                    }
                }
                return mInstance!!
            }
    }
}
