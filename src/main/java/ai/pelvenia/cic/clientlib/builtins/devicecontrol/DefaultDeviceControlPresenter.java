/*
 * Relays device-control events to an attached view. Each callOn method first checks that the
 * inherited view field is non-null. It then gives subscribeOnMainThread a lambda that calls the
 * matching private notify method, which passes the data model or exception on to the view's on
 * callback of the same name. When no view is attached, the call does nothing: the event is neither
 * queued nor retried. The constructor hands the DefaultDeviceControlManager to the base presenter,
 * and the two getters report DeviceControl as both the service type and the namespace.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaDeviceControlManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.DeviceControl;

import androidx.annotation.NonNull;

/**
 * Binds the base presenter to the View interface of PelveniaDeviceControlManager and to
 * DefaultDeviceControlManager; the inherited view field is the only target that any notify method
 * calls into.
 */
public class DefaultDeviceControlPresenter extends PelveniaAbstractPresenter<PelveniaDeviceControlManager.View, DefaultDeviceControlManager>
        implements PelveniaDeviceControlManager.Presenter {

    /**
     * The manager goes straight to the base constructor; this class declares no fields of its own,
     * so the view it reads is held by the base class.
     */
    public DefaultDeviceControlPresenter(@NonNull DefaultDeviceControlManager deviceControlManager) {
        super(deviceControlManager);
    }

    @NonNull
    @Override
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.DeviceControl;
    }

    @NonNull
    @Override
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.DeviceControl;
    }
    /**
     * Each private notify method is the body that subscribeOnMainThread runs, and it passes the
     * model to the view method of the same name without touching it. It reads view when the lambda
     * runs, not when the callOn method made its null check.
     */
    private void notifyActionExecuted(DeviceControl.ActionExecutedDataModel model) {
        view.onActionExecuted(model);
    }
    private void notifyActionFailed(DeviceControl.ActionFailedDataModel model) {
        view.onActionFailed(model);
    }
    private void notifyBtCancelPINCodeInput(DeviceControl.BtCancelPINCodeInputDataModel model) {
        view.onBtCancelPINCodeInput(model);
    }
    private void notifyBtConnect(DeviceControl.BtConnectDataModel model) {
        view.onBtConnect(model);
    }
    private void notifyBtConnectByPINCode(DeviceControl.BtConnectByPINCodeDataModel model) {
        view.onBtConnectByPINCode(model);
    }
    private void notifyBtDelete(DeviceControl.BtDeleteDataModel model) {
        view.onBtDelete(model);
    }
    private void notifyBtDisconnect(DeviceControl.BtDisconnectDataModel model) {
        view.onBtDisconnect(model);
    }
    private void notifyBtInputPINCode(DeviceControl.BtInputPINCodeDataModel model) {
        view.onBtInputPINCode(model);
    }
    private void notifyBtPlay(DeviceControl.BtPlayDataModel model) {
        view.onBtPlay(model);
    }
    private void notifyBtRescan(DeviceControl.BtRescanDataModel model) {
        view.onBtRescan(model);
    }
    private void notifyBtStartPairing(DeviceControl.BtStartPairingDataModel model) {
        view.onBtStartPairing(model);
    }
    private void notifyBtStopPairing(DeviceControl.BtStopPairingDataModel model) {
        view.onBtStopPairing(model);
    }
    private void notifyCancelDND(DeviceControl.CancelDNDDataModel model) {
        view.onCancelDND(model);
    }
    private void notifyCapture(DeviceControl.CaptureDataModel model) {
        view.onCapture(model);
    }
    private void notifyClose(DeviceControl.CloseDataModel model) {
        view.onClose(model);
    }
    private void notifyCloseCamera(DeviceControl.CloseCameraDataModel model) {
        view.onCloseCamera(model);
    }
    private void notifyDecrease(DeviceControl.DecreaseDataModel model) {
        view.onDecrease(model);
    }
    private void notifyDelete(DeviceControl.DeleteDataModel model) {
        view.onDelete(model);
    }
    /**
     * The only notify method that takes no DeviceControl model: it forwards a plain Exception, so
     * view.onError receives the same instance that was given to callOnError.
     */
    private void notifyError(Exception error) {
        view.onError(error);
    }
    private void notifyExecute(DeviceControl.ExecuteDataModel model) {
        view.onExecute(model);
    }
    private void notifyExpectReportState(DeviceControl.ExpectReportStateDataModel model) {
        view.onExpectReportState(model);
    }
    private void notifyFindRemoteControl(DeviceControl.FindRemoteControlDataModel model) {
        view.onFindRemoteControl(model);
    }
    private void notifyIncrease(DeviceControl.IncreaseDataModel model) {
        view.onIncrease(model);
    }
    private void notifyLaunchCamera(DeviceControl.LaunchCameraDataModel model) {
        view.onLaunchCamera(model);
    }
    private void notifyLaunchGallery(DeviceControl.LaunchGalleryDataModel model) {
        view.onLaunchGallery(model);
    }
    private void notifyNavigateBack(DeviceControl.NavigateBackDataModel model) {
        view.onNavigateBack(model);
    }
    private void notifyNavigateForward(DeviceControl.NavigateForwardDataModel model) {
        view.onNavigateForward(model);
    }
    private void notifyNavigateHome(DeviceControl.NavigateHomeDataModel model) {
        view.onNavigateHome(model);
    }
    private void notifyNext(DeviceControl.NextDataModel model) {
        view.onNext(model);
    }
    private void notifyOpen(DeviceControl.OpenDataModel model) {
        view.onOpen(model);
    }
    private void notifyPrevious(DeviceControl.PreviousDataModel model) {
        view.onPrevious(model);
    }
    private void notifyRenderDeviceList(DeviceControl.RenderDeviceListDataModel model) {
        view.onRenderDeviceList(model);
    }
    private void notifyRenderSmartCommandList(DeviceControl.RenderSmartCommandListDataModel model) {
        view.onRenderSmartCommandList(model);
    }
    private void notifySetDND(DeviceControl.SetDNDDataModel model) {
        view.onSetDND(model);
    }
    private void notifySetValue(DeviceControl.SetValueDataModel model) {
        view.onSetValue(model);
    }
    private void notifyStop(DeviceControl.StopDataModel model) {
        view.onStop(model);
    }
    private void notifySynchronizeState(DeviceControl.SynchronizeStateDataModel model) {
        view.onSynchronizeState(model);
    }
    private void notifyTurnOff(DeviceControl.TurnOffDataModel model) {
        view.onTurnOff(model);
    }
    private void notifyTurnOffWakeWord(DeviceControl.TurnOffWakeWordDataModel model) {
        view.onTurnOffWakeWord(model);
    }
    private void notifyTurnOn(DeviceControl.TurnOnDataModel model) {
        view.onTurnOn(model);
    }
    private void notifyTurnOnWakeWord(DeviceControl.TurnOnWakeWordDataModel model) {
        view.onTurnOnWakeWord(model);
    }
    private void notifyUpdateDeviceState(DeviceControl.UpdateDeviceStateDataModel model) {
        view.onUpdateDeviceState(model);
    }

    // Exposed Methods
    void callOnActionExecuted(@NonNull DeviceControl.ActionExecutedDataModel model) {
        // Every callOn method below follows this shape. It skips the call entirely when no view is
        // attached; otherwise it defers the view call by wrapping the matching notify method in a
        // lambda for subscribeOnMainThread. Nothing is stored, so an event that arrives while view
        // is null is lost.
        if(null != view) {
            subscribeOnMainThread(()->notifyActionExecuted(model));
        }
    }
    void callOnActionFailed(@NonNull DeviceControl.ActionFailedDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyActionFailed(model));
        }
    }
    void callOnBtCancelPINCodeInput(@NonNull DeviceControl.BtCancelPINCodeInputDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtCancelPINCodeInput(model));
        }
    }
    void callOnBtConnect(@NonNull DeviceControl.BtConnectDataModel model) {
        // Worked case: callOnBtConnect(m) with a view set hands subscribeOnMainThread one lambda;
        // when it runs, notifyBtConnect calls view.onBtConnect(m) with that same m. With view
        // null, nothing is scheduled at all.
        if(null != view) {
            subscribeOnMainThread(()->notifyBtConnect(model));
        }
    }
    void callOnBtConnectByPINCode(@NonNull DeviceControl.BtConnectByPINCodeDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtConnectByPINCode(model));
        }
    }
    void callOnBtDelete(@NonNull DeviceControl.BtDeleteDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtDelete(model));
        }
    }
    void callOnBtDisconnect(@NonNull DeviceControl.BtDisconnectDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtDisconnect(model));
        }
    }
    void callOnBtInputPINCode(@NonNull DeviceControl.BtInputPINCodeDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtInputPINCode(model));
        }
    }
    void callOnBtPlay(@NonNull DeviceControl.BtPlayDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtPlay(model));
        }
    }
    void callOnBtRescan(@NonNull DeviceControl.BtRescanDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtRescan(model));
        }
    }
    void callOnBtStartPairing(@NonNull DeviceControl.BtStartPairingDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtStartPairing(model));
        }
    }
    void callOnBtStopPairing(@NonNull DeviceControl.BtStopPairingDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyBtStopPairing(model));
        }
    }
    void callOnCancelDND(@NonNull DeviceControl.CancelDNDDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyCancelDND(model));
        }
    }
    void callOnCapture(@NonNull DeviceControl.CaptureDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyCapture(model));
        }
    }
    void callOnClose(@NonNull DeviceControl.CloseDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyClose(model));
        }
    }
    void callOnCloseCamera(@NonNull DeviceControl.CloseCameraDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyCloseCamera(model));
        }
    }
    void callOnDecrease(@NonNull DeviceControl.DecreaseDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyDecrease(model));
        }
    }
    /**
     * Declared public, unlike the other callOn methods, which are package-private, so code outside
     * this package can call it; its behaviour is otherwise the same.
     */
    public void callOnDelete(@NonNull DeviceControl.DeleteDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyDelete(model));
        }
    }
    void callOnError(@NonNull Exception error) {
        // Errors follow the same null-view rule as data events: with no view attached, the
        // Exception is neither delivered nor recorded here.
        if(null != view) {
            subscribeOnMainThread(()->notifyError(error));
        }
    }
    void callOnExecute(@NonNull DeviceControl.ExecuteDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyExecute(model));
        }
    }
    void callOnExpectReportState(@NonNull DeviceControl.ExpectReportStateDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyExpectReportState(model));
        }
    }
    void callOnFindRemoteControl(@NonNull DeviceControl.FindRemoteControlDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyFindRemoteControl(model));
        }
    }
    void callOnIncrease(@NonNull DeviceControl.IncreaseDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyIncrease(model));
        }
    }
    void callOnLaunchCamera(@NonNull DeviceControl.LaunchCameraDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyLaunchCamera(model));
        }
    }
    void callOnLaunchGallery(@NonNull DeviceControl.LaunchGalleryDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyLaunchGallery(model));
        }
    }
    void callOnNavigateBack(@NonNull DeviceControl.NavigateBackDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyNavigateBack(model));
        }
    }
    void callOnNavigateForward(@NonNull DeviceControl.NavigateForwardDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyNavigateForward(model));
        }
    }
    void callOnNavigateHome(@NonNull DeviceControl.NavigateHomeDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyNavigateHome(model));
        }
    }
    void callOnNext(@NonNull DeviceControl.NextDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyNext(model));
        }
    }
    void callOnOpen(@NonNull DeviceControl.OpenDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyOpen(model));
        }
    }
    void callOnPrevious(@NonNull DeviceControl.PreviousDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyPrevious(model));
        }
    }
    void callOnRenderDeviceList(@NonNull DeviceControl.RenderDeviceListDataModel model) {
        // A whole list model goes through in one call; the presenter does not split, filter or
        // merge it, so the view receives exactly the object the caller built.
        if(null != view) {
            subscribeOnMainThread(()->notifyRenderDeviceList(model));
        }
    }
    void callOnRenderSmartCommandList(@NonNull DeviceControl.RenderSmartCommandListDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyRenderSmartCommandList(model));
        }
    }
    void callOnSetDND(@NonNull DeviceControl.SetDNDDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifySetDND(model));
        }
    }
    void callOnSetValue(@NonNull DeviceControl.SetValueDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifySetValue(model));
        }
    }
    void callOnStop(@NonNull DeviceControl.StopDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyStop(model));
        }
    }
    void callOnSynchronizeState(@NonNull DeviceControl.SynchronizeStateDataModel model) {
        // Repeated events are not merged: two identical calls schedule two lambdas and so produce
        // two view callbacks.
        if(null != view) {
            subscribeOnMainThread(()->notifySynchronizeState(model));
        }
    }
    void callOnTurnOff(@NonNull DeviceControl.TurnOffDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyTurnOff(model));
        }
    }
    void callOnTurnOffWakeWord(@NonNull DeviceControl.TurnOffWakeWordDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyTurnOffWakeWord(model));
        }
    }
    void callOnTurnOn(@NonNull DeviceControl.TurnOnDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyTurnOn(model));
        }
    }
    void callOnTurnOnWakeWord(@NonNull DeviceControl.TurnOnWakeWordDataModel model) {
        if(null != view) {
            subscribeOnMainThread(()->notifyTurnOnWakeWord(model));
        }
    }
    void callOnUpdateDeviceState(@NonNull DeviceControl.UpdateDeviceStateDataModel model) {
        // Adding a new DeviceControl event takes three pieces: a private notify method, a callOn
        // method of this same shape, and the matching on method on the View interface that the
        // notify method calls.
        if(null != view) {
            subscribeOnMainThread(()->notifyUpdateDeviceState(model));
        }
    }
}
