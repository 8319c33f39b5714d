/*
 * Wraps an image path and a flag saying whether the path can be used, both bindable, so bound
 * views update when either one changes.
 */
package com.syteza.ugame.data.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syteza.ugame.BR

class BitmapContainer(p:String): BaseObservable() {
    @get:Bindable
    var bitmapPath: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.bitmapPath)
            }
        }

    @get:Bindable
    var isUsefulBitmapPath: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // Data binding drops the "is" prefix of a Boolean getter, which is why the id is
                // usefulBitmapPath.
                notifyPropertyChanged(BR.usefulBitmapPath)
            }
        }

    init {
        // The path is set through the setter, so it notifies unless p equals the initial null.
        bitmapPath = p
    }

}
