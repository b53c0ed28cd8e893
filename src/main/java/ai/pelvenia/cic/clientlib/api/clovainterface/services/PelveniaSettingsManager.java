/*
 * Declares a settings contract. The View receives synchronize, update, version-spec update and
 * expect-report callbacks, each with a distinct model type, plus an error callback. EmptyView
 * supplies no-op bodies for all five.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.Settings;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaSettingsManager<T extends PelveniaSettingsManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * Because every override is an empty body and the class is not final, a View can extend this
     * and override only the settings callbacks it needs.
     */
    class EmptyView implements View {

        @Override
        public void onSynchronize(@NonNull Settings.SynchronizeDataModel model) {

        }

        @Override
        public void onUpdate(@NonNull Settings.UpdateDataModel model) {

        }

        /**
         * Version spec updates come through their own callback and model, separate from onUpdate,
         * so handling onUpdate alone does not see them.
         */
        @Override
        public void onUpdateVersionSpec(@NonNull Settings.UpdateVersionSpecDataModel model) {

        }

        @Override
        public void onExpectReport(@NonNull Settings.ExpectReportDataModel model) {

        }

        @Override
        public void onError(@NonNull Exception exception) {

        }
    }

    /**
     * No callback here carries the originating request, only its model.
     */
    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onSynchronize(@NonNull Settings.SynchronizeDataModel model);

        @MainThread
        void onUpdate(@NonNull Settings.UpdateDataModel model);

        @MainThread
        void onUpdateVersionSpec(@NonNull Settings.UpdateVersionSpecDataModel model);

        @MainThread
        void onExpectReport(@NonNull Settings.ExpectReportDataModel model);

        @MainThread
        void onError(@NonNull Exception exception);
    }
}
