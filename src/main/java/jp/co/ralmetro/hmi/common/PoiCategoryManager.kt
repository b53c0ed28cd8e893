/*
 * Sets the visibility of map POI icons. One method calls the proxy with default arguments, and the
 * other passes the user's restaurant, gas station and convenience store settings. The shared flag
 * controls whether the second method does anything. Both methods are synchronized on this object,
 * so their calls never overlap.
 */
package jp.co.ralmetro.hmi.common

import java.util.concurrent.atomic.AtomicBoolean
import jp.co.ralmetro.hmi.NaviSettingsManager
import jp.co.ralmetro.hmi.event.EventManager

object PoiCategoryManager {
    /**
     * Starts true. While it is false, updatePoiCategoryVisibility does nothing, and the atomic
     * type lets other threads toggle it.
     */
    val isChangePoiCategory = AtomicBoolean(true)
    @Synchronized
    fun invisiblePoiCategory(){
        // 全引数を既定値で呼び出す
        EventManager.getInstance().mapInfoProxy?.setPoiIconVisibility()
    }
    @Synchronized
    fun updatePoiCategoryVisibility(){
        if(isChangePoiCategory.get()) {
            // If mapInfoProxy is null, the safe call skips the update silently.
            EventManager.getInstance().mapInfoProxy?.setPoiIconVisibility(
                NaviSettingsManager.getInstance().getIsShowRestaurantIcon(),
                NaviSettingsManager.getInstance().getIsShowGasStationIcon(),
                NaviSettingsManager.getInstance().getIsShowConvenienceStoreIcon()
            )
        }
    }
}
