/*
 * Forwards ObservableArrayList change callbacks to whatever adapter the RecyclerView holds at that
 * moment. Each change maps to the matching adapter notification, and when no adapter is set the
 * callback is ignored.
 */
package com.syteza.ugame.util

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

open class RecyclerListObservableListener<T>(private val mRecyclerView: RecyclerView) :
    ObservableList.OnListChangedCallback<ObservableArrayList<T>>() {
    override fun onChanged(sender: ObservableArrayList<T>) {
        // A general change gives no range, so the whole data set is refreshed.
        mRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
        mRecyclerView.adapter?.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeInserted(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
        mRecyclerView.adapter?.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeMoved(
        sender: ObservableArrayList<T>,
        fromPosition: Int,
        toPosition: Int,
        itemCount: Int
    ) {
        // notifyItemMoved describes only a single item, so a block move of several items falls
        // back to a full refresh.
        if (itemCount == 1) {
            mRecyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
        } else {
            mRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun onItemRangeRemoved(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
        mRecyclerView.adapter?.notifyItemRangeRemoved(positionStart, itemCount)
    }
}
