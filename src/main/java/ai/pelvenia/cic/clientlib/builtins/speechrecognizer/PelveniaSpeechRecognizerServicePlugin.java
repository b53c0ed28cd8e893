/*
 * Dispatches incoming speech-recognizer directives to DefaultSpeechRecognizerManager according to
 * the header name. Each case casts the payload to the data model matching that name.
 * ShowRecognizedText, StopCapture and KeepRecording also pass the header's dialog request id so
 * the manager can match them to an ongoing capture. Unmatched names cause no manager call.
 */
package ai.pelvenia.cic.clientlib.builtins.speechrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultSpeechRecognizerServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaSpeechRecognizerServicePlugin extends DefaultSpeechRecognizerServicePlugin {
    private static final String TAG =
            "Pelvenia.core." + PelveniaSpeechRecognizerServicePlugin.class.getSimpleName();
    @NonNull
    private final DefaultSpeechRecognizerManager defaultSpeechRecognizerManager;

    public PelveniaSpeechRecognizerServicePlugin(
            @NonNull final DefaultSpeechRecognizerManager defaultSpeechRecognizerManager) {
        this.defaultSpeechRecognizerManager = defaultSpeechRecognizerManager;
    }

    @Override
    public void run(@NonNull final PelveniaRequest pelveniaRequest,
                    @NonNull final PelveniaData pelveniaData) {
        // A null name would make the string switch throw NullPointerException. Matching is exact
        // and case-sensitive.
        final String name = pelveniaData.getHeaderData().getName();
        switch (name) {
            case "ShowRecognizedText":
                // Each cast assumes the payload was parsed into the model for this name; a
                // different payload type throws ClassCastException.
                defaultSpeechRecognizerManager.showRecognizedText(
                        pelveniaData.getHeaderData().getDialogRequestId(),
                        (SpeechRecognizer.ShowRecognizedTextDataModel) pelveniaData.getPayload());
                break;
            case "ExpectSpeech":
                defaultSpeechRecognizerManager.expectSpeechDataModel(
                        (SpeechRecognizer.ExpectSpeechDataModel) pelveniaData.getPayload());
                break;
            case "StopCapture":
                defaultSpeechRecognizerManager.stopCapture(
                        pelveniaData.getHeaderData().getDialogRequestId(),
                        (SpeechRecognizer.StopCaptureDataModel) pelveniaData.getPayload());
                break;
            case "KeepRecording":
                defaultSpeechRecognizerManager.keepRecording(
                        pelveniaData.getHeaderData().getDialogRequestId(),
                        (SpeechRecognizer.KeepRecordingDataModel) pelveniaData.getPayload());
                break;
            case "ConfirmWakeUp":
                defaultSpeechRecognizerManager.confirmWakeUp(
                        (SpeechRecognizer.ConfirmWakeUpDataModel) pelveniaData.getPayload());
                break;
            // Unknown directive names end here without calling the manager.
            default:
                final String unknownMessage = "Unknown name=" + name;
                break;
        }
    }
}
