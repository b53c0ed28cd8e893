package ai.pelvenia.cic.clientlib.internal.api.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.MyCommand;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Manager contract for MyCommand directives. T is bound to this interface's Presenter.
 */
public interface PelveniaMyCommandManager<T extends PelveniaMyCommandManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * Callbacks for MyCommand directives. In the RenderMyCommandInfoList example both entries
     * carry order "1", so order values are strings and can repeat; only the list position is
     * unique. RenderMyCommandOrder sends only keywords, in the order its keywordList gives them.
     */
    interface View extends PelveniaPresenter.PelveniaView {
        /**
         * The callback for error.
         * @param e the exception that caused an error.
         */
        @MainThread
        void onError(@NonNull Exception e);

        /**
         * The callback when HandleTextValidation directive is received.
         * Example response of HandleTextValidation directive:
         * {
         *      "interface": "MyCommand",
         *      "name": "HandleTextValidation",
         *      "messageId": "a9fc6a86-1b8d-4acb-979f-6c2631588d3a",
         *      "dialogRequestId": "dialog-request-id-Y05T",
         *      "target": "DEVICE",
         *      "payload": {
         *          "keyword": "Hello",
         *          "message": "Hello there",
         *          "token": "<TOKEN>"
         *      }
         * }
         * @param request the handleTextValidation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onHandleTextValidation(@NonNull PelveniaRequest request, @NonNull MyCommand.HandleTextValidationDataModel model);

        /**
         * The callback when InformError directive is received.
         * Example response of InformError directive:
         * {
         *      "interface": "MyCommand",
         *      "name": "InformError",
         *      "messageId": "7eaa9581-5edc-4aa5-8840-bdc5d87b0b92",
         *      "dialogRequestId": "dialog-request-id-ZYnA",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the informError directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onInformError(@NonNull PelveniaRequest request, @NonNull MyCommand.InformErrorDataModel model);

        /**
         * The callback when RenderMyCommandInfo directive is received.
         * Example response of RenderMyCommandInfo directive:
         * {
         *      "interface": "MyCommand",
         *      "name": "RenderMyCommandInfo",
         *      "messageId": "d044d928-3378-2ce6-a440-cf12fd971082",
         *      "dialogRequestId": "dialog-request-id-f5qq",
         *      "target": "DEVICE",
         *      "payload": {
         *          "keyword": "test_my",
         *          "message": "this is message",
         *          "code": "code here"
         *      }
         * }
         * @param request the renderMyCommandInfo directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderMyCommandInfo(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoDataModel model);

        /**
         * The callback when RenderMyCommandInfoList directive is received.
         * Example response of RenderMyCommandInfoList directive:
         * {
         *      "interface": "MyCommand",
         *      "name": "RenderMyCommandInfoList",
         *      "messageId": "6f080b53-7d92-4c07-9792-078c603c07b0",
         *      "dialogRequestId": "dialog-request-id-hIcT",
         *      "target": "DEVICE",
         *      "payload": {
         *          "commandList": [
         *              {
         *                  "keyword": "test_my",
         *                  "message": "my test keyword",
         *                  "order": "1"
         *              },
         *              {
         *                  "keyword": "test_my_2",
         *                  "message": "my test message for this",
         *                  "order": "1"
         *              }
         *          ]
         *      }
         * }
         * @param request the renderMyCommandInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderMyCommandInfoList(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoListDataModel model);

        /**
         * The callback when RenderMyCommandOrder directive is received.
         * Example response of RenderMyCommandOrder directive:
         * {
         *      "interface": "MyCommand",
         *      "name": "RenderMyCommandOrder",
         *      "messageId": "9eec6956-c8dd-4155-a081-fd6c53323016",
         *      "dialogRequestId": "dialog-request-id-zHkd",
         *      "target": "DEVICE",
         *      "payload": {
         *          "keywordList": [
         *              "Hello",
         *              "yo"
         *          ]
         *      }
         * }
         * @param request the renderMyCommandOrder directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderMyCommandOrder(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandOrderDataModel model);
    }

    /**
     * Adds no members. It fixes the presenter's view type to this View.
     */
    interface Presenter extends PelveniaPresenter<View> {

    }

    /**
     * No-op implementation of every callback. Override selectively; anything left alone is
     * discarded, including InformError directives and exceptions passed to onError.
     */
    class EmptyView implements View {
        @Override
        public void onError(@NonNull Exception e) {
        }

        /**
         * Drops HandleTextValidation, whose example payload carries keyword, message and token.
         */
        @Override
        public void onHandleTextValidation(@NonNull PelveniaRequest request, @NonNull MyCommand.HandleTextValidationDataModel model) {
        }

        @Override
        public void onInformError(@NonNull PelveniaRequest request, @NonNull MyCommand.InformErrorDataModel model) {
        }

        /**
         * Drops RenderMyCommandInfo. The list and order directives have their own callbacks, which
         * need separate overrides.
         */
        @Override
        public void onRenderMyCommandInfo(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoDataModel model) {
        }

        @Override
        public void onRenderMyCommandInfoList(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandInfoListDataModel model) {
        }

        @Override
        public void onRenderMyCommandOrder(@NonNull PelveniaRequest request, @NonNull MyCommand.RenderMyCommandOrderDataModel model) {
        }
    }
}
