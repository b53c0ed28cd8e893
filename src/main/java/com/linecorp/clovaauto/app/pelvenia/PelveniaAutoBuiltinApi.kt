/*
 * Sets up the Pelvenia API with this app's service plugin and event context factories, and
 * provides a static helper that sends a text query to the TextRecognizer. The init block fills the
 * plugin set and the context factory list once at construction. The overridden getters hand those
 * same collections to PelveniaApi. The device state factory reads deviceStateManager each time it
 * builds data, so its values reflect the moment the context is requested.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaModule
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaApi
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel
import ai.pelvenia.cic.clientlib.data.models.ContextHeaderDataModel
import ai.pelvenia.cic.clientlib.data.models.Device
import ai.pelvenia.cic.clientlib.data.models.TextRecognizer
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController
import android.content.Context
import com.linecorp.clovaauto.app.util.TimeUtils
import java.util.concurrent.atomic.AtomicBoolean

class PelveniaAutoBuiltinApi(context: Context, builder: PelveniaApi.Builder) : PelveniaApi(builder) {

    companion object {
        /**
         * Read by PelveniaAutoStateFactory, which reports "POI" while this is true and "NONE"
         * otherwise.
         */
        val requestInProgress = AtomicBoolean(false)

        /**
         * Sets requestInProgress around the send call so that context built during that call
         * reports the POI state, then clears it and returns the request handle.
         */
        fun sendTextQuery(query: String): PelveniaRequest {
            requestInProgress.set(true)
            val eventClient = PelveniaModule.getInstance().pelveniaEventClient
            val model = TextRecognizer.TextRecognizeDataModel(query, null, null)
            val result = eventClient.sendRequestLegacy(PelveniaNamespace.TextRecognizer, "Recognize", model)
            requestInProgress.set(false)
            return result
        }
    }

    /**
     * Filled only in init.
     */
    private val pluginFactories = HashSet<PelveniaServicePlugin.Factory>()
    /**
     * A list, so the factories keep the order in which init adds them.
     */
    private val contextFactories = ArrayList<PelveniaEventContextProvider.PelveniaEventContextFactory>()
    /**
     * Initialized before the init block runs, because Kotlin runs property initializers and init
     * blocks in source order. The device state factory reads from it.
     */
    val deviceStateManager = PelveniaDeviceStateManager(context, DeviceInfoController(context, false))

    /**
     * Returns the same set object, not a copy, so any later change to pluginFactories is visible
     * through this getter.
     */
    override fun getPelveniaServicePluginFactories(): Set<PelveniaServicePlugin.Factory> =
        pluginFactories

    override fun getPelveniaEventContextFactories(): List<PelveniaEventContextProvider.PelveniaEventContextFactory> =
        contextFactories

    init {
        pluginFactories.add(
            PelveniaServicePlugin.Helper.createFactoryWithServicePlugin(
                ContentTemplateServicePlugin()
            )
        )
        // Context factories in order: navigation state, location, app state, device state, display
        // state.
        contextFactories.add(NavigationStateFactory())
        contextFactories.add(LocationContextFactory())
        contextFactories.add(PelveniaAutoStateFactory())
        // Device state is built from live readings on each call. The null arguments are fields
        // this app leaves unset.
        contextFactories.add(object : PelveniaEventContextProvider.PelveniaEventContextFactory {
            override fun getNameSpace(): String = "Device"
            override fun getName(): String = "DeviceState"
            override fun createContextData() =
                ContextDataModel(ContextHeaderDataModel(nameSpace, name),
                        Device.DeviceStateDataModel(
                            TimeUtils.instance.getCurrentTimestamp(),
                            null,
                            deviceStateManager.getWifi(),
                            deviceStateManager.getBattery(),
                            deviceStateManager.getFlashLight(),
                            deviceStateManager.getGps(),
                            deviceStateManager.getSoundMode(),
                            deviceStateManager.getVolume(),
                            deviceStateManager.getAirplane(),
                            deviceStateManager.getEnergySavingMode(),
                            deviceStateManager.getScreenBrightness(),
                            deviceStateManager.getCellular(),
                            null,
                            null,
                            deviceStateManager.getMicrophone(),
                            null,
                            null,
                            null,
                            null,
                            deviceStateManager.getVehicle(),
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        ))
        })
        contextFactories.add(DisplayStateFactory())
    }

}
