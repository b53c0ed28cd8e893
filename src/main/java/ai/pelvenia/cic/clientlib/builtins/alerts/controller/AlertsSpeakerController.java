/*
 * Plays alert sounds through DefaultAlertSpeaker and reports when an alert has finished.
 * startAssets resolves a SetAlertDataModel's assets into URIs; enqueueAlertUrl records an
 * AlertUriHolder for each URI under the alert's token in ongoingAlertMap and hands that token's
 * holders to the speaker. When an EndOfAlertsSpeakEvent arrives over the EventBus, the matching
 * holders are dropped, and once a token has none left it is removed and onFinishAlert is called.
 * stopAssets and clear drop holders from the map and the speaker; start must register with the bus
 * before end events can be received, and stop unregisters.
 */
package ai.pelvenia.cic.clientlib.builtins.alerts.controller;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.builtins.alerts.AlertsEventListener;
import ai.pelvenia.cic.clientlib.builtins.alerts.DefaultAlertSpeaker;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlarmSoundInfo;
import ai.pelvenia.cic.clientlib.builtins.alerts.model.AlertsType;
import ai.pelvenia.cic.clientlib.data.models.Alerts;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlertsSpeakerController {
    private static final String TAG = "Pelvenia.builtin." + AlertsSpeakerController.class.getSimpleName();

    /**
     * Bundled sounds that maybeConvertResourceUriIfCustomUrl uses in place of a type's default
     * speak URI.
     */
    private static final Uri ALARM_RESOURCE_URL = Uri.parse("asset:///sound/ai_pelvenia_cic_clientlib_builtins_o_timer.ogg");
    private static final Uri REMINDER_RESOURCE_URL =
            Uri.parse("asset:///sound/ai_pelvenia_cic_clientlib_builtins_o_reminder.ogg");

    // Used to register {String token : List<AlertUriHolder> uris} to DefaultAlertSpeaker
    @NonNull
    @VisibleForTesting
    final Map<String, List<AlertUriHolder>> ongoingAlertMap = new HashMap<>();

    /**
     * Read each time a URI is enqueued, so setCurrentAlarmSoundInfo affects only URIs enqueued
     * later.
     */
    @NonNull
    private AlarmSoundInfo currentAlarmSoundInfo = AlarmSoundInfo.DOLCE;

    @NonNull private final EventBus eventBus;
    @NonNull private final DefaultAlertSpeaker defaultAlertSpeaker;
    @NonNull private final AlertsEventListener alertsEventListener;

    public AlertsSpeakerController(@NonNull EventBus eventBus,
                                   @NonNull DefaultAlertSpeaker defaultAlertSpeaker,
                                   @NonNull AlertsEventListener alertsEventListener) {
        this.eventBus = eventBus;
        this.defaultAlertSpeaker = defaultAlertSpeaker;
        this.alertsEventListener = alertsEventListener;
    }

    /**
     * An existing list for the token is extended, so holders of one token build up. Each URI is
     * converted and wrapped with the same looping flag, and then the token's entire list is passed
     * to the speaker. With no URIs and a new token, an empty list is registered and an empty array
     * is enqueued.
     */
    private void enqueueAlertUrl(@NonNull String type, @NonNull String token, boolean looping, @NonNull Uri... uris) {
        // Register
        List<AlertUriHolder> alertUriHolders;

        if (ongoingAlertMap.containsKey(token)) {
            // Reuse holders already registered for this token
            alertUriHolders = ongoingAlertMap.get(token);
        } else {
            alertUriHolders = new ArrayList<>();
            ongoingAlertMap.put(token, alertUriHolders);
        }

        for (Uri uri : uris) {
            Uri actualUrl = maybeConvertResourceUriIfCustomUrl(type, uri);
            AlertUriHolder alertUriHolder = new AlertUriHolder(actualUrl, token, looping);
            alertUriHolders.add(alertUriHolder);
        }

        defaultAlertSpeaker.enqueue(alertUriHolders.toArray(new PelveniaSpeaker.UriHolder[alertUriHolders.size()]));
    }

    @Nullable
    private Alerts.Asset findAssetById(@NonNull String assetPlayOrderItemId, @NonNull List<Alerts.Asset> assets) {
        for (Alerts.Asset asset : assets) {
            if (assetPlayOrderItemId.equalsIgnoreCase(asset.getAssetId())) {
                return asset;
            }
        }
        return null;
    }

    @NonNull
    private Uri maybeConvertResourceUriIfCustomUrl(@NonNull String type, @NonNull Uri sourceUri) {
        AlertsType alertsType = AlertsType.findByValue(type);
        // The first alert type uses the selectable alarm sound, the third one the reminder sound
        switch (alertsType.ordinal()) {
            case 0:
                if (alertsType.getDefaultSpeakUrlScheme().equals(sourceUri)) {
                    return currentAlarmSoundInfo.getSoundResourceUri();
                } else {
                    return sourceUri;
                }

            case 2:
                if (alertsType.getDefaultSpeakUrlScheme().equals(sourceUri)) {
                    return REMINDER_RESOURCE_URL;
                } else {
                    return sourceUri;
                }

            default:
                if (alertsType.getDefaultSpeakUrlScheme().equals(sourceUri)) {
                    return ALARM_RESOURCE_URL;
                } else {
                    return sourceUri;
                }
        }
    }

    /**
     * Empties the speaker and the map without calling onFinishAlert for the tokens that are
     * dropped.
     */
    public void clear() {
        defaultAlertSpeaker.clear();
        ongoingAlertMap.clear();
    }

    @NonNull
    public AlarmSoundInfo getCurrentAlarmSoundInfo() {
        return currentAlarmSoundInfo;
    }

    /**
     * EventBus delivers this on a background thread. End events for a token that is not in the
     * map, for example after stopAssets, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAlertEndOfSpeakEvent(@NonNull SpeakerEvent.EndOfAlertsSpeakEvent endOfAlertsSpeakEvent) {
        String token = endOfAlertsSpeakEvent.getToken();
        Uri uri = endOfAlertsSpeakEvent.getUri();
        // Find registered UriHolder
        List<AlertUriHolder> alertUriHolders = ongoingAlertMap.get(token);
        if (alertUriHolders != null) {
            for (Iterator<AlertUriHolder> i = alertUriHolders.iterator(); i.hasNext(); ) {
                AlertUriHolder alertUriHolder = i.next();
                // The URI is compared with ==, so the event must carry the same Uri instance that
                // the holder gave the speaker; the token is compared by its text.
                if (alertUriHolder.getUri() == uri && TextUtils.equals(alertUriHolder.getToken(), token)) {
                    i.remove();
                }
            }

            // onFinishAlert fires once per token, when the last of its holders ends.
            if (alertUriHolders.size() == 0) {
                ongoingAlertMap.remove(token);

                alertsEventListener.onFinishAlert(token);
            }
        }

    }

    public void setCurrentAlarmSoundInfo(@NonNull AlarmSoundInfo currentAlarmSoundInfo) {
        this.currentAlarmSoundInfo = currentAlarmSoundInfo;
    }

    /**
     * Needed before end-of-speak events can reach onAlertEndOfSpeakEvent.
     */
    public void start() {
        eventBus.register(this);
    }

    /**
     * Fewer than two play-order entries or missing data take the single-URI path; otherwise the
     * play order decides the sequence.
     */
    public void startAssets(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        String token = setAlertDataModel.getToken();
        String type = setAlertDataModel.getType();

        List<Alerts.Asset> assets = setAlertDataModel.getAssets();
        List<String> assetPlayOrder = setAlertDataModel.getAssetPlayOrders();
        AlertsType alertsType = AlertsType.findByValue(type);

        if (assets == null || assetPlayOrder == null || assetPlayOrder.size() == 1) {
            // Uses the first asset's URL, or the type's default URI when there are no assets,
            // which enqueueAlertUrl then maps to a bundled sound.
            Uri speakUri = assets != null && !assets.isEmpty() ? Uri.parse(assets.get(0).getUrl()) : alertsType.getDefaultSpeakUrlScheme();
            enqueueAlertUrl(type, token, alertsType.shouldRepeat(), speakUri);
            return;
        }

        // When the counts differ, nothing is enqueued, so no sound plays and no finish is reported
        // for this token.
        if (assets.size() != assetPlayOrder.size()) {
            return;
        }

        // Resolve uris following the asset play order
        List<Uri> uris = new ArrayList<>();
        // Ids with no matching asset are skipped; with order [b, a] and assets a and b, b plays
        // before a.
        for (String assetPlayOrderItem : assetPlayOrder) {
            Alerts.Asset asset = findAssetById(assetPlayOrderItem, assets);
            if (asset != null) {
                uris.add(Uri.parse(asset.getUrl()));
            }
        }

        Uri[] speakUris = uris.toArray(new Uri[uris.size()]);
        enqueueAlertUrl(type, token, alertsType.shouldRepeat(), speakUris);
    }

    public void stop() {
        eventBus.unregister(this);
    }

    /**
     * Removing the token from the map first means later end events for it are ignored, so stopping
     * never calls onFinishAlert.
     */
    public void stopAssets(@NonNull Alerts.SetAlertDataModel setAlertDataModel) {
        String token = setAlertDataModel.getToken();

        List<AlertUriHolder> alertUriHolders = ongoingAlertMap.remove(token);
        if (alertUriHolders != null) {
            defaultAlertSpeaker.remove(alertUriHolders.toArray(new PelveniaSpeaker.UriHolder[alertUriHolders.size()]));
        }
    }

    /**
     * Holds what the speaker needs for one alert URI: no content type, no authentication, and
     * looping taken from AlertsType.shouldRepeat when enqueued. The token lets end events be
     * matched back to their alert.
     */
    public static class AlertUriHolder implements PelveniaSpeaker.UriHolder {
        @NonNull
        private final Uri uri;

        @NonNull
        private final String token;

        private final boolean looping;

        public AlertUriHolder(@NonNull Uri uri, @NonNull String token, boolean looping) {
            this.uri = uri;
            this.token = token;
            this.looping = looping;
        }

        @Nullable
        @Override
        public String getContentType() {
            return null;
        }

        @NonNull
        public String getToken() {
            return token;
        }

        @NonNull
        @Override
        public Uri getUri() {
            return uri;
        }

        @Override
        public boolean isAuthenticationRequired() {
            return false;
        }

        @Override
        public boolean shouldLoop() {
            return looping;
        }
    }
}
