/*
 * Holds constant icon URI strings that tag points as office, home or favorite.
 */
package jp.co.ralmetro.hmi.common

class IconUri {
    companion object{
        // POIでグループ化されない属性値
        const val OFFICE  = "markid:3"

        // POIでグループ化される属性値
        const val HOME = "markid:6"

        /* 星マーク */
        const val FAVORITE = "markid:5"
    }
}
