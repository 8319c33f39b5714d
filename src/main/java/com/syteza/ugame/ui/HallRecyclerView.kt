/*
 * A RecyclerView that shows items in one horizontal row, or in a two-column grid when the
 * orientation is not landscape. It can slide itself back from a horizontal translationX offset to
 * zero with a decelerating 350 ms animation. While that animation runs, mMovingByAnimation is set
 * and every touch is intercepted, so children receive none. The animator is set up once in init
 * and reused; startTranslationAnimator retargets it from the current offset. Exceptions thrown
 * during the row layout pass are caught and logged.
 */
package com.syteza.ugame.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.syteza.ugame.util.L
import com.syteza.ugame.util.getRealScreenSize

internal class HallRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    companion object {
        private const val TRANSLATE_PHASE = 100
        private const val MAX_TRANSLATE = 300
    }

    private var mOverScrollTag = 0
    private var mMoveActionUseless = false
    /**
     * Reused for every return. startTranslationAnimator replaces these values with setFloatValues,
     * so the 1 to 0 range here is only the initial setting.
     */
    private val mTranslationAnimator = ValueAnimator.ofFloat(1f, 0f)

    /**
     * Read once at construction from getRealScreenSize and not refreshed when the orientation
     * changes.
     */
    private val mScreenWidth: Int

    /**
     * Written by the animator callbacks and read in onInterceptTouchEvent; it is true between
     * animation start and end.
     */
    @Volatile
    private var mMovingByAnimation: Boolean = false

    @Volatile
    private var mIsTouching: Boolean = false

    /**
     * Set only from children present at inflation; if there are none it stays null.
     */
    private var mFirstChild: View? = null

    init {
        mScreenWidth = context.getRealScreenSize().x
        layoutManager = HallLayoutManager(this, context, HORIZONTAL, false)

        initTranslationAnimator()
    }

    /**
     * mode is a Configuration orientation constant. Any value other than landscape, including
     * undefined, gives a two-column grid, and assigning a new layout manager makes the list lay
     * its items out again.
     */
    fun orientationChanged(mode: Int) {
        layoutManager = when (mode) {
            Configuration.ORIENTATION_LANDSCAPE -> HallLayoutManager(this, context, HORIZONTAL, false)
            else -> HallGridLayoutManager(context, 2)
        }
    }

    /**
     * True only when mFirstChild exists and this view's own scrollX sits at either end: 0, or the
     * child's measured width minus this view's width. Example: child 1500 and view 1080 gives true
     * at scrollX 0 or 420. With no child it is false.
     */
    private fun isNeedMove(): Boolean {
        var retValue = false
        mFirstChild?.let { child ->
            val offset = child.measuredWidth - this@HallRecyclerView.width
            L.d("isNeedMove ::: offset = $offset , scrollX= $scrollX")
            retValue = (scrollX == 0 || scrollX == offset)
        }
        return retValue
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        L.d("isNeedMove ::: onFinishInflate ::: childCount = $childCount")
        if (childCount > 0) {
            mFirstChild = getChildAt(0)
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        //使用动画移动View时拦截触碰事件
        if (mMovingByAnimation) {
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun initTranslationAnimator() {
        // Each frame moves the view to the animated offset and asks for a new layout.
        mTranslationAnimator.addUpdateListener { animation ->
            val translationX = animation.animatedValue as Float
            this@HallRecyclerView.let {
                it.translationX = translationX
                it.requestLayout()
            }
        }

        mTranslationAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mMovingByAnimation = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // Snaps exactly to zero, so the check in startTranslationAnimator sees no offset
                // afterwards.
                this@HallRecyclerView.translationX = 0f
                mMovingByAnimation = false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })

        mTranslationAnimator.interpolator = DecelerateInterpolator()
        mTranslationAnimator.duration = 350L
    }

    /**
     * Synchronized so that the started-and-offset check and the start happen as one step.
     */
    @Synchronized
    fun startTranslationAnimator() {
        // Does nothing while already started or when there is no offset. Example: a translationX
        // of 120 animates from 120 to 0 over 350 ms.
        if (!mTranslationAnimator.isStarted && translationX != 0f)
            mTranslationAnimator.run {
                setFloatValues(translationX, 0f)
                start()
            }
    }

    private fun stopTranslationAnimator() {
        if (mTranslationAnimator.isStarted || mTranslationAnimator.isRunning) {
            mTranslationAnimator.cancel()
        }
    }

    inner class HallLayoutManager(private val mRecyclerView: HallRecyclerView,
                                  context: Context,
                                  orientation: Int,
                                  reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
        /**
         * Any Throwable from the standard layout pass is logged with L.w and swallowed, so layout
         * continues without it.
         */
        override fun onLayoutChildren(recycler: Recycler?, state: State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: Throwable) {
                L.w("HallLayoutManager ::: onLayoutChildren ::: ${e.message}")
            }
        }
    }

    /**
     * Grid with count columns, using GridLayoutManager's default vertical orientation.
     */
    inner class HallGridLayoutManager(context: Context, count: Int) : GridLayoutManager(context, count) {

    }
}
