/*
 * Calls a public method with no arguments by name and returns its result. When any step throws, it
 * returns null and only logs a warning. Because these functions are inline, the log prefix from L
 * names the code that called reflect.
 */
package com.syteza.ugame.util

inline fun reflect(className: String, methodName: String): Any? {
    val result = runCatching {
        val clazz = Class.forName(className)
        // The class needs an accessible constructor with no arguments, and a fresh instance is
        // created on every call.
        val obj = clazz.newInstance()
        val method = clazz.getMethod(methodName)
        method.isAccessible = true
        method.invoke(obj)
    }
    result.exceptionOrNull()?.let {
        L.w(
            "reflect error ::: " +
                    "className = $className , methodName = $methodName " +
                    ", error = ${it.message}"
        )
    }
    return result.getOrNull()
}

inline fun reflect(instance: Any, methodName: String): Any? {
    val result = runCatching {
        val method = instance::class.java.getMethod(methodName)
        method.isAccessible = true
        method.invoke(instance)
    }
    result.exceptionOrNull()?.let {
        L.w(
            "reflect error ::: " +
                    "className = ${instance::class.java.name} " +
                    ", methodName = $methodName " +
                    ", error = ${it.message}"
        )
    }
    return result.getOrNull()
}
