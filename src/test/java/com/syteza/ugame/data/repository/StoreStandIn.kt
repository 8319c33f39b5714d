package com.syteza.ugame.data.repository

import com.sun.net.httpserver.HttpServer
import com.syteza.ugame.App
import com.syteza.ugame.R
import java.net.BindException
import java.net.URI
import stubserver.StoreServer

/** Starts the store stand-in on the port of R.string.store_base_url, waiting while another run holds it. */
fun startStore(): HttpServer {
    val port = URI(App.mInstance.getString(R.string.store_base_url)).port
    for (i in 0 until 240) {
        try {
            return StoreServer.start(port)
        } catch (e: BindException) {
            Thread.sleep(500)
        }
    }
    return StoreServer.start(port)
}
