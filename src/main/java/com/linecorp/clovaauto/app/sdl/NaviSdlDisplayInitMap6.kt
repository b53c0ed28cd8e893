package com.linecorp.clovaauto.app.sdl

import android.content.SharedPreferences
import app.binding.ViewIds

/**
 * Follows the map once the display is shown: its display mode and scale are saved as they change,
 * day/night, follow-car, compass and border-icon changes reach the display.
 */
internal class NaviSdlDisplayInitMap6(val display: NaviSdlDisplay, val sharedPreference: SharedPreferences) : () -> Unit {
    override fun invoke() {
        val mapView = display.findViewById<MapView>(ViewIds.map_surface_view)
        val throttleAndSubscribe = ThrottleAndSubscribe(this)
        val onMainThread = ThrottleAndObserveOnMainThread(throttleAndSubscribe)
        throttleAndSubscribe(mapView.dispModePublisher, null, DisplayTypeSaver(this))
        throttleAndSubscribe(mapView.scalePublisher, null, ScaleSaver(this))
        onMainThread(mapView.dayNightModePublisher, DayNightModeHandler(this))
        onMainThread(mapView.followCarModePublisher, FollowCarModeHandler(this))
        onMainThread(mapView.compassPublisher, CompassRotationHandler(this))
        onMainThread(mapView.borderIconPublisher, BorderIconHandler(this))
    }
}
