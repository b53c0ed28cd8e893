/*
 * Keeps the table of scheduled alerts for the built-in alerts service and drives each alert from
 * directive to sound to stop. Set, clear, delete and synchronize payloads change pendingAlertMap,
 * with an alarm scheduled or cancelled through AlertsAlarmController for each change. When an
 * alarm fires, the controllers call back into the AlertsEventListener methods, which mark the
 * entry activated, start sound through AlertsSpeakerController and schedule an auto-stop alarm.
 * Every outcome is reported both as an event through AlertsEventClient and to each presenter in
 * presenterList. The activated flag on each AlertDataInfo is the shared state that tells ringing
 * alerts apart from merely scheduled ones.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSendEventCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaAlertsManager;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.builtins.alerts.controller.AlertsAlarmController;
import ai.pelvenia.cic.clientlib.builtins.alerts.controller.AlertsEventClient;
import ai.pelvenia.cic.clientlib.builtins.alerts.controller.AlertsSpeakerController;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlarmSoundInfo;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlertDataInfo;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlertsType;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.Alerts;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.internal.eventbus.KeyValueStorageEvent;
import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;

import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 기본으로 제공하는 알람 기능의 서비스 매니져
 */
public class DefaultAlertsManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultAlertsPresenter> implements PelveniaAlertsManager<DefaultAlertsPresenter>, AlertsEventListener {
    private static final String TAG = "Pelvenia.builtin." + DefaultAlertsManager.class.getSimpleName();

    /**
     * Default auto-stop delay: 15 * 60 * 1000 = 900,000 ms. Used only when PelveniaEnvironment has no
     * defaultStopAlertTimeMillis value.
     */
    private static final long DEFAULT_STOP_ALARM_TIME = 15 * 60 * 1000L; // 15분

    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final AlertsAlarmController alertsAlarmController;
    @NonNull
    private final AlertsSpeakerController alertsSpeakerController;
    @NonNull
    private final AlertsEventClient alertsEventClient;

    /**
     * Alerts known to this manager, keyed by token; an entry stays here from set until it is
     * cleared, deleted or replaced by a sync, even after its sound stops.
     */
    @NonNull
    @VisibleForTesting
    final Map<String, AlertDataInfo> pendingAlertMap = new HashMap<>();
    /**
     * Scratch map that clearAlert refills on each call with the entries matching the cleared type,
     * so the same set can be removed, cancelled and passed to clearAlarm.
     */
    @NonNull
    @VisibleForTesting
    final Map<String, AlertDataInfo> clearAlertMap = new HashMap<>();

    /**
     * Alert types allowed to play sound; a type missing here still starts and is reported, but is
     * finished at once instead of ringing.
     */
    @NonNull
    @VisibleForTesting
    final List<AlertsType> enabledSoundAlertsTypes = new ArrayList<>();

    /**
     * Builds the alarm and speaker controllers with this manager as their listener, so alarm and
     * speaker callbacks land in onStartAlert, onStopAlert and onFinishAlert.
     */
    public DefaultAlertsManager(@NonNull Context context,
                                @NonNull EventBus eventBus,
                                @NonNull PelveniaEventClient pelveniaEventClient,
                                @NonNull PelveniaEnvironment pelveniaEnvironment,
                                @NonNull DefaultAlertSpeaker defaultAlertSpeaker) {
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.eventBus = eventBus;
        this.alertsAlarmController = new AlertsAlarmController(context, this);
        this.alertsSpeakerController = new AlertsSpeakerController(eventBus, defaultAlertSpeaker, this);
        this.alertsEventClient = new AlertsEventClient(pelveniaEventClient);

        // Sound starts out enabled for every AlertsType until clearAndSetEnableSoundAlertsTypes
        // replaces the list.
        for (AlertsType alertsType : AlertsType.values()) {
            enabledSoundAlertsTypes.add(alertsType);
        }
    }

    /**
     * Takes the controllers from the caller, so a test can inject them in place of the ones the
     * public constructor builds.
     */
    @VisibleForTesting
    DefaultAlertsManager(@NonNull Context context,
                         @NonNull EventBus eventBus,
                         @NonNull PelveniaEnvironment pelveniaEnvironment,
                         @NonNull DefaultAlertSpeaker defaultAlertSpeaker,
                         @NonNull AlertsAlarmController alertsAlarmController,
                         @NonNull AlertsSpeakerController alertsSpeakerController,
                         @NonNull AlertsEventClient alertsEventClient,
                         @NonNull AudioLayerRule audioLayerRule) {
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.eventBus = eventBus;
        this.alertsAlarmController = alertsAlarmController;
        this.alertsSpeakerController = alertsSpeakerController;
        this.alertsEventClient = alertsEventClient;

        for (AlertsType alertsType : AlertsType.values()) {
            enabledSoundAlertsTypes.add(alertsType);
        }
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.Alerts;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.Alerts;
    }

