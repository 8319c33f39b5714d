/*
 * Provides data-binding adapters for the detail screen: one rebuilds a LinearLayout as a row of
 * styled TextViews, one per tag string, and the other picks a lit or dark star background by
 * comparing a star's position with a level.
 */
package com.syteza.ugame.ui.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.syteza.ugame.R

import kotlin.jvm.JvmStatic

object DetailBindingAdapters {
    @BindingAdapter(value = ["linear_tags"])
    @JvmStatic
    fun addTagsIntoLinearLayout(view: View, tags: ArrayList<String>) {
        // The linear_tags attribute must sit on a LinearLayout, because any other view fails this
        // cast.
        val linearLayout = view as LinearLayout
        val context = linearLayout.context

        // Each call shows exactly the given tags, replacing those of an earlier call.
        linearLayout.removeAllViews()
        if (tags.isEmpty()) {
            return
        }

        val bg = context.resources.getDrawable(R.drawable.tag_text_bg, null)
        val textColor = context.resources.getColor(R.color.detail_tag_text_color, null)

        var index = 0

        for (tagText in tags) {
            val tagView = TextView(context)
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            // Only tags after the first get marginStart, so gaps fall between tags: with three
            // tags, the second and third each get one margin and the first keeps default params.
            if (index != 0) {
                val margin = context.resources.getDimension(R.dimen.tag_margin).toInt()
                layoutParams.marginStart = margin
                tagView.layoutParams = layoutParams
            }

            tagView.text = tagText
            tagView.textSize = 9f
            tagView.setTextColor(textColor)
            tagView.setPadding(6, 6, 6, 6)
            tagView.background = bg
            linearLayout.addView(tagView)

            ++index
        }
    }

    @BindingAdapter(value = ["star_index", "star_value"], requireAll = true)
    @JvmStatic
    fun starBg(view: View, index: Int, level: Int) {
        // A star is lit when its index is at or below the level: with level 3, indexes 1 to 3 are
        // lit and 4 is dark.
        if (index <= level) {
            view.background = view.resources.getDrawable(R.mipmap.light_star, null)
        } else {
            view.background = view.resources.getDrawable(R.mipmap.dark_star, null)
        }
    }
}
