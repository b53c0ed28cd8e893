package jp.co.ralmetro.hmi.util

import jp.co.ralmetro.navi.Maneuver
import jp.co.ralmetro.navi.TurnInfo

// First turn info paired with the second one, if any; null when there is no turn info.
fun Maneuver.getTBTInfo(): Pair<TurnInfo, TurnInfo?>? =
            if(turnInfo.isNotEmpty()) turnInfo.first() to if (turnInfo.size > 1) turnInfo[1] else null
            else null
