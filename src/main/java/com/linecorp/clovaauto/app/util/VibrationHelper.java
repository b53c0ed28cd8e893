/*
 * Runs one vibration lasting the given milliseconds through the app's current instance's vibrator
 * service, doing nothing when no vibrator exists.
 */
package com.linecorp.clovaauto.app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.linecorp.clovaauto.app.PelveniaAutoApp;

public final class VibrationHelper {

    public static final void vibrate(long time) {
        Vibrator vibrator = (Vibrator) PelveniaAutoApp.Companion.getCurrentInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // API 26 and later take a one-shot effect at amplitude 10 out of 255; older versions
            // accept just the duration.
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(time, 10));
            } else {
                vibrator.vibrate(time);
            }
        }
    }
}
