/*
 * Declares adding, removing and membership checks for the custom and preset game lists, keyed by
 * package name.
 */
package com.syteza.ugame.system

interface ZuiModeService {

    fun addToCustomGame(pkg: String): Boolean

    fun deleteFromCustomGame(pkg: String): Boolean

    fun isInCustomGameList(pkg: String): Boolean

    fun isInPresetGameList(pkg: String): Boolean
}
