/*
 * Data-binding converter that turns a resource id into a Drawable through the context's resources,
 * with no theme applied.
 */
package com.syteza.ugame.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.InverseMethod

object Converter {

    @JvmStatic
    @InverseMethod("convertDrawable")
    fun convertDrawable(context : Context,rId:Int):Drawable {
        return context.resources.getDrawable(rId,null)
    }

}
