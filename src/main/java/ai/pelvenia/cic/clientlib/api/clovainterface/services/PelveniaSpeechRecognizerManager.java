/*
 * Declares the contract between a speech-recognition presenter and the View that shows its
 * results. The presenter exposes voice-capture and text-recognize requests. The View gets one
 * callback per recognizer data model, plus the capture callbacks it inherits. The manager is
 * generic over a presenter bounded by this file's Presenter, so each manager is tied to presenters
 * that offer these calls. EmptyView supplies a View that does nothing.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaCaptureCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PelveniaSpeechRecognizerManager<T extends PelveniaSpeechRecognizerManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    /**
     * Besides the directive callbacks declared here, a View must also implement
     * PelveniaCaptureCallback, which is why EmptyView also carries capture methods.
     */
    interface View extends PelveniaPresenter.PelveniaView, PelveniaCaptureCallback {

        @MainThread
        void onConfirmWakeUp(@NonNull SpeechRecognizer.ConfirmWakeUpDataModel dataModel);

        @MainThread
        void onExpectSpeech(@NonNull SpeechRecognizer.ExpectSpeechDataModel dataModel);

        @MainThread
        void onKeepRecording(@NonNull SpeechRecognizer.KeepRecordingDataModel dataModel);

        @MainThread
        void onShowRecognizedText(@NonNull SpeechRecognizer.ShowRecognizedTextDataModel dataModel);

        @MainThread
        void onStopCapture(@NonNull SpeechRecognizer.StopCaptureDataModel dataModel);
    }

    interface Presenter extends PelveniaPresenter<View> {

        @MainThread
        void maybeStopCapture();

        @MainThread
        void startListeningVoice();

        /**
         * Each overload is its own abstract method, and nothing here forwards the shorter forms to
         * the longest one. An implementation has to supply all three and keep them consistent.
         */
        @MainThread
        void startListeningVoice(boolean force);

        /**
         * Every argument after force may be null. isPrependTone is a boxed Boolean that can be
         * null as well as true or false, so unboxing it without a check throws
         * NullPointerException.
         */
        @MainThread
        void startListeningVoice(boolean force, @Nullable SpeechRecognizeManager.RecognizingAudioData recognizingAudioData, @Nullable String lastRecognizedText, @Nullable Boolean isPrependTone, @Nullable SpeechRecognizer.Initiator initiator);

        @MainThread
        void sendTextRecognize(@NonNull String text);

        /**
         * As with startListeningVoice, the two sendTextRecognize overloads are independent
         * abstract methods, and text is non-null in both.
         */
        @MainThread
        void sendTextRecognize(@NonNull String text, boolean keepConversation);

        @MainThread
        void maybeInterruptCapture();
    }

    /**
     * No-op View in which every callback, including the capture ones, does nothing. A method added
     * to View or PelveniaCaptureCallback has to be added here too, or this class stops compiling.
     */
    class EmptyView implements View {
        @Override
        public void onConfirmWakeUp(@NonNull SpeechRecognizer.ConfirmWakeUpDataModel dataModel) {

        }

        @Override
        public void onExpectSpeech(@NonNull SpeechRecognizer.ExpectSpeechDataModel dataModel) {

        }

        @Override
        public void onKeepRecording(@NonNull SpeechRecognizer.KeepRecordingDataModel dataModel) {

        }

        @Override
        public void onShowRecognizedText(@NonNull SpeechRecognizer.ShowRecognizedTextDataModel dataModel) {

        }

        @Override
        public void onStopCapture(@NonNull SpeechRecognizer.StopCaptureDataModel dataModel) {

        }

        @Override
        public void onError(@NonNull Exception e) {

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

        @Override
        public void onRecognizeBufferReceived(short[] audioBufferData) {

        }

        @Override
        public void onEnergyValue(int energy) {

        }

        @Override
        public void onInterrupted() {

        }
    }
}
