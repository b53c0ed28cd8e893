/*
 * Builds each Device model on request from the DeviceInfoController's current readings, pairing a
 * setting's state with the actions the assistant may offer for it. start and stop only pass on to
 * the controller. Switch states are reported as the strings "on" and "off". vehicleLinkType is set
 * from outside and read by getVehicle; it is volatile, so a write on one thread is seen by readers
 * on another.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.data.models.Device
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController
import android.content.Context
import com.linecorp.clovaauto.common.data.VehicleLinkType

/**
 * The device values of the Device.DeviceState context, read from the controller each time they are
 * asked for, and the link to the car that PelveniaManager.create/destroy set.
 */
class PelveniaDeviceStateManager(
    private val context: Context,
    private val deviceInfoController: DeviceInfoController
) : PelveniaModuleManager {

    /**
     * Actions for switchable settings; a setting the device cannot switch gets an empty list
     * instead.
     */
    private val onOffActions = listOf("TurnOff", "TurnOn")
    /**
     * Actions for ranged values, here volume and screen brightness.
     */
    private val controlActions = listOf("Decrease", "Increase", "SetValue")

    @Volatile
    var vehicleLinkType: VehicleLinkType = VehicleLinkType.NONE

    override fun start() {
        deviceInfoController.start()
    }

    override fun stop() {
        deviceInfoController.stop()
    }

    /**
     * Each available network is listed with true as the second WifiInfo argument, whatever the
     * network.
     */
    fun getWifi(): Device.Wifi =
        Device.Wifi(onOffActions, onOff(deviceInfoController.isWifiEnabled),
            deviceInfoController.availableWifiInfoList.map { Device.WifiInfo(it.ssid, true) })

    fun getBattery(): Device.Battery =
        Device.Battery(emptyList(), deviceInfoController.batteryValue, deviceInfoController.isBatteryCharging)

    /**
     * With no flashlight the action list is empty, but the on/off state is still read and
     * reported.
     */
    fun getFlashLight(): Device.FlashLight =
        Device.FlashLight(if (deviceInfoController.isSupportFlashLight) onOffActions else emptyList(),
            onOff(deviceInfoController.isFlashLightEnabled))

    fun getGps(): Device.Gps = Device.Gps(emptyList(), onOff(deviceInfoController.isGpsEnabled))

    fun getSoundMode(): Device.SoundMode = Device.SoundMode(onOffActions, deviceInfoController.soundMode.name)

    /**
     * Min, max and current volume are passed as read, with no clamping, so an out-of-range reading
     * is reported as it is.
     */
    fun getVolume(): Device.Volume =
        Device.Volume(controlActions, deviceInfoController.minVolume, deviceInfoController.maxVolume,
            deviceInfoController.volume, null, deviceInfoController.isMute)

    fun getAirplane(): Device.Airplane = Device.Airplane(emptyList(), onOff(deviceInfoController.isAirplaneModeOn))

    fun getEnergySavingMode(): Device.EnergySavingMode =
        Device.EnergySavingMode(emptyList(), onOff(deviceInfoController.isEnergySavingMode))

    fun getScreenBrightness(): Device.ScreenBrightness =
        Device.ScreenBrightness(if (deviceInfoController.isScreenBrightnessAdjustable) controlActions else emptyList(),
            deviceInfoController.minScreenBrightness, deviceInfoController.maxScreenBrightness,
            deviceInfoController.screenBrightness)

    /**
     * A single availability reading sets both fields: unavailable gives an empty action list and
     * "off".
     */
    fun getCellular(): Device.Cellular {
        val available = deviceInfoController.isCellularAvailable
        return Device.Cellular(if (available) onOffActions else emptyList(), onOff(available))
    }

    /** The microphone is "on" unless it is muted. */
    fun getMicrophone(): Device.Microphone = Device.Microphone(onOffActions, onOff(!deviceInfoController.isMicrophoneMute))

    /** Reported only while the app is linked to a car. */
    fun getVehicle(): Device.Vehicle? =
        vehicleLinkType.takeIf { it != VehicleLinkType.NONE }?.let { Device.Vehicle(it.name) }

    /**
     * Maps true to "on" and false to "off", the strings the getters report for switch states.
     */
    private fun onOff(value: Boolean) = if (value) "on" else "off"
}
