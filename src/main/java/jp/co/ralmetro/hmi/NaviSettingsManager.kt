package jp.co.ralmetro.hmi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository

/**
 * App-wide snapshot of the navigation settings: the screens read the latest values from here.
 * Until a repository is set, the preference defaults apply (auto zoom and guidance on, the rest off).
 */
class NaviSettingsManager private constructor() {
    private var repository: NaviSettingsRepository? = null

    fun setRepositories(repository: NaviSettingsRepository) {
        this.repository = repository
    }

    fun getIsAutoZoom(): Boolean = repository?.isAutoZoom()?.value ?: true

    fun getIsAvoidSmartIC(): Boolean = repository?.isAvoidSmartIC()?.value ?: false

    fun getIsShowRestaurantIcon(): Boolean = repository?.isShowRestaurantIcon()?.value ?: false

    fun getIsShowGasStationIcon(): Boolean = repository?.isShowGasStationIcon()?.value ?: false

    fun getIsShowConvenienceStoreIcon(): Boolean = repository?.isShowConvenienceStoreIcon()?.value ?: false

    fun isShowTrafficJam(): LiveData<Boolean> = repository?.isShowTrafficJam() ?: MutableLiveData(false)

    fun setShowTrafficJam(show: Boolean) {
        repository?.setShowTrafficJam(show)
    }

    fun isGuidanceActive(): LiveData<Boolean> = repository?.isGuidanceActive() ?: MutableLiveData(true)

    fun setGuidanceActive(active: Boolean) {
        repository?.setGuidanceActive(active)
    }

    companion object {
        private val instance = NaviSettingsManager()

        @JvmStatic
        fun getInstance(): NaviSettingsManager = instance
    }
}
