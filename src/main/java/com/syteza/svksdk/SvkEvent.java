/*
 * Holds one key event (event type, action, key code, raw value, pressure level and timestamp) that
 * can cross processes as a Parcelable and be printed for debugging. It has no setters, and its
 * fields are only set by the constructors. The five-argument constructor leaves the type at
 * EVENT_TYPE_UNKNOWN, and the six-argument one overwrites it. writeToParcel and the Parcel
 * constructor must keep the same field order. The static ToString helpers map the int constants to
 * names and fall back to the decimal number for any other value.
 */
package com.syteza.svksdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SvkEvent implements Parcelable {

    public static final int ACTION_DOWN = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_MOVE = 2;

    /**
     * With SOURCE retention these IntDefs only drive lint checks; nothing is enforced at runtime,
     * so any int can still reach the fields.
     */
    @IntDef({ACTION_DOWN, ACTION_UP, ACTION_MOVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyAction {
    }

    public static final int KEY_CODE_UP_LEFT = 1;
    public static final int KEY_CODE_UP_RIGHT = 2;

    @IntDef({KEY_CODE_UP_LEFT, KEY_CODE_UP_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyCode {
    }

    /**
     * These bounds are used only by the IntRange annotations; no code clamps pressure into 0–7.
     */
    public static final int MIN_PRESSURE = 0;
    public static final int MAX_PRESSURE = 7;

    public static final int VIBRATE_STATUS_OFF = 0;
    public static final int VIBRATE_STATUS_ON = 1;

    @IntDef({VIBRATE_STATUS_OFF, VIBRATE_STATUS_ON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VibrateStatus {
    }

    public static final int SLIDE_DIRECTION_UNKNOWN = 0;
    public static final int SLIDE_DIRECTION_TO_LEFT = 1;
    public static final int SLIDE_DIRECTION_TO_RIGHT = 2;

    @IntDef({SLIDE_DIRECTION_UNKNOWN, SLIDE_DIRECTION_TO_LEFT, SLIDE_DIRECTION_TO_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeySlideDirection {

    }

    /**
     * UNKNOWN is -1, and it is the value mEventType keeps when the five-argument constructor is
     * used.
     */
    public static final int EVENT_TYPE_UNKNOWN = -1;
    public static final int EVENT_TYPE_CLICK = 3;
    public static final int EVENT_TYPE_SLIDE = 4;

    @IntDef({EVENT_TYPE_UNKNOWN, EVENT_TYPE_CLICK, EVENT_TYPE_SLIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    private int mEventType = EVENT_TYPE_UNKNOWN;
    private int mAction;
    private int mSuperVoiceKeyCode;
    private int mAbsoluteValue;//原始压感值
    private int mPressure;//压感等级(0-7)
    private long mWhen;


    public SvkEvent(@KeyAction int action, @KeyCode int superVoiceKeyCode, int absoluteValue, @IntRange(from = MIN_PRESSURE, to = MAX_PRESSURE) int pressure, long when) {
        this.mAction = action;
        this.mSuperVoiceKeyCode = superVoiceKeyCode;
        this.mAbsoluteValue = absoluteValue;
        this.mPressure = pressure;
        this.mWhen = when;
    }

    /**
     * Delegates to the five-argument constructor first and then replaces the default event type.
     */
    public SvkEvent(@EventType int eventType, @KeyAction int action, @KeyCode int superVoiceKeyCode, int absoluteValue, @IntRange(from = MIN_PRESSURE, to = MAX_PRESSURE) int pressure, long when) {
        this(action, superVoiceKeyCode, absoluteValue, pressure, when);
        this.mEventType = eventType;
    }

    @EventType
    public int getEventType() {
        return mEventType;
    }

    @KeyAction
    public int getAction() {
        return mAction;
    }

    @KeyCode
    public int getSuperVoiceKeyCode() {
        return mSuperVoiceKeyCode;
    }

    public int getAbsoluteValue() {
        return mAbsoluteValue;
    }

    @IntRange(from = MIN_PRESSURE, to = MAX_PRESSURE)
    public int getPressure() {
        return mPressure;
    }

    public long getWhen() {
        return mWhen;
    }

    @Override
    public String toString() {
        String sEventType = eventTypeToString(mEventType);
        String sAction = actionToString(mAction);
        String sSuperVoiceKeyCode = keyCodeToString(mSuperVoiceKeyCode);

        // The raw value is printed twice, as eight-digit zero-padded hex and as
        // at-least-three-digit decimal: 42 gives 0000002a and 042. Pressure is shown in hex the
        // same way.
        String sAbsoluteValueTitle = ", ABS_MT_TOUCH_MAJOR=" + String.format("%08x", mAbsoluteValue);
        String sAbsoluteValue = ", absoluteValue=" + String.format("%03d", mAbsoluteValue);
        String sPressureTitle = ", ABS_MT_WIDTH_MINOR=" + String.format("%08x", mPressure);
        String sPressure = ", pressure=" + mPressure;
        String sWhen = ", when=" + mWhen;
        // Lines are split with \n, and each following line starts with the ", " carried by its
        // first piece.
        return "SvkEvent { "
                + "eventType=" + sEventType + ", "
                + "action=" + sAction + ", "
                + "superVoiceKeyCode=" + sSuperVoiceKeyCode + "\n"
                + sAbsoluteValueTitle + sAbsoluteValue + "\n"
                + sPressureTitle + sPressure + "\n"
                + sWhen + " }";
    }

    /**
     * Builds a throwaway event only so that toString's format can be reused.
     */
    public static String toDebugString(@KeyAction int action, @KeyCode int superVoiceKeyCode, int absoluteValue, @IntRange(from = MIN_PRESSURE, to = MAX_PRESSURE) int pressure, long when) {
        return new SvkEvent(action, superVoiceKeyCode, absoluteValue, pressure, when).toString();
    }

    public static String toDebugString(@EventType int eventType, @KeyAction int action, @KeyCode int superVoiceKeyCode, int absoluteValue, @IntRange(from = MIN_PRESSURE, to = MAX_PRESSURE) int pressure, long when) {
        return new SvkEvent(eventType, action, superVoiceKeyCode, absoluteValue, pressure, when).toString();
    }

    /**
     * Reads five ints and then one long, in exactly the order writeToParcel writes them. Changing
     * one order without the other puts values into the wrong fields.
     */
    protected SvkEvent(Parcel in) {
        mEventType = in.readInt();
        mAction = in.readInt();
        mSuperVoiceKeyCode = in.readInt();
        mAbsoluteValue = in.readInt();
        mPressure = in.readInt();
        mWhen = in.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the event carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEventType);
        dest.writeInt(mAction);
        dest.writeInt(mSuperVoiceKeyCode);
        dest.writeInt(mAbsoluteValue);
        dest.writeInt(mPressure);
        dest.writeLong(mWhen);
    }

    /**
     * Codes without a case fall through to their decimal string, so 3 gives "3".
     */
    public static String keyCodeToString(@KeyCode int keyCode) {
        switch (keyCode) {
            case KEY_CODE_UP_LEFT:
                return "KEY_CODE_UP_LEFT";
            case KEY_CODE_UP_RIGHT:
                return "KEY_CODE_UP_RIGHT";
            default:
                break;
        }
        return Integer.toString(keyCode);
    }

    public static String actionToString(@KeyAction int action) {
        switch (action) {
            case ACTION_DOWN:
                return "ACTION_DOWN";
            case ACTION_UP:
                return "ACTION_UP";
            case ACTION_MOVE:
                return "ACTION_MOVE";
            default:
                break;
        }
        return Integer.toString(action);
    }

    public static String directionToString(@KeySlideDirection int direction) {
        switch (direction) {
            case SLIDE_DIRECTION_UNKNOWN:
                return "SLIDE_DIRECTION_UNKNOWN";
            case SLIDE_DIRECTION_TO_LEFT:
                return "SLIDE_DIRECTION_TO_LEFT";
            case SLIDE_DIRECTION_TO_RIGHT:
                return "SLIDE_DIRECTION_TO_RIGHT";
            default:
                break;
        }
        return Integer.toString(direction);
    }

    /**
     * EVENT_TYPE_UNKNOWN has no case, so it prints as "-1".
     */
    public static String eventTypeToString(@EventType int eventType) {
        switch (eventType) {
            case EVENT_TYPE_CLICK:
                return "EVENT_TYPE_CLICK";
            case EVENT_TYPE_SLIDE:
                return "EVENT_TYPE_SLIDE";
            default:
                break;
        }
        return Integer.toString(eventType);
    }

    public static String vibrateStatusToString(@VibrateStatus int status) {
        switch (status) {
            case VIBRATE_STATUS_OFF:
                return "VIBRATE_STATUS_OFF";
            case VIBRATE_STATUS_ON:
                return "VIBRATE_STATUS_ON";
            default:
                break;
        }
        return Integer.toString(status);
    }

    /**
     * Parcelable requires this static CREATOR; it rebuilds events through the Parcel constructor.
     */
    public static final Creator<SvkEvent> CREATOR = new Creator<SvkEvent>() {
        @Override
        public SvkEvent createFromParcel(Parcel in) {
            return new SvkEvent(in);
        }

        @Override
        public SvkEvent[] newArray(int size) {
            return new SvkEvent[size];
        }
    };


}
