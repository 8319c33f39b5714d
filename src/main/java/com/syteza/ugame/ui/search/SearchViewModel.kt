/*
 * Runs a two-pane app search: each keyword is debounced through a main-thread Handler, queried
 * from the repository inside a coroutine, and written into a local or a remote observable list.
 * Each result carries a time, and a list only accepts a result newer than the one it last applied,
 * so a slow earlier query cannot overwrite a later one. Listeners attached by observe pass list
 * changes on to the RecyclerViews and keep the has-info flags in mSearchModel in step. onCleared
 * cancels the coroutines, drops pending searches and detaches the listeners.
 */
package com.syteza.ugame.ui.search

import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.SearchModel
import com.syteza.ugame.data.repository.SearchRepository
import com.syteza.ugame.util.L
import com.syteza.ugame.util.RecyclerListObservableListener
import com.syteza.ugame.util.ZuiGameUtil
import com.syteza.ugame.util.isROWVersion
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchViewModel(
        private val mSearchRepository: SearchRepository
) : ViewModel(), CoroutineScope {
    /**
     * Parent job of every coroutine launched here, so cancelling it in onCleared stops pending
     * repository calls; Dispatchers.Main means list writes happen on the main thread.
     */
    private var mJob: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.Main

    /**
     * Used both to filter remote results and to decide whether a remote result counts as empty, so
     * the flag and the shown list agree.
     */
    private fun isNotQQorWechat(info: AppInfoModel): Boolean {
        return info.mPackageName != "com.tencent.mm" && info.mPackageName != "com.tencent.mobileqq"
    }

    val mSearchModel = SearchModel()

    private var mLocalObserver: SearchObservableListener? = null
    private var mRemoteObserver: SearchObservableListener? = null
    val mLocalList = ObservableArrayList<AppInfoModel>()
    val mRemoteList = ObservableArrayList<AppInfoModel>()

    /**
     * Time of the newest local result applied so far; it starts at -1 so the first result with a
     * non-negative time is accepted.
     */
    @Volatile
    private var mLocalSearchResultTime = -1L

    @Volatile
    private var mRemoteSearchResultTime = -1L

    @Synchronized
    private fun updateLocalList(resultInfo: SearchRepository.SearchResultInfo) {
        L.v("updateLocalList ::: time = ${resultInfo.time} , size = ${resultInfo.results.size}")
        // A strict comparison: if the result for "a" has time 100 and the result for "ab" has time
        // 120 and was applied first, then "a" arriving later fails 100 > 120 and is dropped. A
        // result with an equal time is dropped too.
        if (resultInfo.time > mLocalSearchResultTime) {
            "updateLocalList ::: start".also { L.v(it) }
            mLocalSearchResultTime = resultInfo.time
            // The list is cleared before the new items are added, so an empty result leaves the
            // pane empty instead of showing stale items.
            mLocalList.clear()
            resultInfo.results.let {
                if (it.isNotEmpty())
                    mLocalList.addAll(it)
            }
        }
    }

    @Synchronized
    private fun updateRemoteList(resultInfo: SearchRepository.SearchResultInfo) {
        L.v("updateRemoteList ::: time = ${resultInfo.time} , size = ${resultInfo.results.size}")
        if (resultInfo.time > mRemoteSearchResultTime) {
            "updateRemoteList ::: start".also { L.v(it) }
            mRemoteSearchResultTime = resultInfo.time
            mRemoteList.clear()
            resultInfo.results.let { tempList ->
                if (tempList.isNotEmpty()) {
                    // The filtered items are gathered first so that a single addAll raises one
                    // insertion event.
                    val filterList = ArrayList<AppInfoModel>()
                    for (i in tempList) {
                        if (isNotQQorWechat(i)) {
                            filterList.add(i)
                        }
                    }
                    mRemoteList.addAll(filterList)
                }
            }
        }
    }

    @Suppress("PropertyName")
    private var mFinishCallback: () -> Unit = {}

    /**
     * Replaces any earlier callback. It runs after a local item is handled or after a remote
     * download reports success.
     */
    fun setFinishCallback(callBack: () -> Unit) {
        mFinishCallback = callBack
    }

    fun postSearch(keywords: String) {
        "postSearch ::: $keywords".also {
            L.v(it)
        }

        //清除开始的搜索结果
        mSearchModel.mLocalSearchResultIsEmpty = false
        mSearchModel.mRemoteSearchResultIsEmpty = false

        // For an empty keyword, pending searches are cancelled and both times are stamped with
        // now, so an in-flight result whose time is not later than this stamp is rejected by the
        // update methods.
        if (keywords.isEmpty()) {
            val time = SystemClock.elapsedRealtime()
            mHandler.removeCallbacks(mLocalSearchRunnable)
            mHandler.removeCallbacks(mRemoteSearchRunnable)
            mLocalSearchResultTime = time
            mRemoteSearchResultTime = time
            mRemoteList.clear()
            mLocalList.clear()
            return
        }
        postLocalSearch(keywords)
        postRemoteSearch(keywords)
    }

    /**
     * A local app that is not yet a game is added to the game list, and only on success is it
     * recorded in the repository and its view hidden. An app that is already a game is just
     * hidden. A remote app is removed from mRemoteList only when downLoadInfo reports true.
     */
    fun processSearchedInfo(view: View, appInfo: AppInfoModel) {
        "processSearchedInfo ::: appInfo.mIsLocal = ${appInfo.mIsLocal}".also {
            L.v(it)
        }

        launch {
            if (appInfo.mIsLocal) {
                if (!ZuiGameUtil.isGame(appInfo.mPackageName)) {
                    if (ZuiGameUtil.addGameList(appInfo.mPackageName)) {
                        mSearchRepository.addLocalApp(appInfo.mPackageName)
                        view.visibility = View.GONE
                    }
                } else {
                    view.visibility = View.GONE
                }
                // The announcement and the finish callback run on every local path, even when
                // addGameList fails.
                view.announceForAccessibility(view.contentDescription)
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                mFinishCallback.invoke()
            } else {
                mSearchRepository.downLoadInfo(appInfo) {
                    if (it) {
                        mRemoteList.remove(appInfo)
                        mFinishCallback.invoke()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Debounce delays: each new keyword reposts its runnable, so a query only runs after 500
         * ms with no newer input.
         */
        private const val LOCAL_DELAY = 500L
        private const val REMOTE_DELAY = 500L
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model, and
     * both search runnables run there.
     */
    private val mHandler: Handler = Handler()

    /**
     * A Handler runnable takes no arguments, so the keyword lives on the runnable and is
     * overwritten before each repost.
     */
    abstract class SearchRunnable : Runnable {
        var mKeyWord = ""
    }

    private val mLocalSearchRunnable = object : SearchRunnable() {
        override fun run() {
            "mLocalSearchRunnable run ::: mKeyWord = $mKeyWord".also {
                L.v(it)
            }
            if (mKeyWord.isEmpty())
                return
            launch {
                with(mSearchRepository.getLocalSearchList(mKeyWord)) {
                    // The empty flag is checked against the time before updateLocalList raises it;
                    // once the update has run, the time would no longer be greater and the flag
                    // would never be set.
                    if (this.results.isNullOrEmpty() && this.time > mLocalSearchResultTime) {
                        mSearchModel.mLocalSearchResultIsEmpty = true
                    }
                    updateLocalList(this)
                }
            }
        }
    }

    private val mRemoteSearchRunnable = object : SearchRunnable() {
        override fun run() {
            "mRemoteSearchRunnable run ::: mKeyWord = $mKeyWord".also {
                L.v(it)
            }
            if (mKeyWord.isEmpty())
                return
            launch {
                with(mSearchRepository.getRemoteList(mKeyWord)) {
                    // Emptiness is judged after filtering, so a result made up only of the two
                    // excluded packages counts as empty.
                    if (this.results.none { isNotQQorWechat(it) } && this.time > mRemoteSearchResultTime) {
                        mSearchModel.mRemoteSearchResultIsEmpty = true
                    }
                    updateRemoteList(this)
                }

            }
        }
    }

    private fun postLocalSearch(keywords: String) {
        // Remove-then-post debounce: typing "c", "co" and "cod" 200 ms apart runs a single query
        // for "cod", 500 ms after the last key.
        mHandler.removeCallbacks(mLocalSearchRunnable)
        mLocalSearchRunnable.mKeyWord = keywords
        mHandler.postDelayed(mLocalSearchRunnable, LOCAL_DELAY)
    }

    private fun postRemoteSearch(keywords: String) {
        // On this branch no remote query is posted and the pane is marked empty, but mRemoteList
        // keeps whatever it already held.
        if (isROWVersion()) {
            mSearchModel.mRemoteSearchResultIsEmpty = true
            return
        }
        mHandler.removeCallbacks(mRemoteSearchRunnable)
        mRemoteSearchRunnable.mKeyWord = keywords
        mHandler.postDelayed(mRemoteSearchRunnable, REMOTE_DELAY)
    }

    /**
     * Attaches once per list: later calls with other RecyclerViews change nothing until
     * removeObserve has run. Exceptions are swallowed.
     */
    fun observe(localRecyclerView: RecyclerView, remoteRecyclerView: RecyclerView) {
        try {
            if (mLocalObserver == null) {
                mLocalObserver = SearchObservableListener(true, localRecyclerView).apply {
                    mLocalList.addOnListChangedCallback(this)
                }
            }
            if (mRemoteObserver == null) {
                mRemoteObserver = SearchObservableListener(false, remoteRecyclerView).apply {
                    mRemoteList.addOnListChangedCallback(this)
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun removeObserve() {
        try {
            mLocalObserver?.let {
                mLocalList.removeOnListChangedCallback(it)
                mLocalObserver = null
            }
            mRemoteObserver?.let {
                mRemoteList.removeOnListChangedCallback(it)
                mRemoteObserver = null
            }
        } catch (e: Exception) {
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The job is cancelled and the runnables removed before the listeners are detached, so no
        // late result reaches a detached view.
        mJob.cancel()
        mHandler.removeCallbacks(mLocalSearchRunnable)
        mHandler.removeCallbacks(mRemoteSearchRunnable)
        removeObserve()
    }

    /**
     * An inner class so it can read the view model's lists and mSearchModel; mIsLocal chooses
     * which pair it tracks.
     */
    inner class SearchObservableListener(
            private val mIsLocal: Boolean, recyclerView: RecyclerView
    ) : RecyclerListObservableListener<AppInfoModel>(recyclerView) {
        /**
         * Recomputes the flag from the whole list after every change event, once super has passed
         * the change to the RecyclerView.
         */
        private fun updateSearchModel() {
            if (mIsLocal) {
                mSearchModel.mLocalHasInfo = mLocalList.isNotEmpty()
            } else {
                mSearchModel.mRemoteHasInfo = mRemoteList.isNotEmpty()
            }
        }

        override fun onChanged(sender: ObservableArrayList<AppInfoModel>) {
            super.onChanged(sender)
            updateSearchModel()
        }

        override fun onItemRangeChanged(
                sender: ObservableArrayList<AppInfoModel>,
                positionStart: Int,
                itemCount: Int
        ) {
            super.onItemRangeChanged(sender, positionStart, itemCount)
            updateSearchModel()
        }

        override fun onItemRangeInserted(
                sender: ObservableArrayList<AppInfoModel>,
                positionStart: Int,
                itemCount: Int
        ) {
            super.onItemRangeInserted(sender, positionStart, itemCount)
            updateSearchModel()
        }

        override fun onItemRangeMoved(
                sender: ObservableArrayList<AppInfoModel>,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
        ) {
            super.onItemRangeMoved(sender, fromPosition, toPosition, itemCount)
            updateSearchModel()
        }

        override fun onItemRangeRemoved(
                sender: ObservableArrayList<AppInfoModel>,
                positionStart: Int,
                itemCount: Int
        ) {
            super.onItemRangeRemoved(sender, positionStart, itemCount)
            updateSearchModel()
        }
    }
}