    @NonNull
    @Override
    protected DefaultAlertsPresenter instantiatePresenter() {
        return new DefaultAlertsPresenter(this);
    }

    /**
     * The alarm controller is started before the speaker controller.
     */
    @MainThread
    public void start() {
        alertsAlarmController.start();
        alertsSpeakerController.start();
    }

    /**
     * Empties the alert table and the presenter list before stopping the controllers, so
     * getActiveAlerts and getAllAlerts return empty lists afterwards and no presenter is called.
     */
    @MainThread
    public void stop() {
        pendingAlertMap.clear();
        presenterList.clear();
        alertsAlarmController.stop();
        alertsSpeakerController.stop();
    }

    @NonNull
    @Override
    public AlarmSoundInfo[] getAlarmSoundInfoList() {
        return AlarmSoundInfo.values();
    }

    @NonNull
    @Override
    public AlarmSoundInfo getCurrentAlarmSoundInfo() {
        return alertsSpeakerController.getCurrentAlarmSoundInfo();
    }

    /**
     * The key is resolved through AlarmSoundInfo.findByKey and the result is handed to the speaker
     * controller as is.
     */
    @Override
    public void setCurrentAlarmSoundInfoKey(@NonNull String key) {
        AlarmSoundInfo alarmSoundInfo = AlarmSoundInfo.findByKey(key);
        alertsSpeakerController.setCurrentAlarmSoundInfo(alarmSoundInfo);
    }

    /**
     * Replaces the whole list rather than merging; passing an empty list turns off sound for every
     * type, so each alert that starts is finished right after its start is reported.
     */
    @Override
    public void clearAndSetEnableSoundAlertsTypes(@NonNull List<AlertsType> alertsTypeList) {
        enabledSoundAlertsTypes.clear();
        enabledSoundAlertsTypes.addAll(alertsTypeList);
    }

    /**
     * Lists only entries whose activated flag is set, that is, alerts started by
     * startPlayingAssets and not cleared, deleted or synced away since; the last three AlertInfo
     * fields are left null.
     */
    @NonNull
    public List<Alerts.AlertInfo> getActiveAlerts() {
        final List<Alerts.AlertInfo> alerts = new ArrayList<>();
        for (String alertToken : pendingAlertMap.keySet()) {
            final AlertDataInfo alertDataInfo = pendingAlertMap.get(alertToken);
            if (alertDataInfo.isActivated()) {
                final Alerts.SetAlertDataModel model = alertDataInfo.getSetAlertDataModel();
                Alerts.AlertInfo alertInfo =
                        new Alerts.AlertInfo(model.getScheduledTime(), model.getToken(), model.getType(), null, null, null);
                alerts.add(alertInfo);
            }
        }
        return alerts;
    }

    /**
     * Same as getActiveAlerts but without the activated check, so scheduled and ringing alerts are
     * both listed.
     */
    @NonNull
    public List<Alerts.AlertInfo> getAllAlerts() {
        final List<Alerts.AlertInfo> alerts = new ArrayList<>();
        for (String alertToken : pendingAlertMap.keySet()) {
            final AlertDataInfo alertDataInfo = pendingAlertMap.get(alertToken);
            final Alerts.SetAlertDataModel model = alertDataInfo.getSetAlertDataModel();
            Alerts.AlertInfo alertInfo =
                    new Alerts.AlertInfo(model.getScheduledTime(), model.getToken(), model.getType(), null, null, null);
            alerts.add(alertInfo);
        }
        return alerts;
    }

    /**
     * The alarm is scheduled and presenters are told before the success event goes out.
     */
    @WorkerThread
    public void setAlert(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        final Alerts.SetAlertDataModel setAlertDataModel = pelveniaData.getPayload();
        addAlert(setAlertDataModel);
        alertsEventClient.sendSetAlertSucceeded(setAlertDataModel);
    }

