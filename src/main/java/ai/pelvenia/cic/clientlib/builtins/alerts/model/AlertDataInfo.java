/*
 * Holds what is kept for one scheduled alert: the SetAlert payload it came from, the PendingIntent
 * that fires it, an optional PendingIntent for stopping it, and whether it is active. The payload
 * and the firing intent are fixed at construction. The stop intent stays null until
 * setStopPendingIntent is called, and the activation flag can be changed later through
 * setActivated.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts.model;

import ai.pelvenia.cic.clientlib.data.models.Alerts;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AlertDataInfo {

    /**
     * PendingIntent for alarm.
     */
    @NonNull
    private final PendingIntent pendingIntent;

    /**
     * Stop PendingIntent for alarm.
     */
    @Nullable
    private PendingIntent stopPendingIntent;

    /**
     * SetAlert payload.
     */
    @NonNull
    private final Alerts.SetAlertDataModel setAlertDataModel;

    /**
     * Flag whether Alert is activated or not.
     */
    private boolean isActivated;

    public AlertDataInfo(@NonNull final Alerts.SetAlertDataModel setAlertDataModel, @NonNull final PendingIntent pendingIntent, final boolean isActivated) {
        this.setAlertDataModel = setAlertDataModel;
        this.pendingIntent = pendingIntent;
        this.isActivated = isActivated;
    }

    @NonNull
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    @NonNull
    public Alerts.SetAlertDataModel getSetAlertDataModel() {
        return setAlertDataModel;
    }

    /**
     * Returns null until setStopPendingIntent has been given a value, so callers must check before
     * using it.
     */
    @Nullable
    public PendingIntent getStopPendingIntent() {
        return stopPendingIntent;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(final boolean activated) {
        isActivated = activated;
    }

    public void setStopPendingIntent(@Nullable final PendingIntent stopPendingIntent) {
        this.stopPendingIntent = stopPendingIntent;
    }

}
