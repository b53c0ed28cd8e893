/*
 * Per-view side of vision recognition. Requests from the view side go to the owning manager
 * unchanged. Expect and stop notifications come in from the manager through the package-private
 * callOn methods and reach the attached view through subscribeOnMainThread. The view and
 * presenterManager fields and subscribeOnMainThread all come from the base presenter class.
 */
package ai.pelvenia.cic.clientlib.builtins.visionrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.VisionRecognizer;

import androidx.annotation.NonNull;

public class DefaultVisionRecognizerPresenter extends PelveniaAbstractPresenter<PelveniaVisionRecognizerManager.View, DefaultVisionRecognizerManager> implements PelveniaVisionRecognizerManager.Presenter {
    private static final String TAG = "Pelvenia.core." + DefaultVisionRecognizerManager.class.getSimpleName();

    public DefaultVisionRecognizerPresenter(@NonNull DefaultVisionRecognizerManager presenterManager) {
        super(presenterManager);
    }

    @Override
    public void requestVisionRecognize(@NonNull String dialogRequestId, @NonNull String imageUrl) {
        presenterManager.requestVisionRecognize(dialogRequestId,imageUrl);
    }

    @Override
    public void requestVisionRecognize(@NonNull String dialogRequestId, @NonNull byte[] imageBytes) {
        presenterManager.requestVisionRecognize(dialogRequestId,imageBytes);
    }

    private void notifyExpectRecognize(VisionRecognizer.ExpectRecognizeDataModel expectRecognizeDataModel){
        // Runs later, from subscribeOnMainThread, and reads view at that time rather than when the
        // null check ran.
        view.onExpectRecognize(expectRecognizeDataModel);
    }

    /**
     * Package-private, so only code in this package, such as the manager's notify loop, can raise
     * this callback.
     */
    void callOnExpectRecognize(@NonNull final VisionRecognizer.ExpectRecognizeDataModel expectRecognizeDataModel){
        // With no view attached, the model is dropped, not queued for a later view.
        if(view == null){
            return;
        }
        // Returns before the view sees the model; delivery is left to subscribeOnMainThread.
        subscribeOnMainThread(() -> notifyExpectRecognize(expectRecognizeDataModel));
    }

    private void notifyStopRecognize(VisionRecognizer.StopRecognizeDataModel stopSpeechRecognizeModel){
        view.onStopRecognize(stopSpeechRecognizeModel);
    }

    void callOnStopRecognize(@NonNull final VisionRecognizer.StopRecognizeDataModel stopSpeechRecognizeModel){
        // Same rule as for expect: with no view attached, the stop model is dropped.
        if(view == null){
            return;
        }
        subscribeOnMainThread(() -> notifyStopRecognize(stopSpeechRecognizeModel));
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.VisionRecognizer;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.VisionRecognizer;
    }
}
