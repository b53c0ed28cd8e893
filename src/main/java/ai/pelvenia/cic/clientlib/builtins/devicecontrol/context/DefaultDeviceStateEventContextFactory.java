/*
 * Snapshots the device's current hardware and settings state into a Device.DeviceState context.
 * createContextData calls one private builder per feature; each builder queries the shared
 * DeviceInfoController and pairs the current value with the actions that may be offered for it.
 * The result is then stamped with the current time. Boolean states are written as "on" or "off"
 * through toStringOnOff, and the factory keeps no state of its own, so each call reflects the
 * controller at that moment.
 */
package ai.pelvenia.cic.clientlib.builtins.devicecontrol.context;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel;
import ai.pelvenia.cic.clientlib.data.models.Device;
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController;
import ai.pelvenia.cic.clientlib.util.DataStringUtil;

import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultDeviceStateEventContextFactory implements PelveniaEventContextProvider.PelveniaEventContextFactory {
    private static final List<String> bluetoothOnActions = Arrays.asList("TurnOff", "TurnOn", "BtConnect", "BtDisconnect",
            "BtStartPairing", "BtStopPairing");
    /**
     * These lists are handed by reference to every model built, so all snapshots share the same
     * list instances.
     */
    private static final List<String> onOffActions = Arrays.asList("TurnOff", "TurnOn");
    private static final List<String> controlActions = Arrays.asList("Decrease", "Increase", "SetValue");

    @NonNull
    private final DeviceInfoController deviceInfoController;

    public DefaultDeviceStateEventContextFactory(
            @NonNull DeviceInfoController deviceInfoController) {
        this.deviceInfoController = deviceInfoController;
    }

    @NonNull
    private Device.Airplane getAirplane() {
        // Airplane mode, battery, GPS and energy saving are reported with an empty action list, so
        // no actions are offered for them.
        return new Device.Airplane(Collections.emptyList(),
                toStringOnOff(deviceInfoController.isAirplaneModeOn()));
    }

    @NonNull
    private Device.Battery getBattery() {
        return new Device.Battery(Collections.emptyList(),
                deviceInfoController.getBatteryValue(),
                deviceInfoController.isBatteryCharging());
    }

    @Deprecated
    @NonNull
    private Device.Bluetooth getBluetooth() {
        boolean bluetoothOn = deviceInfoController.isBluetoothOn();

        return new Device.Bluetooth(
                bluetoothOn ? bluetoothOnActions : Collections.emptyList(),
                new ArrayList<>(),
                null,
                toStringOnOff(bluetoothOn),
                null,
                null,
                null,
                null
        );
    }

    @NonNull
    private Device.Cellular getCellular() {
        // The same availability flag both gates the on/off actions and becomes the reported state,
        // so an available radio always reads "on".
        boolean cellularAvailable = deviceInfoController.isCellularAvailable();
        return new Device.Cellular(cellularAvailable ? onOffActions : Collections.emptyList(),
                toStringOnOff(cellularAvailable));
    }

    @NonNull
    private Device.EnergySavingMode getEnergySavingMode() {
        return new Device.EnergySavingMode(Collections.emptyList(),
                toStringOnOff(deviceInfoController.isEnergySavingMode()));
    }

    @NonNull
    private Device.FlashLight getFlashLight() {
        // Actions depend on hardware support, while the state comes from whether the light is lit,
        // so a device without a flash light still reports a state but offers no actions.
        return new Device.FlashLight(deviceInfoController.isSupportFlashLight() ? onOffActions : Collections.emptyList(),
                toStringOnOff(deviceInfoController.isFlashLightEnabled()));
    }

    @NonNull
    private Device.Gps getGps() {
        return new Device.Gps(Collections.emptyList(),
                toStringOnOff(deviceInfoController.isGpsEnabled()));
    }

    @NonNull
    private Device.Microphone getMicrophone() {
        // The state is the inverse of mute: a muted microphone reads "off" and an unmuted one
        // "on", while on/off actions are always offered.
        return new Device.Microphone(onOffActions,
                toStringOnOff(!deviceInfoController.isMicrophoneMute()));
    }

    @NonNull
    private Device.ScreenBrightness getScreenBrightness() {
        // Min, max and current brightness go out as the controller returns them, unscaled; only
        // the action list depends on adjustability.
        return new Device.ScreenBrightness(deviceInfoController.isScreenBrightnessAdjustable() ? controlActions : Collections.emptyList(),
                deviceInfoController.getMinScreenBrightness(),
                deviceInfoController.getMaxScreenBrightness(),
                deviceInfoController.getScreenBrightness());
    }

    @NonNull
    private Device.SoundMode getSoundMode() {
        // The sound mode is sent as the enum constant's name, so renaming a constant changes the
        // value sent.
        return new Device.SoundMode(onOffActions,
                deviceInfoController.getSoundMode().name());
    }

    @NonNull
    private Device.Volume getVolume() {
        // Level controls are always offered; the raw min, max and current values go out unscaled,
        // the fifth field is left null and the mute flag goes last.
        return new Device.Volume(controlActions,
                deviceInfoController.getMinVolume(),
                deviceInfoController.getMaxVolume(),
                deviceInfoController.getVolume(),
                null,
                deviceInfoController.isMute());
    }

    @NonNull
    private Device.Wifi getWifi() {
        // Each network from the controller becomes an entry with its SSID as WifiInfo.getSSID
        // returns it and a true flag; an empty controller list gives an empty list, not null.
        List<Device.WifiInfo> wifiList = new ArrayList<>();
        List<WifiInfo> availableWifiList = deviceInfoController.getAvailableWifiInfoList();
        for (WifiInfo wifiInfo : availableWifiList) {
            wifiList.add(new Device.WifiInfo(wifiInfo.getSSID(), true));
        }
        return new Device.Wifi(onOffActions, toStringOnOff(deviceInfoController.isWifiEnabled()), wifiList);
    }

    @Override
    @Nullable
    public ContextDataModel createContextData() {
        // The builders do not depend on one another, so their order only sets when each controller
        // query runs; the timestamp is taken after all of them.
        Device.Wifi wifi = getWifi();
        Device.Battery battery = getBattery();
        Device.FlashLight flashLight = getFlashLight();
        Device.Gps gps = getGps();
        Device.SoundMode soundMode = getSoundMode();
        Device.Volume volume = getVolume();
        Device.Airplane airplane = getAirplane();
        Device.EnergySavingMode energySavingMode = getEnergySavingMode();
        Device.ScreenBrightness screenBrightness = getScreenBrightness();
        Device.Cellular cellular = getCellular();
        Device.Microphone microphone = getMicrophone();

        // The constructor is positional, so each builder result must stay in its slot; the null
        // slots are parts of the device state this factory does not fill.
        return new ContextDataModel<>(
                new ContextHeaderDataModel(getNameSpace(), getName()),
                new Device.DeviceStateDataModel(
                        DataStringUtil.getIso8601DateFromMilliSecond(System.currentTimeMillis()),
                        null,
                        wifi,
                        battery,
                        flashLight,
                        gps,
                        soundMode,
                        volume,
                        airplane,
                        energySavingMode,
                        screenBrightness,
                        cellular,
                        null,
                        null,
                        microphone,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                ));
    }

    /**
     * Maps true to "on" and false to "off", the wording every boolean state in this snapshot uses.
     */
    public String toStringOnOff(boolean value) {
        return value ? "on" : "off";
    }

    @Override
    @NonNull
    public String getNameSpace() {
        return "Device";
    }

    @Override
    @NonNull
    public String getName() {
        return "DeviceState";
    }
}
