/*
 * Keeps navigation and map display settings as LiveData streams that observers can watch. At
 * construction, each stream is seeded from UserInfoPreferences, and the instance registers itself
 * with helper. After that, preference changes arrive in onSharedPreferenceChanged, which maps each
 * known key to one stream. Clipboard search has no stream and is read from preferences on every
 * call. The two setters only write to preferences, and their streams change only when the change
 * callback fires.
 */
package com.linecorp.clovaauto.app.data.appsetting

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesHelper
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository

@Singleton
class NaviSettingsRepositoryImpl @Inject constructor(
    private val userInfoPreferences: UserInfoPreferences,
    @Named("user_info")val helper: SharedPreferencesHelper,
) : NaviSettingsRepository,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The screen wake mode stream carries an Int, read with getInt in the listener, while the
     * other eight carry Booleans.
     */
    private val _isScreenWakeMode = MutableLiveData<Int>()
    private val _isGuidanceActive = MutableLiveData<Boolean>()
    private val _isShowMusicPlayer = MutableLiveData<Boolean>()
    private val _isAvoidSmartIC = MutableLiveData<Boolean>()
    private val _isAutoZoom = MutableLiveData<Boolean>()
    private val _isShowGasStationIcon = MutableLiveData<Boolean>()
    private val _isShowRestaurantIcon = MutableLiveData<Boolean>()
    private val _isShowConvenienceStoreIcon = MutableLiveData<Boolean>()
    private val _isShowTrafficJam = MutableLiveData<Boolean>()

    init {
        // Registering before the initial reads means a change made while they run still reaches
        // the listener and posts a value.
        helper.registerOnSharedPreferenceChangeListener(this)

        // Initialize LiveData with current preferences
        _isScreenWakeMode.postValue(userInfoPreferences.getScreenWakeMode())
        // postValue hands each value to the main thread later, so an observer attached right after
        // construction may briefly see no value. If several posts land before the main thread
        // runs, only the last is delivered.
        _isGuidanceActive.postValue(userInfoPreferences.isGuidanceActive())
        _isShowMusicPlayer.postValue(userInfoPreferences.isShowMusicPlayer())
        _isAvoidSmartIC.postValue(userInfoPreferences.isAvoidSmartIc())
        _isAutoZoom.postValue(userInfoPreferences.isMapAutoZoomEnabled())
        _isShowGasStationIcon.postValue(userInfoPreferences.isShowGasStationIcon())
        _isShowRestaurantIcon.postValue(userInfoPreferences.isShowRestaurantIcon())
        _isShowConvenienceStoreIcon.postValue(userInfoPreferences.isShowConvenienceStoreIcon())
        _isShowTrafficJam.postValue(userInfoPreferences.isShowTrafficJam())
    }

    override fun isClipBoardSearchEnabled(): Boolean =
        userInfoPreferences.getClipBoardSearch()

    /**
     * The getters return the same mutable instances typed as LiveData, so callers can observe them
     * but cannot post through this type.
     */
    override fun isAvoidSmartIC(): LiveData<Boolean> =
        _isAvoidSmartIC

    override fun isGuidanceActive(): LiveData<Boolean> =
        _isGuidanceActive

    override fun isAutoZoom(): LiveData<Boolean> =
        _isAutoZoom

    override fun isShowGasStationIcon(): LiveData<Boolean> =
        _isShowGasStationIcon

    override fun isShowRestaurantIcon(): LiveData<Boolean> =
        _isShowRestaurantIcon

    override fun isShowConvenienceStoreIcon(): LiveData<Boolean> =
        _isShowConvenienceStoreIcon

    override fun isShowTrafficJam(): LiveData<Boolean> =
        _isShowTrafficJam

    override fun isScreenWakeMode(): LiveData<Int> =
        _isScreenWakeMode

    override fun isShowMusicPlayer(): LiveData<Boolean> =
        _isShowMusicPlayer

    /**
     * Each known key rereads its value from sp and posts it. The second argument to getBoolean or
     * getInt applies only when the key is absent: a removed PREF_KEY_AUTO_MAP_ZOOM posts true,
     * while a removed PREF_KEY_SHOW_TRAFFIC_JAM posts false. A null key or any unlisted key
     * matches no branch and posts nothing.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences, key: String?) {
        when (key) {
            "PREF_KEY_AVOID_SMART_IC" -> {
                _isAvoidSmartIC.postValue(sp.getBoolean(key, false))
            }

            "PREF_KEY_SHOW_GAS_STATION" -> {
                _isShowGasStationIcon.postValue(sp.getBoolean(key, false))
            }

            "PREF_KEY_AUTO_MAP_ZOOM" -> {
                _isAutoZoom.postValue(sp.getBoolean(key, true))
            }

            "PREF_KEY_SHOW_MUSIC_PLAYER" -> {
                _isShowMusicPlayer.postValue(sp.getBoolean(key, true))
            }

            "PREF_KEY_SHOW_CONVENIENCE_STORE" -> {
                _isShowConvenienceStoreIcon.postValue(sp.getBoolean(key, false))
            }

            "PREF_KEY_SHOW_RESTAURANT" -> {
                _isShowRestaurantIcon.postValue(sp.getBoolean(key, false))
            }

            "PREF_KEY_SCREEN_WAKE_MODE" -> {
                // The wake mode falls back to 0 when the key is missing.
                _isScreenWakeMode.postValue(sp.getInt(key, 0))
            }

            "PREF_KEY_SHOW_TRAFFIC_JAM" -> {
                _isShowTrafficJam.postValue(sp.getBoolean(key, false))
            }

            "PREF_KEY_GUIDANCE_ACTIVE" -> {
                _isGuidanceActive.postValue(sp.getBoolean(key, true))
            }

            else -> {

            }
        }
    }

    /**
     * Nothing is posted here, and _isGuidanceActive changes only through
     * onSharedPreferenceChanged.
     */
    override fun setGuidanceActive(active: Boolean) {
        userInfoPreferences.setGuidanceActive(active)
    }

    /**
     * As with setGuidanceActive, _isShowTrafficJam is left to the change listener.
     */
    override fun setShowTrafficJam(show: Boolean) {
        userInfoPreferences.setShowTrafficJam(show)
    }

}
