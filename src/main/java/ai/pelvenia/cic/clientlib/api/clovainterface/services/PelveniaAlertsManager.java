/*
 * Defines the alerts service contract. The manager reads and selects alarm sounds and sets which
 * alert types are enabled for sound. The nested View receives alert events on the main thread, and
 * the nested Presenter is bound to that View and adds finishAlert. EmptyView is a no-op View to
 * extend when only some events matter.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlarmSoundInfo;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlertsType;
import ai.pelvenia.cic.clientlib.data.models.Alerts;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.List;

public interface PelveniaAlertsManager<T extends PelveniaAlertsManager.Presenter>
        extends PelveniaPresenter.PelveniaPresenterManager<T> {
    AlarmSoundInfo[] getAlarmSoundInfoList();
    AlarmSoundInfo getCurrentAlarmSoundInfo();

    /**
     * The key must not be null, and nothing here defines what happens when it matches no entry
     * from getAlarmSoundInfoList.
     */
    void setCurrentAlarmSoundInfoKey(@NonNull String key);

    /**
     * The whole list is passed in one call, and this contract sets no rule for an empty list or
     * repeated types.
     */
    void clearAndSetEnableSoundAlertsTypes(@NonNull List<AlertsType> enableSoundAlertsTypeList);


    class EmptyView implements View {
        @Override public void onError(@NonNull Exception e) { }

        @Override
        public void onAlertAdded(@NonNull Alerts.SetAlertDataModel payload) { }
        @Override
        public void onAlertDeleted(@NonNull Alerts.DeleteAlertDataModel payload) { }
        /**
         * Sound start and sound stop reuse the SetAlertDataModel that onAlertAdded gets, so only
         * the method called tells these three events apart.
         */
        @Override
        public void onAlertSoundStarted(@NonNull Alerts.SetAlertDataModel payload) { }
        @Override
        public void onAlertSoundStopped(@NonNull Alerts.SetAlertDataModel payload) { }
        @Override
        public void onAlertStopped(@NonNull Alerts.StopAlertDataModel payload) { }
        @Override
        public void onAlertClear(@NonNull Alerts.ClearAlertDataModel payload) { }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onError(@NonNull Exception e);
        @MainThread
        void onAlertAdded(@NonNull Alerts.SetAlertDataModel payload);
        @MainThread
        void onAlertDeleted(@NonNull Alerts.DeleteAlertDataModel payload);
        @MainThread
        void onAlertSoundStarted(@NonNull Alerts.SetAlertDataModel payload);
        @MainThread
        void onAlertSoundStopped(@NonNull Alerts.SetAlertDataModel payload);
        @MainThread
        void onAlertStopped(@NonNull Alerts.StopAlertDataModel payload);
        @MainThread
        void onAlertClear(@NonNull Alerts.ClearAlertDataModel payload);
    }

    interface Presenter extends PelveniaPresenter<View> {
        void finishAlert(@NonNull String token);
    }
}
