/*
 * Forwards each ZuiModeService call through methodInvocation to a matching method on the wrapped
 * binder interface, naming the remote method and its String parameter types. Any result that is
 * not a Boolean becomes false, including the null returned for a missing method.
 */
package com.syteza.ugame.system

import android.os.IInterface
import com.syteza.ugame.util.L

class ZuiModeServiceImpl(private val service: IInterface) : ZuiModeService {

    init {
        L.d("ZuiModeServiceImpl initialized")
    }

    override fun addToCustomGame(pkg: String): Boolean {
        // The remote method takes three Strings, so the package is sent together with the fixed
        // values "game" and "111111".
        val add = methodInvocation(
            service,
            "addUserManagedApp",
            arrayOf(String::class.java,String::class.java,String::class.java),
            arrayOf(pkg,"game","111111")
        )
        // Exceptions thrown by the remote call itself are caught neither here nor in
        // methodInvocation.
        return add as? Boolean ?: false
    }

    override fun deleteFromCustomGame(pkg: String): Boolean {
        val delete = methodInvocation(
            service,
            "removeUserManagedApp",
            arrayOf(String::class.java),
            arrayOf(pkg)
        )
        return delete as? Boolean ?: false
    }

    override fun isInCustomGameList(pkg: String): Boolean {
        val isInCustomGame = methodInvocation(
            service,
            "isContainedInUserManagedApps",
            arrayOf(String::class.java),
            arrayOf(pkg)
        )
        return isInCustomGame as? Boolean ?: false
    }

    override fun isInPresetGameList(pkg: String): Boolean {
        val isInPresetGame = methodInvocation(
            service,
            "isContainedInSystemManagedApps",
            arrayOf(String::class.java),
            arrayOf(pkg)
        )
        return isInPresetGame as? Boolean ?: false
    }
}
