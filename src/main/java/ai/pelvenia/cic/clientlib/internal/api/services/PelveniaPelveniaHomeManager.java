package ai.pelvenia.cic.clientlib.internal.api.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.PelveniaHome;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Manager contract for PelveniaHome directives. T is bound to this interface's Presenter, so a
 * manager can only be paired with presenters that drive this View.
 */
public interface PelveniaPelveniaHomeManager<T extends PelveniaPelveniaHomeManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    interface View extends PelveniaPresenter.PelveniaView {
        /**
         * The callback when cancelRxRecording directive is received.
         * Example response of cancelRxRecording directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "CancelRxRecording",
         *      "messageId": "a6c9eb6f-cf77-4b39-abce-06b06f8c1a99",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-8XTG",
         *      "payload": {}
         * }
         * @param request the cancelRxRecording directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onCancelRxRecording(@NonNull PelveniaRequest request, @NonNull PelveniaHome.CancelRxRecordingDataModel model);
        /**
         * The callback for error.
         *
         * @param e the exception that caused an error.
         */
        @MainThread
        void onError(@NonNull Exception e);
        /**
         * The callback when HandleTextValidation directive is received.
         * Example response of handleTextValidation directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "HandleTextValidation",
         *      "messageId": "3c03ac93-1e6c-45db-bd10-e37d04956fd0",
         *      "dialogRequestId": "dialog-request-id-i9l3",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the handleTextValidation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onHandleTextValidation(@NonNull PelveniaRequest request, @NonNull PelveniaHome.HandleTextValidationDataModel model);
        /**
         * The callback when IRRegisterConfirmation directive is received.
         * Example response of iRRegisterConfirmation directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "IRRegisterConfirmation",
         *      "messageId": "dc1cb500-6b19-402a-9320-72d3cb48c8d6",
         *      "dialogRequestId": "dialog-request-id-UAD7",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the iRRegisterConfirmation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onIRRegisterConfirmation(@NonNull PelveniaRequest request, @NonNull PelveniaHome.IRRegisterConfirmationDataModel model);
        /**
         * The callback when IRUnregisterConfirmation directive is received.
         * Example response of iRUnregisterConfirmation directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "IRUnregisterConfirmation",
         *      "messageId": "08f6804b-d415-49ed-9e0c-af9103957e13",
         *      "dialogRequestId": "dialog-request-id-n2FG",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the iRUnregisterConfirmation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onIRUnregisterConfirmation(@NonNull PelveniaRequest request, @NonNull PelveniaHome.IRUnregisterConfirmationDataModel model);
        /**
         * The callback when informError directive is received.
         * Example response of informError directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "InformError",
         *      "messageId": "5996cbcf-db71-424a-877c-22bce69b2b14",
         *      "dialogRequestId": "dialog-request-id-4289",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the informError directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onInformError(@NonNull PelveniaRequest request, @NonNull PelveniaHome.InformErrorDataModel model);
        /**
         * The callback when RenderDeviceInfo directive is received.
         * Example response of renderDeviceInfo directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderDeviceInfo",
         *      "messageId": "c7ce147d-7103-4564-bf15-5e6b414acee1",
         *      "dialogRequestId": "dialog-request-id-PKkg",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the renderDeviceInfo directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderDeviceInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderDeviceInfoDataModel model);
        /**
         * The callback when RenderDeviceInfoList directive is received.
         * Example response of renderDeviceInfoList directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderDeviceInfoList",
         *      "messageId": "8684d9d6-41de-4fb1-9051-2af2d302f22b",
         *      "dialogRequestId": "dialog-request-id-4ZSW",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the renderDeviceInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderDeviceInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderDeviceInfoListDataModel model);
        /**
         * The callback when RenderDeviceTypeInfoList directive is received.
         * Example response of renderDeviceTypeInfoList directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderDeviceTypeInfoList",
         *      "messageId": "14940892-13d5-4ce2-8304-d586655ff6d2",
         *      "dialogRequestId": "dialog-request-id-dT8d",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the renderDeviceTypeInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderDeviceTypeInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderDeviceTypeInfoListDataModel model);
        /**
         * The callback when RenderGroupInfo directive is received.
         * Example response of renderGroupInfo directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderGroupInfo",
         *      "messageId": "29a968d6-c676-47e5-a9a9-14e71e353528",
         *      "dialogRequestId": "dialog-request-id-gEnS",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the renderGroupInfo directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderGroupInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupInfoDataModel model);
        /**
         * The callback when RenderGroupInfoList directive is received.
         * Example response of renderGroupInfoList directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderGroupInfoList",
         *      "messageId": "af86f8a6-5f00-1478-9bb8-e901bfad60a4",
         *      "dialogRequestId": "dialog-request-id-3bQ4",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the renderGroupInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderGroupInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupInfoListDataModel model);
        /**
         * The callback when RenderGroupOrder directive is received.
         * Example response of renderGroupOrder directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderGroupOrder",
         *      "messageId": "3c19fc4d-5eb8-47ff-8c59-ec26afa6fdd6",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-z2mf",
         *      "payload": {}
         * }
         * @param request the renderGroupOrder directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderGroupOrder(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupOrderDataModel model);
        /**
         * The callback when RenderGroupTypeInfoList directive is received.
         * Example response of renderGroupTypeInfoList directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderGroupTypeInfoList",
         *      "messageId": "93bb544c-ba32-1c2c-640a-ea12ba2cfd66",
         *      "dialogRequestId": "dialog-request-id-vrXW",
         *      "target": "DEVICE",
         *      "payload": {}
         * }
         * @param request the renderGroupTypeInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderGroupTypeInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupTypeInfoListDataModel model);
        /**
         * The callback when RenderHomeExtensionInfoList directive is received.
         * Example response of render HomeExtensionInfoList directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderHomeExtensionInfoList",
         *      "messageId": "accef40e-6f21-5450-ee35-4c0f76ef6890",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-m8R8",
         *      "payload": {}
         * }
         * @param request the renderHomeExtensionInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderHomeExtensionInfoList(@NonNull PelveniaRequest request,
                                           @NonNull PelveniaHome.RenderHomeExtensionInfoListDataModel model);

        /**
         * The callback when RenderRecordingStarted directive is received.
         * Example response of renderRecordingStarted directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderRecordingStarted",
         *      "messageId": "97e2e77c-27ac-5c6d-fd0f-7907c7895b72",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-whfW",
         *      "payload": {}
         * }
         * @param request the renderRecordingStarted directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderRecordingStarted(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderRecordingStartedDataModel model);
        /**
         * The callback when renderRxInfo directive is received.
         * Example response of renderRxInfo directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderRxInfo",
         *      "messageId": "f189ed24-8d0f-487f-7888-483446fc0f22",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-iK94",
         *      "payload": {}
         * }
         * @param request the renderRxInfo directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderRxInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderRxInfoDataModel model);
        /**
         * The callback when RenderSceneInfo directive is received.
         * Example response of RenderSceneInfo directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderSceneInfo",
         *      "messageId": "a0428fb3-8184-46f0-b6fa-2cdbe6dcfb01",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-RWSk",
         *      "payload": {}
         * }
         * @param request the renderSceneInfo directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderSceneInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderSceneInfoDataModel model);
        /**
         * The callback when RenderSceneInfoList directive is received.
         * Example response of renderSceneInfoList directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderSceneInfoList",
         *      "messageId": "63d96158-7cb5-4521-8c41-9e2b18422d35",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-LjQ6",
         *      "payload": {}
         * }
         * @param request the renderSceneInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderSceneInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderSceneInfoListDataModel model);
        /**
         * The callback when RenderSupportedProductInfoList directive is received.
         * Example response of RenderSupportedProductInfoList directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenderSupportedProductInfoList",
         *      "messageId": "277f8c79-758e-40a7-b4bb-3d70ee27617f",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-1ZBv",
         *      "payload": {}
         * }
         * @param request the RenderSupportedProductInfoList directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenderSupportedProductInfoList(@NonNull PelveniaRequest request,
                                              @NonNull PelveniaHome.RenderSupportedProductInfoListDataModel model);
        /**
         * The callback when RenewAuthorization directive is received.
         * Example response of renewAuthorization directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "RenewAuthorization",
         *      "messageId": "52edc72c-606d-427f-867b-a9f71bb6884d",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-W9Ih",
         *      "payload": {}
         * }
         * @param request the renewAuthorization directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onRenewAuthorization(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenewAuthorizationDataModel model);
        /**
         * The callback when updateDeviceStatus directive is received.
         * Example response of updateDeviceStatus directive:
         * {
         *      "interface": "PelveniaHome",
         *      "name": "UpdateDeviceStatus",
         *      "messageId": "a2798a62-94fb-402d-98c2-deb898bb6d67",
         *      "target": "DEVICE",
         *      "dialogRequestId": "dialog-request-id-5XP0",
         *      "payload": {}
         * }
         * @param request the updateDeviceStatus directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onUpdateDeviceStatus(@NonNull PelveniaRequest request, @NonNull PelveniaHome.UpdateDeviceStatusDataModel model);
    }

    /**
     * Adds no members. It fixes the presenter's view type to this View, which the bound on T
     * relies on.
     */
    interface Presenter extends PelveniaPresenter<View> {
    }

