/*
 * Pairs a system-operation View with a presenter that adds nothing to PelveniaPresenter<View>. The
 * View takes client-state, update, exception and error callbacks. EmptyView implements all seven
 * callbacks as no-ops.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.SystemOperation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * T is bound to this file's Presenter, which declares nothing beyond PelveniaPresenter<View>.
 */
public interface PelveniaSystemManager<T extends PelveniaSystemManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onSynchronizeClientState(@NonNull SystemOperation.SynchronizeClientStateDataModel dataModel);

        @MainThread
        void onExpectReportClientState(@NonNull SystemOperation.ExpectReportClientStateDataModel dataModel);

        @MainThread
        void onExpectReportUpdateReadyState(@NonNull SystemOperation.ExpectReportUpdateReadyStateDataModel dataModel);

        @MainThread
        void onStartUpdate(@NonNull SystemOperation.StartUpdateDataModel dataModel);

        @MainThread
        void onPostponeUpdate(@NonNull SystemOperation.PostponeUpdateDataModel dataModel);

        /**
         * The two error paths differ by parameter type: onException receives a SystemOperation
         * model and onError a Java Exception. Each must be handled on its own.
         */
        @MainThread
        void onException(@NonNull SystemOperation.ExceptionDataModel dataModel);

        /**
         * If a class implements this View together with another View declaring onError(Exception),
         * such as the telephone or VoIP one, a single method serves both.
         */
        @MainThread
        void onError(@NonNull Exception e);

    }
    interface Presenter extends PelveniaPresenter<View> {

    }

    /**
     * Every override has an empty body, so callbacks sent to this View are discarded without
     * error.
     */
    class EmptyView implements View {

        @Override
        public void onSynchronizeClientState(@NonNull SystemOperation.SynchronizeClientStateDataModel dataModel) {

        }

        @Override
        public void onExpectReportClientState(@NonNull SystemOperation.ExpectReportClientStateDataModel dataModel) {

        }

        @Override
        public void onExpectReportUpdateReadyState(@NonNull SystemOperation.ExpectReportUpdateReadyStateDataModel dataModel) {

        }

        @Override
        public void onStartUpdate(@NonNull SystemOperation.StartUpdateDataModel dataModel) {

        }

        @Override
        public void onPostponeUpdate(@NonNull SystemOperation.PostponeUpdateDataModel dataModel) {

        }

        @Override
        public void onException(@NonNull SystemOperation.ExceptionDataModel dataModel) {

        }

        @Override
        public void onError(@NonNull Exception e) {

        }
    }
}
