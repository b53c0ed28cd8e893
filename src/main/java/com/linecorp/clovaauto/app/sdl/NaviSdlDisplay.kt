package com.linecorp.clovaauto.app.sdl

import androidx.annotation.VisibleForTesting
import jp.co.ralmetro.navi.Distance

/**
 * Equal only when value and unit both match; 1 km and 1000 m compare unequal.
 */
@VisibleForTesting
fun compareDistance(a: Distance, b: Distance): Boolean {
    return a.mValue == b.mValue && a.mUnit == b.mUnit
}
