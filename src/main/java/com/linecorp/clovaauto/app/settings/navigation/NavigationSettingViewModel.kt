/*
 * Backs the navigation settings screen by flipping boolean preferences in AppSettingRepository and
 * storing the screen wake mode as an enum ordinal. Each toggle reads the repository's current
 * LiveData value and writes its inverse, so it depends on that value already being loaded.
 * screenWakeMode is a snapshot filled only by refreshScreenWakeMode. The navigator assigned by the
 * fragment drives back and forward navigation.
 */
package com.linecorp.clovaauto.app.settings.navigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository
import com.linecorp.clovaauto.app.settings.navigation.e.AutoLockPreventionMode
import app.ui.common.SnackbarEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * View model for the navigation settings.
 */
class NavigationSettingViewModel @Inject constructor(
    val appSettingRepository: AppSettingRepository
) : ViewModel() {

    private val composite = CompositeDisposable()
    var navigator: NavController? = null
    val snackbarEvent = MutableLiveData<SnackbarEvent?>()
    val screenWakeMode = MutableLiveData<Int>()

    /**
     * Storing the ordinal ties saved values to the order of AutoLockPreventionMode, which the
     * binding adapter also indexes by.
     */
    fun setScreenWakeMode(mode: AutoLockPreventionMode) {
        appSettingRepository.setScreenWakeMode(mode.ordinal)
    }

    fun start() {}

    fun stop() {
        composite.clear()
    }

    fun release() {}

    fun clickBack() {
        navigator?.popBackStack()
    }

    /**
     * Opens the settings destination with custom enter, exit and pop animations; nothing happens
     * while navigator is null.
     */
    fun navigateToSettings() {
        navigator?.navigate(
            R.id.pelvenia_setting_dest,
            null,
            NavOptions.Builder()
                .setEnterAnim(R.anim.fragment_enter)
                .setExitAnim(R.anim.fragment_exit)
                .setPopEnterAnim(R.anim.fragment_popup_in)
                .setPopExitAnim(R.anim.fragment_popup_out)
                .build()
        )
    }

    /**
     * When the LiveData holds no value yet, nothing is written; otherwise true becomes false and
     * false becomes true. The toggles below follow the same pattern.
     */
    fun toggleAvoidSmartIc() {
        appSettingRepository.isAvoidSmartIc().value?.let {
            appSettingRepository.setAvoidSmartIc(!it)
        }
    }

    fun toggleConvenienceStoreIcon() {
        appSettingRepository.isShowConvenienceStoreIcon().value?.let {
            appSettingRepository.setBrandIconConvenienceStoreVisible(!it)
        }
    }

    fun toggleGasStationIcon() {
        appSettingRepository.isShowGasStationIcon().value?.let {
            appSettingRepository.setBrandIconGasVisible(!it)
        }
    }

    fun toggleRestaurantIcon() {
        appSettingRepository.isShowRestaurantIcon().value?.let {
            appSettingRepository.setBrandIconRestaurantVisible(!it)
        }
    }

    fun toggleGuidance() {
        appSettingRepository.isGuidanceActive().value?.let {
            appSettingRepository.setGuidanceActive(!it)
        }
    }

    fun toggleMapAutoZoom() {
        appSettingRepository.isMapAutoZoomEnabled().value?.let {
            appSettingRepository.setMapAutoZoomEnabled(!it)
        }
    }

    fun toggleMusicPlayer() {
        appSettingRepository.isShowMusicPlayer().value?.let {
            appSettingRepository.setShowMusicPlayer(!it)
        }
    }

    /**
     * Copies the repository's current value once, so later changes are not seen until this is
     * called again.
     */
    fun refreshScreenWakeMode() {
        screenWakeMode.value = appSettingRepository.isScreenWakeMode().value
    }
}
