/*
 * Schedules alerts as exact wake-up alarms with the system AlarmManager and turns the broadcasts
 * they fire back into AlertsEventListener calls. startAlarm marshals the alert's data model into a
 * package-scoped broadcast Intent, wraps it in a PendingIntent keyed by the alert's type and
 * token, and returns that PendingIntent so callers can later cancel it with deleteAlarm or
 * clearAlarm. start registers the nested receiver for the set and stop actions, and stop
 * unregisters it, so the two calls must come in pairs.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts.controller;

import ai.pelvenia.cic.clientlib.builtins.alerts.AlertsEventListener;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlertDataInfo;
import ai.pelvenia.cic.clientlib.data.models.Alerts;
import ai.pelvenia.cic.clientlib.util.DataStringUtil;
import ai.pelvenia.cic.clientlib.internal.util.ParcelableUtil;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.Collection;
import java.util.Date;

/**
 *  Schedules alerts with the system AlarmManager and dispatches the fired
 *  broadcasts to an AlertsEventListener.
 */
public class AlertsAlarmController {
    private static final String TAG = "Pelvenia.builtin." + AlertsAlarmController.class.getSimpleName();

    /**
     * ACTION_SET_ALARM will be triggered when Alert is scheduled
     */
    @Deprecated
    public static final String ACTION_SET_ALARM = "ai.pelvenia.cic.clientlib.alert.setAlarm.v0.3";

    /**
     * ACTION_RING_ALARM will be triggered when Alert is scheduled
     */
    public static final String ACTION_RING_ALARM = "ai.pelvenia.cic.clientlib.alert.setAlarm.v0.3";

    /**
     * ACTION_STOP_ALARM will be triggered when User stops the alert
     */
    public static final String ACTION_STOP_ALARM = "ai.pelvenia.cic.clientlib.alert.stopAlarm.v0.3";

    /**
     * Extra key holding the marshalled SetAlertDataModel of the alarm.
     */
    public static final String EXTRA_SET_ALARM_MODEL = "SET_ALARM_MODEL";

    @NonNull
    private final Context context;

    @NonNull
    private final AlarmManager alarmManager;

    /**
     * One receiver instance is kept so that stop unregisters exactly the object that start
     * registered.
     */
    @NonNull
    private final AlertsBroadcastReceiver alertsBroadcastReceiver;


    /**
     * The public constructor takes the AlarmManager from the context and wraps the listener in a
     * new receiver; the package-private one lets tests inject both.
     */
    public AlertsAlarmController(@NonNull Context context, @NonNull AlertsEventListener alertsEventListener) {
        this(context, (AlarmManager) context.getSystemService(Context.ALARM_SERVICE), new AlertsBroadcastReceiver(alertsEventListener));
    }

    @VisibleForTesting
    AlertsAlarmController(@NonNull Context context,
                          @NonNull AlarmManager alarmManager,
                          @NonNull AlertsBroadcastReceiver alertsBroadcastReceiver) {
        this.context = context;
        this.alarmManager = alarmManager;
        this.alertsBroadcastReceiver = alertsBroadcastReceiver;
    }

    /**
     * Mixes both hash codes so that the same type and token always give the same request code,
     * which makes a repeated schedule of one alert replace its earlier PendingIntent.
     * Multiplication wraps in int range: if both hash codes were 0, (0 ^ 1000003) * 1000003 =
     * 1000006000009, which wraps to -721379959, and XOR with 0 leaves -721379959.
     */
    private int generateRequestCode(@NonNull String alertType, @NonNull String token) {

        return (alertType.hashCode() ^ 1000003)*1000003 ^ token.hashCode();

    }

