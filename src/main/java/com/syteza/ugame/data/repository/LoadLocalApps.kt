/*
 * Refreshes the local app list under mLocalAppsChangeLock: _localApps is refilled from
 * getLocalAppList(true), each entry gets a LocalAppInfo attach, and the list is sorted with
 * LocalAppSortComparator. An empty result clears the displayed mLocalApps. Otherwise mLocalApps is
 * reconciled on the Main dispatcher by appending, moving and trimming entries, and then
 * mLocalAppMode.refresh() runs. While mIsSearching is set, the reconcile and the refresh are
 * skipped.
 */
package com.syteza.ugame.data.repository

import com.syteza.ugame.data.model.LocalAppInfo
import com.syteza.ugame.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock

internal suspend fun HallRepository.loadLocalApps() {
    // The lock keeps calls that share it from interleaving the clear-and-refill of _localApps.
    mLocalAppsChangeLock.withLock {

            L.v("initLocalApps ::: step0")
            _localApps.clear()
            _localApps.addAll(getLocalAppList(true))
            L.v("initLocalApps ::: step1")

            if (_localApps.isEmpty()) {
                // runBlocking blocks the calling thread until the clear on the Main dispatcher
                // completes.
                runBlocking(Dispatchers.Main) {
                    mLocalApps.clear()
                    L.v("initLocalApps ::: step2")
                }
            } else {
                //AppInfoModel和LocalAppInfo建立对应关系
                for (model in _localApps) {
                    if (!model.hasLocalAttach()) {
                        model.setLocalAttach(LocalAppInfo(model, mLocalAppMode))
                    }
                }
                // 进行排序
                if (_localApps.size > 1) {
                    // Sorting comes after attaching because the comparator reads each attach's
                    // mSortWords.
                    _localApps.sortWith(LocalAppSortComparator())
                }

                L.v("initLocalApps ::: step3")

                if (!mIsSearching) {
                    if (mLocalApps.isEmpty()) { //第一次添加游戏列表时，直接全部添加
                        runBlocking(Dispatchers.Main) {
                            mLocalApps.addAll(_localApps)
                            L.v("initLocalApps ::: step4")
                        }
                    } else {
                        //先添加未显示到界面上的应用信息
                        val sizeNow = mLocalApps.size
                        val sizeFinal = _localApps.size
                        // Example: with 3 shown and 5 loaded, _localApps[3] and [4] are appended,
                        // so mLocalApps is never shorter than _localApps in the move loop below.
                        if (sizeFinal > sizeNow) {
                            runBlocking(Dispatchers.Main) {
                                for (index in  sizeNow until sizeFinal) {
                                    mLocalApps.add(_localApps[index])
                                }
                            }
                        }

                        //根据_localApps移动mLocalApps中应用信息
                        runBlocking(Dispatchers.Main) {
                            for ((indexFinal, model) in _localApps.withIndex()) {
                                // remove drops the first equal entry, and reinserting at
                                // indexFinal makes positions 0..indexFinal match _localApps.
                                if (mLocalApps[indexFinal] != model) {
                                    mLocalApps.remove(model)
                                    mLocalApps.add(indexFinal, model)
                                }
                            }
                        }


                        //移除显示列表中需要删除的应用信息
                        val localSize = _localApps.size
                        val currentSize = mLocalApps.size
                        if (currentSize > localSize) {
                            runBlocking(Dispatchers.Main) {
                                // Extra tail entries are removed from the end. With 6 shown and 4
                                // loaded, indices 5 and then 4 are removed.
                                for (i in currentSize - 1 downTo localSize) {
                                    mLocalApps.removeAt(i)
                                }
                            }
                        }
                        L.v("initLocalApps ::: step5")
                    }
                    L.v("initLocalApps ::: step6")
                    mLocalAppMode.refresh()
                }
            }

    }
}