    /**
     * Clears by type, not token: with pending {A: X, B: Y, C: X}, clearing type X removes A and C,
     * cancels both alarms in one clearAlarm call and sends one success event; clearing a type that
     * no entry has sends the failed event and changes nothing.
     */
    @WorkerThread
    public void clearAlert(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        final Alerts.ClearAlertDataModel model = pelveniaData.getPayload();
        final String type = model.getType();

        // test and match item for clear
        clearAlertMap.clear();
        for (String pendingAlertToken : pendingAlertMap.keySet()) {

            final AlertDataInfo alertInfo = pendingAlertMap.get(pendingAlertToken);
            if ((alertInfo.getSetAlertDataModel().getType().equals(type))) {
                clearAlertMap.put(pendingAlertToken, alertInfo);
            }
        }

        // Entries are removed from pendingAlertMap only in this second loop, after the iteration
        // over its keys has finished, so the key set is not changed while it is being walked.
        if (!clearAlertMap.isEmpty()) {
            for (AlertDataInfo alertInfo : clearAlertMap.values()) {
                pendingAlertMap.remove(alertInfo.getSetAlertDataModel().getToken());
                removeActivateAlert(alertInfo);
            }
            alertsAlarmController.clearAlarm(clearAlertMap.values());
            alertsEventClient.sendClearAlertSucceed(model);
            for (DefaultAlertsPresenter presenter : presenterList) {
                presenter.callOnAlertClear(model);
            }
        } else {
            alertsEventClient.sendClearAlertFailed(model);
        }
    }

    /**
     * Deletes a single alert by token; a token that is not pending gets the failed event and no
     * presenter call.
     */
    public void deleteAlert(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        final Alerts.DeleteAlertDataModel model = pelveniaData.getPayload();
        final String type = model.getType();
        final String token = model.getToken();

        final AlertDataInfo alertInfo = pendingAlertMap.remove(token);
        if (alertInfo != null) {
            alertsAlarmController.deleteAlarm(alertInfo.getPendingIntent());
            removeActivateAlert(alertInfo);
            alertsEventClient.sendDeleteAlertSucceeded(model);
            for (DefaultAlertsPresenter presenter : presenterList) {
                presenter.callOnAlertDeleted(model);
            }

        } else {
            alertsEventClient.sendDeleteAlertFailed(model);
        }
    }


    /**
     * Stores the time of this synchronization through the event bus before the alert table is
     * rebuilt from the payload.
     */
    public void setSynchronizeStateData(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        eventBus.post(new KeyValueStorageEvent().add(DefaultKeyValueStorage.Key.SYSTEM_SYNCHRONIZE_STATE_AT, System.currentTimeMillis()));
        final Alerts.SynchronizeAlertDataModel synchronizeAlertDataModel = pelveniaData.getPayload();
        final List<Alerts.AlertInfo> alerts = synchronizeAlertDataModel.getAllAlerts();
        syncAlertInfoList(alerts);
    }

    /**
     * When another pending alert has the same scheduled time and this alert's priority number is
     * smaller than the other's, the other one is finished; equal numbers or a larger number leave
     * it alone. Example: starting priority 1 against a same-time priority 2 finishes the second.
     */
    @Override
    public void onStartAlert(@NonNull Alerts.SetAlertDataModel playAlertDataModel) {
        playAlertDataModel.toString();

        for (String alertToken : pendingAlertMap.keySet()) {
            final AlertDataInfo alertInfo = pendingAlertMap.get(alertToken);
            // The alert being started is skipped so it never competes with itself.
            if (playAlertDataModel.getToken().equals(alertToken)) {
                // nothing
            } else if (playAlertDataModel.getScheduledTime().equals(alertInfo.getSetAlertDataModel().getScheduledTime())) {
                if (getAlertPriority(playAlertDataModel) < getAlertPriority(alertInfo.getSetAlertDataModel())) {
                    finishAlert(alertInfo.getSetAlertDataModel().getToken());
                }
            }
        }
        // Playback starts whether or not any alert was finished above.
        startPlayingAssets(playAlertDataModel);
    }

    /**
     * An alarm or speaker stop goes through requestStopAlert, so the local stop may wait for the
     * request's result.
     */
    @Override
    public void onStopAlert(@NonNull String token) {
        requestStopAlert(token);
    }

    @Override
    public void onFinishAlert(@NonNull String token) {
        finishAlert(token);
    }

    public void onError(@NonNull Exception e) {
        for (DefaultAlertsPresenter presenter : presenterList) {
            presenter.callOnError(e);
        }
    }

