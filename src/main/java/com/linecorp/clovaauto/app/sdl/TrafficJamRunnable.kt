/*
 * Brings traffic jam display in line with the settings flag: the display icon, the online traffic
 * setting and the map surface view.
 */
package com.linecorp.clovaauto.app.sdl

import app.binding.ViewIds
import app.map.bridge.ApplicationControllerWrapper

internal class TrafficJamRunnable(private val owner: NaviSdlDisplayMapSetup) : Runnable {
    override fun run() {
        // Read once, so all three targets get the same value even if the setting changes
        // meanwhile.
        val isShowTrafficJam: Boolean = owner.display.naviSettingsViewModel.isShowTrafficJam
        owner.display.changeIconTrafficJam(isShowTrafficJam)
        ApplicationControllerWrapper.setOnlineTrafficJamEnabled(isShowTrafficJam)
        owner.display.findViewById<MapView>(ViewIds.map_surface_view).setTrafficJam(isShowTrafficJam)
    }
}
