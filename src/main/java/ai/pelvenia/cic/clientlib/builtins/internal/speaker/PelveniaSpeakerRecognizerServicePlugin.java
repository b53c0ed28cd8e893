/*
 * Routes incoming speaker-recognizer data to the DefaultSpeakerRecognizerManager by the header
 * name. run matches the name against seven fixed strings, casts the payload to the model type for
 * that name, and calls the matching manager method. That method then fans the payload out to
 * presenters. Errors go to the manager's onError, which reaches every presenter.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.speaker;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultSpeakerRecognizerServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaSpeakerRecognizerServicePlugin
        extends DefaultSpeakerRecognizerServicePlugin {

    @NonNull
    private final DefaultSpeakerRecognizerManager defaultSpeakerRecognizerManager;

    /**
     * The plugin holds on to this manager, and every event goes to it.
     */
    public PelveniaSpeakerRecognizerServicePlugin(@NonNull DefaultSpeakerRecognizerManager defaultSpeakerRecognizerManager) {
        this.defaultSpeakerRecognizerManager = defaultSpeakerRecognizerManager;
    }

    @Override
    public void onError(@NonNull Exception exception) {
        defaultSpeakerRecognizerManager.onError(exception);
    }

    @Override
    public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData data) {

        // String switch matching is exact and case-sensitive; a name outside the seven cases does
        // nothing, and a null name throws NullPointerException.
        switch (data.getHeaderData().getName()) {
            case "StartRegistration": {
                // The cast assumes the payload type fits the header name; a mismatch throws
                // ClassCastException before the manager is called.
                SpeakerRecognizer.StartRegistrationDataModel payload = (SpeakerRecognizer.StartRegistrationDataModel)data.getPayload();
                defaultSpeakerRecognizerManager.startRegistration(request, payload);
                break;
            }
            case "ContinueRegistration": {
                SpeakerRecognizer.ContinueRegistrationDataModel payload = (SpeakerRecognizer.ContinueRegistrationDataModel)data.getPayload();
                defaultSpeakerRecognizerManager.continueRegistration(request, payload);
                break;
            }
            case "AbortRegistration": {
                // Every case follows this pattern: a payload cast to its own model type, one
                // manager call, then break so nothing falls through.
                SpeakerRecognizer.AbortRegistrationDataModel payload = (SpeakerRecognizer.AbortRegistrationDataModel)data.getPayload();
                defaultSpeakerRecognizerManager.abortRegistration(request, payload);
                break;
            }
            case "AppendSpeechSucceeded": {
                SpeakerRecognizer.AppendSpeechSucceededDataModel payload = (SpeakerRecognizer.AppendSpeechSucceededDataModel)data.getPayload();
                defaultSpeakerRecognizerManager.appendSpeechSucceeded(request, payload);
                break;
            }
            case "AppendSpeechFailed": {
                SpeakerRecognizer.AppendSpeechFailedDataModel payload = (SpeakerRecognizer.AppendSpeechFailedDataModel)data.getPayload();
                defaultSpeakerRecognizerManager.appendSpeechFailed(request, payload);
                break;
            }
            case "CompleteRegistration": {
                SpeakerRecognizer.CompleteRegistrationDataModel payload = (SpeakerRecognizer.CompleteRegistrationDataModel)data.getPayload();
                defaultSpeakerRecognizerManager.completeRegistration(request, payload);
                break;
            }
            case "CancelRegistration": {
                SpeakerRecognizer.CancelRegistrationDataModel payload = (SpeakerRecognizer.CancelRegistrationDataModel)data.getPayload();
                defaultSpeakerRecognizerManager.cancelRegistration(request, payload);
                break;
            }
        }
    }
}
