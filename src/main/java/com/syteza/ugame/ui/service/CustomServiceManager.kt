/*
 * Looks up a system service binder by name through reflection on the hidden
 * android.os.ServiceManager class and wraps it in its AIDL interface through the matching Stub's
 * asInterface. The constructor resolves getService once and throws AssertionError if it cannot.
 * getGameModeManager then builds a GameModeManager around the "zuimode" service on first success
 * and caches it.
 */
package com.syteza.ugame.ui.service

import android.os.IBinder
import android.os.IInterface
import android.util.Log
import java.lang.reflect.Method

class CustomServiceManager {
    private var getServiceMethod: Method? = null
    private var mGameManager: GameModeManager? = null

    init {
        try {
            getServiceMethod = Class.forName("android.os.ServiceManager")
                .getDeclaredMethod("getService", String::class.java)
            Log.v("XXX", "CustomServiceManager ::: success")
        } catch (e: Exception) {
            Log.v("XXX", "CustomServiceManager ::: $e")
            throw AssertionError(e)
        }
    }

    private fun getService(service: String, type: String): IInterface? {
        val getServiceMethod = getServiceMethod
        if (getServiceMethod != null) {
            try {
                val binder = getServiceMethod.invoke(null, service) as IBinder
                // The nested class name is built from the type, so "android.app.IZuiModeService"
                // becomes "android.app.IZuiModeService$Stub". Any failed lookup, cast or
                // invocation is logged and yields null.
                val stubClass = Class.forName("$type\$Stub")
                val asInterface = stubClass.getMethod("asInterface", IBinder::class.java)
                return asInterface.invoke(null, binder) as IInterface
            } catch (e: Exception) {
                Log.v("XXX", "getService ::: $e")
            }
        }
        return null
    }

    fun getGameModeManager(): GameModeManager? {
        // A null service is not cached, so each later call retries the lookup.
        if (mGameManager == null) {
            val modeService: IInterface? = getService("zuimode", "android.app.IZuiModeService")
            if (modeService != null) {
                mGameManager =
                    GameModeManager(modeService)
            }
        }
        return mGameManager
    }
}
