package com.syteza.ugame.data.repository.network

/**
 * Gson model of the download address (GET /ams/3.0/appdownaddress4thirdparty.do).
 */
class UrlInfo(val data: DataBean = DataBean()) {
    class DataBean(val downurl: String? = null)
}
