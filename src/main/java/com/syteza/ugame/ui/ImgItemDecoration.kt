package com.syteza.ugame.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the horizontal screenshot list: head before the first item, interval before each
 * later one (mirrored for RTL).
 */
class ImgItemDecoration(private val interval: Int, private val head: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val start = if (parent.getChildAdapterPosition(view) == 0) head else interval
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.right = start
        } else {
            outRect.left = start
        }
    }
}
