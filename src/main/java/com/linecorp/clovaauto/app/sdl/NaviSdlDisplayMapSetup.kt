package com.linecorp.clovaauto.app.sdl

import android.content.SharedPreferences
import android.view.View
import app.binding.ViewIds

/**
 * Follows the map once the display is shown: its display mode and scale are saved as they change,
 * day/night, follow-car, compass and border-icon changes reach the display; the map's life and
 * the traffic-jam setting are followed too.
 */
internal class NaviSdlDisplayMapSetup(val display: NaviSdlDisplay, val sharedPreference: SharedPreferences) : () -> Unit {
    override fun invoke() {
        val mapView = display.findViewById<MapView>(ViewIds.map_surface_view)
        mapView.mapInfoCallback = NaviSdlDisplayMapInfoCallback(display, sharedPreference)
        // The traffic-jam setting reaches the icon, the engine and the map; its button switches it.
        display.uiHandler.post(TrafficJamRunnable(this))
        display.findViewById<View>(ViewIds.id_bt_traffic_jam).setOnClickListener {
            SdlTrackingServiceLog.sendClick(ViewIds.id_bt_traffic_jam)
            display.naviSettingsViewModel.setShowTrafficJam(!display.naviSettingsViewModel.isShowTrafficJam)
            display.uiHandler.post(TrafficJamRunnable(this))
        }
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
