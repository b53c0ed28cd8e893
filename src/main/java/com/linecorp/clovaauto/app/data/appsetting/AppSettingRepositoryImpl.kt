/*
 * Mirrors app settings from UserInfoPreferences into LiveData so screens can observe them. Each
 * MutableLiveData is seeded from prefs at construction, and each setter updates it before
 * persisting. Writes made through the helper's preferences come back through
 * onSharedPreferenceChanged for eight of the keys. clear() re-reads every mirrored value.
 * Read-only mapped views are what callers receive. Volume and clipboard search skip LiveData and
 * go straight to prefs on every call.
 */
package com.linecorp.clovaauto.app.data.appsetting

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesHelper
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * As a singleton, every observer shares these LiveData objects, and the listener below is
 * registered once per component.
 */
@Singleton
class AppSettingRepositoryImpl @Inject constructor(
    private val prefs: UserInfoPreferences,
    @Named("user_info")
    val helper: SharedPreferencesHelper
) : AppSettingRepository, SharedPreferences.OnSharedPreferenceChangeListener {

    init {
        // From here on, any change to the helper's preferences reaches onSharedPreferenceChanged,
        // including changes made by other components.
        helper.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Assigning value calls setValue, which LiveData only allows on the main thread, so this class
     * must be constructed there; observers then get the stored value as soon as they attach.
     */
    private val _isPushEnabled = MutableLiveData<Boolean>().apply { value = prefs.isPushEnabled() }
    /**
     * Renames the JVM getter because the default name isPushEnabled() would clash with the
     * isPushEnabled(): Boolean override below.
     */
    @get:JvmName("isPushEnabledLiveData")
    val isPushEnabled: LiveData<Boolean> = Transformations.map(_isPushEnabled) { it }

    private val _isKeywordSpottingEnabled =
        MutableLiveData<Boolean>().apply { value = prefs.isKeywordSpottingEnabled() }
    /**
     * The identity map hands out a read-only LiveData, so callers cannot write around the setters;
     * as a MediatorLiveData it only tracks its source while it has an active observer.
     */
    private val isKeywordSpottingEnabled =
        Transformations.map(_isKeywordSpottingEnabled) { it }


    private val _isMotionGestureEnabled =
        MutableLiveData<Boolean>().apply { value = prefs.isMotionGestureEnabled() }
    private val isMotionGestureEnabled =
        Transformations.map(_isMotionGestureEnabled) { it }

    /**
     * Holds an Int mode rather than a Boolean, even though the name reads like a flag.
     */
    private val _isScreenWakeMode = MutableLiveData<Int>().apply { value = prefs.getScreenWakeMode() }
    private val isScreenWakeMode =
        Transformations.map(_isScreenWakeMode) { it }

    private val _isGuidanceActive = MutableLiveData<Boolean>().apply { value = prefs.isGuidanceActive() }
    private val isGuidanceActive =
        Transformations.map(_isGuidanceActive) { it }

    private val _isShowMusicPlayer = MutableLiveData<Boolean>().apply { value = prefs.isShowMusicPlayer() }
    private val isShowMusicPlayer =
        Transformations.map(_isShowMusicPlayer) { it }

    private val _isAvoidSmartIc = MutableLiveData<Boolean>().apply { value = prefs.isAvoidSmartIc() }
    private val isAvoidSmartIc =
        Transformations.map(_isAvoidSmartIc) { it }

    private val _isMapAutoZoomEnabled = MutableLiveData<Boolean>().apply { value = prefs.isMapAutoZoomEnabled() }
    private val isMapAutoZoomEnabled =
        Transformations.map(_isMapAutoZoomEnabled) { it }

    private val _isShowGasStationIcon = MutableLiveData<Boolean>().apply { value = prefs.isShowGasStationIcon() }
    private val isShowGasStationIcon =
        Transformations.map(_isShowGasStationIcon) { it }

    private val _isShowRestaurantIcon = MutableLiveData<Boolean>().apply { value = prefs.isShowRestaurantIcon() }
    private val isShowRestaurantIcon =
        Transformations.map(_isShowRestaurantIcon) { it }

    private val _isShowConvenienceStoreIcon = MutableLiveData<Boolean>().apply { value = prefs.isShowConvenienceStoreIcon() }
    private val isShowConvenienceStoreIcon =
        Transformations.map(_isShowConvenienceStoreIcon) { it }

    /**
     * Only eight keys are handled; push, keyword spotting and motion gesture are not, so outside
     * writes to them appear only after clear(). postValue allows any calling thread and delivers
     * on the main thread, and several posts before delivery collapse to the last one. Defaults
     * apply when a key is removed, e.g. removing PREF_KEY_SCREEN_WAKE_MODE makes getInt return 0
     * and posts 0. A null key matches no branch and changes nothing.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences, key: String?) {
        when (key) {
            "PREF_KEY_SHOW_MUSIC_PLAYER" ->
                _isShowMusicPlayer.postValue(sp.getBoolean(key, true))
            "PREF_KEY_AUTO_MAP_ZOOM" ->
                _isMapAutoZoomEnabled.postValue(sp.getBoolean(key, true))
            "PREF_KEY_SHOW_GAS_STATION" ->
                _isShowGasStationIcon.postValue(sp.getBoolean(key, false))
            "PREF_KEY_SHOW_RESTAURANT" ->
                _isShowRestaurantIcon.postValue(sp.getBoolean(key, false))
            "PREF_KEY_SHOW_CONVENIENCE_STORE" ->
                _isShowConvenienceStoreIcon.postValue(sp.getBoolean(key, false))
            "PREF_KEY_AVOID_SMART_IC" ->
                _isAvoidSmartIc.postValue(sp.getBoolean(key, false))
            "PREF_KEY_GUIDANCE_ACTIVE" ->
                _isGuidanceActive.postValue(sp.getBoolean(key, true))
            "PREF_KEY_SCREEN_WAKE_MODE" ->
                _isScreenWakeMode.postValue(sp.getInt(key, 0))
        }
    }

    /**
     * Resyncs all eleven mirrored values from storage with setValue, so it must run on the main
     * thread; it does not erase anything in prefs itself.
     */
    override fun clear() {
        _isPushEnabled.value = prefs.isPushEnabled()
        _isKeywordSpottingEnabled.value = prefs.isKeywordSpottingEnabled()
        _isMotionGestureEnabled.value = prefs.isMotionGestureEnabled()
        _isScreenWakeMode.value = prefs.getScreenWakeMode()
        _isGuidanceActive.value = prefs.isGuidanceActive()
        _isShowMusicPlayer.value = prefs.isShowMusicPlayer()
        _isAvoidSmartIc.value = prefs.isAvoidSmartIc()
        _isMapAutoZoomEnabled.value = prefs.isMapAutoZoomEnabled()
        _isShowGasStationIcon.value = prefs.isShowGasStationIcon()
        _isShowRestaurantIcon.value = prefs.isShowRestaurantIcon()
        _isShowConvenienceStoreIcon.value = prefs.isShowConvenienceStoreIcon()
    }

    override fun isPushEnabled(): Boolean {
        // Normally returns the cached value; prefs is read only if the LiveData value is null,
        // e.g. true is returned straight from the cache after setPushEnabled(true).
        return _isPushEnabled.value ?: prefs.isPushEnabled()
    }

    override fun setPushEnabled(enabled: Boolean) {
        // The in-memory value is set first, so observers see the change even before prefs has
        // stored it.
        _isPushEnabled.value = enabled
        prefs.setPushEnabled(enabled)
    }

    override fun isKeywordSpottingEnabled(): LiveData<Boolean> = isKeywordSpottingEnabled

    override fun setKeywordSpottingEnabled(enabled: Boolean) {
        _isKeywordSpottingEnabled.value = enabled
        prefs.setKeywordSpottingEnabled(enabled)
    }

    override fun isMotionGestureEnabled(): LiveData<Boolean> = isMotionGestureEnabled

    override fun setMotionGestureEnabled(enabled: Boolean) {
        _isMotionGestureEnabled.value = enabled
        prefs.setMotionGestureEnabled(enabled)
    }

    override fun isScreenWakeMode(): LiveData<Int> = isScreenWakeMode

    override fun setScreenWakeMode(wakeMode: Int) {
        _isScreenWakeMode.value = wakeMode
        prefs.setScreenWakeMode(wakeMode)
    }

    override fun isGuidanceActive(): LiveData<Boolean> = isGuidanceActive

    override fun setGuidanceActive(enabled: Boolean) {
        _isGuidanceActive.value = enabled
        prefs.setGuidanceActive(enabled)
    }

    override fun isShowMusicPlayer(): LiveData<Boolean> = isShowMusicPlayer

    override fun setShowMusicPlayer(enabled: Boolean) {
        _isShowMusicPlayer.value = enabled
        prefs.setShowMusicPlayer(enabled)
    }

    override fun isAvoidSmartIc(): LiveData<Boolean> = isAvoidSmartIc

    override fun setAvoidSmartIc(enabled: Boolean) {
        _isAvoidSmartIc.value = enabled
        prefs.setAvoidSmartIc(enabled)
    }

    /**
     * Not cached: every call reads prefs, and a change notifies no observer.
     */
    override fun getPelveniaVolume(): Int = prefs.getPelveniaVolume()

    override fun setPelveniaVolume(volumeLevel: Int) {
        prefs.setPelveniaVolume(volumeLevel)
    }

    /**
     * Like the volume, clipboard search is read from and written to prefs directly, with no
     * LiveData.
     */
    override fun isClipBoardSearchEnabled(): Boolean = prefs.getClipBoardSearch()

    override fun setClipBoardSearchEnabled(isSearchEnable: Boolean) {
        prefs.setClipBoardSearch(isSearchEnable)
    }

    override fun isMapAutoZoomEnabled(): LiveData<Boolean> = isMapAutoZoomEnabled

    override fun setMapAutoZoomEnabled(enabled: Boolean) {
        _isMapAutoZoomEnabled.value = enabled
        prefs.setMapAutoZoomEnabled(enabled)
    }

    override fun isShowGasStationIcon(): LiveData<Boolean> = isShowGasStationIcon

    /**
     * Despite the brand-icon name, this drives the gas-station LiveData and the pref that the
     * listener watches under PREF_KEY_SHOW_GAS_STATION.
     */
    override fun setBrandIconGasVisible(isBrandIconGas: Boolean) {
        _isShowGasStationIcon.value = isBrandIconGas
        prefs.setShowGasStationIcon(isBrandIconGas)
    }

    override fun isShowRestaurantIcon(): LiveData<Boolean> = isShowRestaurantIcon

    override fun setBrandIconRestaurantVisible(isBrandIconRestaurant: Boolean) {
        _isShowRestaurantIcon.value = isBrandIconRestaurant
        prefs.setShowRestaurantIcon(isBrandIconRestaurant)
    }

    override fun isShowConvenienceStoreIcon(): LiveData<Boolean> = isShowConvenienceStoreIcon

    /**
     * Same pattern as the gas and restaurant setters: update the mirror, then persist the flag
     * through prefs.
     */
    override fun setBrandIconConvenienceStoreVisible(isBrandIconConvenienceStore: Boolean) {
        _isShowConvenienceStoreIcon.value = isBrandIconConvenienceStore
        prefs.setShowConvenienceStoreIcon(isBrandIconConvenienceStore)
    }
}
