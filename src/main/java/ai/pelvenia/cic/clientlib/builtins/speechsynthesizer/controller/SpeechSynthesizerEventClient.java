/*
 * Sends SpeechSynthesizer playback events as requests through the shared PelveniaEventClient. Each
 * public method wraps the given speech token in the data model for its event and passes it to
 * sendVoiceEvent. sendVoiceEvent fixes the namespace, so callers only choose the event.
 */
package ai.pelvenia.cic.clientlib.builtins.speechsynthesizer.controller;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.data.PelveniaPayload;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;

import androidx.annotation.NonNull;

public class SpeechSynthesizerEventClient {
    private static final String TAG = "Pelvenia.core." + SpeechSynthesizerEventClient.class.getSimpleName();

    @NonNull
    private final PelveniaEventClient pelveniaEventClient;

    public SpeechSynthesizerEventClient(@NonNull PelveniaEventClient pelveniaEventClient) {
        this.pelveniaEventClient = pelveniaEventClient;
    }

    /**
     * All three public methods end up here, so the namespace is set in one place. Each method
     * pairs a fixed event name with its own data model type, for example "SpeechStarted" with
     * SpeechStartedDataModel.
     */
    private void sendVoiceEvent(@NonNull String name, @NonNull PelveniaPayload data) {
        String message = "sendVoiceEvent name : " + name;
        pelveniaEventClient.sendRequest(
            PelveniaNamespace.SpeechSynthesizer,
            name,
            data);
    }

    public void sendSpeechFinished(@NonNull String token) {
        sendVoiceEvent("SpeechFinished", new SpeechSynthesizer.SpeechFinishedDataModel(token));
    }

    public void sendSpeechStarted(@NonNull String token) {
        sendVoiceEvent("SpeechStarted", new SpeechSynthesizer.SpeechStartedDataModel(token));
    }

    public void sendSpeechStopped(@NonNull String token) {
        sendVoiceEvent("SpeechStopped", new SpeechSynthesizer.SpeechStoppedDataModel(token));
    }
}
