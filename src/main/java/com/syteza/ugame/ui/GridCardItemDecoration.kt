/*
 * Gives list items alternating left and right insets by whether the adapter position is even or
 * odd, mirrored when isRTL. Every item also gets foot as its bottom inset.
 */
package com.syteza.ugame.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridCardItemDecoration(
    val left: Int,
    val right: Int,
    val head: Int,
    val foot: Int,
    private val isRTL: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // In left-to-right mode, even positions get head on the left and right on the right, and
        // odd ones get left and head; RTL swaps these. A position of −1 gives −1 % 2 = −1, so it
        // takes the odd branch.
        parent.getChildAdapterPosition(view).let { pos ->
            if (isRTL) {
                if ((pos % 2) == 0) {
                    outRect.right = head
                    outRect.left = left
                } else {
                    outRect.right = right
                    outRect.left = head
                }
            } else {
                if ((pos % 2) == 0) {
                    outRect.right = right
                    outRect.left = head
                } else {
                    outRect.right = head
                    outRect.left = left
                }
            }
            outRect.bottom = foot
        }
    }
}
