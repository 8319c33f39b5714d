package com.syteza.ugame.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The Gson used for the store API's JSON.
 */
fun createGson(): Gson = GsonBuilder().create()
