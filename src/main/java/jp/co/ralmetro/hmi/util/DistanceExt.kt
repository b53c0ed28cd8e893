/*
 * Converts a navigation Distance to the library Distance, keeping mValue and mapping KM to KM and
 * any other unit, null included, to METER.
 */
package jp.co.ralmetro.hmi.util

import com.linecorp.clovaauto.common.data.Distance

import jp.co.ralmetro.navi.Unit

fun jp.co.ralmetro.navi.Distance.convertToPelveniaDistance() =
        Distance(
                this.mValue,
                when(this.mUnit){
                    Unit.KM -> Distance.Unit.KM
                    Unit.METER,
                    null -> Distance.Unit.METER
                    else -> Distance.Unit.METER
                }
        )
