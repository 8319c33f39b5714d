/*
 * Keeps the game hall list (the repository's observable mAppList) in step with installed games,
 * downloads and remote recommendations, and polls CPU and GPU load into the shared HallModel. On
 * construction it loads the notice flags, subscribes to shop-list changes, launches the first list
 * build and starts a Handler loop that refreshes the load rates every five seconds. Later changes
 * come in three ways: resetAppList for local installs and removals, the shop callback for shop
 * state, and resumeCheck for recommend-switch toggles. Each one edits mAppList inside coroutines
 * on the main dispatcher, and fullHallList tops the list back up after removals. A RecyclerView
 * listener attached by observe reacts to those edits, and onCleared stops polling, unregisters
 * both callbacks and saves the local sort order.
 */
package com.syteza.ugame.ui.hall

import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.syteza.appdata.GooglePlayApi
import com.syteza.ugame.App
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.AppState
import com.syteza.ugame.data.model.AppStateDetailModel
import com.syteza.ugame.data.model.HallModel
import com.syteza.ugame.data.model.RequestState
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.util.L
import com.syteza.ugame.util.PreloadUtil
import com.syteza.ugame.util.ZuiGameUtil
import com.syteza.ugame.util.cpuGHzCur
import com.syteza.ugame.util.cpuGHzMax
import com.syteza.ugame.util.getHallObservableListener
import com.syteza.ugame.util.getPackageInfo
import com.syteza.ugame.util.gpuFreq
import com.syteza.ugame.util.gpuFreqMax
import com.syteza.ugame.util.isDiablo
import com.syteza.ugame.util.isP8Version
import com.syteza.ugame.util.isROWVersion
import com.syteza.ugame.util.HallObservableListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The ViewModel is its own CoroutineScope, so every bare launch below runs under mJob on the main
 * dispatcher.
 */
class HallViewModel(private val mHallRepository: HallRepository) : ViewModel(), CoroutineScope {

    //***************************************
    // Member Variables
    //***************************************

    @Volatile
    private var mIsResetList = false

    /**
     * Set to true just before a list rebuild so that initAppList calls preloadApps when it
     * finishes. The second lambda passed to the RecyclerView listener in observe sets it back to
     * false, and resumeCheck runs its own plain preload only while it is false.
     */
    @Volatile
    private var mNeedsPreload = false

    /**
     * LOCAL_LIST_SIZE is both the minimum number of hall entries that gets filled and the cap on
     * preloaded apps. MIN_RECOMMEND_SIZE is the minimum number of remote entries kept while
     * recommendations are switched on.
     */
    companion object {
        private const val LOCAL_LIST_SIZE = 5
        private const val MIN_RECOMMEND_SIZE = 2
        private const val HALL_VALUE_REFRESH_DELAY = 5000L

        /**
         * Message code for the refresh loop; removing messages with this code cancels the pending
         * refresh.
         */
        private const val HANDLER_WHAT = 5

    }

    /**
     * Shared with the repository, so rates, edit mode, notices and the sort map written here are
     * the same object other holders read.
     */
    val mHallMode: HallModel = mHallRepository.mHallMode

    private val mUserSp = UserSharedpref.getInstance()

    /**
     * Holds at most one RecyclerView list listener. It stays null until observe succeeds, and
     * removeObserve sets it back to null.
     */
    private var mObserver: ObservableList.OnListChangedCallback<ObservableArrayList<AppInfoModel>>? = null

    /**
     * Recomputed by getHallList from the download count: with the switch on and one download in
     * progress it becomes 1, and it is 0 when the switch is off.
     */
    private var mMinRecommendSize = MIN_RECOMMEND_SIZE

    /**
     * Cached switch value; resumeCheck compares it with the freshly read preference to detect a
     * toggle.
     */
    private var mIsRecommendSwitchIsOn = mUserSp.getRecommedSwitch()

    internal val mGooglePlayApi = GooglePlayApi()

    //***************************************
    // Coroutine Variables
    //***************************************

