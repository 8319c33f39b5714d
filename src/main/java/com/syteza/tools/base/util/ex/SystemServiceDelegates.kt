/*
 * A read-only property delegate that returns the system service for the stored class from the held
 * Context.
 */
package com.syteza.tools.base.util.ex

import android.content.Context
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SystemServiceDelegates<R: Any>(private val context: Context, private val clazz: Class<*>): ReadOnlyProperty<Any?, R> {

    /**
     * The service is looked up again on every read and is never cached.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): R {
        return context.getSystemService(clazz) as R
    }
}
