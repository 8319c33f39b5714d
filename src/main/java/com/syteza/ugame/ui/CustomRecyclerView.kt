/*
 * Hosts a CustomLayoutManager on itself and supplies the horizontal midpoint that the manager
 * centers items on. It also forwards callbacks and resets to that manager, and makes every
 * two-argument smooth scroll use an accelerating curve.
 */
package com.syteza.ugame.ui

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.util.L

class CustomRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {
    /**
     * Half the view's width in pixels; it is 0 until the first layout and is updated only when the
     * bounds change.
     */
    val mViewMid: Float get() = _mViewMid
    private var _mViewMid: Float = 0F
    private val mInterpolator = AccelerateInterpolator()

    init {
        layoutManager = CustomLayoutManager(this, context, HORIZONTAL, false)
    }

    fun setScrollCallback(callBack: ScrollCallBack) {
        (layoutManager as? CustomLayoutManager)?.setScrollCallback(callBack)
    }

    /**
     * Does nothing unless both the layout manager and the adapter are the expected types.
     */
    fun resetList() {
        val layoutManager: RecyclerView.LayoutManager? = this.layoutManager
        val adapter: RecyclerView.Adapter<*>? = this.adapter
        if (layoutManager is CustomLayoutManager) {
            if (adapter is BaseDataBindingRecyclerAdapter) {
                layoutManager.resetList(adapter)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            _mViewMid = ((r - l) / 2F)
            L.v("mViewMid = $mViewMid", "HL_UGame")
        }
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        L.v("fling velocityX::: $velocityX", "HL_UGame")
        return super.fling(velocityX, velocityY)
    }

    /**
     * Every two-argument smooth scroll, including homing's, starts slow and speeds up.
     */
    override fun smoothScrollBy(dx: Int, dy: Int) {
        super.smoothScrollBy(dx, dy, mInterpolator)
    }
}
