/*
 * Decides, each time the internal connection comes up, whether to ask for an alerts
 * resynchronization. After start registers this object on the EventBus, each connected event
 * compares the current time with the last sync timestamp held in key-value storage. Only when that
 * gap exceeds the interval from the environment is an Alerts RequestSynchronizeAlert request sent.
 * stop removes the registration, so events posted before start or after stop are not seen.
 */
package ai.pelvenia.cic.clientlib.builtins.system;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.data.models.Alerts;
import ai.pelvenia.cic.clientlib.internal.eventbus.NetworkEvent;
import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefaultSyncDataManager {
    private static final String TAG = "Pelvenia.builtin." + DefaultSyncDataManager.class.getSimpleName();

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaEventClient pelveniaEventClient;
    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final DefaultKeyValueStorage defaultKeyValueStorage;

    public DefaultSyncDataManager(@NonNull EventBus eventBus,
                                  @NonNull PelveniaEventClient pelveniaEventClient,
                                  @NonNull PelveniaEnvironment pelveniaEnvironment,
                                  @NonNull DefaultKeyValueStorage defaultKeyValueStorage) {
        this.eventBus = eventBus;
        this.pelveniaEventClient = pelveniaEventClient;
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.defaultKeyValueStorage = defaultKeyValueStorage;
    }

    /**
     * Sends the Alerts.RequestSynchronizeAlert event.
     */
    private void sendRequestSynchronizeStateEvent() {
        pelveniaEventClient.sendRequest(
                PelveniaNamespace.Alerts,
                "RequestSynchronizeAlert",
                new Alerts.RequestSynchronizeAlertDataModel());
    }

    /**
     * BACKGROUND mode delivers the event off the main thread, so the storage read, the parsing and
     * the request never run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInternalCicConnectedEvent(@NonNull NetworkEvent.InternalCicConnectedEvent event) {
        // A missing timestamp defaults to "0", the epoch, so the elapsed time equals the current
        // time and a first connection is expected to pass the check.
        long lastSyncAt = Long.parseLong(defaultKeyValueStorage.get(DefaultKeyValueStorage.Key.SYSTEM_SYNCHRONIZE_STATE_AT, "0"));
        // The interval is read from the environment as a string and parsed on every event, not
        // cached in a field.
        long thresholdMillis = Long.parseLong(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.minSystemSynchronizeStateIntervalMillis));

        // Only request a sync when enough time has passed since the last one
        if (System.currentTimeMillis() - lastSyncAt > thresholdMillis) {
            // The comparison is strict. With lastSyncAt 10,000 and threshold 5,000, a connect at
            // 15,000 gives a gap of 5,000, which is not greater, so it skips. A connect at 15,001
            // sends the request.
            sendRequestSynchronizeStateEvent();
        } else {
            String message = "Too short time since last sync, skip System.RequestSynchronizeState. lastTimeSync:" + new Date(lastSyncAt) + " threshold: " + thresholdMillis + "ms";
        }
    }

    /**
     * Registration must come before connected events are posted, or those events are missed.
     * EventBus throws if the same object is registered twice, so call start once per stop.
     */
    @MainThread
    public void start() {
        eventBus.register(this);
    }

    @MainThread
    public void stop() {
        eventBus.unregister(this);
    }
}
