/*
 * Defines the VoIP presenter-View pair. The View takes callbacks for placing, accepting, incoming,
 * cancelled, availability, ignored and failed calls, each typed by a VOIP model apart from
 * onError. EmptyView implements all eight callbacks as no-ops.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.VOIP;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * T is bound to this file's Presenter, which adds no methods beyond PelveniaPresenter<View>.
 */
public interface PelveniaVoIPManager<T extends PelveniaVoIPManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {

    interface View extends PelveniaPresenter.PelveniaView {

        @MainThread
        void onMakeCall(@NonNull VOIP.MakeCallDataModel dataModel);

        @MainThread
        void onAcceptCall(@NonNull VOIP.AcceptCallDataModel dataModel);

        /**
         * Incoming calls arrive through onNotifyIncomingCall here, not through an
         * onReportIncomingCall as on the Telephone View.
         */
        @MainThread
        void onNotifyIncomingCall(@NonNull VOIP.NotifyIncomingCallDataModel dataModel);

        /**
         * onCancelCall and onNotifyCancelCall are separate callbacks with separate models, so
         * handling one does not cover the other.
         */
        @MainThread
        void onCancelCall(@NonNull VOIP.CancelCallDataModel dataModel);


        @MainThread
        void onNotifyCancelCall(@NonNull VOIP.NotifyCancelCallDataModel dataModel);

        @MainThread
        void onExpectReportAvailability(@NonNull VOIP.ExpectReportAvailabilityDataModel dataModel);

        @MainThread
        void onIgnoreCall(@NonNull VOIP.IgnoreCallDataModel dataModel);

        /**
         * onError(Exception) has the same signature as the Telephone View's, so a class
         * implementing both Views provides one body that answers both.
         */
        @MainThread
        void onError(@NonNull Exception e);
    
    }

    interface Presenter extends PelveniaPresenter<View> {

    }

    /**
     * Every override is empty, so this View drops each VoIP callback without reacting.
     */
    class EmptyView implements View {

        @Override
        public void onMakeCall(@NonNull VOIP.MakeCallDataModel dataModel) {

        }

        @Override
        public void onAcceptCall(@NonNull VOIP.AcceptCallDataModel dataModel) {

        }

        @Override
        public void onNotifyIncomingCall(@NonNull VOIP.NotifyIncomingCallDataModel dataModel) {

        }

        @Override
        public void onCancelCall(@NonNull VOIP.CancelCallDataModel dataModel) {

        }


        @Override
        public void onNotifyCancelCall(@NonNull VOIP.NotifyCancelCallDataModel dataModel) {

        }

        @Override
        public void onExpectReportAvailability(@NonNull VOIP.ExpectReportAvailabilityDataModel dataModel) {

        }

        @Override
        public void onIgnoreCall(@NonNull VOIP.IgnoreCallDataModel dataModel) {

        }

        @Override
        public void onError(@NonNull Exception e) {

        }

    }
}
