/*
 * Maps each of the four navigation DisplayType values to the MapViewType with the same heading-up
 * or north-up and 2D or 3D mode.
 */
package jp.co.ralmetro.hmi.util

import com.linecorp.clovaauto.common.data.MapViewType

import jp.co.ralmetro.navi.DisplayType

/**
 * There is no else branch, so adding a DisplayType constant stops this from compiling.
 */
fun DisplayType.toCicMapViewType() =
        when(this) {
            DisplayType.TYPE_2DHU -> MapViewType.HEADING_UP_2D
            DisplayType.TYPE_2DNU -> MapViewType.NORTH_UP_2D
            DisplayType.TYPE_3DHU -> MapViewType.HEADING_UP_3D
            DisplayType.TYPE_3DNU -> MapViewType.NORTH_UP_3D
        }
