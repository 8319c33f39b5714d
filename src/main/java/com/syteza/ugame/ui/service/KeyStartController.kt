/*
 * Turns a simultaneous long press of the two SVK keys into opening the hall activity. The listener
 * records a DownData per key on press and clears it on release. When both keys are down within
 * 1000 ms of each other and game mode is off, it schedules a handler message 350 ms later. Any
 * release or new press cancels that message. When it fires, the handler re-checks that both keys
 * are still held and game mode is still off, that the boot guide is finished and that the keyguard
 * is unlocked. Only then does it start the hall. Events arrive only after registerListener, and
 * both registerListener and unregisterListener do nothing when isDiablo() is true.
 */
package com.syteza.ugame.ui.service

import android.app.KeyguardManager
import android.content.Context.KEYGUARD_SERVICE
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import com.syteza.svksdk.SvkEvent
import com.syteza.svksdk.SvkEventListener
import com.syteza.svksdk.SvkEventManager
import com.syteza.ugame.App
import com.syteza.ugame.ui.hall.HallActivity
import com.syteza.ugame.util.L
import com.syteza.ugame.util.isBootGuideFinished
import com.syteza.ugame.util.isDiablo
import kotlin.math.abs

class KeyStartController {

    companion object {
        private const val TAG: String = "KeyStartController"
        private const val UP = "up"
        private const val DOWN = "down"
        private const val MOVE = "move"
        private const val HANDLER_WHAT = 1
        private const val KEY_CODE_LEFT = 1
        private const val KEY_CODE_RIGHT = 2
        /**
         * Milliseconds the two keys must stay held after the second press before the long-press
         * check runs.
         */
        private const val LONG_CLICK_DURATION = 350L
        private const val MOVE_MIN_VALUE = 5
        private var mPositionLeft: Float = 0f
        private var mPositionRight: Float = 0f

        private var mInstance: KeyStartController? = null

        /**
         * Creates the controller lazily on first call; the constructor reads App.mInstance, so the
         * application must already be set up.
         */
        fun getInstance(): KeyStartController {
            if (mInstance == null) {
                synchronized(KeyStartController::class.java) {
                    if (mInstance == null) {
                        mInstance = KeyStartController()
                    }
                }
            }
            return mInstance!!
        }
    }

    private var mIsGameMode = false
    private val mInputManager = SvkEventManager.getInstance(App.mInstance.applicationContext)
    private val mKeyguardManager : KeyguardManager = App.mInstance.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
    private var mIsLocked = mKeyguardManager.isKeyguardLocked

    private var mLeftDownData: DownData? = null
    private var mRightDownData: DownData? = null

    fun setLockScreenMode(isLocked: Boolean) {
        mIsLocked = isLocked
    }

    fun setGameMode(isGameMode: Boolean) {
        L.v("setGameMode ::: oldMode = $mIsGameMode ,  curMode = $isGameMode")

        // Acts only on a real change. Entering game mode cancels a pending check, and leaving it
        // schedules nothing new.
        if (mIsGameMode != isGameMode) {
            mIsGameMode = isGameMode
            if (isGameMode) {
                removeHandler()
            }
        }
    }

    private fun removeHandler() {
        L.v("removeHandler", TAG)
        mHandler.removeMessages(HANDLER_WHAT)
    }

    private fun sendMessage() {
        L.v("sendMessage ::: mIsGameMode = $mIsGameMode", TAG)
        // In game mode nothing is scheduled, so the hall cannot be opened from the keys.
        if (!mIsGameMode) {
            mHandler.sendEmptyMessageDelayed(HANDLER_WHAT, LONG_CLICK_DURATION)
        }
    }

    private val mListener = object : SvkEventListener {
        override fun onSuperVoiceKeyClick(event: SvkEvent) {
            super.onSuperVoiceKeyClick(event)
            event ?: return

            val action = event.action
            val superVoiceKeyCode = event.superVoiceKeyCode
            val absoluteValue = event.absoluteValue

            L.v("action : $action , superVoiceKeyCode = $superVoiceKeyCode , absoluteValue = $absoluteValue , when = ${event.`when`}")

            when (action) {
                SvkEvent.ACTION_DOWN -> {
                    // Each new press cancels any pending check, so the 350 ms delay restarts from
                    // the latest press.
                    removeHandler()
                    val curTime = SystemClock.elapsedRealtime()
                    if (superVoiceKeyCode == KEY_CODE_LEFT) {
                        mLeftDownData = DownData(absoluteValue, curTime)
                        L.v("ACTION_DOWN ::: left , time = $curTime")
                    } else if (superVoiceKeyCode == KEY_CODE_RIGHT) {
                        mRightDownData = DownData(absoluteValue, curTime)
                        L.v("ACTION_DOWN ::: right , time = $curTime")
                    }
                    // Both keys pressed within a second of each other: schedule the long-press check
                    if (mLeftDownData != null && mRightDownData != null) {
                        val leftTime = mLeftDownData?.downTime ?: -1001L
                        val rightTime = mRightDownData?.downTime ?: 0L
                        val timeOffset = abs(leftTime - rightTime)

                        L.v("ACTION_DOWN :::  leftTime = $leftTime , rightTime = $rightTime , timeOffset = $timeOffset")

                        // For example, left down at 10000 and right down at 10400 give an offset
                        // of 400, which is within 1000, so the check fires at 10750 if both keys
                        // are still held.
                        if (timeOffset <= 1000) {
                            sendMessage()
                        }
                    }
                }
                SvkEvent.ACTION_UP -> {
                    if (superVoiceKeyCode == KEY_CODE_LEFT) {
                        L.v("XXX_ACTION_UP ::: left")
                        mLeftDownData = null
                    } else if (superVoiceKeyCode == KEY_CODE_RIGHT) {
                        L.v("XXX_ACTION_UP ::: right")
                        mRightDownData = null
                    }
                    // Releasing either key cancels the check but keeps the other key's DownData.
                    // Re-pressing the released key within 1000 ms of the held key's original press
                    // re-arms the check.
                    removeHandler()
                }
                SvkEvent.ACTION_MOVE -> {
                    if (superVoiceKeyCode == KEY_CODE_LEFT) {
                        L.v("XXX_ACTION_MOVE ::: left")
                    } else {
                        L.v("XXX_ACTION_MOVE ::: right")
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that constructs the controller, so
     * handleMessage runs on that thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            synchronized(KeyStartController::class.java) {
                L.v("handleMessage ::: mIsGameMode = $mIsGameMode")
                // State is read again because keys may have been released or game mode entered
                // after the message was scheduled.
                if (mLeftDownData != null && mRightDownData != null && !mIsGameMode) {
                    val bootGuideStatus = isBootGuideFinished()
                    var isLocked = mKeyguardManager.isKeyguardLocked
                    L.v("触发长按, isBootGuideFinished = $bootGuideStatus , mIsLocked = $isLocked")
                    // The keyguard is queried at firing time, so a lock that happens after the
                    // press still blocks the launch.
                    if (bootGuideStatus && !isLocked) {
                        HallActivity.startUGHall()
                    }
                }
            }
        }
    }


    fun registerListener() {
        L.v("registerListener", TAG)
        if (isDiablo()) {
            return
        }
        mInputManager.addEventListener(mListener)
    }

    fun unregisterListener() {
        L.v("unregisterListener", TAG)
        if (isDiablo()) {
            return
        }
        mInputManager.removeEventListener(mListener)
    }

    /**
     * downTime comes from elapsedRealtime, so the 1000 ms comparison is not affected by wall-clock
     * changes.
     */
    inner class DownData(val downPosition: Int, val downTime: Long)
}
