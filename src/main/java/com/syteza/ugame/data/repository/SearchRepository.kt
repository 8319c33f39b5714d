/*
 * Runs app searches and download starts through the app-info, download and hall repositories,
 * shared as one instance. Local search filters a list of local apps that is fetched on first use
 * and kept until resetLocalInfos clears it. Remote search passes the keywords to the app-info
 * repository. Both return results with the elapsed-realtime reading taken before the lookup. A
 * download start first caches the model, and on success marks the package as a game if needed and
 * informs the hall repository.
 */
package com.syteza.ugame.data.repository

import android.os.SystemClock

import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.util.ZuiGameUtil

class SearchRepository private constructor(){
    private val mHallRepository = HallRepository.instance
    private val mDownloadRepository = DownloadRepository.getInstance()
    private var mAppInfoRepository = AppInfoRepository.getInstance()

    /**
     * Cached local app list; null means it is reloaded on the next local search.
     */
    private var mAllLocalInfos: List<AppInfoModel>? = null

    fun resetLocalInfos() {
        mAllLocalInfos = null
    }

    // Find in local list
    fun getLocalSearchList(keyWords: String): SearchResultInfo {
        // Read before any lookup, so the returned time marks when the request started, not when it
        // finished.
        val startRequestTime = SystemClock.elapsedRealtime()
        val result = ArrayList<AppInfoModel>()

        if(mAllLocalInfos == null){
            //Get local list
            mAllLocalInfos = mAppInfoRepository.getLocalAppList()
        }

        //Get search list by local list
        mAllLocalInfos?.let {
            for (info in it) {
                // Case-insensitive substring match: "MAR" matches "Super Mario", and an empty
                // keyword matches every local app.
                if (info.mAppName.contains(keyWords,true)) {
                    result.add(info)
                }
            }
        }

        return SearchResultInfo(result, startRequestTime)
    }

    suspend fun getRemoteList(keyWords: String): SearchResultInfo {
        val startRequestTime = SystemClock.elapsedRealtime()
        val result = mAppInfoRepository.getSearchList(keyWords)
            return SearchResultInfo(result, startRequestTime)
    }

    fun downLoadInfo(appInfoModel: AppInfoModel, startCallback: (Boolean) -> Unit){
        val info = mAppInfoRepository.addNetworkInfoIntoCache(appInfoModel)
        //Start download
        mDownloadRepository.startDownload(info, needsChangeInfoState = true) {
            // startCallback runs only when the start reports true; a false result leads to no
            // callback at all.
            if(it){
                //Check game. Add if not exist.
                if(!ZuiGameUtil.isGame(info.mPackageName)){
                    ZuiGameUtil.addGameList(info.mPackageName)
                }

                mHallRepository.downloadInfoAdded(info)
                startCallback.invoke(it)
            }
        }
    }

    fun addLocalApp(pkgName: String){
        //Report a newly added local app to the hall repository.
        mHallRepository.localAppChanged(pkgName, HallRepository.LocalAppChangeInfo.CHANGE_MODE_ADD_INTO_WHITE_LIST)
    }

    data class SearchResultInfo(
        val results: List<AppInfoModel>,
        val time: Long
    )

    companion object{
        private var mInstance: SearchRepository? = null

        fun getInstance(): SearchRepository {
            if (mInstance == null) {
                synchronized(SearchRepository::class.java) {
                    if (mInstance == null) {
                        mInstance = SearchRepository()
                    }
                }
            }
            return mInstance!!
        }
    }
}
