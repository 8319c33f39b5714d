/*
 * Keeps a sorted list of app items for a management screen, rebuilt from the hall repository's app
 * list. Every load runs on an IO coroutine under mJob and holds a mutex while it clears the cache,
 * refills it, sorts it and posts a copy to LiveData. A list-change callback, registered after the
 * first load, triggers a new load on any repository change. onCleared cancels the job and
 * unregisters that callback. removeItem updates the game list and accessibility feedback.
 */
package com.syteza.ugame.ui.management

import android.content.pm.PackageManager
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syteza.ugame.R
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.system.ZuiModeService
import com.syteza.ugame.util.L
import com.syteza.ugame.util.ZuiGameUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ManagementViewModel(
    private val packageManager: PackageManager,
    private val zuiModeService: ZuiModeService
) : ViewModel(), CoroutineScope {

    private var mJob = Job()

    /**
     * Every launch in this ViewModel runs on Dispatchers.IO as a child of mJob, so cancelling mJob
     * stops all pending loads.
     */
    override val coroutineContext: CoroutineContext
        get() = mJob + Dispatchers.IO

    private val _appItems = MutableLiveData<List<AppItem>>()
    val appItems: LiveData<List<AppItem>>
        get() = _appItems

    private val cache: MutableList<AppItem> = mutableListOf()

    private val modified = mutableMapOf<String, AppItem>()

    private val blackList = listOf("com.tencent.mm", "com.tencent.mobileqq")

    private val mHallRepository = HallRepository.instance

    /**
     * Serializes load so concurrent reloads from list callbacks cannot interleave one run's clear
     * with another's refill of cache.
     */
    private val mUiUpdateMutex = Mutex()

    // Reloads the list whenever the repository's app list changes
    private val mListObserver = object : ObservableList.OnListChangedCallback<ObservableArrayList<AppInfoModel>>() {
        override fun onChanged(sender: ObservableArrayList<AppInfoModel>?) {
            launch { load() }
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<AppInfoModel>?, positionStart: Int, itemCount: Int) {
            launch { load() }
        }

        override fun onItemRangeInserted(
            sender: ObservableArrayList<AppInfoModel>?,
            positionStart: Int,
            itemCount: Int
        ) {
            launch { load() }
        }

        override fun onItemRangeMoved(
            sender: ObservableArrayList<AppInfoModel>?,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            launch { load() }
        }

        override fun onItemRangeRemoved(
            sender: ObservableArrayList<AppInfoModel>?,
            positionStart: Int,
            itemCount: Int
        ) {
            launch { load() }
        }
    }

    init {
        launch {
            load()
            // The callback is added only after the initial load completes, so change-driven
            // reloads start after that first result.
            mHallRepository.mAppList.addOnListChangedCallback(mListObserver)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mJob.cancel()
        mHallRepository.mAppList.removeOnListChangedCallback(mListObserver)
    }

    fun loadInCoroutine() {
        launch { load() }
    }

    internal suspend fun load() {
        mUiUpdateMutex.withLock {
            cache.clear()
            // Keeps local apps and apps for which isInShopProcess returns true; the rest never
            // appear in the list.
            val result: MutableList<AppInfoModel> = mHallRepository.mAppList
                .filter { info -> info.mIsLocal || info.isInShopProcess() }
                .toMutableList()
            // The index is the app's position in the filtered repository list, later used as the
            // tie-breaker when sorting.
            cache.addAll(result.mapIndexed { index: Int, pkgInfo: AppInfoModel ->
                pkgInfoToAppItem(index, pkgInfo)
            })

            sortAndPost()
        }
    }

    private fun pkgInfoToAppItem(index: Int, pkgInfo: AppInfoModel): AppItem {
        return AppItem(
            pkgInfo.mPackageName, when {
                // Preset is tested before custom, so a local package in both lists becomes
                // PRESET_GAME; a non-local app is always NORMAL_APP.
                zuiModeService.isInPresetGameList(pkgInfo.mPackageName) && pkgInfo.mIsLocal -> {
                    AppItem.PRESET_GAME
                }
                zuiModeService.isInCustomGameList(pkgInfo.mPackageName) && pkgInfo.mIsLocal -> {
                    AppItem.CUSTOM_GAME
                }
                else -> AppItem.NORMAL_APP
            }, index, pkgInfo
        )
    }

    private fun sortAndPost() {
        cache.sortWith(Comparator { first, second ->
            val category = -(first.category - second.category)
            if (category == 0) {
                first.normalPosition - second.normalPosition
            } else {
                category
            }
        })
        // Posts a copy so the next clear of cache does not alter the posted list; postValue is
        // used because this runs off the main thread.
        _appItems.postValue(cache.toList())
    }

    fun removeItem(view: View, pkgName: String) {
        L.v("removeItem")
        // Repository notification and the spoken announcement happen only when removeGameList
        // returns true.
        if (ZuiGameUtil.removeGameList(pkgName)) {
            mHallRepository.localAppChanged(pkgName, HallRepository.LocalAppChangeInfo.CHANGE_MODE_REMOVE_FROM_WHITE_LIST)
            view.announceForAccessibility(view.context.getString(R.string.talk_back_remove_game))
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        }
    }
}
