/*
 * Holds the clipboard-search switch for the search settings screen. refreshClipBoardSearchEnabled
 * loads the stored flag into clipBoardSearchEnabled, and toggleClipBoardSearch saves the flipped
 * value. navigateBack does nothing until setNavController has supplied a controller.
 */
package com.linecorp.clovaauto.app.settings.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository
import javax.inject.Inject

open class SearchSettingsViewModel @Inject constructor(
    context: Context,
    private val settingRepository: AppSettingRepository
) : ViewModel() {

    private var navController: NavController? = null
    val items = MutableLiveData<SnackbarEvent>()
    val clipBoardSearchEnabled = MutableLiveData<Boolean>()

    fun setNavController(navController: NavController?) {
        this.navController = navController
    }

    fun navigateBack() {
        navController?.popBackStack()
    }

    fun refreshClipBoardSearchEnabled() {
        clipBoardSearchEnabled.value = settingRepository.isClipBoardSearchEnabled()
    }

    fun toggleClipBoardSearch() {
        // A null value, as before the first refresh, counts as off, so the first toggle turns
        // search on. Setting value rather than posting requires the main thread.
        val isEnabled = clipBoardSearchEnabled.value ?: false
        settingRepository.setClipBoardSearchEnabled(!isEnabled)
        clipBoardSearchEnabled.value = !isEnabled
    }
}
