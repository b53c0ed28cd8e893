package ai.pelvenia.cic.clientlib.internal.api.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.Navigation;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Manager contract for Navigation directives. T is bound to this interface's Presenter.
 */
public interface PelveniaNavigationManager<T extends PelveniaNavigationManager.Presenter> extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * Callbacks for Navigation directives. Model types here end in Model rather than DataModel,
     * and CallSetAlarm arrives with Navigation.SetAlarmModel, so directive names and model names
     * do not always match. Payload types differ too: SetGuideVolume sends volume as a JSON number
     * (94 in the example), while UpdateCurrentLocation sends latitude, longitude, bearing, speed
     * and altitude as strings. ExpectedReportState carries a messageId inside its payload that
     * differs from the directive's own messageId.
     */
    interface View extends PelveniaPresenter.PelveniaView {

        /**
         * The callback for error.
         * @param e the exception that caused an error.
         */
        @MainThread
        void onError(@NonNull Exception e);

        /**
         * The callback when 'Navigation.CallSetAlarm' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"CallSetAlarm",
         *      "messageId":"5174cf6a-5a79-4e35-851b-6bb766ed91c7",
         *      "dialogRequestId":"dialog-request-id-19B9",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onCallSetAlarm(@NonNull PelveniaRequest request, @NonNull Navigation.SetAlarmModel model);

        /**
         * The callback when 'Navigation.CancelRoute' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"CancelRoute",
         *      "messageId":"e47dc345-b9c5-4418-b453-bb54e4ff5e81",
         *      "dialogRequestId":"dialog-request-id-BBKF",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onCancelRoute(@NonNull PelveniaRequest request, @NonNull Navigation.CancelRouteModel model);

        /**
         * The callback when 'Navigation.ExpectedReportState' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"ExpectedReportState",
         *      "messageId":"7f60c4da-2941-4e3d-8d06-4ec3d7021e6c",
         *      "dialogRequestId":"dialog-request-id-b67r",
         *      "payload":{
         *          "messageId":"message-id-4859"
         *      },
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onExpectedReportState(@NonNull PelveniaRequest request, @NonNull Navigation.ExpectedReportStateModel model);

        /**
         * The callback when 'Navigation.FindRoute' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"FindRoute",
         *      "messageId":"76764aeb-5ac5-4c98-be23-fd8ba27f7f53",
         *      "dialogRequestId":"dialog-request-id-8FZ2",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onFindRoute(@NonNull PelveniaRequest request, @NonNull Navigation.FindRouteModel model);

        /**
         * The callback when 'Navigation.HideTurnList' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"HideTurnList",
         *      "messageId":"26f6a11d-0359-4f95-933a-2c1e017a6acb",
         *      "dialogRequestId":"dialog-request-id-g9Kp",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onHideTurnList(@NonNull PelveniaRequest request, @NonNull Navigation.HideTurnListModel model);

         /**
         * The callback when 'Navigation.MuteGuideAudio' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"MuteGuideAudio",
         *      "messageId":"949f7dca-7607-4104-ac44-033f42b291c9",
         *      "dialogRequestId":"dialog-request-id-VtM5",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onMuteGuideAudio(@NonNull PelveniaRequest request, @NonNull Navigation.MuteGuideAudioModel model);

        /**
         * The callback when 'Navigation.Search' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"Search",
         *      "messageId":"1590951b-bfc3-4b4e-a188-d6616eb87c9a",
         *      "dialogRequestId":"dialog-request-id-W76n",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onSearch(@NonNull PelveniaRequest request, @NonNull Navigation.SearchModel model);

        /**
         * The callback when 'Navigation.SetGuideVolume' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"SetGuideVolume",
         *      "messageId":"06df3f69-a7d5-4090-8203-afd76b7ab336",
         *      "dialogRequestId":"dialog-request-id-XHav",
         *      "payload":{
         *          "volume":94
         *      },
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onSetGuideVolume(@NonNull PelveniaRequest request, @NonNull Navigation.SetGuideVolumeModel model);

        /**
         * The callback when 'Navigation.ShowRoute' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"ShowRoute",
         *      "messageId":"cac32632-6d11-4f37-9676-532397d375f9",
         *      "dialogRequestId":"dialog-request-id-6hLw",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onShowRoute(@NonNull PelveniaRequest request, @NonNull Navigation.ShowRouteModel model);

        /**
         * The callback when 'Navigation.ShowTurnList' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"ShowTurnList",
         *      "messageId":"8772127b-2435-408b-ac90-9059c1f9af84",
         *      "dialogRequestId":"dialog-request-id-u8mC","payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onShowTurnList(@NonNull PelveniaRequest request, @NonNull Navigation.ShowTurnListModel model);

        /**
         * The callback when 'Navigation.TurnOff' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"TurnOff",
         *      "messageId":"e83def3b-c418-4242-83e8-eedc05ac4f1b",
         *      "dialogRequestId":"dialog-request-id-mdTP",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onTurnOff(@NonNull PelveniaRequest request, @NonNull Navigation.TurnOffModel model);

        /**
         * The callback when 'Navigation.TurnOn' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"TurnOn",
         *      "messageId":"7f098e37-5c03-4a73-9159-3dc64b8ec9ca",
         *      "dialogRequestId":"dialog-request-id-LaDJ",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onTurnOn(@NonNull PelveniaRequest request, @NonNull Navigation.TurnOnModel model);

        /**
         * The callback when 'Navigation.UnmuteGuideAudio' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"UnmuteGuideAudio",
         *      "messageId":"a7473633-9540-49ed-84de-27465d8c2d84",
         *      "dialogRequestId":"dialog-request-id-4115",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onUnmuteGuideAudio(@NonNull PelveniaRequest request, @NonNull Navigation.UnmuteGuideAudioModel model);

        /**
         * The callback when 'Navigation.UpdateCurrentLocation' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"UpdateCurrentLocation",
         *      "messageId":"48c0e03f-bc09-40c0-8904-5cfc3695ce1b",
         *      "dialogRequestId":"dialog-request-id-S7ni",
         *      "payload":{
         *          "type":"RESET",
         *          "location":{
         *              "latitude":"32.592003",
         *              "longitude":"-24.472611",
         *              "bearing":"261",
         *              "timeStamp":"3F104B973FDB4B54A3B4EC99BB8E148B",
         *              "speed":"55",
         *              "altitude":"112"
         *          }
         *      },
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onUpdateCurrentLocation(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateCurrentLocationModel model);

        /**
         * The callback when 'Navigation.UpdateDrivingInfo' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"UpdateDrivingInfo",
         *      "messageId":"f46cf47a-066e-40f3-94fa-6f850804e556",
         *      "dialogRequestId":"dialog-request-id-ufB8",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onUpdateDrivingInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateDrivingInfoModel model);

        /**
         * The callback when 'Navigation.UpdateRiskInfo' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"UpdateRiskInfo",
         *      "messageId":"c5de8f06-13ea-2cf7-12f1-4465112596e8",
         *      "dialogRequestId":"dialog-request-id-Mdcj",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onUpdateRiskInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateRiskInfoModel model);

        /**
         * The callback when 'Navigation.UpdateRoute' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"UpdateRoute",
         *      "messageId":"be818886-5054-4fa7-81b0-f141c19ad6b9",
         *      "dialogRequestId":"dialog-request-id-8ZeS",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onUpdateRoute(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateRouteModel model);

        /**
         * The callback when 'Navigation.UpdateTrafficInfo' directive is received.
         *
         * {
         *      "interface":"Navigation",
         *      "name":"UpdateTrafficInfo",
         *      "messageId":"95d0397f-380a-2f2a-9789-00add67ca861",
         *      "dialogRequestId":"dialog-request-id-ttdO",
         *      "payload":{},
         *      "target":"DEVICE"
         * }
         * @param request the navigation directive info received from server
         * @param model the API parameter.
         */
        @MainThread
        void onUpdateTrafficInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateTrafficInfoModel model);
    }

    /**
     * Adds no members. It fixes the presenter's view type to this View.
     */
    interface Presenter extends PelveniaPresenter<View> {

    }

    /**
     * No-op implementation of all nineteen callbacks, in alphabetical order. Extend it and
     * override only what a screen handles; every other directive is dropped and errors are
     * discarded. Adding a callback to View requires a body here, or EmptyView stops compiling.
     */
    class EmptyView implements View {

        /**
         * Drops CallSetAlarm. Its model is SetAlarmModel, without the Call prefix.
         */
        @Override
        public void onCallSetAlarm(@NonNull PelveniaRequest request, @NonNull Navigation.SetAlarmModel model) {

        }

        /**
         * Drops CancelRoute. A subclass that acts on FindRoute or ShowRoute but not this never
         * sees the route cancelled.
         */
        @Override
        public void onCancelRoute(@NonNull PelveniaRequest request, @NonNull Navigation.CancelRouteModel model) {

        }

        /**
         * Swallows the exception; nothing is logged or rethrown.
         */
        @Override
        public void onError(@NonNull Exception e) {

        }

        /**
         * Drops ExpectedReportState. The payload's messageId is separate from the directive's, so
         * a subclass that replies must take the one from the payload.
         */
        @Override
        public void onExpectedReportState(@NonNull PelveniaRequest request, @NonNull Navigation.ExpectedReportStateModel model) {

        }

        /**
         * Drops FindRoute. Route display, updates and cancels come through onShowRoute,
         * onUpdateRoute and onCancelRoute.
         */
        @Override
        public void onFindRoute(@NonNull PelveniaRequest request, @NonNull Navigation.FindRouteModel model) {

        }

        /**
         * Drops HideTurnList. Overriding only onShowTurnList means a shown list is never told to
         * hide.
         */
        @Override
        public void onHideTurnList(@NonNull PelveniaRequest request, @NonNull Navigation.HideTurnListModel model) {

        }

        /**
         * Drops MuteGuideAudio. Overriding only one of the mute and unmute pair leaves the other
         * change unseen.
         */
        @Override
        public void onMuteGuideAudio(@NonNull PelveniaRequest request, @NonNull Navigation.MuteGuideAudioModel model) {

        }

        @Override
        public void onSearch(@NonNull PelveniaRequest request, @NonNull Navigation.SearchModel model) {

        }

        /**
         * Drops SetGuideVolume. The example volume is a number, 94, not a string.
         */
        @Override
        public void onSetGuideVolume(@NonNull PelveniaRequest request, @NonNull Navigation.SetGuideVolumeModel model) {

        }

        @Override
        public void onShowRoute(@NonNull PelveniaRequest request, @NonNull Navigation.ShowRouteModel model) {

        }

        /**
         * Drops ShowTurnList. Override it together with onHideTurnList.
         */
        @Override
        public void onShowTurnList(@NonNull PelveniaRequest request, @NonNull Navigation.ShowTurnListModel model) {

        }

        /**
         * Drops TurnOff. Override it together with onTurnOn so that both state changes are seen.
         */
        @Override
        public void onTurnOff(@NonNull PelveniaRequest request, @NonNull Navigation.TurnOffModel model) {

        }

        @Override
        public void onTurnOn(@NonNull PelveniaRequest request, @NonNull Navigation.TurnOnModel model) {

        }

        /**
         * Drops UnmuteGuideAudio. Override it together with onMuteGuideAudio.
         */
        @Override
        public void onUnmuteGuideAudio(@NonNull PelveniaRequest request, @NonNull Navigation.UnmuteGuideAudioModel model) {

        }

        /**
         * Drops UpdateCurrentLocation. In the example, type is RESET and every location field,
         * including timeStamp, is a string.
         */
        @Override
        public void onUpdateCurrentLocation(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateCurrentLocationModel model) {

        }

        @Override
        public void onUpdateDrivingInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateDrivingInfoModel model) {

        }

        @Override
        public void onUpdateRiskInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateRiskInfoModel model) {

        }

        /**
         * Drops UpdateRoute. It is sent apart from FindRoute and ShowRoute, so a shown route is
         * not refreshed unless a subclass overrides this.
         */
        @Override
        public void onUpdateRoute(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateRouteModel model) {

        }

        @Override
        public void onUpdateTrafficInfo(@NonNull PelveniaRequest request, @NonNull Navigation.UpdateTrafficInfoModel model) {

        }
    }
}