    private var mJob = Job() // 生成Job对象
    /**
     * Combining mJob with Dispatchers.Main means list edits from coroutines run on the main
     * thread, the same thread the RecyclerView listener runs on.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    //***************************************
    // Refresh Values Handler
    //***************************************

    private val mHandler: Handler = object : Handler() {
        // Each message calls getValues, which posts the next message itself. The loop therefore
        // keeps running until stopGetValues removes the pending message.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            getValues()
        }
    }

    //***************************************
    // Initialization
    //***************************************

    private fun initViews() {
        // Notice flags are loaded once here; onCleared clears them in both the model and the
        // preferences, so each notice shows only until the hall is left.
        mHallMode.mVipBtnNotice = mUserSp.getVipNotice()
        mHallMode.mSettingBtnNotice = mUserSp.getSettingNotice()
    }

    //***************************************
    // OnCleared
    //***************************************

    override fun onCleared() {
        super.onCleared()
        L.v("onCleared")
        // Polling stops first so no refresh message fires after the ViewModel is cleared.
        stopGetValues()
        removeAppChangedObserve()
        removeObserve()
        var maxSortNum = mUserSp.getMaxSortNum()
        val localList = arrayListOf<String>()
        // Local packages are inserted at the front, which reverses hall order, and the sort
        // numbers below are assigned from that reversed list. Example: local A, B, C in the hall
        // give localList [C, B, A], so C=1, B=2, A=3; the descending sort in initAppList restores
        // A, B, C.
        launch {
            for (i in 0 until mHallRepository.mAppList.size) {
                val info = mHallRepository.mAppList[i]
                if (info.mIsLocal) {
                    localList.add(0, info.mPackageName)
                }
            }
            // The order is rewritten only when the number of local apps differs from the stored
            // map, or when the stored maximum has reached 300 while fewer than 300 apps are local.
            // Renumbering from 1 compacts the indices again.
            if (localList.size != mHallMode.mSortMap.size || (maxSortNum >= 300 && localList.size < 300)) {
                val sortList = hashMapOf<String, Int>()
                localList.forEachIndexed { index, pkgName ->
                    sortList[pkgName] = index + 1
                }
                mUserSp.setSortList(sortList)
            }
        }
        // Notices are cleared in both the model and the preferences on exit.
        if (mHallMode.mVipBtnNotice) {
            mHallMode.mVipBtnNotice = false
            mUserSp.vipNoticeRemove()
        }
        if (mHallMode.mSettingBtnNotice) {
            mHallMode.mSettingBtnNotice = false
            mUserSp.settingNoticeRemove()
        }
    }

    //***************************************
    // Recommend Switch Check
    //***************************************

    fun resumeCheck(isAppHidden: Boolean) {
        // Called on resume. It first applies a changed recommend switch, then may refresh the
        // remote slots, and finally preloads the leading local apps when no rebuild is pending.
        val isOn = mUserSp.getRecommedSwitch()
        L.v("resumeCheck ::: isOn = $isOn , isAppHidden = $isAppHidden , mIsFirstTimeInitRemote = $mIsFirstTimeInitRemote")
        if (isOn != mIsRecommendSwitchIsOn) {
            L.v("resumeCheck ::: applist needs change")
            mIsRecommendSwitchIsOn = isOn
            mMinRecommendSize = if (isOn) MIN_RECOMMEND_SIZE else 0
            // 做applist的变更
            if (mIsRecommendSwitchIsOn) {
                // 需要全部重新拼
                mNeedsPreload = true
                // Switching recommendations on rebuilds the whole list, and the flag makes that
                // rebuild preload afterwards.
                initAppList()
            } else {
                // 关闭推荐, 需要把已经有的移除掉
                val size = mHallRepository.mAppList.size
                L.v("resumeCheck ::: applist size = $size")
                // Only entries past the first LOCAL_LIST_SIZE are candidates. Example: with size
                // 8, prepareLeftSize is 3 and indices 7, 6 and 5 are checked; non-local entries
                // that are not in shop process are removed. Either return here also skips the
                // hidden-app and preload steps below.
                if (size <= LOCAL_LIST_SIZE) {
                    return
                }
                var prepareLeftSize = size - LOCAL_LIST_SIZE
                for (i in size - 1 downTo LOCAL_LIST_SIZE) {
                    if (prepareLeftSize <= 0) {
                        return
                    }
                    val model = mHallRepository.mAppList[i]
                    if (!model.mIsLocal && !model.isInShopProcess()) {
                        L.v("resumeCheck ::: remove recommend info ::: ${model.mAppName}")
                        // appRemoved only launches a coroutine, so when called on the main thread
                        // the entry leaves the list after this loop, and the indices stay valid
                        // while it runs.
                        appRemoved(model.mPackageName)
                        --prepareLeftSize
                    }
                }
            }
        }
        // With recommendations on and the app hidden, non-P8 builds refresh the remote slots on
        // every resume. P8 builds do so only once after init, consuming mIsFirstTimeInitRemote.
        if (mIsRecommendSwitchIsOn && isAppHidden) {
            if (!isP8Version()) {
                mIsFirstTimeInitRemote = false
                mNeedsPreload = true
                initAppList(onlyRemote = true)
            } else if (mIsFirstTimeInitRemote) {
                mIsFirstTimeInitRemote = false
                mNeedsPreload = true
                initAppList(onlyRemote = true)
            }
        }
        // A rebuild that is already pending preloads by itself, so a plain preload is launched
        // only when none is pending.
        if (!mNeedsPreload && mHallRepository.mAppList.isNotEmpty()) {
            // 只是预拼
            launch {
                preloadApps()
            }
        }
    }

    /**
     * Collects the leading run of local apps, up to LOCAL_LIST_SIZE, and stops at the first
     * non-local entry. Example: [L1, L2, R1, L3] preloads [L1, L2].
     */
    internal suspend fun preloadApps() {
        val preloadList = arrayListOf<String>()
        for (i in 0 until mHallRepository.mAppList.size) {
            if (preloadList.size >= LOCAL_LIST_SIZE) {
                break
            }
            val model = mHallRepository.mAppList[i]
            if (model.mIsLocal) {
                preloadList.add(model.mPackageName)
                L.v("preloadApps ::: add -> ${model.mPackageName}")
            } else {
                break
            }
        }
        if (preloadList.isNotEmpty()) {
            PreloadUtil.preloadGames(preloadList)
        }
    }

