package com.syteza.ugame.data.repository.network.retrofit

import com.syteza.ugame.App
import com.syteza.ugame.R
import com.syteza.ugame.util.createGson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the store API visitors: the Retrofit service on the store base URL (R.string.store_base_url).
 */
abstract class RetrofitRequest {
    protected val mRetrofit: RetrofitRequestInterface = Retrofit.Builder()
        .baseUrl(App.mInstance.getString(R.string.store_base_url))
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .build()
        .create(RetrofitRequestInterface::class.java)
}
