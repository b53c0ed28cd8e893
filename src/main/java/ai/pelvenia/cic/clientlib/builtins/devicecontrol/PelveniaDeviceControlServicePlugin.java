/*
 * Routes each device-control directive to the manager method for its header name. run reads the
 * name from the directive's header, casts the payload to the data model class paired with that
 * name, and passes it to the one DefaultDeviceControlManager method for it; the PelveniaRequest
 * argument is not read. Close is the only case that also touches playback, stopping the
 * PlaybackControllerManager before the manager's close handler runs. Errors reported through
 * onError go straight to the same manager, so it receives both directives and failures.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.builtins.internal.audio.PlaybackControllerManager;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.DeviceControl;
import ai.pelvenia.cic.clientlib.plugin.defaults.DefaultDeviceControlServicePlugin;

import androidx.annotation.NonNull;

/**
 * Overrides only run and onError of the default plugin. Each named branch ends in a call on one of
 * the two injected managers.
 */
public class PelveniaDeviceControlServicePlugin extends DefaultDeviceControlServicePlugin {

  private static final String TAG =
      "Pelvenia.builtin." + PelveniaDeviceControlServicePlugin.class.getSimpleName();

  /**
   * Receives every recognised directive payload and every error; it is set once in the constructor
   * and never replaced.
   */
  @NonNull
  private final DefaultDeviceControlManager defaultDeviceControlManager;
  /**
   * Used only in run, for the Close directive.
   */
  @NonNull
  private final PlaybackControllerManager playbackControllerManager;

  /**
   * Both managers are stored as given; nothing is called on them until run or onError is invoked.
   */
  public PelveniaDeviceControlServicePlugin(@NonNull DefaultDeviceControlManager defaultDeviceControlManager, @NonNull PlaybackControllerManager playbackControllerManager) {
    this.defaultDeviceControlManager = defaultDeviceControlManager;
    this.playbackControllerManager = playbackControllerManager;

  }

  /**
   * The exception is passed on unchanged, so how failures are reported depends wholly on the
   * manager.
   */
  @Override
  public void onError(@NonNull Exception e) {
    defaultDeviceControlManager.onError(e);
  }

