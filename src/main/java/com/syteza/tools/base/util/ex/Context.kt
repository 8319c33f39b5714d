/*
 * Reified Context helpers that fetch a system service directly or through a property delegate.
 */
package com.syteza.tools.base.util.ex

import android.content.Context

inline fun <reified T: Any> Context.systemServiceDelegates() = SystemServiceDelegates<T>(this, T::class.java)

inline fun <reified T: Any> Context.systemService() = getSystemService(T::class.java) as T
