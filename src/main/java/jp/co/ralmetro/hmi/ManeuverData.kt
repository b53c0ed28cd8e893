package jp.co.ralmetro.hmi

import jp.co.ralmetro.navi.Maneuver
import jp.co.ralmetro.navi.ManeuverStatus

/** The latest maneuver the engine reported, with its status. */
class ManeuverData(val maneuver: Maneuver, val status: ManeuverStatus?)
