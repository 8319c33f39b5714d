/*
 * Data-binding adapters for hall views: one dims a view to 20% opacity when flagged, and the other
 * shows the uninstall label in place of the name while in edit mode.
 */
package com.syteza.ugame.ui.hall

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.syteza.ugame.R

import kotlin.jvm.JvmStatic

@Suppress("unused")
object HallBindingAdapters {

    @JvmStatic
    @BindingAdapter("needs_alpha")
    fun viewNeedsAlpha(view: View, needsAlpha: Boolean) {
        if (needsAlpha) {
            view.alpha = 0.2f
        } else {
            // A false value restores full opacity, undoing an earlier dim on a reused view.
            view.alpha = 1.0f
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["name_text", "is_edit"], requireAll = true)
    fun viewSetText(view: TextView, text: String, isEdit: Boolean) {

        if (isEdit) {
            view.text = view.context.getText(R.string.uninstall)
        } else {
            view.text = text
        }
    }
}
