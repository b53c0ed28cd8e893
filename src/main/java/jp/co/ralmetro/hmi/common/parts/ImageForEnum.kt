package jp.co.ralmetro.hmi.common.parts

import jp.co.ralmetro.hmi.R

/**
 * Picks the lane arrow picture for an arrow number of the lane tables: white on a highlighted
 * (recommended) lane, black on the others. The art here is one placeholder per colour.
 */
object ImageForEnum {
    enum class UseLaneDataType {
        WHITE,
        BLACK
    }

    /** The drawable of the arrow, or 0 (no picture) for an arrow number below 1. */
    @JvmStatic
    fun convertUseLaneData2ResID(arrowId: Int, type: UseLaneDataType): Int {
        if (arrowId < 1) {
            return 0
        }
        return when (type) {
            UseLaneDataType.WHITE -> R.drawable.lane_arrow_white
            UseLaneDataType.BLACK -> R.drawable.lane_arrow_black
        }
    }
}
