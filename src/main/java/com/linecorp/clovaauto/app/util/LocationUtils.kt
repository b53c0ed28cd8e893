package com.linecorp.clovaauto.app.util

import android.content.Context
import android.location.LocationManager
import com.linecorp.clovaauto.app.PelveniaAutoApp
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.PositionController

/**
 * Whether the device's location service is on, and the current position as the navigation engine
 * has it.
 */
object LocationUtils {

    @JvmStatic
    val instance: LocationUtils
        get() = this

    /** The location service is on (GPS or network provider). */
    @get:JvmName("positionEnabled")
    val isPositionEnabled: Boolean
        get() {
            val manager = PelveniaAutoApp.getInstance().getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: return false
            return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

    fun isPositionEnabled(): Boolean = isPositionEnabled

    fun getCurrentPosition(): GeoCoordinates = PositionController.getInstance().currentPosition
}
