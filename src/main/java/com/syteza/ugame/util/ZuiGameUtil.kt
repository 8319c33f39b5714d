/*
 * Wraps one ZuiModeService, obtained when the object first initializes, to check and edit game
 * lists by package name. isGame is true when either the custom or the preset list contains the
 * package. Adding and removing change only the custom list and return the service's result.
 */
package com.syteza.ugame.util

import com.syteza.ugame.system.ServiceManager
import com.syteza.ugame.system.ZuiModeService

object ZuiGameUtil {

    private val mZuiModeService = ServiceManager().zuiModeService()

    fun isGame(pkg: String): Boolean {
        return mZuiModeService.isInCustomGameList(pkg) || mZuiModeService.isInPresetGameList(pkg)
    }

    fun isCustomGame(pkg: String): Boolean {
        return mZuiModeService.isInCustomGameList(pkg)
    }

    fun isPresetGame(pkg: String): Boolean {
        return mZuiModeService.isInPresetGameList(pkg)
    }

    fun addGameList(pkg: String): Boolean {
        return mZuiModeService.addToCustomGame(pkg)
    }

    fun removeGameList(pkg: String): Boolean {
        return mZuiModeService.deleteFromCustomGame(pkg)
    }
}
