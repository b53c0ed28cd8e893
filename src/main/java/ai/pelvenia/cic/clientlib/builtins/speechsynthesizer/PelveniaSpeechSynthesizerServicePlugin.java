/*
 * Handles SpeechSynthesizer directives by their header name. A "Speak" directive is unpacked into
 * its dialog request id and SpeakDirectiveDataModel payload and passed to
 * DefaultSpeechSynthesizerManager.speak. Any other name falls through the switch and is ignored.
 */
package ai.pelvenia.cic.clientlib.builtins.speechsynthesizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultSpeechSynthesizerServicePlugin;

import androidx.annotation.NonNull;

/**
 * The service plugin that handles incoming SpeechSynthesizer directives.
 */
public class PelveniaSpeechSynthesizerServicePlugin extends DefaultSpeechSynthesizerServicePlugin {

    private static final String TAG = "Pelvenia.core." + PelveniaSpeechSynthesizerServicePlugin.class.getSimpleName();

    @NonNull
    private final DefaultSpeechSynthesizerManager defaultSpeechSynthesizerManager;

    public PelveniaSpeechSynthesizerServicePlugin(@NonNull DefaultSpeechSynthesizerManager defaultSpeechSynthesizerManager) {
        super();
        this.defaultSpeechSynthesizerManager = defaultSpeechSynthesizerManager;
    }

    @Override
    public void run(@NonNull final PelveniaRequest pelveniaRequest, @NonNull final PelveniaData data) {
        // A switch on a String throws NullPointerException if the header name is null.
        switch (data.getHeaderData().getName()) {
            case "Speak": {
                String dialogRequestId = data.getHeaderData().getDialogRequestId();
                // The cast relies on a Speak payload being a SpeakDirectiveDataModel; any other
                // payload type throws ClassCastException here.
                SpeechSynthesizer.SpeakDirectiveDataModel payload = (SpeechSynthesizer.SpeakDirectiveDataModel) data.getPayload();
                defaultSpeechSynthesizerManager.speak(dialogRequestId, payload);
                break;
            }
        }
    }
}
