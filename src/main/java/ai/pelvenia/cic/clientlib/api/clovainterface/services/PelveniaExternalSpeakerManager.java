/*
 * Defines the contract for a speaker presenter. The manager's type parameter is bound to
 * Presenter, which is a PelveniaPresenter over View, so any presenter it serves reports only
 * through the three View callbacks below.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A presenter to control SpeakerExternal-related directive
 */
public interface PelveniaExternalSpeakerManager<T extends PelveniaExternalSpeakerManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * Each callback is an empty body, so this can stand in wherever a View is required and no
     * reaction is wanted.
     */
    class EmptyView implements View {
        @Override
        public void onSpeakStarted() {

        }

        @Override
        public void onSpeakCompleted(@Nullable final String message) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onSpeakStarted();

        /**
         * The message may be null, so implementations must check it before use.
         */
        @MainThread
        void onSpeakCompleted(@Nullable String message);

        @MainThread
        void onError(@NonNull Exception exception);

    }

}
