/*
 * Snaps a horizontal list so that an item's center lands on the RecyclerView's midpoint (mViewMid)
 * once scrolling ends, and reports the centered item and each visible item's distance from the
 * center through mScrollCallBack. onScrollStateChanged feeds setScrollState, which moves
 * mHomingState from MISPLACE after a drag, to HOMING while homing runs a centering scroll, and
 * back to IDLE when scrollFinished reports the winner. scrollHorizontallyBy updates the distance
 * coefficients on every step and resets to the list middle when the centered position comes within
 * 5 of either end. While settling, it samples dx over time in mLastValue and stops a fling that
 * has slowed too much. All the centering math needs mViewMid to have been set by the view's
 * layout.
 */
package com.syteza.ugame.ui

import android.content.Context
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class CustomLayoutManager(
    private val mRecyclerView: CustomRecyclerView,
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    companion object {
        /**
         * A homing offset smaller than this, applied while idle, is done with an instant scrollBy
         * instead of an animation.
         */
        private const val MIN_SCROLL_OFFSET = 10
        /**
         * Minimum milliseconds between the speed sample and the current step before a velocity is
         * computed, so that speed is never measured over a very short gap.
         */
        private const val MIN_TIME_OFFSET = 30
        /**
         * Speed in pixels per millisecond below which a settling scroll is stopped; for example,
         * dx 20 over 40 ms is 0.5, so the fling is stopped.
         */
        private const val MIN_VELOCITY = 0.8
    }

    /**
     * Last state passed to setScrollState; onScrollStateChanged reads it before updating, so there
     * it still holds the previous state.
     */
    @Volatile
    private var mState: Int = RecyclerView.SCROLL_STATE_IDLE

    /**
     * MISPLACE after a drag starts, HOMING while the centering scroll runs, IDLE after
     * scrollFinished has reported.
     */
    @Volatile
    private var mHomingState: HomingState = HomingState.IDLE

    /**
     * Set while resetList runs, so a nested call returns at once.
     */
    @Volatile
    private var mIsResetting = false

    /**
     * Last dx and its time during settling, used to measure speed; cleared on drag and on idle, so
     * each fling starts from a fresh sample.
     */
    @Volatile
    private var mLastValue: ScrollValue? = null

    private var mScrollCallBack: ScrollCallBack? = null

    /**
     * Repeated states are ignored, so each transition acts only once.
     */
    private fun setScrollState(value: Int) {
        if (mState == value) return
        mState = value
        when (mState) {
            RecyclerView.SCROLL_STATE_SETTLING -> {
            }

            // A drag marks the list as out of place and drops the old speed sample; if it was
            // already MISPLACE, the sample is kept.
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                if (mHomingState == HomingState.MISPLACE) return
                setHomingState(HomingState.MISPLACE)
                mLastValue = null
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                // Idle after HOMING means the centering scroll has ended, so the centered item is
                // reported; idle after a drag or fling starts homing instead.
                if (mHomingState == HomingState.HOMING) {
                    scrollFinished()
                } else if (mHomingState == HomingState.MISPLACE) {
                    mLastValue = null
                    // Homing runs 5 ms later on the main thread rather than inside this state
                    // callback.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(5)
                        homing()
                    }
                }
            }
        }
    }

    private fun setHomingState(value: HomingState) {
        if (mHomingState == value) return
        mHomingState = value
    }

    fun setScrollCallback(callBack: ScrollCallBack) {
        mScrollCallBack = callBack
    }

    /**
     * Among the completely visible items, picks the one whose center is nearest mViewMid, using
     * the first view's width for every item. For example, with mViewMid 540 and width 300, an item
     * at left 100 is 290 px off and one at left 400 is 10 px off, so the second wins.
     */
    private fun scrollFinished() {
        setHomingState(HomingState.IDLE)
        val startPosition = findFirstCompletelyVisibleItemPosition()
        val endPosition = findLastCompletelyVisibleItemPosition()
        // Fallback when no view is found; the sum is taken as a Long so two positions cannot
        // overflow Int.
        var selectedPosition = ((startPosition.toLong() + endPosition) / 2).toInt()
        if (startPosition <= endPosition) {
            var distance = -1
            var viewWidth = -1
            for (index in startPosition..endPosition) {
                val view: View? = findViewByPosition(index)
                if (view != null) {
                    val offset = view.left
                    if (viewWidth < 0) {
                        viewWidth = view.width
                    }
                    val midOffset = abs(offset + viewWidth / 2 - mRecyclerView.mViewMid.toInt())
                    if (distance < 0 || midOffset < distance) {
                        distance = midOffset
                        selectedPosition = index
                    }
                }
            }
        }
        mScrollCallBack?.midItemSelected(selectedPosition)
        L.v(
            "scrollFinished ::: selectedPosition = $selectedPosition , startPosition = $startPosition , endPosition = $endPosition",
            "HL_UGame"
        )
    }

    /**
     * Measures from the first completely visible item using the pitch of width plus right
     * decoration. For example, with width 300 and decoration 20 the pitch is 320; with mViewMid
     * 540 and left 100, the distance is 440, 440 % 320 = 120, and the offset is 150 − 120 = 30.
     * That moves the next item's center from 570 to 540.
     */
    private fun homing(noAnimate: Boolean = false) {
        if (mHomingState == HomingState.HOMING) return
        setHomingState(HomingState.HOMING)
        val position = findFirstCompletelyVisibleItemPosition()
        findViewByPosition(position)?.let {
            val viewWidth = it.width
            val viewLeftAndRightWidth = viewWidth + getRightDecorationWidth(it)
            val startLocation = it.left
            val distance = mRecyclerView.mViewMid - startLocation
            // Offset that brings the nearest item's center onto the view's middle
            val offset = viewWidth / 2 - (distance % viewLeftAndRightWidth).toInt()
            L.v(
                "homing ::: offset = $offset , viewWidth = $viewWidth , firstPosition = $position , startLocation = $startLocation , distance = $distance, noAnimate = $noAnimate",
                "HL_UGame"
            )
            // Instant corrections report at once; smoothScrollBy leaves the report to the later
            // IDLE transition, which sees HOMING and calls scrollFinished.
            if (offset == 0) {
                scrollFinished()
                mRecyclerView.stopScroll()
            } else if (abs(offset) < MIN_SCROLL_OFFSET && mState == RecyclerView.SCROLL_STATE_IDLE) {
                mRecyclerView.scrollBy(offset, 0)
                scrollFinished()
            } else if (noAnimate && mState == RecyclerView.SCROLL_STATE_IDLE) {
                mRecyclerView.scrollBy(offset, 0)
                scrollFinished()
            } else {
                mRecyclerView.smoothScrollBy(offset, 0)
            }
        }
    }

    /**
     * Jumps to the middle position from getInitialPosition. Only when already idle does it also
     * report targetPosition + 2 as the mid item; otherwise reporting is left to the scroll-state
     * path.
     */
    fun resetList(adp: BaseDataBindingRecyclerAdapter) {
        L.v("resetList ::: mIsResetting = $mIsResetting", "HL_UGame")
        if (mIsResetting) return
        mIsResetting = true
        val targetPosition = getInitialPosition(adp, 0)
        L.v("resetList ::: targetPosition = $targetPosition", "HL_UGame")
        if (mState != RecyclerView.SCROLL_STATE_IDLE) {
            mRecyclerView.scrollToPosition(targetPosition)
        } else {
            mRecyclerView.scrollToPosition(targetPosition)
            mScrollCallBack?.midItemSelected(targetPosition + 2)
        }
        mIsResetting = false
    }

    /**
     * Returns true after resetting when the position is within 5 of either end; with 1000 items,
     * positions 0–4 and 996–999 trigger it. Other adapter types are never reset.
     */
    private fun limitCheckAndReset(position: Int): Boolean {
        val adp: RecyclerView.Adapter<*>? = mRecyclerView.adapter
        if (adp is BaseDataBindingRecyclerAdapter) {
            if (position < 5 || position > adp.itemCount - 5) {
                L.v("limitCheckAndReset ::: position = $position", "HL_UGame")
                resetList(adp)
                return true
            }
        }
        return false
    }

    /**
     * For each completely visible item, the coefficient is the distance of its center from
     * mViewMid divided by the pitch, capped at 1. It is 0 when centered, and a center 32 px off
     * with pitch 320 gives 0.1. It skips this when a reset happened.
     */
    private fun changeDisplayingItemWhenScroll() {
        val startPosition = findFirstCompletelyVisibleItemPosition()
        val endPosition = findLastCompletelyVisibleItemPosition()
        val midPosition = ((endPosition.toLong() + startPosition) / 2).toInt()
        L.v(
            "changeDisplayingItemWhenScroll ::: startPosition = $startPosition , endPosition = $endPosition , midPosition = $midPosition",
            "HL_UGame"
        )
        if (limitCheckAndReset(midPosition)) return
        if (startPosition <= endPosition) {
            var decorationWidth = -1
            var viewWidth = -1
            for (index in startPosition..endPosition) {
                findViewByPosition(index)?.let {
                    val offset = it.left
                    if (viewWidth < 0) {
                        viewWidth = it.width
                    }
                    val midOffset = offset + viewWidth / 2
                    if (decorationWidth < 0) {
                        decorationWidth = getRightDecorationWidth(it)
                    }
                    val viewLeftAndRightWidth = viewWidth + decorationWidth
                    val dist = abs(midOffset - mRecyclerView.mViewMid.toInt())
                    val coefficient = if (dist >= viewLeftAndRightWidth) {
                        1f
                    } else {
                        dist / viewLeftAndRightWidth.toFloat()
                    }
                    mScrollCallBack?.coefficientChanged(coefficient, index)
                }
            }
        }
    }

    /**
     * startScroll fires only when leaving IDLE. mState still holds the previous state here because
     * setScrollState runs last.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        L.v(
            "onScrollStateChanged ::: ${
                when (state) {
                    RecyclerView.SCROLL_STATE_IDLE -> "停止"
                    RecyclerView.SCROLL_STATE_DRAGGING -> "手动"
                    else -> "抛掷"
                }
            }", "HL_UGame"
        )
        if (mState == RecyclerView.SCROLL_STATE_IDLE && state != RecyclerView.SCROLL_STATE_IDLE) {
            mScrollCallBack?.startScroll()
        }
        setScrollState(state)
    }

    /**
     * Coefficients are refreshed before every step. While settling outside homing, the first step
     * stores a sample, and a gap outside 1–500 ms resamples. A gap of 30–500 ms computes dx per ms
     * and either stops the fling or resamples, while gaps of 1–29 ms keep the old sample.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        changeDisplayingItemWhenScroll()
        if (mState == RecyclerView.SCROLL_STATE_SETTLING) {
            // The centering animation itself is never measured or stopped.
            if (mHomingState == HomingState.HOMING) return super.scrollHorizontallyBy(
                dx,
                recycler,
                state
            )
            mLastValue?.let {
                val offset = SystemClock.elapsedRealtime() - it.time
                if (offset in 1..500) {
                    if (offset >= MIN_TIME_OFFSET) {
                        val velocity: Float = dx / offset.toFloat()
                        if (abs(velocity) < MIN_VELOCITY) {
                            if (mState == RecyclerView.SCROLL_STATE_SETTLING) {
                                L.v(
                                    "scrollHorizontallyBy ::: velocity = $velocity, stopScroll",
                                    "HL_UGame"
                                )
                                mRecyclerView.stopScroll()
                            }
                        } else {
                            it.reset(dx, SystemClock.elapsedRealtime(), 0f)
                        }
                    }
                } else {
                    it.reset(dx, SystemClock.elapsedRealtime(), 0f)
                }
            } ?: let {
                mLastValue = ScrollValue(dx, SystemClock.elapsedRealtime(), 0f)
            }
        }
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
