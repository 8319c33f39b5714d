/*
 * Content URI for installed games, and the column name to project from it.
 */
package com.syteza.ugame.util

const val GAME_LIST_URI = "content://com.syteza.safecenter.lesafedata/managedapp/installedgame"
const val GAME_LIST_RESOLVER_PROJECTION = "pkgName"
