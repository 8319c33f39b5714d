/*
 * Resolves a system binder service by reflection on the hidden android.os.ServiceManager and hands
 * callers a ZuiModeService. The getService handle is looked up once at construction.
 * zuiModeService fetches the "zuimode" binder, converts it through its Stub class, and falls back
 * to a mock when any step fails.
 */
package com.syteza.ugame.system

import android.os.IBinder
import android.os.IInterface
import com.syteza.ugame.util.L
import java.lang.reflect.Method

class ServiceManager {

    private val getServiceMethod: Method

    init {
        // If the lookup fails, construction is aborted with AssertionError.
        getServiceMethod = try {
            Class.forName("android.os.ServiceManager")
                .getDeclaredMethod("getService", String::class.java)
        } catch (exc: Exception) {
            throw AssertionError(exc)
        }
    }

    private fun getService(service: String, type: String): IInterface? {
        try {
            // A null binder fails this cast and ends up in the catch, so null is returned.
            val binder = getServiceMethod.invoke(null, service) as IBinder
            val asInterface = Class.forName("$type\$Stub")
                .getMethod("asInterface", IBinder::class.java)
                .invoke(null, binder)
            return asInterface as IInterface
        } catch (exc: Exception) {
            L.e("$type\$Stub not exists")
            return null
        }
    }

    fun zuiModeService(): ZuiModeService {
        val service = getService("zuimode", "android.app.IZuiModeService")
        return if (service != null) {
            ZuiModeServiceImpl(service)
        } else {
            ZuiModeServiceMock()
        }
    }
}
