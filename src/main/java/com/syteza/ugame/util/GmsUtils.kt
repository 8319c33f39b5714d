/*
 * Fetches the advertising ID through Play services and logs it; the client call blocks.
 */
package com.syteza.ugame.util

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.syteza.ugame.App

suspend fun getGaid(): String {
    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.mInstance)
    val gaid = advertisingIdInfo.id
    L.v("getGaid ::: $gaid")
    return gaid
}
