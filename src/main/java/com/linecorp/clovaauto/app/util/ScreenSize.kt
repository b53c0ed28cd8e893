package com.linecorp.clovaauto.app.util

import android.app.Activity
import android.graphics.Point

/** The size of the activity's display in pixels (x = width, y = height). */
fun Activity.getScreenSize(): Point {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size
}
