/*
 * Treats a parallel road type as highway-like only for highway, city highway and toll road.
 */
package jp.co.ralmetro.hmi.util

import jp.co.ralmetro.navi.ParallelRoadType

fun ParallelRoadType.isHighway(): Boolean {
    return when (this) {
        ParallelRoadType.ON_HIGHWAY, ParallelRoadType.ON_CITYHIGHWAY, ParallelRoadType.ON_TOLL_ROAD -> true
        else -> false
    }
}
