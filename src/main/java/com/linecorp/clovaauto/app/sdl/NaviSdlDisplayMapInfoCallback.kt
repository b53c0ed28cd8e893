/*
 * Ties the navigation map's lifecycle to the SDL display. Before a map is created it turns
 * background location on, and after a map is deleted it turns it off and clears the display's map
 * composite. Just before deletion it copies the current navigation context into
 * SdlStandaloneHandoverDataRepository. After creation it registers observeOnce observers on the
 * map view's live values and forwards them to the display and its naviSettingsViewModel. It then
 * pushes stored settings into the map and shows it, and finally posts a UI-handler task that
 * reloads settings from SharedPreferences and NaviStatusManager.
 */
package com.linecorp.clovaauto.app.sdl

import android.content.SharedPreferences
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.app.sdl.view.SdlViewType
import jp.co.ralmetro.hmi.NaviStatusManager
import jp.co.ralmetro.navi.MapFontScale
import jp.co.ralmetro.navi.MapInfo
import jp.co.ralmetro.navi.platform.NaviComponents
import app.binding.ViewIds

/**
 * display supplies the map view, view model, UI handler and go-to-here state; sharedPreference is
 * read only inside the task posted after map creation.
 */
internal class NaviSdlDisplayMapInfoCallback(private val display: NaviSdlDisplay,
                                             private val sharedPreference: SharedPreferences) : MapView.MapInfoCallback {
    override fun onPreDeleteMap(mapInfo: MapInfo) {
        // The context is read from NaviStatusManager while the old map still exists and is kept in
        // the repository.
        SdlStandaloneHandoverDataRepository.navigationContext = NaviStatusManager.getNavigationContext()
    }

    override fun onPostCreateMap(mapInfo: MapInfo) {
        // isMapinfo is set here and again at the end of the posted task.
        this.display.naviSettingsViewModel.isMapinfo.set(true)
        // The `!!` throws if the layout has no map_surface_view, so that view must exist before
        // this callback fires.
        val mapView = this.display.findViewById<MapView>(ViewIds.map_surface_view)!!
        // Null values are skipped because `?.apply` does not run on null, so the display only gets
        // real values.
        mapView.dispMode.observeOnce { mode -> mode?.apply { this@NaviSdlDisplayMapInfoCallback.display.changeDisplayMode(mode) } }
        mapView.nightMode.observeOnce { on ->
            on?.apply { this@NaviSdlDisplayMapInfoCallback.display.changeDarkTheme(on) }
        }
        mapView.scaleId.observeOnce { id -> id?.apply { this@NaviSdlDisplayMapInfoCallback.display.changeScaleId(id) } }
        mapView.showMap.observeOnce { showing ->
            showing?.apply { this@NaviSdlDisplayMapInfoCallback.display.changeShowMapView(showing) }
        }
        // A non-null value updates the GPS-follow flag and logs START_GPS_MODE for true or
        // END_GPS_MODE for false.
        mapView.carFollowing.observeOnce { mode ->
            mode ?: return@observeOnce
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.isGpsFollowMode.set(mode)
            val status = if (mode) {
                SdlTrackingServiceLog.GLMode.START_GPS_MODE
            } else {
                SdlTrackingServiceLog.GLMode.END_GPS_MODE
            }
            SdlTrackingServiceLog.sendGLLog(status)
        }
        mapView.cameraHeadingAngle.observeOnce { angle ->
            angle ?: return@observeOnce
            // Only an exact 0f heading acts, so 0.5f does nothing. The destination name comes from
            // isShowIntersectionView, and isIntersectionView is true only when that name is
            // INTERSECTION_VIEW. The log event pairs it with the current GNB state name.
            if (angle == 0f) {
                val direction = if (this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.isShowIntersectionView.get()) {
                    "INTERSECTION_VIEW"
                } else {
                    "CARPLAY_MAP_FOLLOW_MODE"
                }
                this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.isIntersectionView.set(direction == "INTERSECTION_VIEW")
                SdlTrackingServiceLog.sendLog(CBEvent(SdlTrackingServiceLog.MF_AUTO_DISP_CHANGE_ACTION, mapOf("dest_screen_name" to direction, "screen_name" to SdlGNBStateManager.getInstance().currentGnbState.name)))
            }
        }
        mapView.borderIconUrl.observeOnce { url ->
            url ?: return@observeOnce
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.setBorderIconUrl(url)
            // When the go-to-here panel is open, it is shown again from goToHereData so it is
            // rebuilt after the icon URL changes.
            if (this@NaviSdlDisplayMapInfoCallback.display.viewType == SdlViewType.OPEN_GO_TO_HERE) {
                this@NaviSdlDisplayMapInfoCallback.display.showGoToHere(this@NaviSdlDisplayMapInfoCallback.display.goToHereData.coords, this@NaviSdlDisplayMapInfoCallback.display.goToHereData.name,
                        this@NaviSdlDisplayMapInfoCallback.display.goToHereData.address)
            }
        }
        // POI categories, auto-zoom and a large font are applied before show(), so they are in
        // place when the map first appears.
        mapView.updatePOICategories(this.display.naviSettingsViewModel.isShowRestaurantIcon, this.display.naviSettingsViewModel.isShowGasStationIcon, this.display.naviSettingsViewModel.isShowConvenienceStoreIcon)
        mapView.setAutoZoomEnable(this.display.naviSettingsViewModel.isAutoZoom)
        mapView.setFontScale(MapFontScale.MAPFONTSCALE_LARGE)
        mapView.show()
        // The posted block runs on a later pass of the UI handler, after onPostCreateMap has
        // returned.
        this.display.uiHandler.post {
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.showGoToHere.set(NaviStatusManager.isShowGoToHere())
            this@NaviSdlDisplayMapInfoCallback.display.requestRefreshAlarm()
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.isAlarmSetting.set(NaviStatusManager.activeAlarm.get() != null)
            // The alarm volume is stored as an integer percentage; the default 70 becomes 0.7f.
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.initAlarmVolume(this@NaviSdlDisplayMapInfoCallback.sharedPreference.getInt(SdlUAKey.KeyAlarmVolume, 70) / 100f)
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.isGuidanceVolume.set(this@NaviSdlDisplayMapInfoCallback.sharedPreference.getInt(SdlUAKey.KeyGuidanceVolume, 50) == 1)
            // The same two mode strings as the heading observer are used; a missing key counts as
            // CARPLAY_MAP_FOLLOW_MODE, which gives false.
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.isShowIntersectionView.set(this@NaviSdlDisplayMapInfoCallback.sharedPreference.getString(SdlUAKey.KeyDisplayMode, "CARPLAY_MAP_FOLLOW_MODE") == "INTERSECTION_VIEW")
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.type.set(this@NaviSdlDisplayMapInfoCallback.sharedPreference.getString(SdlUAKey.KeyColorMode, "AUTO"))
            this@NaviSdlDisplayMapInfoCallback.display.naviSettingsViewModel.isMapinfo.set(true)
        }
    }

    override fun onPostDeleteMap() {
        // This undoes the enable done in onPreCreateMap.
        NaviComponents.getInstance().setLocationBackgroundEnable(false)
        this.display.mapComposite.clear()
    }

    override fun onPreCreateMap() {
        NaviComponents.getInstance().setLocationBackgroundEnable(true)
    }
}