    /**
     * Implements every callback as a no-op. Extend it and override only the directives a screen
     * handles; any callback left alone drops its directive without a trace, and errors are dropped
     * too. Adding a callback to View requires a body here, or EmptyView itself stops compiling.
     */
    class EmptyView implements View {

        /**
         * Drops CancelRxRecording. A subclass that overrides onRenderRecordingStarted but not this
         * one sees recordings start and never sees them cancelled.
         */
        @Override
        public void onCancelRxRecording(@NonNull PelveniaRequest request, @NonNull PelveniaHome.CancelRxRecordingDataModel model) {

        }

        /**
         * Swallows the exception; nothing is logged or rethrown. Override it whenever failures
         * must reach the user or a log.
         */
        @Override
        public void onError(@NonNull Exception e) {

        }

        /**
         * Drops PelveniaHome HandleTextValidation. MyCommand's View has a callback with the same name
         * but a different model type, so a class implementing both Views gets two overloads told
         * apart only by parameter type.
         */
        @Override
        public void onHandleTextValidation(@NonNull PelveniaRequest request, @NonNull PelveniaHome.HandleTextValidationDataModel model) {

        }

        /**
         * Drops IRRegisterConfirmation. Register and unregister confirmations arrive as separate
         * directives, so a subclass tracking both must override both.
         */
        @Override
        public void onIRRegisterConfirmation(@NonNull PelveniaRequest request, @NonNull PelveniaHome.IRRegisterConfirmationDataModel model) {

        }