  /**
   * Only the header name and the payload of data are read. A name that matches no case reaches
   * default, and nothing is dispatched.
   */
  @Override
  public void run(@NonNull PelveniaRequest request, @NonNull PelveniaData data) {
    // Cases are matched with String.equals, so matching is case-sensitive: "turnOn" would not
    // select the TurnOn branch.
    String name = data.getHeaderData().getName();
    // Switching on a String throws NullPointerException if the name is null, before any case is
    // tried.
    switch (name) {
      case "ActionExecuted": {
        // Each cast assumes the payload was built for this name. A payload of another class throws
        // ClassCastException here, and the manager is not called.
        DeviceControl.ActionExecutedDataModel dataModel =
            (DeviceControl.ActionExecutedDataModel) data.getPayload();
        defaultDeviceControlManager.actionExecuted(dataModel);
        break;
      }
      case "ActionFailed": {
        DeviceControl.ActionFailedDataModel dataModel =
            (DeviceControl.ActionFailedDataModel) data.getPayload();
        defaultDeviceControlManager.actionFailed(dataModel);
        break;
      }
      // The Bt-prefixed cases down to BtCancelPINCodeInput differ only in the model class and the
      // manager method. Adding a directive means adding both a case here and a matching manager
      // method.
      case "BtConnect": {
        DeviceControl.BtConnectDataModel dataModel =
            (DeviceControl.BtConnectDataModel) data.getPayload();
        defaultDeviceControlManager.btConnect(dataModel);
        break;
      }
      case "BtDisconnect": {
        DeviceControl.BtDisconnectDataModel dataModel =
            (DeviceControl.BtDisconnectDataModel) data.getPayload();
        defaultDeviceControlManager.btDisconnect(dataModel);
        break;
      }
      case "BtDelete": {
        DeviceControl.BtDeleteDataModel dataModel =
            (DeviceControl.BtDeleteDataModel) data.getPayload();
        defaultDeviceControlManager.btDelete(dataModel);
        break;
      }
      case "BtRescan": {
        DeviceControl.BtRescanDataModel dataModel =
            (DeviceControl.BtRescanDataModel) data.getPayload();
        defaultDeviceControlManager.btRescan(dataModel);
        break;
      }
      case "BtStartPairing": {
        DeviceControl.BtStartPairingDataModel dataModel =
            (DeviceControl.BtStartPairingDataModel) data.getPayload();
        defaultDeviceControlManager.btStartPairing(dataModel);
        break;
      }
      case "BtStopPairing": {
        DeviceControl.BtStopPairingDataModel dataModel =
            (DeviceControl.BtStopPairingDataModel) data.getPayload();
        defaultDeviceControlManager.btStopPairing(dataModel);
        break;
      }
      case "BtPlay": {
        DeviceControl.BtPlayDataModel dataModel =
            (DeviceControl.BtPlayDataModel) data.getPayload();
        defaultDeviceControlManager.btPlay(dataModel);
        break;
      }
      // The three PIN-code cases are routed on their own. No state is kept here between
      // BtInputPINCode and a later BtConnectByPINCode, so any pairing sequence must be tracked by
      // the manager.
      case "BtInputPINCode": {
        DeviceControl.BtInputPINCodeDataModel dataModel =
            (DeviceControl.BtInputPINCodeDataModel) data.getPayload();
        defaultDeviceControlManager.btInputPINCode(dataModel);
        break;
      }
      case "BtConnectByPINCode": {
        DeviceControl.BtConnectByPINCodeDataModel dataModel =
            (DeviceControl.BtConnectByPINCodeDataModel) data.getPayload();
        defaultDeviceControlManager.btConnectByPINCode(dataModel);
        break;
      }
      case "BtCancelPINCodeInput": {
        DeviceControl.BtCancelPINCodeInputDataModel dataModel =
            (DeviceControl.BtCancelPINCodeInputDataModel) data.getPayload();
        defaultDeviceControlManager.btCancelPINCodeInput(dataModel);
        break;
      }
      // Decrease, Increase and SetValue hand their models over untouched; no value is read or
      // range-checked in this class.
      case "Decrease": {
        DeviceControl.DecreaseDataModel dataModel =
            (DeviceControl.DecreaseDataModel) data.getPayload();
        defaultDeviceControlManager.decrease(dataModel);
        break;
      }
      case "Increase": {
        DeviceControl.IncreaseDataModel dataModel =
            (DeviceControl.IncreaseDataModel) data.getPayload();
        defaultDeviceControlManager.increase(dataModel);
        break;
      }
      case "SetValue": {
        DeviceControl.SetValueDataModel dataModel =
            (DeviceControl.SetValueDataModel) data.getPayload();
        defaultDeviceControlManager.setValue(dataModel);
        break;
      }
      case "TurnOff": {
        DeviceControl.TurnOffDataModel dataModel =
            (DeviceControl.TurnOffDataModel) data.getPayload();
        defaultDeviceControlManager.turnOff(dataModel);
        break;
      }
      case "TurnOn": {
        DeviceControl.TurnOnDataModel dataModel =
            (DeviceControl.TurnOnDataModel) data.getPayload();
        defaultDeviceControlManager.turnOn(dataModel);
        break;
      }
      // UpdateDeviceState, ExpectReportState and SynchronizeState are passed on as received, in
      // whatever order run is called.
      case "UpdateDeviceState": {
        DeviceControl.UpdateDeviceStateDataModel dataModel =
            (DeviceControl.UpdateDeviceStateDataModel) data.getPayload();
        defaultDeviceControlManager.updateDeviceState(dataModel);
        break;
      }
      case "ExpectReportState": {
        DeviceControl.ExpectReportStateDataModel dataModel =
            (DeviceControl.ExpectReportStateDataModel) data.getPayload();
        defaultDeviceControlManager.expectReportState(dataModel);
        break;
      }
      case "SynchronizeState": {
        DeviceControl.SynchronizeStateDataModel dataModel =
            (DeviceControl.SynchronizeStateDataModel) data.getPayload();
        defaultDeviceControlManager.synchronizeState(dataModel);
        break;
      }
      // SetDND and CancelDND map to separate manager methods. Nothing here checks whether DND was
      // set before a cancel arrives.
      case "SetDND": {
        DeviceControl.SetDNDDataModel dataModel =
            (DeviceControl.SetDNDDataModel) data.getPayload();
        defaultDeviceControlManager.setDND(dataModel);
        break;
      }
      case "CancelDND": {
        DeviceControl.CancelDNDDataModel dataModel =
            (DeviceControl.CancelDNDDataModel) data.getPayload();
        defaultDeviceControlManager.cancelDND(dataModel);
        break;
      }
      // Each of the three navigation directives goes to its own manager method with its own model
      // type.
      case "NavigateHome": {
        DeviceControl.NavigateHomeDataModel dataModel =
            (DeviceControl.NavigateHomeDataModel) data.getPayload();
        defaultDeviceControlManager.navigateHome(dataModel);
        break;
      }
      case "NavigateBack": {
        DeviceControl.NavigateBackDataModel dataModel =
            (DeviceControl.NavigateBackDataModel) data.getPayload();
        defaultDeviceControlManager.navigateBack(dataModel);
        break;
      }
      case "NavigateForward": {
        DeviceControl.NavigateForwardDataModel dataModel =
            (DeviceControl.NavigateForwardDataModel) data.getPayload();
        defaultDeviceControlManager.navigateForward(dataModel);
        break;
      }
      case "Execute": {
        DeviceControl.ExecuteDataModel dataModel =
            (DeviceControl.ExecuteDataModel) data.getPayload();
        defaultDeviceControlManager.execute(dataModel);
        break;
      }
      case "Delete": {
        DeviceControl.DeleteDataModel dataModel =
            (DeviceControl.DeleteDataModel) data.getPayload();
        defaultDeviceControlManager.delete(dataModel);
        break;
      }
      case "Open": {
        DeviceControl.OpenDataModel dataModel =
            (DeviceControl.OpenDataModel) data.getPayload();
        defaultDeviceControlManager.open(dataModel);
        break;
      }
      // Playback is stopped before close is called, so the manager's close handler runs only after
      // the stop call returns. Swapping the two lines would let the close handler run before
      // playback is told to stop.
      case "Close": {
        DeviceControl.CloseDataModel dataModel =
            (DeviceControl.CloseDataModel) data.getPayload();
        playbackControllerManager.stop();
        defaultDeviceControlManager.close(dataModel);
        break;
      }
      case "FindRemoteControl": {
        DeviceControl.FindRemoteControlDataModel dataModel =
            (DeviceControl.FindRemoteControlDataModel) data.getPayload();
        defaultDeviceControlManager.findRemoteControl(dataModel);
        break;
      }
      // The camera and gallery directives are handled like the rest; no camera or gallery state is
      // held in this class.
      case "LaunchCamera": {
        DeviceControl.LaunchCameraDataModel dataModel =
            (DeviceControl.LaunchCameraDataModel) data.getPayload();
        defaultDeviceControlManager.launchCamera(dataModel);
        break;
      }
      case "CloseCamera": {
        DeviceControl.CloseCameraDataModel dataModel =
            (DeviceControl.CloseCameraDataModel) data.getPayload();
        defaultDeviceControlManager.closeCamera(dataModel);
        break;
      }
      case "Capture": {
        DeviceControl.CaptureDataModel dataModel =
            (DeviceControl.CaptureDataModel) data.getPayload();
        defaultDeviceControlManager.capture(dataModel);
        break;
      }
      // Unlike Close, Stop goes only to the manager; the PlaybackControllerManager is not called
      // for it.
      case "Stop": {
        DeviceControl.StopDataModel dataModel =
            (DeviceControl.StopDataModel) data.getPayload();
        defaultDeviceControlManager.stop(dataModel);
        break;
      }
      case "Next": {
        DeviceControl.NextDataModel dataModel =
            (DeviceControl.NextDataModel) data.getPayload();
        defaultDeviceControlManager.next(dataModel);
        break;
      }
      case "Previous": {
        DeviceControl.PreviousDataModel dataModel =
            (DeviceControl.PreviousDataModel) data.getPayload();
        defaultDeviceControlManager.previous(dataModel);
        break;
      }
      case "LaunchGallery": {
        DeviceControl.LaunchGalleryDataModel dataModel =
            (DeviceControl.LaunchGalleryDataModel) data.getPayload();
        defaultDeviceControlManager.launchGallery(dataModel);
        break;
      }
      // These are separate cases from TurnOn and TurnOff because a label must equal the full name:
      // "TurnOnWakeWord" never matches "TurnOn".
      case "TurnOnWakeWord": {
        DeviceControl.TurnOnWakeWordDataModel dataModel =
            (DeviceControl.TurnOnWakeWordDataModel) data.getPayload();
        defaultDeviceControlManager.turnOnWakeWord(dataModel);
        break;
      }
      case "TurnOffWakeWord": {
        DeviceControl.TurnOffWakeWordDataModel dataModel =
            (DeviceControl.TurnOffWakeWordDataModel) data.getPayload();
        defaultDeviceControlManager.turnOffWakeWord(dataModel);
        break;
      }
      // Both render directives are dispatched the same way as the others, by passing the cast
      // model to the manager.
      case "RenderDeviceList": {
        DeviceControl.RenderDeviceListDataModel dataModel =
            (DeviceControl.RenderDeviceListDataModel) data.getPayload();
        defaultDeviceControlManager.renderDeviceList(dataModel);
        break;
      }
      case "RenderSmartCommandList": {
        DeviceControl.RenderSmartCommandListDataModel dataModel =
            (DeviceControl.RenderSmartCommandListDataModel) data.getPayload();
        defaultDeviceControlManager.renderSmartCommandList(dataModel);
        break;
      }
      // An unrecognised name ends here: no manager method is called and no exception is thrown.
      default:
        String errorMessage = "Unknow name=" + name;
        break;
    }
  }
}
