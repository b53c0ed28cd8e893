/*
 * Defines the device control service contract. The View declares onError and 41 main-thread
 * callbacks, one per payload type from DeviceControl, and EmptyView overrides all 42 as no-ops.
 * The Presenter is bound to that View without adding methods. Because every payload has its own
 * class, a callback is chosen by which method is called, never by inspecting the payload. T limits
 * a manager to subtypes of the nested Presenter, which fixes its View type.
 */
package ai.pelvenia.cic.clientlib.api.clovainterface.services;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.data.models.DeviceControl;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface PelveniaDeviceControlManager<T extends PelveniaDeviceControlManager.Presenter>
        extends PelveniaPresenter.PelveniaPresenterManager<T> {
    /**
     * Extend this and override only the callbacks you need, since implementing View directly means
     * writing all 42 methods. A method added to View needs a no-op here too, or this class stops
     * compiling.
     */
    class EmptyView implements View {
        /**
         * Errors that reach an EmptyView are dropped, so override onError when failures must be
         * seen.
         */
        @Override public void onError(@NonNull Exception e) { }
        /**
         * onActionExecuted and onActionFailed are separate callbacks, so an implementation that
         * reports results must override both.
         */
        @Override public void onActionExecuted(@NonNull DeviceControl.ActionExecutedDataModel payload) { }
        @Override public void onExpectReportState(@NonNull DeviceControl.ExpectReportStateDataModel payload) { }
        @Override public void onActionFailed(@NonNull DeviceControl.ActionFailedDataModel payload) { }
        @Override public void onRenderDeviceList(@NonNull DeviceControl.RenderDeviceListDataModel payload) { }
        /**
         * onDecrease, onIncrease and onSetValue each have their own payload type, so handling
         * value changes fully takes all three overrides.
         */
        @Override public void onDecrease(@NonNull DeviceControl.DecreaseDataModel payload) { }
        @Override public void onIncrease(@NonNull DeviceControl.IncreaseDataModel payload) { }
        @Override public void onSetValue(@NonNull DeviceControl.SetValueDataModel payload) { }
        /**
         * The Bt-prefixed callbacks are spread through the class rather than grouped. onBtRescan,
         * onBtInputPINCode, onBtDisconnect, onBtConnectByPINCode, onBtStartPairing, onBtPlay,
         * onBtStopPairing, onBtCancelPINCodeInput, onBtDelete and onBtConnect are ten separate
         * overrides.
         */
        @Override public void onBtRescan(@NonNull DeviceControl.BtRescanDataModel payload) { }
        /**
         * Three callbacks deal with a PIN code: onBtInputPINCode, onBtConnectByPINCode and
         * onBtCancelPINCodeInput. onBtConnect is a different callback with its own payload.
         */
        @Override public void onBtInputPINCode(@NonNull DeviceControl.BtInputPINCodeDataModel payload) { }
        @Override public void onCapture(@NonNull DeviceControl.CaptureDataModel payload) { }
        /**
         * onNavigateForward, onNavigateHome and onNavigateBack are three callbacks, and onNext and
         * onPrevious are two more, each with a distinct payload.
         */
        @Override public void onNavigateForward(@NonNull DeviceControl.NavigateForwardDataModel payload) { }
        @Override public void onDelete(@NonNull DeviceControl.DeleteDataModel payload) { }
        /**
         * onTurnOffWakeWord and onTurnOnWakeWord are distinct from onTurnOff and onTurnOn, and
         * each has its own payload type.
         */
        @Override public void onTurnOffWakeWord(@NonNull DeviceControl.TurnOffWakeWordDataModel payload) { }
        @Override public void onBtDisconnect(@NonNull DeviceControl.BtDisconnectDataModel payload) { }
        /**
         * onSetDND and onCancelDND come as a pair of callbacks with separate payloads.
         */
        @Override public void onSetDND(@NonNull DeviceControl.SetDNDDataModel payload) { }
        @Override public void onNext(@NonNull DeviceControl.NextDataModel payload) { }
        @Override public void onTurnOn(@NonNull DeviceControl.TurnOnDataModel payload) { }
        @Override public void onExecute(@NonNull DeviceControl.ExecuteDataModel payload) { }
        @Override public void onCancelDND(@NonNull DeviceControl.CancelDNDDataModel payload) { }
        @Override public void onBtConnectByPINCode(@NonNull DeviceControl.BtConnectByPINCodeDataModel payload) { }
        @Override public void onNavigateHome(@NonNull DeviceControl.NavigateHomeDataModel payload) { }
        @Override public void onTurnOnWakeWord(@NonNull DeviceControl.TurnOnWakeWordDataModel payload) { }
        @Override public void onBtStartPairing(@NonNull DeviceControl.BtStartPairingDataModel payload) { }
        @Override public void onNavigateBack(@NonNull DeviceControl.NavigateBackDataModel payload) { }
        @Override public void onFindRemoteControl(@NonNull DeviceControl.FindRemoteControlDataModel payload) { }
        @Override public void onBtPlay(@NonNull DeviceControl.BtPlayDataModel payload) { }
        @Override public void onOpen(@NonNull DeviceControl.OpenDataModel payload) { }
        @Override public void onTurnOff(@NonNull DeviceControl.TurnOffDataModel payload) { }
        @Override public void onBtStopPairing(@NonNull DeviceControl.BtStopPairingDataModel payload) { }
        @Override public void onCloseCamera(@NonNull DeviceControl.CloseCameraDataModel payload) { }
        @Override @MainThread public void onRenderSmartCommandList(@NonNull DeviceControl.RenderSmartCommandListDataModel payload) { }
        /**
         * onSynchronizeState, onUpdateDeviceState and onExpectReportState are three separate
         * state-related callbacks, each with its own payload type.
         */
        @Override public void onSynchronizeState(@NonNull DeviceControl.SynchronizeStateDataModel payload) { }
        @Override public void onBtCancelPINCodeInput(@NonNull DeviceControl.BtCancelPINCodeInputDataModel payload) { }
        @Override public void onClose(@NonNull DeviceControl.CloseDataModel payload) { }
        @Override public void onUpdateDeviceState(@NonNull DeviceControl.UpdateDeviceStateDataModel payload) { }
        @Override public void onBtDelete(@NonNull DeviceControl.BtDeleteDataModel payload) { }
        @Override public void onStop(@NonNull DeviceControl.StopDataModel payload) { }
        /**
         * onLaunchGallery, onLaunchCamera, onCloseCamera and onCapture each arrive through their
         * own callback.
         */
        @Override public void onLaunchGallery(@NonNull DeviceControl.LaunchGalleryDataModel payload) { }
        @Override public void onLaunchCamera(@NonNull DeviceControl.LaunchCameraDataModel payload) { }
        @Override public void onPrevious(@NonNull DeviceControl.PreviousDataModel payload) { }
        @Override public void onBtConnect(@NonNull DeviceControl.BtConnectDataModel payload) { }
    }

    interface View extends PelveniaPresenter.PelveniaView {
        /**
         * onError takes a plain Exception with no payload, so it carries nothing that identifies
         * what failed.
         */
        @MainThread
        void onError(@NonNull Exception e);
        @MainThread
        void onActionExecuted(@NonNull DeviceControl.ActionExecutedDataModel payload);
        @MainThread
        void onExpectReportState(@NonNull DeviceControl.ExpectReportStateDataModel payload);
        @MainThread
        void onActionFailed(@NonNull DeviceControl.ActionFailedDataModel payload);
        /**
         * onRenderDeviceList and onRenderSmartCommandList are the two Render callbacks, and each
         * gets its own payload type.
         */
        @MainThread
        void onRenderDeviceList(@NonNull DeviceControl.RenderDeviceListDataModel payload);
        @MainThread
        void onDecrease(@NonNull DeviceControl.DecreaseDataModel payload);
        @MainThread
        void onIncrease(@NonNull DeviceControl.IncreaseDataModel payload);
        @MainThread
        void onSetValue(@NonNull DeviceControl.SetValueDataModel payload);
        @MainThread
        void onBtRescan(@NonNull DeviceControl.BtRescanDataModel payload);
        @MainThread
        void onBtInputPINCode(@NonNull DeviceControl.BtInputPINCodeDataModel payload);
        @MainThread
        void onCapture(@NonNull DeviceControl.CaptureDataModel payload);
        @MainThread
        void onNavigateForward(@NonNull DeviceControl.NavigateForwardDataModel payload);
        @MainThread
        void onDelete(@NonNull DeviceControl.DeleteDataModel payload);
        @MainThread
        void onTurnOffWakeWord(@NonNull DeviceControl.TurnOffWakeWordDataModel payload);
        @MainThread
        void onBtDisconnect(@NonNull DeviceControl.BtDisconnectDataModel payload);
        @MainThread
        void onSetDND(@NonNull DeviceControl.SetDNDDataModel payload);
        @MainThread
        void onNext(@NonNull DeviceControl.NextDataModel payload);
        @MainThread
        void onTurnOn(@NonNull DeviceControl.TurnOnDataModel payload);
        @MainThread
        void onExecute(@NonNull DeviceControl.ExecuteDataModel payload);
        @MainThread
        void onCancelDND(@NonNull DeviceControl.CancelDNDDataModel payload);
        @MainThread
        void onBtConnectByPINCode(@NonNull DeviceControl.BtConnectByPINCodeDataModel payload);
        @MainThread
        void onNavigateHome(@NonNull DeviceControl.NavigateHomeDataModel payload);
        @MainThread
        void onTurnOnWakeWord(@NonNull DeviceControl.TurnOnWakeWordDataModel payload);
        @MainThread
        void onBtStartPairing(@NonNull DeviceControl.BtStartPairingDataModel payload);
        @MainThread
        void onNavigateBack(@NonNull DeviceControl.NavigateBackDataModel payload);
        @MainThread
        void onFindRemoteControl(@NonNull DeviceControl.FindRemoteControlDataModel payload);
        @MainThread
        void onBtPlay(@NonNull DeviceControl.BtPlayDataModel payload);
        @MainThread
        void onOpen(@NonNull DeviceControl.OpenDataModel payload);
        @MainThread
        void onTurnOff(@NonNull DeviceControl.TurnOffDataModel payload);
        @MainThread
        void onBtStopPairing(@NonNull DeviceControl.BtStopPairingDataModel payload);
        @MainThread
        void onCloseCamera(@NonNull DeviceControl.CloseCameraDataModel payload);
        @MainThread
        void onRenderSmartCommandList(@NonNull DeviceControl.RenderSmartCommandListDataModel payload);
        @MainThread
        void onSynchronizeState(@NonNull DeviceControl.SynchronizeStateDataModel payload);
        @MainThread
        void onBtCancelPINCodeInput(@NonNull DeviceControl.BtCancelPINCodeInputDataModel payload);
        @MainThread
        void onClose(@NonNull DeviceControl.CloseDataModel payload);
        @MainThread
        void onUpdateDeviceState(@NonNull DeviceControl.UpdateDeviceStateDataModel payload);
        @MainThread
        void onBtDelete(@NonNull DeviceControl.BtDeleteDataModel payload);
        @MainThread
        void onStop(@NonNull DeviceControl.StopDataModel payload);
        @MainThread
        void onLaunchGallery(@NonNull DeviceControl.LaunchGalleryDataModel payload);
        @MainThread
        void onLaunchCamera(@NonNull DeviceControl.LaunchCameraDataModel payload);
        @MainThread
        void onPrevious(@NonNull DeviceControl.PreviousDataModel payload);
        /**
         * A new callback added here must also be added to EmptyView and to every other View
         * implementation.
         */
        @MainThread
        void onBtConnect(@NonNull DeviceControl.BtConnectDataModel payload);
    }

    /**
     * Adds nothing to PelveniaPresenter<View>; it only fixes the View type for this service.
     */
    interface Presenter extends PelveniaPresenter<View> { }
}
