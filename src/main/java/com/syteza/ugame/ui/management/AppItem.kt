/*
 * Describes one listed app whose category is a bit mask; the normal, custom and preset flags are
 * read from it once, when the item is built.
 */
package com.syteza.ugame.ui.management

import com.syteza.ugame.data.model.AppInfoModel

data class AppItem(
    val pkgName: String,
    val category: Int,
    val normalPosition: Int,
    val appInfoModel: AppInfoModel
) {

    /**
     * Flags can combine: for example, category 5 sets both isNormal and isPreset.
     */
    val isNormal = category and NORMAL_APP != 0
    val isPreset = category and PRESET_GAME != 0
    val isCustom = category and CUSTOM_GAME != 0

    val initTime = System.currentTimeMillis()

    companion object {
        const val NORMAL_APP = 1 shl 0
        const val CUSTOM_GAME = 1 shl 1
        const val PRESET_GAME = 1 shl 2
    }
}
