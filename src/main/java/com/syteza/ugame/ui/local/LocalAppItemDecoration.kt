package com.syteza.ugame.ui.local

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.R

/**
 * Even spacing for a grid of spanCount columns: every column gets the same share of the gaps and
 * rows after the first get the gap above them.
 */
class LocalAppItemDecoration(private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = parent.resources.getDimensionPixelSize(R.dimen.local_app_item_spacing)
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.top = if (position < spanCount) 0 else spacing
    }
}
