/*
 * Sets horizontal spacing for list items. The first item gets the head gap on its leading edge and
 * the last item gets the foot gap on its trailing edge, and the sides are mirrored when isRTL is
 * set.
 */
package com.syteza.ugame.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardItemDecoration(
    val left: Int,
    val right: Int,
    val head: Int,
    val foot: Int,
    private val isRTL: Boolean = false,
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // In RTL, the head gap goes on the right of the first item and the foot gap on the left of
        // the last.
        if (isRTL) {
            // Position 0 is matched first, so a single-item list (itemCount 1, last index 0) gets
            // only the head spacing. With no adapter the last-index branch evaluates to null and
            // never matches.
            when (position) {
                0 -> { //头
                    outRect.right = head
                    outRect.left = left
                }
                parent.adapter?.itemCount?.minus(1) -> { //尾部
                    outRect.right = right
                    outRect.left = foot
                }
                else -> { //其他
                    outRect.right = right
                    outRect.left = left
                }
            }
        } else {
            when (position) {
                0 -> { //头
                    outRect.right = right
                    outRect.left = head
                }
                parent.adapter?.itemCount?.minus(1) -> { //尾部
                    outRect.right = foot
                    outRect.left = left
                }
                else -> { //其他
                    outRect.right = right
                    outRect.left = left
                }
            }
        }
    }
}
