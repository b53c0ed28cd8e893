/*
 * Routes DeviceControl directives to the presenters this manager has created. Most methods pass
 * their payload unchanged to each presenter in the inherited presenterList, calling the presenter
 * method that matches the directive. setValue, increase and decrease first change the music volume
 * through a shared MusicVolumeController when the target is volume, and only then notify
 * presenters. Any exception from that volume step is caught, so presenters are notified in every
 * case.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaDeviceControlManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.DeviceControl;
import ai.pelvenia.cic.clientlib.internal.audio.MusicVolumeController;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The type parameter ties presenterList to DefaultDeviceControlPresenter, which lets each loop
 * below call its callOn methods directly without casting.
 */
public class DefaultDeviceControlManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultDeviceControlPresenter>
		implements PelveniaDeviceControlManager<DefaultDeviceControlPresenter> {

	private static final String TAG = "Pelvenia.builtin." + DefaultDeviceControlManager.class.getSimpleName();

	/**
	 * Only setValue, increase and decrease use this controller. No other directive here touches
	 * audio.
	 */
	@NonNull
	private final MusicVolumeController musicVolumeController;

	public DefaultDeviceControlManager(@NonNull Context context) {
		super();
		// The controller is created once per manager, so every volume directive handled by this
		// instance goes through the same controller.
		musicVolumeController = new MusicVolumeController(context, false);
	}

	@Override
	@NonNull
	protected DefaultDeviceControlPresenter instantiatePresenter() {
		// Each new presenter receives this manager as its constructor argument, which ties
		// presenters built here to this instance.
		return new DefaultDeviceControlPresenter(this);
	}

	@Override
	@NonNull
	public PelveniaServiceType getPelveniaServiceType() {
		// Returns the public DeviceControl service type. It pairs with the DeviceControl namespace
		// returned by getNamespace.
		return PelveniaPublicServiceType.DeviceControl;
	}

	@Override
	@NonNull
	public PelveniaNamespace getNamespace() {
		return PelveniaNamespace.DeviceControl;
	}

	/**
	 * Passes the same exception object to every registered presenter in list order. With an empty
	 * presenterList the call does nothing.
	 */
	public void onError(@NonNull final Exception exception) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnError(exception);
		}
	}

	/**
	 * Like most directive methods below, this only fans the payload out to each presenter's
	 * matching callOn method. Every presenter gets the same payload reference.
	 */
	public void open(@NonNull final DeviceControl.OpenDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnOpen(payload);
		}
	}

	public void close(@NonNull final DeviceControl.CloseDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnClose(payload);
		}
	}

	public void turnOn(@NonNull final DeviceControl.TurnOnDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnTurnOn(payload);
		}
	}

	public void turnOff(@NonNull final DeviceControl.TurnOffDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnTurnOff(payload);
		}
	}

	public void next(@NonNull final DeviceControl.NextDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnNext(payload);
		}
	}

	public void previous(@NonNull final DeviceControl.PreviousDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnPrevious(payload);
		}
	}

	public void stop(@NonNull final DeviceControl.StopDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnStop(payload);
		}
	}

	public void synchronizeState(@NonNull final DeviceControl.SynchronizeStateDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnSynchronizeState(payload);
		}
	}

	/**
	 * Applies a volume target locally before notifying presenters. For example, target "volume"
	 * with value "7" calls setVolume(7) and then callOnSetValue on each presenter.
	 */
	public void setValue(@NonNull final DeviceControl.SetValueDataModel payload) {
		try {
			// valueOf throws IllegalArgumentException when the target is not exactly the name of a
			// Targets constant, and NullPointerException when it is null. Both are caught below.
			// Constants other than volume match no case and change nothing.
			switch (DeviceControl.SetValueDataModel.Targets.valueOf(payload.getTarget())) {
				case volume:
					// parseInt accepts only a base-10 integer string. "7" works, but "7.5", "" or
					// null throw NumberFormatException, and the volume is left as it was.
					final int volume = Integer.parseInt(payload.getValue());
					musicVolumeController.setVolume(volume);
					break;
			}

		} catch (Exception e) {
			final String message = "target=" + payload.getTarget();
		}

		// This runs whether or not the volume step succeeded, because every Exception above is
		// caught. Presenters see every SetValue payload, including ones with non-volume or unknown
		// targets.
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnSetValue(payload);
		}
	}

	/**
	 * Raises the volume for a volume target, then notifies presenters. This uses the same
	 * catch-all handling as setValue.
	 */
	public void increase(@NonNull final DeviceControl.IncreaseDataModel payload) {
		try {
			switch (DeviceControl.IncreaseDataModel.Targets.valueOf(payload.getTarget())) {
				case volume:
					final String value = payload.getValue();
					// A null value selects the controller's no-argument volumeUp, whose step size
					// MusicVolumeController decides. A value of "3" calls volumeUp(3), and a
					// non-numeric value throws and skips the change.
					if (value != null) {
						musicVolumeController.volumeUp(Integer.parseInt(value));
					} else {
						musicVolumeController.volumeUp();
					}
					break;
			}
		} catch (Exception e) {
			final String message = "target=" + payload.getTarget();
		}

		// This is reached even after an unknown target or a bad value, because the exception was
		// caught above.
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnIncrease(payload);
		}
	}

	/**
	 * Mirrors increase, but lowers the volume through volumeDown.
	 */
	public void decrease(@NonNull final DeviceControl.DecreaseDataModel payload) {
		try {
			switch (DeviceControl.DecreaseDataModel.Targets.valueOf(payload.getTarget())) {
				case volume:
					final String value = payload.getValue();
					// For example, value "2" calls volumeDown(2), while a null value uses the
					// no-argument volumeDown.
					if (value != null) {
						musicVolumeController.volumeDown(Integer.parseInt(value));
					} else {
						musicVolumeController.volumeDown();
					}
					break;
			}
		} catch (Exception e) {
			final String message = "target=" + payload.getTarget();
		}

		// Presenters are notified after any volume change has been attempted, so they observe the
		// directive once the local adjustment has run.
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnDecrease(payload);
		}
	}

	/**
	 * This is a pure fan-out with no local handling, like every remaining method in this class.
	 */
	public void execute(@NonNull final DeviceControl.ExecuteDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnExecute(payload);
		}
	}

	public void delete(@NonNull final DeviceControl.DeleteDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnDelete(payload);
		}
	}

	/**
	 * setDND and cancelDND only forward their payloads. The manager keeps no DND state of its own,
	 * so presenters must track it.
	 */
	public void setDND(@NonNull final DeviceControl.SetDNDDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnSetDND(payload);
		}
	}

	public void cancelDND(@NonNull final DeviceControl.CancelDNDDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnCancelDND(payload);
		}
	}

	/**
	 * The device list payload is handed over as is. Rendering is left entirely to the presenters.
	 */
	public void renderDeviceList(@NonNull final DeviceControl.RenderDeviceListDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnRenderDeviceList(payload);
		}
	}

	/**
	 * Unlike most methods here, this parameter is not final, but the payload is still only
	 * forwarded.
	 */
	public void expectReportState(@NonNull DeviceControl.ExpectReportStateDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnExpectReportState(payload);
		}
	}

	public void actionExecuted(@NonNull final DeviceControl.ActionExecutedDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnActionExecuted(payload);
		}
	}

	public void actionFailed(@NonNull final DeviceControl.ActionFailedDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnActionFailed(payload);
		}
	}

	/**
	 * Device state updates are not stored by the manager. Each presenter receives the payload and
	 * handles it itself.
	 */
	public void updateDeviceState(@NonNull final DeviceControl.UpdateDeviceStateDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnUpdateDeviceState(payload);
		}
	}

	public void findRemoteControl(@NonNull DeviceControl.FindRemoteControlDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnFindRemoteControl(payload);
		}
	}

	/**
	 * The wake-word on and off directives are forwarded only. This manager changes no audio or
	 * listening state for them.
	 */
	public void turnOnWakeWord(@NonNull DeviceControl.TurnOnWakeWordDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnTurnOnWakeWord(payload);
		}
	}

	public void turnOffWakeWord(@NonNull DeviceControl.TurnOffWakeWordDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnTurnOffWakeWord(payload);
		}
	}

	/**
	 * The camera and gallery directives from here through closeCamera are forwarded without any
	 * local action.
	 */
	public void launchCamera(@NonNull DeviceControl.LaunchCameraDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnLaunchCamera(payload);
		}
	}

	public void launchGallery(@NonNull DeviceControl.LaunchGalleryDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnLaunchGallery(payload);
		}
	}

	public void closeCamera(@NonNull DeviceControl.CloseCameraDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnCloseCamera(payload);
		}
	}

	/**
	 * The three navigation directives each map one-to-one onto a presenter callback of the same
	 * name.
	 */
	public void navigateHome(@NonNull DeviceControl.NavigateHomeDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnNavigateHome(payload);
		}
	}

	public void navigateBack(@NonNull DeviceControl.NavigateBackDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnNavigateBack(payload);
		}
	}

	public void navigateForward(@NonNull DeviceControl.NavigateForwardDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnNavigateForward(payload);
		}
	}

	public void capture(@NonNull DeviceControl.CaptureDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnCapture(payload);
		}
	}

	/**
	 * The smart command list is passed to presenters without inspection.
	 */
	public void renderSmartCommandList(@NonNull DeviceControl.RenderSmartCommandListDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnRenderSmartCommandList(payload);
		}
	}
	/**
	 * The bt-prefixed methods from here to the end follow one pattern. Each hands its payload to
	 * the presenter method of the same name, and none uses the volume controller.
	 */
	public void btPlay(@NonNull DeviceControl.BtPlayDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtPlay(payload);
		}
	}
	public void btRescan(@NonNull DeviceControl.BtRescanDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtRescan(payload);
		}
	}
	public void btConnect(@NonNull DeviceControl.BtConnectDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtConnect(payload);
		}
	}
	public void btDisconnect(@NonNull DeviceControl.BtDisconnectDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtDisconnect(payload);
		}
	}
	public void btStartPairing(@NonNull DeviceControl.BtStartPairingDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtStartPairing(payload);
		}
	}
	public void btStopPairing(@NonNull DeviceControl.BtStopPairingDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtStopPairing(payload);
		}
	}
	/**
	 * The PIN-code directives (connect by PIN, input, cancel) are forwarded separately. Any
	 * pairing sequence across them is left to the presenters.
	 */
	public void btConnectByPINCode(@NonNull DeviceControl.BtConnectByPINCodeDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtConnectByPINCode(payload);
		}
	}
	public void btInputPINCode(@NonNull DeviceControl.BtInputPINCodeDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtInputPINCode(payload);
		}
	}
	public void btDelete(@NonNull DeviceControl.BtDeleteDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtDelete(payload);
		}
	}
	/**
	 * The last directive again fans out in presenterList order and does nothing when no presenters
	 * are registered.
	 */
	public void btCancelPINCodeInput(@NonNull DeviceControl.BtCancelPINCodeInputDataModel payload) {
		for (DefaultDeviceControlPresenter presenter : presenterList) {
			presenter.callOnBtCancelPINCodeInput(payload);
		}
	}
}
