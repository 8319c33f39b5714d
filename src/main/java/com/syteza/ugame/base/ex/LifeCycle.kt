/*
 * Lets any LifecycleOwner observe LiveData with a plain lambda callback.
 */
package com.syteza.ugame.base.ex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(data: LiveData<T>, cb: (T) -> Unit) {
    // Wraps the receiver in an anonymous owner that forwards its lifecycle, so observation still
    // follows the receiver's lifecycle.
    return data.observe(object : LifecycleOwner {
        override fun getLifecycle(): Lifecycle {
            return this@observe.lifecycle
        }
    }, Observer {
        return@Observer cb(it)
    })
}
