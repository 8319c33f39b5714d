/*
 * Stands in when the system service cannot be resolved. Changes report success without any effect,
 * and both list checks always answer false.
 */
package com.syteza.ugame.system

import com.syteza.ugame.util.L

class ZuiModeServiceMock : ZuiModeService {

    init {
        L.d("ZuiModeServiceMock initialized")
    }

    override fun addToCustomGame(pkg: String) = true

    override fun deleteFromCustomGame(pkg: String) = true

    override fun isInCustomGameList(pkg: String) = false

    override fun isInPresetGameList(pkg: String) = false

}
