/*
 * A single process-wide manager registers one binder stub with the input service through
 * SvkInputManager. It passes each incoming callback to every registered SvkEventListener as a new
 * SvkEvent. The stub is registered when the first listener is added and unregistered when the list
 * becomes empty. Slide callbacks also feed handleSlideAction, which records each key's value and
 * time at ACTION_DOWN. At ACTION_UP it compares displacement and duration with limits queried from
 * the input service to report a slide direction.
 */
package com.syteza.svksdk;

import android.content.Context;
import android.hardware.input.ISuperVoiceKeyEventListener;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SvkEventManager {

    private static final String TAG = "SvkEventManager";

    /**
     * Copy-on-write lets each callback loop iterate a snapshot, so a listener may add or remove
     * listeners while it is being notified.
     */
    private List<SvkEventListener> mEventListenerList = new CopyOnWriteArrayList<>();
    private static SvkInputManager mInputManager;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager.
     */
    private static volatile SvkEventManager mManager;

    public boolean addEventListener(SvkEventListener listener) {
        // The stub is registered before the add, and only while the list is empty, so only the
        // first listener triggers registration. The list accepts duplicates, so a listener added
        // twice gets every callback twice.
        if (mEventListenerList.isEmpty()) {
            mInputManager.registerSuperVoiceKeyEventListener(mListener);
        }
        return mEventListenerList.add(listener);
    }

    public boolean removeEventListener(SvkEventListener listener) {
        boolean remove = mEventListenerList.remove(listener);
        // The check runs after removal: removing the last listener unregisters the stub, and a
        // later add registers it again. A remove on an already empty list also calls unregister.
        if (mEventListenerList.isEmpty()) {
            mInputManager.unregisterSuperVoiceKeyEventListener(mListener);
        }
        return remove;
    }

    public void setSuperVoiceKeyVibrateMode(@SvkEvent.VibrateStatus int mode) {
        mInputManager.setSuperVoiceKeyVibrateMode(mode);
    }

    public int getSuperVoiceKeyVibrateMode() {
        return mInputManager.getSuperVoiceKeyVibrateMode();
    }

    public int getSuperVoiceKeySlideMinUnit(@SvkEvent.KeyCode int keyCode) {
        return mInputManager.getSuperVoiceKeySlideMinUnit(keyCode);
    }

    public int getLeftKeySlideMinUnit() {
        return getSuperVoiceKeySlideMinUnit(SvkEvent.KEY_CODE_UP_LEFT);
    }

    public int getRightKeySlideMinUnit() {
        return getSuperVoiceKeySlideMinUnit(SvkEvent.KEY_CODE_UP_RIGHT);
    }

    /**
     * The comparison is inclusive. With SvkInputManager's fallback of 85, a magnitude of 85 counts
     * as a slide and 84 does not.
     */
    public boolean isLeftKeySlide(int absoluteValue) {
        return absoluteValue >= getLeftKeySlideMinUnit();
    }

    public boolean isRightKeySlide(int absoluteValue) {
        return absoluteValue >= getRightKeySlideMinUnit();
    }

    public long getSuperVoiceKeySlideMaxDuration(@SvkEvent.KeyCode int keyCode) {
        return mInputManager.getSuperVoiceKeySlideMaxDuration(keyCode);
    }

    public long getLeftKeySlideMaxDuration() {
        return getSuperVoiceKeySlideMaxDuration(SvkEvent.KEY_CODE_UP_LEFT);
    }

    public long getRightKeySlideMaxDuration() {
        return getSuperVoiceKeySlideMaxDuration(SvkEvent.KEY_CODE_UP_RIGHT);
    }

    /**
     * The upper bound is inclusive. With the fallback of 1000, 1000 ms still qualifies and 1001
     * does not.
     */
    public boolean isInLeftKeySlideDurationRange(long duration) {
        return duration <= getLeftKeySlideMaxDuration();
    }

    public boolean isInRightKeySlideDurationRange(long duration) {
        return duration <= getRightKeySlideMaxDuration();
    }


    private SvkEventManager(Context context) {
        // Only the first caller's context is used; later getInstance calls ignore the context they
        // pass.
        mInputManager = new SvkInputManager(context);
    }

    public static SvkEventManager getInstance(Context context) {
        // The unsynchronized check skips the lock once the instance exists, and the second check
        // inside the lock stops two threads from both constructing one.
        if (mManager == null) {
            synchronized (SvkEventManager.class) {
                if (mManager == null) {
                    mManager = new SvkEventManager(context);
                }
            }
        }
        return mManager;
    }

    /**
     * Per-key state written on ACTION_DOWN and read on ACTION_UP. It starts at 0, so an UP with no
     * earlier DOWN measures from value 0 and time 0.
     */
    private int mLeftDownValue = 0;
    private long mLeftDownTime = 0;
    private int mRightDownValue = 0;
    private long mRightDownTime = 0;
    /**
     * The input service calls this stub. Each callback builds a separate SvkEvent for each
     * listener, so listeners never share an instance.
     */
    private ISuperVoiceKeyEventListener.Stub mListener = new ISuperVoiceKeyEventListener.Stub() {
        @Override
        public void onSuperVoiceKeyRawEvent(int eventType, int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onSuperVoiceKeyRawEvent :: action = " + action + ", superVoiceKeyCode = " + superVoiceKeyCode
                        + ", absoluteValue = " + absoluteValue + ", pressure = " + pressure + ", when = " + when);
            }
            for (SvkEventListener listener : mEventListenerList) {
                // Raw events keep the type the service supplied, while the click and slide
                // callbacks set EVENT_TYPE_CLICK or EVENT_TYPE_SLIDE themselves.
                listener.onSuperVoiceKeyRawEvent(new SvkEvent(eventType, action, superVoiceKeyCode, absoluteValue, pressure, when));
            }
        }

        @Override
        public void onSuperVoiceKeyClick(int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onSuperVoiceKeyClick :: action = " + action + ", superVoiceKeyCode = " + superVoiceKeyCode + ", absoluteValue = " + absoluteValue + ", pressure = " + pressure + ", when = " + when);
            }
            for (SvkEventListener listener : mEventListenerList) {
                listener.onSuperVoiceKeyClick(new SvkEvent(SvkEvent.EVENT_TYPE_CLICK, action, superVoiceKeyCode, absoluteValue, pressure, when));
            }
        }

        @Override
        public void onSuperVoiceKeySlide(int action, int superVoiceKeyCode, int absoluteValue, int pressure, long when) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onSuperVoiceKeySlide :: action = " + action + ", superVoiceKeyCode = " + superVoiceKeyCode
                        + ", absoluteValue = " + absoluteValue + ", pressure = " + pressure + ", when = " + when);
            }
            for (SvkEventListener listener : mEventListenerList) {
                listener.onSuperVoiceKeySlide(new SvkEvent(SvkEvent.EVENT_TYPE_SLIDE, action, superVoiceKeyCode, absoluteValue, pressure, when));
            }
            // This runs after the listeners have received the slide event, so
            // onSuperVoiceKeySlideToAction for an UP arrives after that UP's onSuperVoiceKeySlide.
            handleSlideAction(action, superVoiceKeyCode, absoluteValue);
        }
    };

    //按下时记录位置和时间，抬起时根据位移和时长判定是否为滑动
    private void handleSlideAction(int action, int keyCode, int absoluteValue) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "handleSlideAction :: action = " + action + ", superVoiceKeyCode = " + keyCode + ", absoluteValue = " + absoluteValue);
        }
        // Only DOWN and UP for the two known key codes change state; ACTION_MOVE and other values
        // are ignored. Timing uses System.currentTimeMillis, not the event's when.
        switch (action) {
            case SvkEvent.ACTION_DOWN:
                if (keyCode == SvkEvent.KEY_CODE_UP_LEFT) {
                    mLeftDownValue = absoluteValue;
                    mLeftDownTime = System.currentTimeMillis();
                } else if (keyCode == SvkEvent.KEY_CODE_UP_RIGHT) {
                    mRightDownValue = absoluteValue;
                    mRightDownTime = System.currentTimeMillis();
                }
                break;
            case SvkEvent.ACTION_UP:
                if (keyCode == SvkEvent.KEY_CODE_UP_LEFT) {
                    // For example, a DOWN at 100 and an UP at 220 within 300 ms gives delta 120.
                    // With fallback limits, 120 ≥ 85 and 300 ≤ 1000, so listeners get
                    // SLIDE_DIRECTION_TO_LEFT.
                    int delta = absoluteValue - mLeftDownValue;
                    long time = System.currentTimeMillis() - mLeftDownTime;
                    @SvkEvent.KeySlideDirection
                    int direction = getSlideDirection(delta);
                    String log = "※handleSlideAction :: leftDx=" + delta + "[" + getLeftKeySlideMinUnit() + "unit]" +
                            ", leftDuration=" + time + "[" + getLeftKeySlideMaxDuration() + "ms]" + ", leftDirection=" + SvkEvent.directionToString(direction);
                    // The log line goes to every listener whether or not the slide qualifies.
                    for (SvkEventListener listener : mEventListenerList) {
                        listener.onLogcat(log);
                    }
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, log);
                    }
                    // Both limits are queried from the input service again here, after the log
                    // line has already queried them once.
                    if (isLeftKeySlide(Math.abs(delta)) && isInLeftKeySlideDurationRange(time)) {
                        for (SvkEventListener listener : mEventListenerList) {
                            listener.onSuperVoiceKeySlideToAction(keyCode, direction);
                        }
                    }
                } else if (keyCode == SvkEvent.KEY_CODE_UP_RIGHT) {
                    // Same decision as the left branch, using the right key's stored state and the
                    // right key's limits.
                    int delta = absoluteValue - mRightDownValue;
                    long time = System.currentTimeMillis() - mRightDownTime;
                    @SvkEvent.KeySlideDirection
                    int direction = getSlideDirection(delta);
                    String log = "※handleSlideAction :: rightDx=" + delta + "[" + getRightKeySlideMinUnit() + "unit]" +
                            ", rightDuration=" + time + "[" + getRightKeySlideMaxDuration() + "ms]" + ", rightDirection=" + SvkEvent.directionToString(direction);
                    for (SvkEventListener listener : mEventListenerList) {
                        listener.onLogcat(log);
                    }
                    if (Log.isLoggable(TAG, Log.DEBUG)) {
                        Log.d(TAG, log);
                    }
                    if (isRightKeySlide(Math.abs(delta)) && isInRightKeySlideDurationRange(time)) {
                        for (SvkEventListener listener : mEventListenerList) {
                            listener.onSuperVoiceKeySlideToAction(keyCode, direction);
                        }
                    }
                }
                break;
        }
    }

    @SvkEvent.KeySlideDirection
    public int getSlideDirection(int delta) {
        // A positive delta gives TO_LEFT, a negative delta gives TO_RIGHT, and zero gives UNKNOWN.
        // Zero reaches a slide callback only if the minimum unit is 0 or less.
        return delta > 0 ? SvkEvent.SLIDE_DIRECTION_TO_LEFT : (delta < 0 ? SvkEvent.SLIDE_DIRECTION_TO_RIGHT : SvkEvent.SLIDE_DIRECTION_UNKNOWN);
    }

}
