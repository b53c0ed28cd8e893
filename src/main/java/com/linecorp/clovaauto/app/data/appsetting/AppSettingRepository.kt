/*
 * Reads and writes the user's app settings as getter and setter pairs. The plain Boolean and Int
 * getters return the current value on each call, while the LiveData getters hand back a holder to
 * observe. Callers such as NavigationViewModel take this interface by type.
 */
package com.linecorp.clovaauto.app.data.appsetting

import androidx.lifecycle.LiveData

/** The user's app settings; the LiveData ones follow changes made anywhere to the preferences. */
interface AppSettingRepository {
    fun clear()
    fun isPushEnabled(): Boolean
    fun setPushEnabled(enabled: Boolean)
    fun isKeywordSpottingEnabled(): LiveData<Boolean>
    fun setKeywordSpottingEnabled(enabled: Boolean)
    fun isMotionGestureEnabled(): LiveData<Boolean>
    fun setMotionGestureEnabled(enabled: Boolean)
    /**
     * The wake mode is an Int despite the is prefix, and this interface does not bound its value.
     */
    fun isScreenWakeMode(): LiveData<Int>
    fun setScreenWakeMode(wakeMode: Int)
    fun isGuidanceActive(): LiveData<Boolean>
    fun setGuidanceActive(enabled: Boolean)
    fun isShowMusicPlayer(): LiveData<Boolean>
    fun setShowMusicPlayer(enabled: Boolean)
    fun isAvoidSmartIc(): LiveData<Boolean>
    fun setAvoidSmartIc(enabled: Boolean)
    fun getPelveniaVolume(): Int
    fun setPelveniaVolume(volumeLevel: Int)
    fun isClipBoardSearchEnabled(): Boolean
    fun setClipBoardSearchEnabled(isSearchEnable: Boolean)
    fun isMapAutoZoomEnabled(): LiveData<Boolean>
    fun setMapAutoZoomEnabled(enabled: Boolean)
    /**
     * The brand-icon setters pair with the isShow...Icon getters despite their different names:
     * gas, restaurant and convenience store.
     */
    fun isShowGasStationIcon(): LiveData<Boolean>
    fun setBrandIconGasVisible(isBrandIconGas: Boolean)
    fun isShowRestaurantIcon(): LiveData<Boolean>
    fun setBrandIconRestaurantVisible(isBrandIconRestaurant: Boolean)
    fun isShowConvenienceStoreIcon(): LiveData<Boolean>
    fun setBrandIconConvenienceStoreVisible(isBrandIconConvenienceStore: Boolean)
}
