/*
 * Holds the game detail JSON as data, then appInfo with its snapshot lists, where data and appInfo
 * may be null.
 */
package com.syteza.ugame.data.repository.network

/**
 * Gson model of the store's game detail (GET /ams/api/appinfo4thirdparty).
 */
class GameDetailInfo(val data: DataBean? = null) {
    class DataBean(val appInfo: AppInfoBean? = null) {
        /**
         * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can
         * use that constructor, which keeps these defaults for fields missing from the JSON.
         */
        class AppInfoBean(
            val downloadCount: String = "0",
            val apkSize: Int = 0,
            val averageStar: Double = 0.0,
            val description: String = "",
            val typeName: String? = null,
            val paymentDesc: String? = null,
            val appDownloadAdr: String? = null,
            val apkmd5: String? = null,
            val snapList: List<SnapBean> = emptyList(),
            val fSnapList: List<SnapBean> = emptyList()
        )

        class SnapBean(val APPIMG_PATH: String? = null)
    }
}
