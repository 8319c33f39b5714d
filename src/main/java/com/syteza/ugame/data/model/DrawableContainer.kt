/*
 * Holds an image as a path, a Drawable or both, for data binding. The setters for path, drawable
 * and bigPath ignore equal values and notify their generated BR ids so bound views refresh. The
 * setter for isUsefulPath only stores its value.
 */
package com.syteza.ugame.data.model

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.syteza.ugame.BR

/**
 * Description : Drawable 的 holder，用于数据绑定
 */
class DrawableContainer : BaseObservable {
    /**
     * Each constructor sets only its own fields through the setters; the fields it skips stay
     * null.
     */
    constructor(path: String) {
        this.path = path
    }

    constructor(drawable: Drawable) {
        this.drawable = drawable
    }

    constructor(path: String, drawable: Drawable) {
        this.path = path
        this.drawable = drawable
    }

    @get:Bindable
    var isUsefulPath = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
        }

    @get:Bindable
    var path: String? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.path)
        }

    @get:Bindable
    var drawable: Drawable? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.drawable)
        }

    @get:Bindable
    var bigPath: String? = null
        set(value) {
            if (field == value) {
                return
            }
            field = value
            notifyPropertyChanged(BR.bigPath)
        }


}
