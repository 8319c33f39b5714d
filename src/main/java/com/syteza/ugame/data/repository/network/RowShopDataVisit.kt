/*
 * Fetches the recommended app list from a Retrofit endpoint and turns each returned app into an
 * AppInfoModel, with one shared instance. The public suspend function wraps the private request in
 * asyncIO, and the request runs the call synchronously with execute. Any failure yields an empty
 * list rather than an exception.
 */
package com.syteza.ugame.data.repository.network

import com.syteza.ugame.data.model.AppInfoModel
import com.syteza.ugame.data.repository.network.retrofit.RowRetrofitRequest
import com.syteza.ugame.util.L
import com.syteza.ugame.util.getGaid

import retrofit2.Call

class RowShopDataVisit private constructor(): RowRetrofitRequest() {
    suspend fun requestRecommendedListInCoroutine() = asyncIO {
        requestRecommendedList()
    }

    private suspend fun requestRecommendedList(): ArrayList<AppInfoModel> {
        L.v("requestRecommendedList", "RowShopDataVisit")

        // The advertising id is passed to the request as gaid.
        val gaId = getGaid()
        val call: Call<RowRecommendedInfo> = mRowRetrofit.getRowRecommendedListAsync(gaid = gaId)
        val recommendedInfoList = arrayListOf<AppInfoModel>()
        try {
            // Network or conversion errors thrown here are caught below, so the caller gets the
            // list built so far, normally empty.
            val response = call.execute()
            L.w("onResponse :: response.isSuccessful= " + response.isSuccessful(), "RowShopDataVisit")
            L.v("onResponse :: response.raw= " + response.raw(), "RowShopDataVisit")

            if(response.isSuccessful){
                L.v("onResponse :: response.message= " + response.message(), "RowShopDataVisit")
                val rowRecommendedInfo = response.body()
                L.d("requestRecommendedList :: Row app next data: $rowRecommendedInfo")
                // A null body or null apps list leaves the result empty; otherwise three returned
                // apps give three models in the same order.
                if (rowRecommendedInfo != null) {
                    //Convert each app to an AppInfoModel
                    rowRecommendedInfo.apps?.let {
                        for(appInfo in it){
                            val appInfoModel = AppInfoModel.createFromRowRecommendedInfo(appInfo)
                            L.v("appInfoModel = ${appInfoModel.toStringN()}", "RowShopDataVisit")
                            recommendedInfoList.add(appInfoModel)
                        }
                    }
                }
            }
            else{
                // Reading errorBody as a string consumes it, so it can be read only once.
                L.v(
                    "onResponse :: not success :: " +
                            "\nresponse.code = ${response.code()}" +
                            "\nmessage = ${response.message()}" +
                            "\nresponse.errorBody = ${response.errorBody()?.string()}", "RowShopDataVisit")
            }
        }catch (e: Exception){
            L.w("onFailure :: ${e.toString()}", "RowShopDataVisit")
        }

        return recommendedInfoList
    }

    companion object{
        private var sInstance: RowShopDataVisit? = null

        fun getInstance(): RowShopDataVisit {
            if (sInstance == null) {
                synchronized(RowShopDataVisit::class.java) {
                    if (sInstance == null) {
                        sInstance = RowShopDataVisit()
                    }
                }
            }
            return sInstance!!
        }
    }
}
