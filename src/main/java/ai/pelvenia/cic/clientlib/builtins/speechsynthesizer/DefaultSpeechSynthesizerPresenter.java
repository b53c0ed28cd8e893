/*
 * Passes each Speak directive from DefaultSpeechSynthesizerManager to an attached view.
 * callOnSpeak checks for a view and schedules notifySpeak through subscribeOnMainThread, which
 * reads the view when it runs and calls onSpeak.
 */
package ai.pelvenia.cic.clientlib.builtins.speechsynthesizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeechSynthesizerManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;

import androidx.annotation.NonNull;

public class DefaultSpeechSynthesizerPresenter extends
        PelveniaAbstractPresenter<PelveniaSpeechSynthesizerManager.View, DefaultSpeechSynthesizerManager>
        implements PelveniaSpeechSynthesizerManager.Presenter {

    private static final String TAG = "Pelvenia.core." + DefaultSpeechSynthesizerPresenter.class.getSimpleName();

    public DefaultSpeechSynthesizerPresenter(@NonNull DefaultSpeechSynthesizerManager presenterManager) {
        super(presenterManager);
    }

    /**
     * Directives arriving while no view is attached are dropped, not kept for a later view.
     */
    public void callOnSpeak(@NonNull final SpeechSynthesizer.SpeakDirectiveDataModel speakDirectiveDataModel) {
        if (view != null) {
            subscribeOnMainThread(() -> notifySpeak(speakDirectiveDataModel));
        }
    }

    private void notifySpeak(SpeechSynthesizer.SpeakDirectiveDataModel speakDirectiveDataModel) {
        view.onSpeak(speakDirectiveDataModel);
    }

    /**
     * Returns the same namespace and service type as DefaultSpeechSynthesizerManager.
     */
    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.SpeechSynthesizer;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.SpeechSynthesizer;
    }
}
