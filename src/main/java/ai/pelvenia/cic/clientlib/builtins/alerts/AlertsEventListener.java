/*
 * Callbacks for an alert's lifecycle: the start carries the full alert model, stop and finish only
 * its token.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts;

import ai.pelvenia.cic.clientlib.data.models.Alerts;

import androidx.annotation.NonNull;

public interface AlertsEventListener {
    void onStartAlert(@NonNull final Alerts.SetAlertDataModel alertDataModel);

    void onStopAlert(@NonNull final String alertToken);

    void onFinishAlert(@NonNull final String alertToken);
}