        /**
         * Drops IRUnregisterConfirmation. Overriding only onIRRegisterConfirmation leaves
         * unregistrations unseen.
         */
        @Override
        public void onIRUnregisterConfirmation(@NonNull PelveniaRequest request, @NonNull PelveniaHome.IRUnregisterConfirmationDataModel model) {

        }

        /**
         * Drops the InformError directive. It comes with a PelveniaRequest and a model, unlike
         * onError, which carries only an Exception; overriding one does not cover the other.
         */
        @Override
        public void onInformError(@NonNull PelveniaRequest request, @NonNull PelveniaHome.InformErrorDataModel model) {

        }

        /**
         * Drops RenderDeviceInfo, the single-item form. The list form arrives through
         * onRenderDeviceInfoList and needs its own override.
         */
        @Override
        public void onRenderDeviceInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderDeviceInfoDataModel model) {

        }

        /**
         * Drops RenderDeviceInfoList. Overriding only the single-item callback leaves list
         * directives unhandled.
         */
        @Override
        public void onRenderDeviceInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderDeviceInfoListDataModel model) {

        }

        /**
         * Drops RenderDeviceTypeInfoList. It is separate from the device lists above and has its
         * own model type.
         */
        @Override
        public void onRenderDeviceTypeInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderDeviceTypeInfoListDataModel model) {

        }

        /**
         * Drops RenderGroupInfo. The group callbacks mirror the device ones, with a single-item
         * form and a list form.
         */
        @Override
        public void onRenderGroupInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupInfoDataModel model) {

        }

        /**
         * Drops RenderGroupInfoList, the list counterpart of onRenderGroupInfo.
         */
        @Override
        public void onRenderGroupInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupInfoListDataModel model) {

        }

        /**
         * Drops RenderGroupOrder. Ordering arrives apart from the group info itself, so a subclass
         * showing groups in server order must override this as well.
         */
        @Override
        public void onRenderGroupOrder(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupOrderDataModel model) {

        }

        /**
         * Drops RenderGroupTypeInfoList, the group counterpart of onRenderDeviceTypeInfoList.
         */
        @Override
        public void onRenderGroupTypeInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderGroupTypeInfoListDataModel model) {

        }

        /**
         * Drops RenderHomeExtensionInfoList. This View has no single-item callback for it.
         */
        @Override
        public void onRenderHomeExtensionInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderHomeExtensionInfoListDataModel model) {

        }

        /**
         * Drops RenderRecordingStarted. Override it together with onCancelRxRecording, or a cancel
         * after a start goes unseen.
         */
        @Override
        public void onRenderRecordingStarted(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderRecordingStartedDataModel model) {

        }

        /**
         * Drops RenderRxInfo. It is delivered separately from the recording start and cancel
         * directives.
         */
        @Override
        public void onRenderRxInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderRxInfoDataModel model) {

        }

        /**
         * Drops RenderSceneInfo. Scenes, like devices and groups, come in a single-item form and a
         * list form.
         */
        @Override
        public void onRenderSceneInfo(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderSceneInfoDataModel model) {

        }

        /**
         * Drops RenderSceneInfoList, the list counterpart of onRenderSceneInfo.
         */
        @Override
        public void onRenderSceneInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderSceneInfoListDataModel model) {

        }

        /**
         * Drops RenderSupportedProductInfoList. This View has no single-item product callback.
         */
        @Override
        public void onRenderSupportedProductInfoList(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenderSupportedProductInfoListDataModel model) {

        }

        /**
         * Drops RenewAuthorization. Unless a subclass overrides this, the server's renew directive
         * is discarded silently.
         */
        @Override
        public void onRenewAuthorization(@NonNull PelveniaRequest request, @NonNull PelveniaHome.RenewAuthorizationDataModel model) {

        }

        /**
         * Drops UpdateDeviceStatus. Without an override, status updates are discarded, even while
         * device info directives may still be rendered.
         */
        @Override
        public void onUpdateDeviceStatus(@NonNull PelveniaRequest request, @NonNull PelveniaHome.UpdateDeviceStatusDataModel model) {

        }
    }
}
