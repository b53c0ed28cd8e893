/*
 * Connects the vision recognizer's presenters to the internal recognizer in both directions. Calls
 * from presenters go to the internal manager unchanged, whether an image comes as a URL or as raw
 * bytes with a dialog request id; an interrupt is passed on the same way. Directives from the
 * service plugin go to the internal manager first and are then handed to every presenter in the
 * inherited presenterList. instantiatePresenter binds each new presenter back to this manager.
 */
package ai.pelvenia.cic.clientlib.builtins.visionrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.VisionRecognizer;
import ai.pelvenia.cic.clientlib.internal.event.InternalVisionRecognizerManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

public class DefaultVisionRecognizerManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultVisionRecognizerPresenter> implements PelveniaVisionRecognizerManager<DefaultVisionRecognizerPresenter> {
    private static final String TAG = "Pelvenia.core." + DefaultVisionRecognizerManager.class.getSimpleName();
    /**
     * Set once by the constructor; every forwarding method below reaches the internal recognizer
     * only through it.
     */
    @NonNull
    private final InternalVisionRecognizerManager internalVisionRecognizerManager;

    public DefaultVisionRecognizerManager(@NonNull final InternalVisionRecognizerManager internalVisionRecognizerManager){
        this.internalVisionRecognizerManager = internalVisionRecognizerManager;
    }

    @Override
    @NonNull
    protected DefaultVisionRecognizerPresenter instantiatePresenter() {
        // The presenter keeps this manager, so its request calls come back through the forwarding
        // methods below.
        return new DefaultVisionRecognizerPresenter(this);
    }

    @AnyThread
    public boolean interruptVisionRecognize(){
        // The boolean is passed back just as the internal manager returns it.
        return internalVisionRecognizerManager.interruptVisionRecognize();
    }

    @AnyThread
    public void requestVisionRecognize(@NonNull final String dialogRequestId,@NonNull final String imageUrl){
        internalVisionRecognizerManager.requestVisionRecognize(dialogRequestId,imageUrl);
    }

    @AnyThread
    public void requestVisionRecognize(@NonNull final String dialogRequestId,@NonNull final byte[] imageBytes ){
        internalVisionRecognizerManager.requestVisionRecognize(dialogRequestId,imageBytes);
    }

    /**
     * The internal manager gets the directive before any presenter is notified. Presenters are
     * then notified in list order, and the payload model, not the whole PelveniaData, is what they
     * see.
     */
    public void expectRecognize(@NonNull PelveniaData pelveniaData,@NonNull VisionRecognizer.ExpectRecognizeDataModel expectRecognizeDataModel){
        internalVisionRecognizerManager.expectRecognize(pelveniaData);
        for (DefaultVisionRecognizerPresenter presenter : presenterList) {
            // Each presenter drops the call when it has no view and otherwise posts it to the main
            // thread, so this loop does not wait on any view.
            presenter.callOnExpectRecognize(expectRecognizeDataModel);
        }
    }

    public void stopRecognize(@NonNull VisionRecognizer.StopRecognizeDataModel stopSpeechRecognizeModel){
        // Unlike expectRecognize, the internal manager gets no data here; only the presenters
        // receive the stop model.
        internalVisionRecognizerManager.stopRecognize();
        for (DefaultVisionRecognizerPresenter presenter : presenterList) {
            presenter.callOnStopRecognize(stopSpeechRecognizeModel);
        }
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.VisionRecognizer;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.VisionRecognizer;
    }
}