    //***************************************
    // Hall Values
    //***************************************

    fun resetEditMode() {
        // Does nothing unless a model is in edit mode. Otherwise it clears both the hall flag and
        // the model's own flag.
        if (mHallMode.mEditModel != null) {
            L.v("resetEditMode")
            mHallMode.mHallIsEditMode = false
            mHallMode.mEditModel?.mIsEditMode = false
            mHallMode.mEditModel = null
        }
    }

    /**
     * Skipped entirely on P8 and Diablo builds, so no loop runs there. Any pending message is
     * removed first, so repeated calls never stack two loops.
     */
    private fun getValues() {
        if (!isP8Version() && !isDiablo()) {
            mHandler.removeMessages(HANDLER_WHAT)
            val curCpu = cpuGHzCur(7)
            val maxCpu = cpuGHzMax(7)
            // Each rate is current over maximum and falls back to 1 when the current value is not
            // positive or reaches the maximum. Example: current 1.2 with maximum 2.4 gives 0.5.
            if (curCpu <= 0 || maxCpu <= curCpu) {
                mHallMode.mCpuRate = 1f
            } else {
                mHallMode.mCpuRate = (curCpu / maxCpu).toFloat()
            }
            val curGpu = gpuFreq()
            val maxGpu = gpuFreqMax()
            if (curGpu <= 0 || maxGpu <= curGpu) {
                mHallMode.mGpuRate = 1f
            } else {
                mHallMode.mGpuRate = (curGpu / maxGpu).toFloat()
            }
            // Schedules the next sample HALL_VALUE_REFRESH_DELAY milliseconds later.
            mHandler.sendEmptyMessageDelayed(HANDLER_WHAT, HALL_VALUE_REFRESH_DELAY)
        }
    }

    private fun stopGetValues() {
        mHandler.removeMessages(HANDLER_WHAT)
    }