    /**
     * Entry point for a stop payload; it stops sound and notifies presenters but keeps the alert
     * in pendingAlertMap.
     */
    public void stopAlert(@NonNull PelveniaRequest pelveniaRequest, @NonNull PelveniaData pelveniaData) {
        final Alerts.StopAlertDataModel model = pelveniaData.getPayload();
        stopAlert(model);
    }

    /**
     * Setting an alert whose token is already known replaces it: the old alarm is cancelled before
     * the new one is scheduled, so each token has one pending alarm at a time. The new entry
     * starts with activated false, and a delay of 0L is passed for this alarm.
     */
    @WorkerThread
    private void addAlert(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        final String type = setAlertDataModel.getType();
        final String token = setAlertDataModel.getToken();

        AlertDataInfo removedAlert = pendingAlertMap.remove(token);
        if (removedAlert != null) {
            alertsAlarmController.deleteAlarm(removedAlert.getPendingIntent());
        }
        PendingIntent pendingIntent = alertsAlarmController.startAlarm("ai.pelvenia.cic.clientlib.alert.setAlarm.v0.3", setAlertDataModel, 0L);
        AlertDataInfo alertDataInfo = new AlertDataInfo(setAlertDataModel, pendingIntent, false);
        pendingAlertMap.put(token, alertDataInfo);

        for (DefaultAlertsPresenter presenter : presenterList) {
            presenter.callOnAlertAdded(setAlertDataModel);
        }
    }

    /**
     * Rebuilds the table from the given list: every pending alarm is cancelled, together with the
     * auto-stop alarm of each activated entry, then the map and the speaker are cleared and each
     * listed alert is added anew through addAlert. Presenters therefore get one added call per
     * listed alert and no removal calls.
     */
    public void syncAlertInfoList(@NonNull List<Alerts.AlertInfo> alertInfoList) {
        for (String pendingAlertToken : pendingAlertMap.keySet()) {
            final AlertDataInfo alertDataInfo = pendingAlertMap.get(pendingAlertToken);

            alertsAlarmController.deleteAlarm(alertDataInfo.getPendingIntent());
            if (alertDataInfo.isActivated()) {
                alertDataInfo.getSetAlertDataModel();

                PendingIntent stopPendingIntent = alertDataInfo.getStopPendingIntent();
                if (stopPendingIntent != null) {
                    alertsAlarmController.deleteAlarm(stopPendingIntent);
                }
            }
        }
        pendingAlertMap.clear();
        alertsSpeakerController.clear();

        for (Alerts.AlertInfo alertInfo : alertInfoList) {
            Alerts.SetAlertDataModel setAlertDataModel =
                    new Alerts.SetAlertDataModel(alertInfo.getScheduledTime(), alertInfo.getToken(), alertInfo.getType(),
                            alertInfo.getAssets(), alertInfo.getAssetPlayOrders(), alertInfo.getLabel());
            addAlert(setAlertDataModel);
        }
    }

    /**
     * Does nothing unless the token is still pending, so an alarm for a cleared or deleted alert
     * is ignored.
     */
    public void startPlayingAssets(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        setAlertDataModel.toString();
        final String token = setAlertDataModel.getToken();

        AlertDataInfo alertInfo = pendingAlertMap.get(token);
        if (alertInfo == null) {
            return;
        }

        // Finishes only the first activated entry met in HashMap order and then stops looking;
        // finishAlert does not itself remove the entry, so the key iteration is left intact.
        for (String pendingAlertToken : pendingAlertMap.keySet()) {
            final AlertDataInfo pendingAlertInfo = pendingAlertMap.get(pendingAlertToken);
            if (pendingAlertInfo.isActivated()) {
                finishAlert(pendingAlertToken);
                break;
            }
        }

        if (alertInfo != null) {
            addActivateAlert(alertInfo);
        }

        alertsEventClient.sendAlertStarted(setAlertDataModel);

        AlertsType alertsType = AlertsType.findByValue(setAlertDataModel.getType());
        if (enabledSoundAlertsTypes.contains(alertsType)) {
            alertsSpeakerController.startAssets(setAlertDataModel);

            if (alertInfo != null) {
                // Auto-stop delay comes from the environment, falling back to
                // DEFAULT_STOP_ALARM_TIME; the returned intent is kept on the entry so finishAlert
                // and syncAlertInfoList can cancel it.
                long stopAlertTime = pelveniaEnvironment.getLongValue(PelveniaEnvironment.Key.defaultStopAlertTimeMillis, DEFAULT_STOP_ALARM_TIME);
                PendingIntent stopPendingIntent = alertsAlarmController.startAlarm("ai.pelvenia.cic.clientlib.alert.stopAlarm.v0.3", setAlertDataModel, stopAlertTime);
                alertInfo.setStopPendingIntent(stopPendingIntent);
            }
        }

        for (DefaultAlertsPresenter presenter : presenterList) {
            presenter.callOnAlertSoundStarted(setAlertDataModel);
        }

        // The check is repeated after the presenters are told of the start, so a silent alert is
        // still reported as started before it is finished.
        if (!enabledSoundAlertsTypes.contains(alertsType)) {
            // 알람 시작 후 , 재생할 sound assets 없는경우 finish alarm 호출
            finishAlert(token);
        }
    }

