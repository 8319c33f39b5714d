/*
 * Gives subclasses one Retrofit service for the ROW offer-wall host, which parses JSON with a Gson
 * from createGson.
 */
package com.syteza.ugame.data.repository.network.retrofit

import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.util.createGson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the ROW offer-wall visitor: the Retrofit service on R.string.row_store_base_url.
 */
abstract class RowRetrofitRequest {
    /**
     * Built when the subclass is constructed, so App.mInstance must already be set because the
     * base URL comes from its resources.
     */
    protected val mRowRetrofit: RowRetrofitRequestInterface = Retrofit.Builder()
        .baseUrl(App.mInstance.getString(R.string.row_store_base_url))
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .build()
        .create(RowRetrofitRequestInterface::class.java)
}
