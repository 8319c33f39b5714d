package com.syteza.ugame.data.repository.network

/**
 * Gson model of the ROW offer-wall list (GET /offerWallApi.aspx).
 */
class RowRecommendedInfo(val apps: List<AppsBean>? = null) {
    class AppsBean(
        val androidPackage: String? = null,
        val title: String? = null,
        val urlImg: String? = null,
        val appSize: String? = null,
        val market_url: String? = null
    )
}
