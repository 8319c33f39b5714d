/*
 * Looks up six methods by name on the runtime InputManager class once, in the constructor, and
 * invokes them later by reflection. A method that was not found stays null, and its wrapper then
 * does nothing or returns a fixed fallback. Exceptions from lookup or invocation are printed and
 * swallowed, so callers never see a failure.
 */
package com.syteza.svksdk;

import android.content.Context;
import android.hardware.input.ISuperVoiceKeyEventListener;
import android.hardware.input.InputManager;

import java.lang.reflect.Method;

final class SvkInputManager {

    private final InputManager manager;
    private Method registerSuperVoiceKeyEventListenerMethod;
    private Method unregisterSuperVoiceKeyEventListenerMethod;
    private Method setSuperVoiceKeyVibrateModeMethod;
    private Method getSuperVoiceKeyVibrateModeMethod;
    private Method getSuperVoiceKeySlideMinUnitMethod;
    private Method getSuperVoiceKeySlideMaxDurationMethod;

    SvkInputManager(Context context) {
        manager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
        // One try block covers all six lookups, so if one getMethod throws, every field after it
        // stays null too, even for methods that exist.
        try {
            registerSuperVoiceKeyEventListenerMethod = manager.getClass().getMethod("registerSuperVoiceKeyEventListener", ISuperVoiceKeyEventListener.class);
            unregisterSuperVoiceKeyEventListenerMethod = manager.getClass().getMethod("unregisterSuperVoiceKeyEventListener", ISuperVoiceKeyEventListener.class);
            setSuperVoiceKeyVibrateModeMethod = manager.getClass().getMethod("setSuperVoiceKeyVibrateMode", int.class);
            getSuperVoiceKeyVibrateModeMethod = manager.getClass().getMethod("getSuperVoiceKeyVibrateMode");
            getSuperVoiceKeySlideMinUnitMethod = manager.getClass().getMethod("getSuperVoiceKeySlideMinUnit", int.class);
            getSuperVoiceKeySlideMaxDurationMethod = manager.getClass().getMethod("getSuperVoiceKeySlideMaxDuration", int.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerSuperVoiceKeyEventListener(ISuperVoiceKeyEventListener listener) {
        try {
            // The null check covers a failed lookup; any exception raised through invoke is caught
            // below.
            if (registerSuperVoiceKeyEventListenerMethod != null) {
                registerSuperVoiceKeyEventListenerMethod.invoke(manager, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterSuperVoiceKeyEventListener(ISuperVoiceKeyEventListener listener) {
        try {
            if (unregisterSuperVoiceKeyEventListenerMethod != null) {
                unregisterSuperVoiceKeyEventListenerMethod.invoke(manager, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSuperVoiceKeyVibrateMode(int mode) {
        try {
            if (setSuperVoiceKeyVibrateModeMethod != null) {
                setSuperVoiceKeyVibrateModeMethod.invoke(manager, mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getSuperVoiceKeyVibrateMode() {
        try {
            if (getSuperVoiceKeyVibrateModeMethod != null) {
                // invoke returns a boxed Integer, which the cast unboxes; the fallback 0 equals
                // VIBRATE_STATUS_OFF.
                return (int) getSuperVoiceKeyVibrateModeMethod.invoke(manager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getSuperVoiceKeySlideMinUnit(int keyCode) {
        try {
            if (getSuperVoiceKeySlideMinUnitMethod != null) {
                return (int) getSuperVoiceKeySlideMinUnitMethod.invoke(manager, keyCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when the method is missing or throws; SvkEventManager compares the magnitude of
        // slide displacement against this value.
        return 85;
    }

    public long getSuperVoiceKeySlideMaxDuration(int keyCode) {
        try {
            if (getSuperVoiceKeySlideMaxDurationMethod != null) {
                // The cast needs the result to be a boxed Long; any other type throws
                // ClassCastException, which is caught, and the fallback is returned.
                return (long) getSuperVoiceKeySlideMaxDurationMethod.invoke(manager, keyCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SvkEventManager compares this fallback with differences of System.currentTimeMillis, so
        // it acts as milliseconds.
        return 1000;
    }
}
