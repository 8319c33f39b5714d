/*
 * A LinearLayout that holds a RecyclerView as its first child and can slide that child
 * horizontally back to its resting place. After every layout it stores the child's bounds in
 * original. The spring-back animation lays the child out at original shifted by a decelerating
 * offset that runs down to zero, then snaps it exactly onto original. setScreenOrientation starts
 * that spring-back, with a controller vibration, when the screen leaves landscape while isMoved is
 * set. The two overscroll checks test whether the list's leading or trailing item has pulled at
 * least mMaxStart pixels away from its edge, mirrored for RTL locales. childView must be assigned
 * in onFinishInflate before any layout pass or animation reads it.
 */
package com.syteza.ugame.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.R
import com.syteza.ugame.util.DualVibrationUtil
import com.syteza.ugame.util.L
import java.util.Locale
import kotlin.math.min

/*
 * 子View只能是RecyclerView
 * */
class OverScrollLayout : LinearLayout {
    /**
     * Child bounds captured at the last layout; the spring-back offsets from these and ends on
     * them.
     */
    private val original: Rect = Rect()
    private lateinit var childView: RecyclerView
    private var startX: Float = 0f
    private var isMoved: Boolean = false
    private var isSuccess: Boolean = false
    /**
     * Pixel threshold read from a dimension resource in the constructor; both overscroll checks
     * compare item edges against it.
     */
    private val mMaxStart: Int
    @Volatile
    private var mScreenOrientation: Int = 0
    private var isRTL: Boolean = false
    @Volatile
    private var mMovingByAnimation = false
    private val mTranslationAnimator = ValueAnimator.ofFloat(1f, 0f)

