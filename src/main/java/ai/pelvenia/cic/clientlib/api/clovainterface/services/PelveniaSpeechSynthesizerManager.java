/*
 * Defines a speech-synthesis presenter and its View, whose single callback receives speak data on
 * the main thread. EmptyView ignores that callback.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaSpeechSynthesizerManager<T extends PelveniaSpeechSynthesizerManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onSpeak(@NonNull SpeechSynthesizer.SpeakDirectiveDataModel dataModel);

    }

    /**
     * Declares nothing beyond PelveniaPresenter<View>, yet it is still the bound for T on the
     * manager.
     */
    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * Overrides onSpeak with an empty body, so speak data sent to this View is received and
     * dropped.
     */
    class EmptyView implements View {

        @Override
        public void onSpeak(@NonNull SpeechSynthesizer.SpeakDirectiveDataModel dataModel) {

        }

    }
}
