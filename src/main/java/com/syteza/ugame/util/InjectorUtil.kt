/*
 * Supplies view-model factories to the UI screens; the search factory gets
 * SearchRepository.getInstance(), and the VIP and local-app factories are built with no arguments.
 */
package com.syteza.ugame.util

import com.syteza.ugame.data.repository.HallRepository
import com.syteza.ugame.data.repository.SearchRepository
import com.syteza.ugame.ui.DetailModelFactory
import com.syteza.ugame.ui.HallModelFactory
import com.syteza.ugame.ui.LocalAppFactory
import com.syteza.ugame.ui.SearchModelFactory
import com.syteza.ugame.ui.VipModelFactory

/**
 * Each call builds a new factory. The hall and detail factories both receive whatever
 * HallRepository.instance returns.
 */
object InjectorUtil {
    fun getHallModelFactory(): HallModelFactory {
        return HallModelFactory(HallRepository.instance)
    }

    fun getDetailModelFactory(): DetailModelFactory {
        return DetailModelFactory(HallRepository.instance)
    }

    fun getSearchModelFactory(): SearchModelFactory {
        return SearchModelFactory(SearchRepository.getInstance())
    }

    fun getVipModelFactory(): VipModelFactory {
        return VipModelFactory()
    }

    fun getLocalAppModelFactory(): LocalAppFactory = LocalAppFactory()
}
