/*
 * Detects a vertical slide that starts at or below a raw screen y limit and, on release, passes
 * the last measured y velocity and the moved distance to a caller-supplied predicate, then runs
 * the action if the predicate returns true. Callers configure it through setUpStartLimit,
 * setUpTriggers and setUpTriggerAction. When isP8Version() is false at construction, every touch
 * is declined. All tracking state is reset on release or cancel, so each gesture starts fresh.
 */
package com.syteza.ugame.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import com.syteza.ugame.util.L
import com.syteza.ugame.util.isP8Version

class SlideActionView : View {
    @Volatile
    private var mDownPosition = -1
    /*
    * Limit the touch area must be below this value
    * */
    private var startLimit = 0
    @Volatile
    private var mVelocity = -1f
    private var velocityTracker: VelocityTracker? = null
    private val mIsP8 = isP8Version()
    private var triggers: ((velocity: Float, moveDistance: Float) -> Boolean) = { _, _ -> false }
    private var triggerCallback: (() -> Unit) = {}

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun setUpStartLimit(y: Int) {
        startLimit = y
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        if (!mIsP8) return false
        val y = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                L.v("bottomViewTouch ::: ACTION_DOWN ::: y = $y , startLimit = $startLimit")
                if (y >= startLimit) {
                    mDownPosition = y.toInt()
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain()
                    }
                    // Returning true only here claims the gesture, so later moves and the release
                    // come to this view; a down above startLimit returns false.
                    return true
                } else {
                    mDownPosition = -1
                }
            }
            MotionEvent.ACTION_MOVE -> {
                L.v("bottomViewTouch ::: ACTION_MOVE ::: y = $y , mDownPosition = $mDownPosition")
                if (mDownPosition >= 0) {
                    velocityTracker?.addMovement(event)
                    // Units of 1000 give pixels per second; upward movement gives negative values.
                    velocityTracker?.computeCurrentVelocity(1000)
                    mVelocity = velocityTracker?.yVelocity ?: 0f
                    L.v("velocityTracker ::: touch y velocity = $mVelocity")
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mDownPosition < 0) {
                    mDownPosition = -1
                    velocityTracker?.recycle()
                    velocityTracker = null
                    mVelocity = -1f
                    return false
                }
                // Example: down at 1800 and up at 1500 give an offset of -300, an upward slide of
                // 300 pixels.
                val offset = y - mDownPosition
                L.v("velocityTracker ::: ACTION_UP ::: mVelocity = $mVelocity , offset = $offset")
                mDownPosition = -1
                velocityTracker?.recycle()
                velocityTracker = null
                // The tracker and down position are already cleared when triggers runs; the
                // velocity is reset only after the callback.
                if (triggers(mVelocity, offset))
                    triggerCallback()
                mVelocity = -1f
            }
            MotionEvent.ACTION_CANCEL -> {
                mDownPosition = -1
                velocityTracker?.recycle()
                velocityTracker = null
                mVelocity = -1f
            }
        }
        return false
    }

    fun setUpTriggers(trigger: (velocity: Float, moveDistance: Float) -> Boolean) {
        triggers = trigger
    }

    fun setUpTriggerAction(action: () -> Unit) {
        triggerCallback = action
    }
}
