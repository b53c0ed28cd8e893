package ai.pelvenia.cic.clientlib.internal.api.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.InteractionModel;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Manager contract for InteractionModel directives. T is bound to this interface's Presenter.
 */
public interface PelveniaInteractionModelManager<T extends PelveniaInteractionModelManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * Unlike the other directive examples, the ExpectDialogRequest example targets CEK rather than
     * DEVICE and has no payload field at all.
     */
    interface View extends PelveniaPresenter.PelveniaView {
        /**
         * The callback for error.
         * @param e the exception that caused an error.
         */
        @MainThread
        void onError(@NonNull Exception e);

        /**
         * The callback when ExpectDialogRequest directive is received.
         * Example response of ExpectDialogRequest directive:
         * {
         *      "interface": "InteractionModel",
         *      "name": "ExpectDialogRequest",
         *      "messageId": "4332694b-9cc8-41bd-abb6-b4aeb7a9df0a",
         *      "dialogRequestId": "custom ed04ddb4-944c-40c0-b198-5dfa3ee22c4e",
         *      "target": "CEK"
         * }
         * @param request the expectDialogRequest directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onExpectDialogRequest(@NonNull PelveniaRequest request, @NonNull InteractionModel.ExpectDialogRequestDataModel model);
    }

    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * No-op implementation of both callbacks. Unless a subclass overrides them,
     * ExpectDialogRequest is dropped and errors are discarded.
     */
    class EmptyView implements View {
        @Override
        public void onError(@NonNull Exception e) {

        }

        @Override
        public void onExpectDialogRequest(@NonNull PelveniaRequest request, @NonNull InteractionModel.ExpectDialogRequestDataModel model) {

        }
    }
}