    /**
     * Cancels the stored PendingIntent of each entry; an empty collection does nothing.
     */
    public void clearAlarm(@NonNull Collection<AlertDataInfo> alertDataInfoCollection) {
        for (AlertDataInfo alertDataInfo : alertDataInfoCollection) {
            PendingIntent pendingIntent = alertDataInfo.getPendingIntent();

            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Expects a PendingIntent as returned by startAlarm; AlarmManager matches it against the
     * scheduled alarms and cancels that alarm.
     */
    public void deleteAlarm(@NonNull PendingIntent pendingIntent) {
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Must run before alarms fire, or their broadcasts reach no receiver here.
     */
    public void start() {
        IntentFilter intentFilter = new IntentFilter(ACTION_SET_ALARM);
        intentFilter.addAction(ACTION_STOP_ALARM);
        // From API 33, RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(alertsBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(alertsBroadcastReceiver, intentFilter);
        }
    }

    /**
     *
     * @param actionName actionName that wil be triggered when the Alert is scheduled
     * @param setAlertDataModel alert to schedule
     * @param currentTimeOffsetMillisecond Time offset added to the scheduled time
     * @return PendingIntent assigned to the Alarm
     */
    public PendingIntent startAlarm(@NonNull String actionName, @NonNull Alerts.SetAlertDataModel setAlertDataModel, long currentTimeOffsetMillisecond) {
        String alertType = setAlertDataModel.getType();
        String alertToken = setAlertDataModel.getToken();
        Date scheduledDate = setAlertDataModel.scheduledDate();

        Intent intent = new Intent(actionName);
        // Restricting the Intent to this app's package keeps the alarm broadcast inside the app.
        intent.setPackage(context.getPackageName());
        // The model travels as a byte array under EXTRA_SET_ALARM_MODEL and is unmarshalled in
        // onReceive.
        intent.putExtra(EXTRA_SET_ALARM_MODEL, ParcelableUtil.marshall(setAlertDataModel));

        int requestCode = generateRequestCode(alertType, alertToken);

        // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
        // request code, FLAG_ONE_SHOT lets it fire only once, and FLAG_IMMUTABLE is added from API
        // 23.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        // The offset shifts the server-given time, e.g. a scheduled time of 10000 ms with an
        // offset of 500 gives an alarm at 10500 ms.
        long scheduledTimeInMilliSecond = scheduledDate.getTime() + currentTimeOffsetMillisecond;
        startAlarm(actionName, pendingIntent, scheduledTimeInMilliSecond);

        return pendingIntent;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void startAlarm(@NonNull String action, @NonNull PendingIntent pendingIntent, long scheduledTimeInMilliSecond) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTimeInMilliSecond, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, scheduledTimeInMilliSecond, pendingIntent);
        }
    }

    /**
     * Throws from the platform if the receiver is not registered, so call it only after start.
     */
    public void stop() {
        context.unregisterReceiver(alertsBroadcastReceiver);
    }

    /**
     * Decodes the alarm model from each broadcast and forwards it to the listener, which receives
     * the full model on the set action and only the token on the stop action.
     */
    public static class AlertsBroadcastReceiver extends BroadcastReceiver {
        @NonNull
        private final AlertsEventListener alertsEventListener;

        public AlertsBroadcastReceiver(@NonNull AlertsEventListener alertsEventListener) {
            this.alertsEventListener = alertsEventListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            switch (action) {
                case ACTION_SET_ALARM:
                    // A missing or unreadable extra gives null here, and then the listener is not
                    // called.
                    Alerts.SetAlertDataModel setAlertDataModel = ParcelableUtil.unmarshall(intent.getByteArrayExtra(
                                AlertsAlarmController.EXTRA_SET_ALARM_MODEL),
                                Alerts.SetAlertDataModel.CREATOR);
                    if (setAlertDataModel != null) {
                        alertsEventListener.onStartAlert(setAlertDataModel);
                    }
                    break;
                case ACTION_STOP_ALARM:
                    Alerts.SetAlertDataModel stopAlertDataModel = ParcelableUtil.unmarshall(intent.getByteArrayExtra(
                                AlertsAlarmController.EXTRA_SET_ALARM_MODEL),
                                Alerts.SetAlertDataModel.CREATOR);
                    if (stopAlertDataModel != null) {
                        // Stopping needs only the token, so the rest of the decoded model is
                        // dropped.
                        alertsEventListener.onStopAlert(stopAlertDataModel.getToken());
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
