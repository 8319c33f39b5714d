/*
 * Calls a public method on an object's runtime class through reflection, finding it by name and
 * parameter types.
 */
package com.syteza.ugame.system

import com.syteza.ugame.util.L
import java.lang.reflect.Method

fun methodInvocation(
    target: Any,
    method: String,
    argType: Array<Class<*>>,
    argList: Array<out Any?>
): Any? {
    try {
        val getMethod: Method = target.javaClass.getMethod(method, *argType)
        return getMethod.invoke(target, *argList)
    } catch (e: NoSuchMethodException) {
        L.e("get method failed, $method not exists")
        return null
    }
}
