/*
 * Declares the music recognition contract. The Presenter starts listening and ends or interrupts
 * capture. The View extends PelveniaCaptureCallback and also adds recognition callbacks, so one
 * View object receives both capture progress and recognition results.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaCaptureCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaMusicRecognizerManager<T extends PelveniaMusicRecognizerManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {
        /**
         * The flag chooses whether this call also starts audio capture; the overload below takes
         * no such flag.
         */
        @MainThread
        void startListeningMusic(boolean needStartAudioCapture);

        @MainThread
        void startListeningMusic();

        @MainThread
        void maybeStopCapture();

        @MainThread
        void maybeInterruptCapture();
    }

    /**
     * Stubs the recognizer callbacks and also the inherited capture callbacks, so a change to
     * PelveniaCaptureCallback needs matching stubs here.
     */
    class EmptyView implements View {
        @Override
        public void onExpectMusic(@NonNull MusicRecognizer.ExpectMusicDataModel model) {

        }

        @Override
        public void onStopCapture(@NonNull MusicRecognizer.StopCaptureDataModel model) {

        }

        @Override
        public void onRenderFailure(@NonNull MusicRecognizer.RecognizeDataModel model) {

        }

        @Override
        public void onAudioCaptureStarted() {

        }

        @Override
        public void onAudioCaptureMicrophoneRecordCompleted() {

        }

        @Override
        public void onAudioRecognizeRequestAndResponseCompleted() {

        }

        /**
         * The buffer holds 16-bit samples, since Java's short is 16 bits; this stub ignores it and
         * keeps no reference.
         */
        @Override
        public void onRecognizeBufferReceived(short[] buffer) {

        }

        @Override
        public void onEnergyValue(int rmsdB) {

        }

        @Override
        public void onInterrupted() {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    interface View extends PelveniaPresenter.PelveniaView, PelveniaCaptureCallback {
        @MainThread
        void onExpectMusic(@NonNull MusicRecognizer.ExpectMusicDataModel model);

        @MainThread
        void onStopCapture(@NonNull MusicRecognizer.StopCaptureDataModel model);

        /**
         * A render failure passes the general recognize model rather than a failure-specific type.
         */
        @MainThread
        void onRenderFailure(@NonNull MusicRecognizer.RecognizeDataModel model);
    }
}
