/*
 * Pairs each kind of home destination with a type name and an icon drawable. fromLocationType maps
 * a LocationType to one of them; null or any type other than home, office or favorite maps to
 * ELSE.
 */
package com.linecorp.clovaauto.app.home.recyclerview

import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.common.data.LocationType

enum class HomeDestinationType(
    val type: String,
    val imageRes: Int
) {
    HOME("HOME", R.drawable.ic_icon_home),
    OFFICE("OFFICE", R.drawable.ic_icon_work),
    FAVORITE("FAVORITE", R.drawable.ic_icon_place_favorite),
    ELSE("ELSE", R.drawable.ic_icon_place),
    ;

    companion object {

        fun fromLocationType(type: LocationType?) = when (type) {
            is LocationType.MySpot.Home -> HOME
            is LocationType.MySpot.Office -> OFFICE
            is LocationType.Favorite -> FAVORITE
            else -> ELSE
        }
    }
}
