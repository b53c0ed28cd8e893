/*
 * Navigation settings the screens read: most as LiveData so views follow changes, and two setters
 * for the values the screens change themselves.
 */
package jp.co.ralmetro.hmi.data.setting

import androidx.lifecycle.LiveData

/**
 * The user's navigation settings as the navigation screens read them.
 */
interface NaviSettingsRepository {
    /**
     * Read once on each call and not observed, unlike the others.
     */
    fun isClipBoardSearchEnabled(): Boolean
    fun isAvoidSmartIC(): LiveData<Boolean>
    fun isGuidanceActive(): LiveData<Boolean>
    fun isAutoZoom(): LiveData<Boolean>
    fun isShowGasStationIcon(): LiveData<Boolean>
    fun isShowRestaurantIcon(): LiveData<Boolean>
    fun isShowConvenienceStoreIcon(): LiveData<Boolean>
    fun isShowTrafficJam(): LiveData<Boolean>
    fun isScreenWakeMode(): LiveData<Int>
    fun isShowMusicPlayer(): LiveData<Boolean>
    fun setGuidanceActive(active: Boolean)
    fun setShowTrafficJam(show: Boolean)
}
