/*
 * Exposes the repository's observable local-app list and manages one list-change listener for a
 * RecyclerView. It also debounces local search through a Handler and a single reusable runnable
 * that carries the keyword. At construction, local apps are loaded through the repository and the
 * load time is logged. Each search request cancels the pending runnable, stores the new keyword
 * and posts it again. When the view model is cleared, an empty search is posted with no delay.
 */
package com.syteza.ugame.ui.local

import android.os.Handler
import android.os.SystemClock
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.ui.search.SearchViewModel
import com.syteza.ugame.util.L
import com.syteza.ugame.util.RecyclerListObservableListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class LocalAppViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = mJob.plus(Dispatchers.Main)
    private var mJob: Job = Job()

    private val mHallRepository = HallRepository.instance

    /**
     * The no-argument Handler uses the looper of the constructing thread. Here that is the main
     * thread, because the fragment first reads its lazy view model in onViewCreated.
     */
    private val mHandler = Handler()
    /**
     * One instance is reused for every search, so removeCallbacks on it cancels any search that is
     * still pending.
     */
    private var mLocalSearchRunnable: SearchViewModel.SearchRunnable
    @Volatile
    private var mObserveListener: RecyclerListObservableListener<AppInfoModel>? = null

    init {
        initLocalApps()
        // initLocalApps above runs before this runnable is assigned, so the runnable must not be
        // used during the app load.
        mLocalSearchRunnable = object : SearchViewModel.SearchRunnable() {
            override fun run() {
                L.v("mLocalSearchRunnable run ::: mKeyWord = $mKeyWord")
                // 搜索
                mHallRepository.localAppSearching(mKeyWord)
            }
        }
    }

    fun initLocalApps() {
        val start = SystemClock.elapsedRealtime()
        mHallRepository.initLocalApps()
        L.v("initLocalApps ::: time = ${SystemClock.elapsedRealtime() - start}")
    }

    fun getLocalApps(): ObservableArrayList<AppInfoModel> {
        return mHallRepository.mLocalApps
    }

    /**
     * A listener is created for the given view unless one is held; removeObserve drops it, so a
     * later view gets its own.
     */
    fun addObserve(recyclerView: RecyclerView) {
        kotlin.runCatching {
            // The listener is built only when none is held. It is bound to the RecyclerView passed
            // on that first call.
            if (mObserveListener == null) {
                mObserveListener = RecyclerListObservableListener(recyclerView)
            }
            mHallRepository.mLocalApps.addOnListChangedCallback(mObserveListener)
        }
    }

    fun removeObserve() {
        kotlin.runCatching {
            if (mObserveListener != null) {
                mHallRepository.mLocalApps.removeOnListChangedCallback(mObserveListener)
                mObserveListener = null
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // A zero delay replaces any pending keyword with an empty one, which runs on the handler's
        // next turn.
        postLocalSearch("", 0)
    }

    private fun removeCallback() {
        kotlin.runCatching {
            mHandler.removeCallbacks(mLocalSearchRunnable)
        }.onFailure {
            L.w("removeCallback error ::: ${it.message}")
        }
    }

    /**
     * A call at t=0 with "a" and one at t=300 with "ab" leave a single search for "ab" at t=800.
     */
    fun postLocalSearch(keywords: String, delay: Long = 500L) {
        kotlin.runCatching {
            mHandler.removeCallbacks(mLocalSearchRunnable)
            // The keyword is written only after the pending post is removed, so the runnable reads
            // the newest value when it runs.
            mLocalSearchRunnable.mKeyWord = keywords
            mHandler.postDelayed(mLocalSearchRunnable, delay)
        }.onFailure {
            L.w("postLocalSearch error ::: ${it.message}")
        }
    }

}
