/*
 * Spins a drawable around its own centre as a loading indicator; nothing turns until setImage is
 * called, which sets the image and starts the rotation.
 */
package com.linecorp.clovaauto.common.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

/** The loading spinner: the given image turning round its centre. */
class PelveniaProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setImage(drawable: Drawable?) {
        setImageDrawable(drawable)
        // Pivots at half the view's own width and height so it turns in place: one linear turn per
        // second, repeated without end.
        startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        })
    }
}
