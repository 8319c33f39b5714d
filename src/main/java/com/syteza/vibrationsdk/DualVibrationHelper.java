package com.syteza.vibrationsdk;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.CombinedVibration;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

/**
 * Vibrations on the two motors of a dual-motor device, done with the Vibrator service.
 * motors: 1 = the first motor, 2 = both. Each motor gets its own strength (the amplitude when no
 * amplitude is given), duration in ms and amplitude; repeat as in Vibrator (-1 = once); touch
 * marks the vibration as touch feedback. A device with one vibrator runs the stronger and longer
 * of the two motors' vibrations on it.
 */
public class DualVibrationHelper {

    private final Context mContext;
    private final Vibrator mVibrator;

    public DualVibrationHelper(Context context) {
        mContext = context;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public boolean startVibrationOrFail(int motors, int strength1, int strength2, int duration1, int duration2,
                                        int repeat, boolean touch) {
        return startVibrationOrFail(motors, strength1, strength2, duration1, duration2, 0, 0, repeat, touch);
    }

    /**
     * Returns false when there is no vibrator or the values make no vibration (e.g. an amplitude
     * above 255).
     */
    public boolean startVibrationOrFail(int motors, int strength1, int strength2, int duration1, int duration2,
                                        int amplitude1, int amplitude2, int repeat, boolean touch) {
        if (mVibrator == null || !mVibrator.hasVibrator()) {
            return false;
        }
        int am1 = amplitude1 > 0 ? amplitude1 : strength1;
        int am2 = amplitude2 > 0 ? amplitude2 : strength2;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(touch ? AudioAttributes.USAGE_ASSISTANCE_SONIFICATION : AudioAttributes.USAGE_MEDIA)
                .build();
        try {
            int[] ids = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    ? mContext.getSystemService(VibratorManager.class).getVibratorIds() : new int[0];
            if (motors == 2 && ids.length >= 2) {
                CombinedVibration vibration = CombinedVibration.startParallel()
                        .addVibrator(ids[0], effect(duration1, am1, repeat))
                        .addVibrator(ids[1], effect(duration2, am2, repeat))
                        .combine();
                mContext.getSystemService(VibratorManager.class).vibrate(vibration, new VibrationAttributes.Builder()
                        .setUsage(touch ? VibrationAttributes.USAGE_TOUCH : VibrationAttributes.USAGE_MEDIA).build());
            } else if (motors == 2) {
                mVibrator.vibrate(effect(Math.max(duration1, duration2), Math.max(am1, am2), repeat), attributes);
            } else {
                mVibrator.vibrate(effect(duration1, am1, repeat), attributes);
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private VibrationEffect effect(int duration, int amplitude, int repeat) {
        return VibrationEffect.createWaveform(new long[]{0, duration},
                new int[]{0, mVibrator.hasAmplitudeControl() ? amplitude : VibrationEffect.DEFAULT_AMPLITUDE}, repeat);
    }
}
