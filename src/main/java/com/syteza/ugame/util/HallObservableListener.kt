/*
 * Extends RecyclerListObservableListener so that each list change also runs the optional mBlock.
 * Insertions bypass the parent: the adapter is notified directly and the list scrolls to the first
 * new item. Removals also report to mRemoveCallback with an empty string.
 */
package com.syteza.ugame.util

import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView

class HallObservableListener<T>(private val mRecyclerView: RecyclerView,
                                private val mBlock: (() -> Unit)?,
                                private val mRemoveCallback: (String) -> Unit): RecyclerListObservableListener<T>(mRecyclerView) {
    /**
     * Setting this to false suppresses the scroll for one insertion only; that insertion resets it
     * to true.
     */
    var mNeedsScrollToPosition: Boolean = true
    override fun onChanged(sender: ObservableArrayList<T>) {
        super.onChanged(sender)
        mBlock?.invoke()
    }

    override fun onItemRangeChanged(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(sender, positionStart, itemCount)
        mBlock?.invoke()
    }

    override fun onItemRangeMoved(sender: ObservableArrayList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(sender, fromPosition, toPosition, itemCount)
        mBlock?.invoke()
    }

    override fun onItemRangeInserted(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
        mBlock?.invoke()
        mRecyclerView.adapter?.notifyItemRangeInserted(positionStart, itemCount)
        if (mNeedsScrollToPosition) {
            mRecyclerView.scrollToPosition(positionStart)
        } else {
            mNeedsScrollToPosition = true
        }
    }

    override fun onItemRangeRemoved(sender: ObservableArrayList<T>, positionStart: Int, itemCount: Int) {
        // Here mBlock runs before the parent handles the removal, whereas the change and move
        // handlers run it after.
        mBlock?.invoke()
        super.onItemRangeRemoved(sender, positionStart, itemCount)
        mRemoveCallback("")
    }
}
