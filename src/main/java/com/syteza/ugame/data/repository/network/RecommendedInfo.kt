/*
 * Response shape of the recommended list: data holds datalist, and each datalist entry describes
 * one app.
 */
package com.syteza.ugame.data.repository.network

/**
 * Gson model of the store's recommended list (GET /ams/api/applist4thirdpartyv3).
 */
class RecommendedInfo(val data: DataBean? = null) {
    /**
     * Both levels are nullable, so readers must check data and then datalist before iterating.
     */
    class DataBean(val datalist: List<DatalistBean>? = null) {
        class DatalistBean(
            val packageName: String? = null,
            val name: String? = null,
            val iconAddr: String? = null,
            val versioncode: String? = null,
            val size: Int = 0
        )
    }
}
