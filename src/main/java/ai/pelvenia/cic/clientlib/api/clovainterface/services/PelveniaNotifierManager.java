/*
 * Declares a notifier contract. The View is told to notify, to set an indicator or to clear one,
 * each with its own model, or is told of an error. EmptyView does nothing for any of them.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.Notifier;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaNotifierManager<T extends PelveniaNotifierManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * Each body is empty, so a subclass can override only the indicator or notify callbacks it
     * needs.
     */
    class EmptyView implements View {
        @Override
        public void onNotify(@NonNull Notifier.NotifyDataModel model) {

        }

        @Override
        public void onSetIndicator(@NonNull Notifier.SetIndicatorDataModel model) {

        }

        @Override
        public void onClearIndicator(@NonNull Notifier.ClearIndicatorDataModel model) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onNotify(@NonNull Notifier.NotifyDataModel model);

        /**
         * Setting and clearing take separate model types, so clearing carries its own data rather
         * than reusing the set model.
         */
        @MainThread
        void onSetIndicator(@NonNull Notifier.SetIndicatorDataModel model);

        @MainThread
        void onClearIndicator(@NonNull Notifier.ClearIndicatorDataModel model);

        @MainThread
        void onError(@NonNull Exception exception);
    }
}
