/*
 * Dispatches vision recognizer directives by their header name. For ExpectRecognize and
 * StopRecognize, run casts the payload to the matching model and hands it to the manager. The
 * manager updates the internal recognizer and then notifies presenters. Any other name falls to
 * the default branch and is dropped.
 */
package ai.pelvenia.cic.clientlib.builtins.visionrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.VisionRecognizer;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultVisionRecognizerServicePlugin;

import androidx.annotation.NonNull;

public class PelveniaVisionRecognizerServicePlugin extends  DefaultVisionRecognizerServicePlugin {
    private static final String TAG = "Pelvenia.core." + PelveniaVisionRecognizerServicePlugin.class.getSimpleName();

    @NonNull private final DefaultVisionRecognizerManager defaultVisionRecognizerManager;

    public PelveniaVisionRecognizerServicePlugin(@NonNull final DefaultVisionRecognizerManager defaultVisionRecognizerManager){
        this.defaultVisionRecognizerManager = defaultVisionRecognizerManager;
    }

    @Override
    public void run(@NonNull final PelveniaRequest pelveniaRequest,
                    @NonNull final PelveniaData pelveniaData) {
        final String name = pelveniaData.getHeaderData().getName();
        // A switch on a String compares with equals and is case-sensitive; a null name throws
        // NullPointerException here.
        switch (name) {
            case "ExpectRecognize": {
                // A payload of any other type under this name throws ClassCastException.
                VisionRecognizer.ExpectRecognizeDataModel expectRecognizeDataModel = (VisionRecognizer.ExpectRecognizeDataModel) pelveniaData.getPayload();
                // Both are passed: the internal manager takes the whole data, while presenters
                // take only the model.
                defaultVisionRecognizerManager.expectRecognize(pelveniaData,expectRecognizeDataModel);
                break;
            }
            case "StopRecognize": {
                VisionRecognizer.StopRecognizeDataModel stopRecognizeDataModel = (VisionRecognizer.StopRecognizeDataModel) pelveniaData.getPayload();
                defaultVisionRecognizerManager.stopRecognize(stopRecognizeDataModel);
                break;
            }
            default:
                // Unknown directive names are ignored
                break;
        }
    }
}
