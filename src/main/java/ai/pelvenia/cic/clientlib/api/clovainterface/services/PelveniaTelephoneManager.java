/*
 * Describes the telephone presenter-View pair. The View takes callbacks for call requests,
 * incoming and missed calls, and sending or showing messages, each with its own Telephone data
 * model. The presenter adds nothing to PelveniaPresenter<View>, and the manager's type parameter
 * is bound to it. EmptyView implements every View method, onError included, with an empty body.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.Telephone;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * T is bound to this file's Presenter, which adds no methods beyond PelveniaPresenter<View>.
 */
public interface PelveniaTelephoneManager<T extends PelveniaTelephoneManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    /**
     * onMakeCall, onAcceptCall and onCancelCall also appear on PelveniaVoIPManager.View with VOIP
     * model types; a class implementing both Views gets distinct overloads chosen by parameter
     * type.
     */
    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onRequestCall(@NonNull Telephone.RequestCallDataModel dataModel);

        @MainThread
        void onCancelCall(@NonNull Telephone.CancelCallDataModel dataModel);

        @MainThread
        void onAcceptCall(@NonNull Telephone.AcceptCallDataModel dataModel);

        /**
         * onReportIncomingCall and onReportMissedCall have no counterpart of the same name on the
         * VoIP View, which uses onNotifyIncomingCall instead.
         */
        @MainThread
        void onReportIncomingCall(@NonNull Telephone.ReportIncomingCallDataModel dataModel);

        @MainThread
        void onMakeCall(@NonNull Telephone.MakeCallDataModel dataModel);

        @MainThread
        void onCancelMakeCall(@NonNull Telephone.CancelMakeCallDataModel dataModel);

        @MainThread
        void onShowMissedCall(@NonNull Telephone.ShowMissedCallDataModel dataModel);

        @MainThread
        void onReportMissedCall(@NonNull Telephone.ReportMissedCallDataModel dataModel);

        /**
         * The message callbacks follow the same shape as the call ones: send, cancel, show and
         * request, each with a separate model type.
         */
        @MainThread
        void onSendMessage(@NonNull Telephone.SendMessageDataModel dataModel);

        @MainThread
        void onCancelSendMessage(@NonNull Telephone.CancelSendMessageDataModel dataModel);

        @MainThread
        void onShowMessage(@NonNull Telephone.ShowMessageDataModel dataModel);

        @MainThread
        void onRequestMessage(@NonNull Telephone.RequestMessageDataModel dataModel);

        /**
         * Takes a plain Exception rather than a Telephone model, making it the one callback here
         * not tied to a data model.
         */
        @MainThread
        void onError(@NonNull Exception e);

    }

    interface Presenter extends PelveniaPresenter<View> {


    }

    /**
     * The twelve model callbacks and onError are all left empty, so any telephone callback
     * delivered to this View has no effect.
     */
    class EmptyView implements View {

        @Override
        public void onRequestCall(@NonNull Telephone.RequestCallDataModel dataModel) {

        }

        @Override
        public void onCancelCall(@NonNull Telephone.CancelCallDataModel dataModel) {

        }

        @Override
        public void onAcceptCall(@NonNull Telephone.AcceptCallDataModel dataModel) {

        }

        @Override
        public void onReportIncomingCall(@NonNull Telephone.ReportIncomingCallDataModel dataModel) {

        }

        @Override
        public void onMakeCall(@NonNull Telephone.MakeCallDataModel dataModel) {

        }

        @Override
        public void onCancelMakeCall(@NonNull Telephone.CancelMakeCallDataModel dataModel) {

        }

        @Override
        public void onShowMissedCall(@NonNull Telephone.ShowMissedCallDataModel dataModel) {

        }

        @Override
        public void onReportMissedCall(@NonNull Telephone.ReportMissedCallDataModel dataModel) {

        }

        @Override
        public void onSendMessage(@NonNull Telephone.SendMessageDataModel dataModel) {

        }

        @Override
        public void onCancelSendMessage(@NonNull Telephone.CancelSendMessageDataModel dataModel) {

        }

        @Override
        public void onShowMessage(@NonNull Telephone.ShowMessageDataModel dataModel) {

        }

        @Override
        public void onRequestMessage(@NonNull Telephone.RequestMessageDataModel dataModel) {

        }

        @Override
        public void onError(@NonNull Exception e) {

        }
    }
}
