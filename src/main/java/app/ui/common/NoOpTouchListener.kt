package app.ui.common

import android.view.MotionEvent
import android.view.View

// Consumes every touch so it doesn't reach the views below.
internal val NoOpTouchListener = object : View.OnTouchListener {
    // Returning true also stops the view's own onTouchEvent from running.
    override fun onTouch(v: View?, event: MotionEvent?)  = true
}
