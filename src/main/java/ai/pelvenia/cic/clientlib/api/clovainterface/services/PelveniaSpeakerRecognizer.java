/*
 * Declares the speaker recognition contract: a manager typed by a Presenter bound to the View
 * below. The View receives the outcome of appending speech, succeeded or failed, and each
 * registration step (start, continue, complete, abort, cancel), each with its own model type, plus
 * an error callback. The interface fixes no order between these steps. EmptyView implements all
 * eight callbacks as no-ops.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.SpeakerRecognizer;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaSpeakerRecognizer<T extends PelveniaSpeakerRecognizer.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {}

    /**
     * A subclass of this can override only the registration steps it needs, since each body is
     * empty.
     */
    class EmptyView implements View {
        @Override
        public void onAppendSpeechSucceeded(@NonNull SpeakerRecognizer.AppendSpeechSucceededDataModel model) {

        }

        /**
         * A failed append has its own callback and model, separate from onError, so handling
         * onError alone does not cover it.
         */
        @Override
        public void onAppendSpeechFailed(@NonNull SpeakerRecognizer.AppendSpeechFailedDataModel model) {

        }

        @Override
        public void onStartRegistration(@NonNull SpeakerRecognizer.StartRegistrationDataModel model) {

        }

        @Override
        public void onContinueRegistration(@NonNull SpeakerRecognizer.ContinueRegistrationDataModel model) {

        }

        @Override
        public void onCompleteRegistration(@NonNull SpeakerRecognizer.CompleteRegistrationDataModel model) {

        }

        /**
         * Abort and cancel are separate callbacks with separate models, so a View that tears down
         * a registration screen must handle both.
         */
        @Override
        public void onAbortRegistration(@NonNull SpeakerRecognizer.AbortRegistrationDataModel model) {

        }

        @Override
        public void onCancelRegistration(@NonNull SpeakerRecognizer.CancelRegistrationDataModel model) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        @MainThread
        void onAppendSpeechSucceeded(@NonNull SpeakerRecognizer.AppendSpeechSucceededDataModel model);

        @MainThread
        void onAppendSpeechFailed(@NonNull SpeakerRecognizer.AppendSpeechFailedDataModel model);

        @MainThread
        void onStartRegistration(@NonNull SpeakerRecognizer.StartRegistrationDataModel model);

        @MainThread
        void onContinueRegistration(@NonNull SpeakerRecognizer.ContinueRegistrationDataModel model);

        @MainThread
        void onCompleteRegistration(@NonNull SpeakerRecognizer.CompleteRegistrationDataModel model);

        @MainThread
        void onAbortRegistration(@NonNull SpeakerRecognizer.AbortRegistrationDataModel model);

        @MainThread
        void onCancelRegistration(@NonNull SpeakerRecognizer.CancelRegistrationDataModel model);

        /**
         * Unlike the step callbacks, this receives only the exception, with no model to tie it to
         * a step.
         */
        @MainThread
        void onError(@NonNull Exception exception);
    }
}