    //***************************************
    // Public init Method
    //***************************************
    fun resetAppList(list: ArrayList<HallRepository.LocalAppChangeInfo>){
        // processObservableArrayList removes each item after handling it, so the caller's list is
        // left empty.
        if (list.isNotEmpty()) {
            processObservableArrayList(list)
        }
    }
    /**
     * Runs in one of two modes. With onlyRemote set and entries already present, it swaps only the
     * remote slots in place; otherwise it rebuilds the whole list through getHallList.
     */
    fun initAppList(checkCTA: Boolean = true, onlyRemote: Boolean = false) {
        L.w("initAppList ::: checkCTA = $checkCTA , onlyRemote = $onlyRemote")
        launch {
            try {
                // When checkCTA is set and CTA has not been agreed, the stored recommended list is
                // read without updating it.
                if (onlyRemote && mHallRepository.mAppList.isNotEmpty()) {
                    // 只获取远端的列表数据
                    val remoteApps = if (checkCTA && !mUserSp.getCTAagree()) {
                        // 不能改动远端的applist
                        mHallRepository.getRecommendedList()
                    } else {
                        mHallRepository.updateAndGetRecommendedList()
                    }
                    var remoteCount = 0
                    val blackList = mHallRepository.getBlackList()
                    // A non-local slot is replaced only when it has no download task, is
                    // NOT_DOWNLOAD and has REQUEST_ENABLE. It takes the first recommended model
                    // that is not already listed, not blacklisted and not local; that model gets a
                    // fresh attachment and the old one is cleared.
                    mHallRepository.mAppList.forEachIndexed { index: Int, value: AppInfoModel ->
                        if (!value.mIsLocal) {
                            ++remoteCount
                            // 判断是否下载
                            if (mHallRepository.getDownloadTask(value.mPackageName) == null) {
                                // 检查是否没在下载中
                                val appState = value.mAppStateInfo
                                if (appState.mAppState == AppState.NOT_DOWNLOAD && appState.mRequestState == RequestState.REQUEST_ENABLE) {
                                    // 没下载、服务器允许才做替换行为，否则不做
                                    for (model in remoteApps) {
                                        if (!mHallRepository.mAppList.contains(model) && !blackList.contains(model.mPackageName) && !model.mIsLocal) {
                                            model.setAttach(AppStateDetailModel(model))
                                            mHallRepository.mAppList[index] = model
                                            value.clearAttach()
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // remoteCount counts non-local slots before any replacement. If it is below
                    // the minimum, fullHallList appends more recommendations.
                    if (mIsRecommendSwitchIsOn && remoteCount < MIN_RECOMMEND_SIZE) {
                        fullHallList()
                    }
                } else {
                    // Attachments are cleared first because every entry gets a new
                    // AppStateDetailModel below.
                    mHallRepository.clearAllAttach()
                    if (mHallRepository.mAppList.isEmpty()) {
                        // 判断是否是首次加载，首次加载的过程中不要显示无网络
                        mHallMode.mIsAppListInitializing = true
                    }
                    val resultList = getHallList(checkCTA)
                    // Local apps reuse their stored sort index, or take the stored maximum plus
                    // one, which is saved to both the preferences and the map. Remote entries keep
                    // whatever mSortIndex a new AppStateDetailModel starts with.
                    resultList.forEach {
                        val attach = AppStateDetailModel(it)
                        if (it.mIsLocal) {
                            val index = mHallMode.mSortMap[it.mPackageName]
                            if (index == null) {
                                val newIndex = mUserSp.getMaxSortNum() + 1
                                attach.mSortIndex = newIndex
                                mUserSp.addSortList(it.mPackageName, newIndex)
                                mHallMode.mSortMap[it.mPackageName] = newIndex
                            } else {
                                attach.mSortIndex = index
                            }
                        }
                        it.setAttach(attach)
                    }
                    // Descending order puts the highest sort numbers, the most recent additions,
                    // first.
                    resultList.sortByDescending { (it.getAttach() as? AppStateDetailModel)?.mSortIndex }
                    // The contents are replaced by a clear followed by an addAll, and the
                    // RecyclerView listener observes both as list events.
                    mHallRepository.mAppList.clear()
                    mHallRepository.mAppList.addAll(resultList)
                    L.w("initAppList ::: mHallRepository.mAppList size = ${mHallRepository.mAppList.size}")
                    updateEmptyVisible()
                }
                // Runs after either mode whenever a preload was requested.
                if (mNeedsPreload) {
                    preloadApps()
                }
            } catch (e: Throwable) {
                L.w("initAppList ::: error = ${e.message}")
            } finally {
                mHallMode.mIsAppListInitializing = false
                L.w("initAppList ::: finally  mHallMode.mIsAppListInitializing = ${mHallMode.mIsAppListInitializing}")
            }
        }
    }

    //***************************************
    // Data Models
    //***************************************

    internal suspend fun getHallList(checkCTA: Boolean = true): ArrayList<AppInfoModel> {
        // Builds the list in this order: local games, or local non-games only if whitelisted; then
        // download tasks that are not local; then remote recommendations up to the needed count.
        // The blacklist filters both local and remote entries.
        val localGames = mHallRepository.getLocalAppList()
        val remoteGames = if (checkCTA && !mUserSp.getCTAagree()) {
            mHallRepository.getRecommendedList()
        } else {
            mHallRepository.updateAndGetRecommendedList()
        }
        val downloadGames = mHallRepository.getDownloadList()
        val whiteGames = mHallRepository.getWhiteList()
        val blackGames = mHallRepository.getBlackList()

        val resultList = arrayListOf<AppInfoModel>()
        var downloadCount = 0

        L.v("getHallList ::: local size = ${localGames.size}")

        localGames.forEach {
            if (it.mPackageName in blackGames) {
                // local中如果在黑名单中，筛掉
                return@forEach
            }
            if (ZuiGameUtil.isGame(it.mPackageName)) {
                if (!resultList.contains(it)) {
                    // On ROW builds, a local game without a card image gets a fetch launched
                    // separately; the game is added without waiting for it.
                    if (isROWVersion()) {
                        val img = it.mCardImg.bitmapPath
                        if (img.isNullOrEmpty()) {
                            // 获取一下卡片图
                            L.v("getHallList ::: pre add local game = ${it.toStringN()}")
                            launch {
                                getHallListGameCard(this@HallViewModel, it)
                            }
                        }
                    }
                    resultList.add(it)
                    L.w("getHallList ::: add local game = ${it.toStringN()}")
                }
            } else {
                if (it.mPackageName in whiteGames) {
                    // local中如果在白名单中，插入到结果集
                    resultList.add(it)
                    L.w("getHallList ::: add local white = ${it.toStringN()}")
                }
            }
        }
        // Full list dumps are logged only on userdebug builds.
        if (Build.TYPE == "userdebug") {
            L.v("getHallList ::: local info completed ::: ${getListString(resultList)}")
        }
        // 然后处理下载中的游戏，包括下载完毕未安装的和下载中未安装的
        if (downloadGames != null && downloadGames.isNotEmpty()) {
            // downloadCount counts only the tasks actually added, and it lowers the remote minimum
            // below.
            downloadGames.forEach {
                var app = mHallRepository.getDownloadTask(it)?.info
                if (app != null && !app.mIsLocal && !resultList.contains(app)) {
                    resultList.add(app)
                    ++downloadCount
                }
            }
        }
        if (Build.TYPE == "userdebug") {
            L.v("getHallList ::: download info completed ::: ${getListString(resultList)}")
        }
        // With the switch on, the minimum is MIN_RECOMMEND_SIZE minus downloads, floored at 0.
        // Example: one download gives 1, and two or more give 0.
        if (mIsRecommendSwitchIsOn) {
            if (downloadCount >= MIN_RECOMMEND_SIZE) {
                mMinRecommendSize = 0
            } else {
                mMinRecommendSize = MIN_RECOMMEND_SIZE - downloadCount
            }
        } else {
            mMinRecommendSize = 0
        }
        L.v("getHallList ::: downloadCount = $downloadCount , mIsRecommendSwitchIsOn = $mIsRecommendSwitchIsOn , mMinRecommendSize = $mMinRecommendSize")
        // Below LOCAL_LIST_SIZE the list is filled up to five whatever the switch says. Example: 3
        // entries need 2 remote; 6 entries with the switch on and no downloads also need 2.
        val needed = if (resultList.size >= LOCAL_LIST_SIZE) mMinRecommendSize else LOCAL_LIST_SIZE - resultList.size
        var loadCount = 0
        // return@forEach only skips an item, so the whole remote list is still walked after the
        // quota is met.
        remoteGames.forEach {
            if (loadCount >= needed) {
                return@forEach
            }
            if (it.mPackageName in blackGames) {
                return@forEach
            }
            // Both checks depend on AppInfoModel equality to detect duplicates.
            if (resultList.indexOf(it) < 0) {
                if (!it.mIsLocal && !resultList.contains(it)) {
                    resultList.add(it)
                    L.w("getHallList ::: add remote = ${it.toStringN()}")
                    ++loadCount
                }
            }
        }
        if (Build.TYPE == "userdebug") {
            L.v("getHallList ::: remote info completed ::: ${getListString(resultList)}")
        }
        return resultList
    }

    /**
     * Output is for logging only. Each entry is followed by a comma, including the last, and a
     * null or empty list gives "[]".
     */
    private fun getListString(list: List<AppInfoModel>?): String {
        if (list == null || list.isEmpty()) {
            return "[]"
        }
        val builder = StringBuilder()
        list.forEach {
            builder.append("[")
                    .append(it.mAppName)
                    .append("(")
                    .append(it.mPackageName)
                    .append(")")
                    .append("]")
                    .append(",")
        }
        return builder.toString()
    }

    /**
     * First fills the list up to LOCAL_LIST_SIZE, then tops up the remote minimum. Example: 3
     * local and 0 remote give 2; 5 local and 1 remote with the switch on give 1; otherwise 0.
     */
    private fun needsFullCount(): Int {
        var localCount = 0
        var remoteCount = 0
        mHallRepository.mAppList.forEach {
            if (it.mIsLocal) {
                ++localCount
            } else {
                ++remoteCount
            }
        }
        L.v("needsFullCount ::: mAppList size = ${mHallRepository.mAppList.size} , localCount = $localCount , remoteCount = $remoteCount, mMinRecommendSize = $mMinRecommendSize")
        if (localCount + remoteCount < LOCAL_LIST_SIZE) {
            // 增长需要满足最少LOCAL_LIST_SIZE个游戏
            return LOCAL_LIST_SIZE - localCount - remoteCount
        }
        // 开始向远端拉
        if (mIsRecommendSwitchIsOn && remoteCount < MIN_RECOMMEND_SIZE) {
            return MIN_RECOMMEND_SIZE - remoteCount
        }
        return 0
    }

    /**
     * exclude keeps a just-removed package from being re-added at once. Candidates come from the
     * stored recommended list without an update, and are appended until the count is met or the
     * list runs out.
     */
    @Synchronized
    internal suspend fun fullHallList(exclude: String = "") {
        var fullCount = needsFullCount()
        L.v("fullHallList ::: fullCount = $fullCount")
        if (fullCount <= 0) {
            return
        }
        val blackList = mHallRepository.getBlackList()
        val remoteList = mHallRepository.getRecommendedList()
        for (model in remoteList) {
            if (!mHallRepository.mAppList.contains(model) && !blackList.contains(model.mPackageName) && model.mPackageName != exclude && !model.mIsLocal) {
                val observer = mObserver
                // The listener's mNeedsScrollToPosition is cleared before each append made here.
                if (observer is HallObservableListener) {
                    observer.mNeedsScrollToPosition = false
                }
                if (model.getAttach() == null) {
                    model.setAttach(AppStateDetailModel(model))
                }
                mHallRepository.mAppList.add(model)
                L.v("fullHallList ::: add = ${model.mAppName} , ${model.mPackageName}")
                --fullCount
                if (fullCount <= 0) {
                    break
                }
            }
        }
    }

    /**
     * When the list is empty, a full rebuild runs. Otherwise an installed package already at index
     * 0 stays put, one found further down moves to the front, and a missing one is taken from the
     * cache or built from its PackageInfo, then inserted at the front.
     */
    private fun appInstalled(pkgName: String) {
        if (mHallRepository.mAppList.isEmpty()) {
            // 首屏允许推荐
            initAppList()
        } else {
            L.v("appInstalled ::: pkgName ::: ${pkgName}")
            launch {
                var found = -1
                var i = 0
                val size = mHallRepository.mAppList.size
                while (i < size) {
                    if (mHallRepository.mAppList[i].mPackageName == pkgName) {
                        found = i
                        break
                    }
                    ++i
                }
                if (found == 0) {
                    // 排行第一，不要动
                } else if (found > 0) {
                    // 重排
                    val model = mHallRepository.mAppList.removeAt(found)
                    mHallRepository.mAppList.add(0, model)
                    // Takes the stored maximum plus one, so a later descending sort keeps this
                    // package first.
                    val newIndex = mUserSp.getMaxSortNum() + 1
                    mHallMode.mSortMap[model.mPackageName] = newIndex
                    mUserSp.setSortList(mHallMode.mSortMap)
                } else {// 不存在，添加进来
                    val info = mHallRepository.getAppInfoByPkg(pkgName)
                    if (info != null) {
                        // A cached entry that was a remote model is refreshed from local data
                        // before being shown as installed.
                        if (!info.mIsLocal) {
                            info.updateFromLocal(App.mInstance)
                        }
                        if (info.getAttach() == null) {
                            info.setAttach(AppStateDetailModel(info))
                        }
                        mHallRepository.mAppList.add(0, info)
                        val newIndex = mUserSp.getMaxSortNum() + 1
                        mHallMode.mSortMap[info.mPackageName] = newIndex
                        mUserSp.setSortList(mHallMode.mSortMap)
                    } else {
                        // If no PackageInfo is found for the package, nothing is added.
                        val packageInfo = App.mInstance.getPackageInfo(pkgName)
                        if (packageInfo != null) {
                            val model = mHallRepository.addLocalInfoIntoCache(packageInfo)
                            if (model.getAttach() == null) {
                                model.setAttach(AppStateDetailModel(model))
                            }
                            mHallRepository.mAppList.add(0, model)
                            val newIndex = mUserSp.getMaxSortNum() + 1
                            (model.getAttach() as AppStateDetailModel?)?.mSortIndex = newIndex
                            mHallMode.mSortMap[model.mPackageName] = newIndex
                            mUserSp.setSortList(mHallMode.mSortMap)
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first entry with this package. It leaves edit mode if that entry was being
     * edited, resets a remote entry to NOT_DOWNLOAD, drops and saves its sort entry, and then tops
     * the list up without re-adding the package.
     */
    private fun appRemoved(pkgName: String) {
        L.v("appRemoved ::: pkgName ::: $pkgName")
        var removed = false

        launch {
            try {
                for (info in mHallRepository.mAppList) {
                    if (info.mPackageName == pkgName) {
                        L.v("appRemoved ::: $pkgName")
                        mHallRepository.mAppList.remove(info)
                        if (info.getAttach() is AppStateDetailModel? && (info.getAttach() as AppStateDetailModel?)?.mIsEditMode == true) {
                            mHallMode.mHallIsEditMode = false
                        }
                        info.clearAttach()
                        if (!info.mIsLocal) {
                            info.mAppStateInfo.mAppState = AppState.NOT_DOWNLOAD
                        }
                        removed = true
                        if (mHallMode.mSortMap.remove(info.mPackageName) != null) {
                            mUserSp.setSortList(mHallMode.mSortMap)
                        }
                        // Leaving the loop right after remove keeps iteration from continuing over
                        // the changed list.
                        break
                    }
                }
                L.v("appRemoved ::: removed ::: ${removed}")
                if (removed) {
                    fullHallList(pkgName)
                }
            } catch (e: Exception) {
                L.w("appRemoved ::: error ::: ${e}")
            }
        }
    }

    /**
     * A replaced package only produces a log line; the list is not changed.
     */
    private fun appReplaced(pkgName: String) {
        L.v("appReplaced ::: pkgName ::: $pkgName")
    }

    /**
     * Reconciles the hall with the shop list. Entries in shop process are snapshotted, each cached
     * game the shop reports is updated and added if absent, and snapshot entries the shop no
     * longer reports are removed if they are not local.
     */
    @Synchronized
    internal suspend fun processShopAppChange(sender: ObservableArrayList<HallRepository.ShopAppInfo>) {
        L.v("processShopAppChange")
        val downLoadingApps = arrayListOf<AppInfoModel>()
        mHallRepository.mAppList.forEach {
            if (it.isInShopProcess()) {
                downLoadingApps.add(it)
                L.v("processShopAppChange ::: downLoadingApps add ::: ${it.toStringN()}")
            }
        }
        sender.forEach {
            // UNKNOWN items only produce a log here. Their hall entry stays in the snapshot, so it
            // is removed below if it is in shop process and not local.
            if (it.mState == AppState.UNKNOWN) {
                // 只要是商店返回的unknown游戏，不管在不在列表中，都应该移除掉
                L.v("processShopAppChange ::: shopInfo.mState = AppState.UNKNOWN, if in hall list, then remove it")
            } else {
                if (ZuiGameUtil.isGame(it.mPkgName)) {
                    L.v("processShopAppChange ::: shopInfo is game ::: ${it.mPkgName}")
                    // 是游戏再处理
                    val info = mHallRepository.getAppInfoByPkg(it.mPkgName)
                    if (info != null) {
                        L.v("processShopAppChange ::: shopInfo is in cache")
                        info.updateFromShopApp(it)
                        if (!mHallRepository.mAppList.contains(info)) {
                            // 不在，添加进去
                            L.v("processShopAppChange ::: shopInfo is NOT in hall, add")
                            if (info.getAttach() == null) {
                                info.setAttach(AppStateDetailModel(info))
                            }
                            mHallRepository.mAppList.add(info)
                        } else {
                            L.v("processShopAppChange ::: shopInfo is in hall")
                            // Removing the entry from the snapshot keeps a game the shop still
                            // reports from being removed below.
                            downLoadingApps.remove(info)
                        }
                    }
                } else {
                    // 不是游戏则不进入到Hall
                    L.v("processShopAppChange ::: shopInfo is NOT game ::: ${it.mPkgName}")
                }
            }
        }
        if (downLoadingApps.isNotEmpty()) {
            downLoadingApps.forEach {
                L.v("processShopAppChange ::: info is not in shop list, if not local, remove [${it.toStringN()}]")
                if (!it.mIsLocal) {
                    appRemoved(it.mPackageName)
                }
            }
        }
    }

    /**
     * The same callback instance is registered here and removed in removeAppChangedObserve, so
     * removal matches it.
     */
    private fun appChangedObserve() {
        mHallRepository.setShopAppObserver(mShopAppChangedCallback)
    }

    private fun removeAppChangedObserve() {
        mHallRepository.removeShopAppObserver(mShopAppChangedCallback)
    }

    /**
     * Every change type, whatever its range, leads to the same full resync of the whole shop list.
     */
    private val mShopAppChangedCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<HallRepository.ShopAppInfo>>() {
        override fun onChanged(sender: ObservableArrayList<HallRepository.ShopAppInfo>?) {
            handleShopListChange(sender)
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<HallRepository.ShopAppInfo>?, positionStart: Int, itemCount: Int) {
            handleShopListChange(sender)
        }

        override fun onItemRangeInserted(sender: ObservableArrayList<HallRepository.ShopAppInfo>?, positionStart: Int, itemCount: Int) {
            handleShopListChange(sender)
        }

        override fun onItemRangeMoved(sender: ObservableArrayList<HallRepository.ShopAppInfo>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            handleShopListChange(sender)
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<HallRepository.ShopAppInfo>?, positionStart: Int, itemCount: Int) {
            handleShopListChange(sender)
        }

        // 商店列表变化后，在协程中同步大厅列表
        private fun handleShopListChange(sender: ObservableArrayList<HallRepository.ShopAppInfo>?) {
            // A null sender is ignored; otherwise the resync runs in a coroutine on the main
            // dispatcher.
            if (sender != null) {
                launch {
                    processShopAppChange(sender)
                }
            }
        }
    }

    /**
     * Attaches one listener from the RecyclerView to mAppList, and later calls do nothing while
     * one is held. The first lambda refreshes the empty state, and the second clears
     * mNeedsPreload. Exceptions are swallowed.
     */
    fun observe(recyclerView: RecyclerView) {
        try {
            if (mObserver == null) {
                val observer = recyclerView.getHallObservableListener(AppInfoModel::class.java, {
                    updateEmptyVisible()
                }, { _: Any? ->
                    mNeedsPreload = false
                })
                mObserver = observer
                mHallRepository.mAppList.addOnListChangedCallback(observer)
            }
        } catch (e: Exception) {
            // observe failed
        }
    }

    /**
     * Detaches and forgets the listener, so a later observe call can attach a new one.
     */
    private fun removeObserve() {
        try {
            val observer = mObserver
            if (observer != null) {
                mHallRepository.mAppList.removeOnListChangedCallback(observer)
                mObserver = null
            }
        } catch (e: Exception) {
            // remove failed
        }
    }

    /**
     * Handles the changes in order and removes each from the caller's list. The handlers only
     * launch coroutines, so the actual list edits happen afterwards.
     */
    @Synchronized
    private fun processObservableArrayList(sender: ArrayList<HallRepository.LocalAppChangeInfo>?) {
        val iterator = sender?.iterator()
        if (iterator != null) {
            while (iterator.hasNext()) {
                val info = iterator.next()
                processLocalAppChange(info)
                iterator.remove()
            }
        }
    }
    @Synchronized
    private fun processLocalAppChange(changedInfo: HallRepository.LocalAppChangeInfo){
        // Change modes other than the five listed match no branch and are ignored.
        val pkgName = changedInfo.mPkgName
        L.v("processObservableArrayList ::: Local app changed ::: pkgName = $pkgName")
        // Install and white-list add count as installs, remove and white-list removal as removals;
        // replace is only logged.
        when (changedInfo.mChangeMode) {
            HallRepository.LocalAppChangeInfo.CHANGE_MODE_INSTALL -> appInstalled(pkgName)
            HallRepository.LocalAppChangeInfo.CHANGE_MODE_REMOVE -> appRemoved(pkgName)
            HallRepository.LocalAppChangeInfo.CHANGE_MODE_REPLACE -> appReplaced(pkgName)
            HallRepository.LocalAppChangeInfo.CHANGE_MODE_REMOVE_FROM_WHITE_LIST -> appRemoved(pkgName)
            HallRepository.LocalAppChangeInfo.CHANGE_MODE_ADD_INTO_WHITE_LIST -> appInstalled(pkgName)
        }
    }
    /**
     * Backing field for emptyVisible; outside code gets only the read-only LiveData.
     */
    private val _emptyVisible = MutableLiveData<Boolean>()

    val emptyVisible: LiveData<Boolean>
        get() = _emptyVisible

    fun updateEmptyVisible() {
        // postValue allows calls from any thread. The value is true when the list is null or
        // empty.
        _emptyVisible.postValue(HallRepository.instance.mAppList.isNullOrEmpty())
    }

    /**
     * Set to true at the end of init and consumed by resumeCheck, so P8 builds refresh the remote
     * slots once.
     */
    @Volatile
    var mIsFirstTimeInitRemote = false

    /**
     * The shop callback is registered before the first build is launched. initAppList returns at
     * once because its work runs in a coroutine, and getValues starts the refresh loop.
     */
    init {
        initViews()
        appChangedObserve()
        L.v("HallViewModel init")
        initAppList()
        getValues()
        mIsFirstTimeInitRemote = true
    }
}
