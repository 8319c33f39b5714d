package com.syteza.ugame.util

import com.syteza.ugame.data.sp.UserSharedpref

/**
 * The list of local games to preload (the hall's leading local cards) while the preload switch
 * (UserSharedpref preload_enable) is on; a game leaves the list when it is launched.
 */
object PreloadUtil {
    private val mPreloadList = LinkedHashSet<String>()

    @Synchronized
    fun preloadGames(list: List<String>) {
        if (!UserSharedpref.getInstance().isPreloadEnable()) return
        mPreloadList.clear()
        mPreloadList.addAll(list)
        L.v("preloadGames ::: $mPreloadList")
    }

    @Synchronized
    fun removeFromPreloadList(pkg: String) {
        if (mPreloadList.remove(pkg)) L.v("removeFromPreloadList ::: $pkg")
    }
}