    /**
     * Asks for the stop through the event client instead of stopping at once; the success callback
     * does nothing here, and only the error callback runs the local stop. Unknown tokens are
     * ignored.
     */
    public void requestStopAlert(@NonNull String token) {
        AlertDataInfo alertInfo = pendingAlertMap.get(token);
        if (alertInfo == null) {
            return;
        }

        alertsEventClient.sendRequestAlertStop(alertInfo.getSetAlertDataModel(), new PelveniaSendEventCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                stopAlert(new Alerts.StopAlertDataModel(token, alertInfo.getSetAlertDataModel().getType()));
            }
        });
    }

    /**
     * Stops sound first, then reports the stop to presenters.
     */
    private void stopAlert(@NonNull Alerts.StopAlertDataModel stopAlertDataModel) {
        stopPlayingAssets(stopAlertDataModel.getToken());

        for (DefaultAlertsPresenter presenter : presenterList) {
            presenter.callOnAlertStopped(stopAlertDataModel);
        }
    }

    /**
     * Sends the stopped event and stops the speaker, but leaves the entry and its activated flag
     * in pendingAlertMap.
     */
    private void stopPlayingAssets(@NonNull String token) {
        AlertDataInfo alertInfo = pendingAlertMap.get(token);
        if (alertInfo == null) {
            return;
        }

        final Alerts.SetAlertDataModel setAlertDataModel = alertInfo.getSetAlertDataModel();

        alertsEventClient.sendAlertStopped(setAlertDataModel);
        alertsSpeakerController.stopAssets(setAlertDataModel);

        for (DefaultAlertsPresenter presenter : presenterList) {
            presenter.callOnAlertSoundStopped(setAlertDataModel);
        }
    }

    /**
     * Cancels the auto-stop alarm, if one was scheduled, before asking for the stop, so that alarm
     * cannot fire for an alert already being finished.
     */
    public void finishAlert(@NonNull String token) {
        AlertDataInfo alertInfo = pendingAlertMap.get(token);
        if (alertInfo == null) {
            return;
        }

        PendingIntent stopPendingIntent = alertInfo.getStopPendingIntent();
        if (stopPendingIntent != null) {
            alertsAlarmController.deleteAlarm(stopPendingIntent);
        }
        requestStopAlert(token);
    }

    /**
     * Looks the entry up again by token and sets the flag on the object held in pendingAlertMap;
     * the token must be present, which startPlayingAssets checks beforehand.
     */
    private void addActivateAlert(@NonNull AlertDataInfo alertDataInfo) {
        String token = alertDataInfo.getSetAlertDataModel().getToken();

        final AlertDataInfo dbAlertDataInfo = pendingAlertMap.get(token);
        if (dbAlertDataInfo.isActivated()) {
            return;
        }

        dbAlertDataInfo.setActivated(true);
    }

    /**
     * Only clears the flag on the object passed in; callers remove that entry from the map
     * themselves.
     */
    private void removeActivateAlert(@NonNull AlertDataInfo alertDataInfo) {
        if (!alertDataInfo.isActivated()) {
            return;
        }

        alertDataInfo.setActivated(false);
    }

    /**
     * Maps the payload's type string to its AlertsType and returns that type's priority number,
     * which onStartAlert compares between alerts.
     */
    private int getAlertPriority(@NonNull Alerts.SetAlertDataModel playAlertDataModel) {
        return AlertsType.findByValue(playAlertDataModel.getType()).getPriority();
    }
}