    private var mScrollListener: ScrollListener? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mMaxStart = context.resources.getDimension(R.dimen.list_head).toInt()
        isRTL = true
        initTranslationAnimator()
        // The direction is taken from the default locale once, at construction, and is not re-read
        // later.
        isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                View.LAYOUT_DIRECTION_RTL
        mScreenOrientation = -1
    }

    fun setScreenOrientation(orientation: Int) {
        mScreenOrientation = orientation
        // Leaving landscape while the child is displaced springs it back; in landscape, or when
        // nothing has moved, the call only stores the value.
        if (mScreenOrientation != Configuration.ORIENTATION_LANDSCAPE && isMoved) {
            recoverLayout()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the first child is kept, and the cast throws ClassCastException if it is not a
        // RecyclerView. onLayout and the animator read the lateinit childView, so with no child
        // they throw UninitializedPropertyAccessException.
        if (childCount > 0) {
            childView = getChildAt(0) as RecyclerView
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Recorded after super.onLayout, so original holds the child's resting position from each
        // pass.
        original.set(
            childView.left,
            childView.top,
            childView.right,
            childView.bottom
        )
    }

    fun setScrollListener(listener: ScrollListener) {
        mScrollListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    private fun cancelChild(ev: MotionEvent) {
        ev.action = MotionEvent.ACTION_CANCEL
        // Re-dispatches the same event as ACTION_CANCEL through the normal path, so the children
        // end their current gesture.
        super.dispatchTouchEvent(ev)
    }

    private fun recoverLayout() {
        startTranslationAnimator()
        // isMoved is cleared as soon as the animation starts, not when it finishes.
        isMoved = false
        DualVibrationUtil.springbackVibrationForController()
    }

    private fun initTranslationAnimator() {
        mTranslationAnimator.apply {
            addUpdateListener { animation ->
                val animatedValue = (animation.animatedValue as Float).toInt()
                L.v("addUpdateListener ::: animatedValue = $animatedValue")
                childView.layout(
                    original.left + animatedValue,
                    original.top,
                    original.right + animatedValue,
                    original.bottom
                )
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mMovingByAnimation = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Lays the child exactly on original at the end, covering any rounding left by
                    // the truncated frames.
                    childView.layout(original.left, original.top, original.right, original.bottom)
                    mMovingByAnimation = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            interpolator = DecelerateInterpolator()
            duration = ANIM_DURATION
        }
    }

    @Synchronized
    private fun startTranslationAnimator() {
        // Example: child left 120 and original left 20 give an offset of 100, so the animator runs
        // from 100 to 0 and slides the child back 100 pixels left. A zero offset, or an animator
        // that has already started, makes the call do nothing.
        val offset = childView.left - original.left
        L.d("startTranslationAnimator :: ${childView.left}(now) - ${original.left}(original) = $offset")
        if (!mTranslationAnimator.isStarted && offset != 0) {
            mTranslationAnimator.apply {
                setFloatValues(offset.toFloat(), 0f)
                start()
            }
        }
    }

    private fun stopTranslationAnimator() {
        // Returns early when the animator is idle; otherwise cancel stops it where it is.
        if (!mTranslationAnimator.isStarted && !mTranslationAnimator.isRunning) {
            return
        }
        mTranslationAnimator.cancel()
    }

    /**
     * 判断RecyclerView是否可以向左弹动，即向右滑动
     */
    private fun canOverScrollToRight(): Boolean {
        // Both checks cast the layout manager to LinearLayoutManager, so the RecyclerView needs
        // one set before they run.
        val layoutManager = childView.layoutManager as LinearLayoutManager
        return if (isRTL) {
            // In RTL the end of the list sits on the left, so the test applies only once the last
            // adapter position is visible.
            val lastAdapterPosition = childView.adapter!!.itemCount - 1
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            /* 确保最后一个Item是完全显示的，计算最后一个可见Item的Left */
            if (lastItemPosition >= lastAdapterPosition) {
                // Converts the adapter position to a child index, e.g. first visible 5 and last
                // visible 9 give index 4. The min clamps it to the attached children, and
                // getChildAt returns null when it is out of range, which gives false.
                val lastVisibleChildIndex =
                    lastItemPosition - layoutManager.findFirstVisibleItemPosition()
                val lastVisibleChildLeft =
                    childView.getChildAt(min(lastVisibleChildIndex, childView.childCount - 1))?.left
                if (lastVisibleChildLeft != null)
                    L.d("canOverScrollToRight(RTL)::(lastVisibleChildLeft)$lastVisibleChildLeft >= $mMaxStart")
                lastVisibleChildLeft?.let { it >= mMaxStart } ?: false
            } else {
                false
            }
        } else {
            // LTR case: applies only when position 0 is visible or the adapter is empty; with no
            // attached children the left edge counts as 0.
            if (layoutManager.findFirstVisibleItemPosition() == 0 || childView.adapter?.itemCount == 0) {
                /* 计算第O个Item的Left */
                val firstVisibleChildLeft =
                    if(childView.childCount > 0) {
                        childView.getChildAt(0).left
                    } else {
                        0
                    }
                L.d("canOverScrollToRight(LTR)::(firstVisibleChildLeft)$firstVisibleChildLeft >= $mMaxStart")
                // True when the first item sits at least mMaxStart pixels right of the
                // RecyclerView's left edge, in its own coordinates.
                firstVisibleChildLeft >= mMaxStart
            } else {
                false
            }
        }
    }

    /**
     * 判断RecyclerView是否可以向右弹动，即向左滑动
     */
    private fun canOverScrollToLeft(): Boolean {
        val layoutManager = childView.layoutManager as LinearLayoutManager
        // Width minus mMaxStart, e.g. 1000 - 80 = 920: an edge at or left of this leaves at least
        // mMaxStart pixels free on the right.
        val maxScrollLeft = childView.right - childView.left - mMaxStart
        return if (isRTL) {
            if (layoutManager.findFirstVisibleItemPosition() == 0 || childView.adapter?.itemCount == 0) {
                val firstVisibleChildRight =
                    if(childView.childCount > 0) {
                        childView.getChildAt(0).right
                    } else {
                        0
                    }
                L.d("canOverScrollToLeft(RTL)::(firstVisibleChildRight)$firstVisibleChildRight <= $maxScrollLeft")
                // RTL mirror of the LTR check: the item at position 0 is on the right, so its
                // right edge is tested.
                firstVisibleChildRight <= maxScrollLeft
            } else {
                false
            }
        } else {
            val lastAdapterPosition = childView.adapter!!.itemCount - 1
            val lastItemPosition = layoutManager.findLastVisibleItemPosition()
            // LTR case: the last item is on the right, and only a fully reached end of the list
            // qualifies; the index is clamped as in the RTL branch.
            if (lastItemPosition >= lastAdapterPosition) {
                /* 确保最后一个Item是完全显示的，计算右外边缘 */
                val lastVisibleChildIndex =
                    lastItemPosition - layoutManager.findFirstVisibleItemPosition()
                val lastVisibleChildRight =
                    childView.getChildAt(min(lastVisibleChildIndex, childView.childCount - 1))?.right
                if (lastVisibleChildRight != null)
                    L.d("canOverScrollToLeft(LTR)::(lastVisibleChildRight)$lastVisibleChildRight <= $maxScrollLeft")
                lastVisibleChildRight?.let { it <= maxScrollLeft } ?: false
            } else {
                false
            }
        }
    }

    companion object {
        private const val DAMPING_COEFFICIENT = 0.3f
        private const val ANIM_DURATION = 350L
    }

    interface ScrollListener {
        fun onScroll()
    }
}
