/*
 * Keeps a process-wide singleton cache of AppInfoModel objects keyed by package name, filled from
 * installed packages, store responses and download records. Each add method either stores a new
 * model or merges the new data into the cached one, so callers share one object per package while
 * it is still reachable. Entries sit behind soft references, so a lookup can return null after the
 * garbage collector clears one. The recommended list comes from the network when that yields
 * entries, else from a saved file, else from a bundled raw resource, and every parsed entry passes
 * through the cache.
 */
package com.syteza.ugame.data.repository

import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri

import com.google.gson.Gson
import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.model.ShopAppDetail
import com.syteza.ugame.data.repository.network.RecommendedInfo
import com.syteza.ugame.data.repository.network.ShopDataVisit
import com.syteza.ugame.data.sp.UserSharedpref
import com.syteza.ugame.util.GAME_LIST_RESOLVER_PROJECTION
import com.syteza.ugame.util.GAME_LIST_URI
import com.syteza.ugame.util.L
import com.syteza.ugame.util.ZuiGameUtil
import com.syteza.ugame.util.createGson
import com.syteza.ugame.util.getLocalAppInfo

import java.io.File
import java.io.InputStream
import java.lang.ref.SoftReference

class AppInfoRepository private constructor() {
    companion object {
        private const val RECOMMENDED_FILE_NAME = "RecommendedInfo.txt"
        @Volatile
        private var mInstance: AppInfoRepository? = null
        /**
         * Double-checked locking: the volatile field lets the unlocked first check see a finished
         * instance, and the second check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): AppInfoRepository {
            if (mInstance == null) {
                synchronized(AppInfoRepository::class.java) {
                    if (mInstance == null) mInstance = AppInfoRepository()
                }
            }
            return mInstance!!
        }
    }

    private val mGson: Gson by lazy { createGson() }
    /**
     * Soft references let the collector drop models under memory pressure; the keys stay, so
     * getAllCacheKeys may include packages whose model is gone.
     */
    private val mCacheApps = HashMap<String, SoftReference<AppInfoModel>>()
    private val mUserSp = UserSharedpref.getInstance()
    /**
     * Queried once on first access; later calls to getGameList return the same list, so packages
     * added to the game list afterwards do not appear in it.
     */
    private val mGameList: ArrayList<String> by lazy { getGameListInner() }
    fun clearAllAttach() {
        val keys = mCacheApps.keys
        if (keys.isEmpty()) return
        // Entries whose model was collected yield null and are skipped.
        keys.forEach {
            mCacheApps[it]?.get()?.clearAttach()
        }
    }

    // 获取本地应用列表
    fun getLocalAppList(): ArrayList<AppInfoModel> {
        val pm = App.mInstance.packageManager
        val localPkgList = pm.getLocalAppInfo()
        val listModel = ArrayList<AppInfoModel>()
        localPkgList.forEach {
            listModel.add(addLocalInfoIntoCache(it))
        }
        return listModel
    }

    // 获取白名单
    fun getWhiteList() = mUserSp.getWhiteList()

    // 获取黑名单
    fun getBlackList() = mUserSp.getBlackList()

    // 获取游戏列表
    fun getGameList(): ArrayList<String> {
        return mGameList
    }

    // 获取所有缓存key
    fun getAllCacheKeys() = mCacheApps.keys

    private fun getGameListInner(): ArrayList<String> {
        val contentResolver = App.mInstance.contentResolver
        var cursor: Cursor? = null
        val list = ArrayList<String>()
        try {
            cursor = contentResolver.query(Uri.parse(GAME_LIST_URI),
                    arrayOf(GAME_LIST_RESOLVER_PROJECTION), null, null, null)
            // moveToFirst returns false on an empty result, leaving the list empty; a query error
            // is logged and gives an empty or partial list.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(cursor.getString(0))
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            L.v("getGameList error ::: $e")
        } finally {
            cursor?.close()
        }
        return list
    }

    suspend fun upDataRecommendedList(): ArrayList<AppInfoModel> {
        val visit = ShopDataVisit.getInstance()
        val resultStr = visit.requestRecommendedRawInCoroutine()
        L.v("upDataRecommendedList ::: $resultStr")
        // An empty response, or one that parses to no entries, falls back to the saved or bundled
        // copy; only a usable response overwrites the saved file.
        if (resultStr.isNotEmpty()) {
            val listModel = getRecommendedInfo(resultStr)
            if (listModel.isNotEmpty()) {
                writeRecommendedInfoIntoFile(resultStr)
                return listModel
            }
        }
        return getRecommendedInfo()
    }

    suspend fun getRecommendedList(): ArrayList<AppInfoModel> {
        return getRecommendedInfo()
    }

    suspend fun getSearchList(keyWords: String, filterList: List<String> = emptyList()): List<AppInfoModel> {
        val visit = ShopDataVisit.getInstance()
        val listModel = ArrayList<AppInfoModel>()
        visit.requesetSearchListInCoroutine(keyWords).forEach {
            // Trace: results A, B, C with filter [A]: A is skipped, B absent from the cache is
            // added as returned, and C cached as a local install is dropped; a cached non-local
            // model is added only when isInShopProcess is false.
            if (filterList.isNotEmpty() && filterList.contains(it.mPackageName)) return@forEach
            val info = getAppInfoModelByPkg(it.mPackageName)
            if (info == null) {
                listModel.add(it)
            } else {
                if (!info.mIsLocal) {
                    if (!info.isInShopProcess()) listModel.add(info)
                }
            }
        }
        return listModel
    }

    suspend fun getShopAppDetail(pkg: String): ShopAppDetail? {
        val visit = ShopDataVisit.getInstance()
        return visit.requestGameInfoInCoroutine(pkg)
    }

    suspend fun updateShopAppDetail(info: AppInfoModel) {
        val visit = ShopDataVisit.getInstance()
        visit.updateGameInfoInCoroutine(info)
    }

    fun getAppInfoModelByPkg(pkg: String): AppInfoModel? {
        val info = mCacheApps[pkg]
        return info?.get()
    }

    fun addLocalInfoIntoCache(info: PackageInfo): AppInfoModel {
        val pkg = info.packageName
        val cache = mCacheApps[pkg]
        var appInfoModel = cache?.get()
        if (appInfoModel == null) {
            appInfoModel = AppInfoModel.createFromLocal(App.mInstance, info)
            mCacheApps[pkg] = SoftReference(appInfoModel)
            return appInfoModel
        } else {
            appInfoModel.updateFromLocal(App.mInstance, info)
            return appInfoModel
        }
    }

    fun addNetworkInfoIntoCache(info: AppInfoModel): AppInfoModel {
        L.v("addNetworkInfoIntoCache")
        val pkg = info.mPackageName
        val cache = mCacheApps[pkg]
        var appInfoModel = cache?.get()
        if (appInfoModel == null) {
            appInfoModel = info
            mCacheApps[pkg] = SoftReference(appInfoModel)
            // Only when a package is first cached from network data is it registered with the game
            // list, and only if it is not already a game.
            if (!ZuiGameUtil.isGame(pkg)) {
                val isSucces = ZuiGameUtil.addGameList(pkg)
                L.v("addNetworkInfoIntoCache ::: addGameList ::: is success = $isSucces")
            }
            return appInfoModel
        } else {
            appInfoModel.updateFromNetwork(info)
            return appInfoModel
        }
    }

    fun addDownloadInfoIntoCache(info: AppInfoModel) {
        val pkg = info.mPackageName
        val cache = mCacheApps[pkg]
        val appInfoModel = cache?.get()
        if (appInfoModel == null) {
            // Unlike the other add methods, the passed object itself becomes the cache entry and
            // nothing is returned.
            mCacheApps[pkg] = SoftReference(info)
        } else {
            appInfoModel.updateFromDownload(info)
        }
    }

    // 获取本地文件或raw资源中的推荐信息
    private fun getRecommendedInfo(): ArrayList<AppInfoModel> {
        var json = ""
        val file = File(App.mInstance.filesDir, RECOMMENDED_FILE_NAME)
        if (file.exists()) {
            json = file.readText()
            L.v("getRecommendedInfo ::: file.exists")
        }
        // A missing or empty saved file falls back to the raw resource; available() is taken as
        // the full length and read in one call.
        if (json.isEmpty()) {
            var ins: InputStream? = null
            try {
                ins = App.mInstance.resources.openRawResource(R.raw.recommended_data)
                val bytes = ByteArray(ins.available())
                ins.read(bytes)
                json = String(bytes)
                L.v("getRecommendedInfo ::: raw")
            } catch (e: Exception) {
                L.w("getRecommendedInfo error ::: $e")
            } finally {
                ins?.close()
            }
        }
        return getRecommendedInfo(json)
    }

    private fun getRecommendedInfo(json: String): ArrayList<AppInfoModel> {
        val arrayList = ArrayList<AppInfoModel>()
        // Any parse or cache error is caught and ends the loop, returning the models added before
        // it, possibly none; a null at any level also gives an empty list.
        try {
            val info: RecommendedInfo? = mGson.fromJson(json, RecommendedInfo::class.java)
            info?.data?.datalist?.forEach {
                val model = AppInfoModel.createFromRecommendedInfo(it)
                val result = addNetworkInfoIntoCache(model)
                L.v("appInfoModel = ${result.toStringN()}", "getRecommendedInfo")
                arrayList += result
            }
        } catch (e: Exception) {
        }
        return arrayList
    }

    suspend fun getRowRecommendedInfo(): ArrayList<AppInfoModel> {
        return ArrayList()
    }

    private fun writeRecommendedInfoIntoFile(json: String) {
        val file = File(App.mInstance.filesDir, RECOMMENDED_FILE_NAME)
        // Overwrites any earlier saved response with the new JSON text.
        if (!file.exists()) file.createNewFile()
        file.writeText(json)
    }
}
