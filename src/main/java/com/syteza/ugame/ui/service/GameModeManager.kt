/*
 * Registers a game app state listener on a service interface through a method looked up by
 * reflection. The lookup happens once, at construction.
 */
package com.syteza.ugame.ui.service

import android.app.IZuiGameAppStateListener
import android.os.IInterface
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class GameModeManager(private val manager: IInterface) {
    /**
     * Stays null when the lookup fails; registerGameModeListener then does nothing.
     */
    private var injectMethod: Method? = null

    init {
        try {
            injectMethod = manager.javaClass.getMethod(
                "registerZuiGameAppStateListener",
                IZuiGameAppStateListener::class.java
            )
            Log.v("XXX", "registerZuiGameAppStateListener ::: success")
        } catch (e: NoSuchMethodException) {
            Log.v("XXX", "registerZuiGameAppStateListener error ::: $e")
        }
    }

    fun registerGameModeListener(listener: IZuiGameAppStateListener) {
        try {
            // Invocation errors are logged rather than rethrown, so a caller cannot tell whether
            // registration succeeded.
            injectMethod?.invoke(manager, listener)
        } catch (e: InvocationTargetException) {
            Log.v("XXX", "registerGameModeListener ::: $e")
        } catch (e: IllegalAccessException) {
            Log.v("XXX", "registerGameModeListener ::: $e")
        }
    }
}
