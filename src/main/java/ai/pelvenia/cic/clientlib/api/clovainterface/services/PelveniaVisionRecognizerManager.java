/*
 * Declares a vision-recognition presenter that takes encoded data with a format, and a View with
 * two callbacks. EmptyView ignores both callbacks.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.VisionRecognizer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaVisionRecognizerManager<T extends PelveniaVisionRecognizerManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onExpectRecognize(@NonNull VisionRecognizer.ExpectRecognizeDataModel dataModel);

        @MainThread
        void onStopRecognize(@NonNull VisionRecognizer.StopRecognizeDataModel dataModel);
    }

    interface Presenter extends PelveniaPresenter<View> {

        /**
         * Both parameters are Strings, so swapping base64Data and format still compiles. The
         * byte[] overload takes format first and the raw bytes second.
         */
        void requestVisionRecognize(@NonNull String base64Data, @NonNull final String format);

        void requestVisionRecognize(@NonNull String format, @NonNull byte[] data);

    }

    class EmptyView implements View {

        @Override
        @MainThread
        public void onExpectRecognize(@NonNull VisionRecognizer.ExpectRecognizeDataModel dataModel) {

        }

        @Override
        @MainThread
        public void onStopRecognize(@NonNull VisionRecognizer.StopRecognizeDataModel dataModel) {

        }

    }
}
