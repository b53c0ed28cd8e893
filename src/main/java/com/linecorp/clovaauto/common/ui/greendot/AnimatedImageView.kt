/*
 * Shows an image and, when that image is an APNG drawable, starts and stops its animation along
 * with window attachment and visibility. Each accepted drawable change goes through updateAnim. It
 * stops the previous APNG if the view is attached, captures the new one, and starts it only when
 * the view is shown and animation is allowed. setImageAssets decodes an asset APNG on an IO
 * coroutine and hands it to the main thread.
 */
package com.linecorp.clovaauto.common.ui.greendot

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.linecorp.apng.ApngDrawable
import com.linecorp.apng.RepeatAnimationCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AnimatedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var isAttached = false
    /**
     * Holds either a resource id or a drawable hashCode, whichever setter ran last, and a repeat
     * of the same value is ignored.
     */
    private var drawableId = 0
    private var animDrawable: ApngDrawable? = null
    private var isAllowAnimation: Boolean = true

    private fun updateAnim() {
        if (isAttached) {
            animDrawable?.stop()
        }
        val drawable = drawable
        animDrawable = if (drawable is ApngDrawable) {
            drawable
        } else {
            null
        }
        // isShown needs this view and all its ancestors visible and attached, so a drawable set
        // while hidden stays idle until the next updateAnim.
        if (isShown && isAllowAnimation) {
            animDrawable?.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        isAttached = true
        updateAnim()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        animDrawable?.stop()
        isAttached = false
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (drawable != null) {
            if (drawableId == drawable.hashCode()) {
                return
            }
            drawableId = drawable.hashCode()
        } else {
            drawableId = 0
        }
        super.setImageDrawable(drawable)
        updateAnim()
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        if (drawableId == resId) {
            return
        }
        drawableId = resId
        super.setImageResource(resId)
        updateAnim()
    }

    fun setImageAssets(
        file: String,
        isOneShot: Boolean,
        animationCallback: Animatable2Compat.AnimationCallback,
        repeatCallback: RepeatAnimationCallback
    ): Job = GlobalScope.launch(Dispatchers.IO) {
        // The stream is only used to check the format and is closed before decoding
        val isApng = context.assets.open(file).buffered().use {
            ApngDrawable.isApng(it)
        }
        if (isApng) {
            val drawable = ApngDrawable.decode(context.assets, file, measuredWidth, measuredHeight)
            // When isOneShot is true, loopCount is 1 and the animation plays once. When it is
            // false, loopCount is 0, the APNG convention for looping without end.
            drawable.loopCount = if (isOneShot) 1 else 0
            drawable.setTargetDensity(resources.displayMetrics)
            drawable.registerAnimationCallback(animationCallback)
            drawable.registerRepeatAnimationCallback(repeatCallback)
            // The drawable is set on the main thread because view calls must run there. This
            // launch is a child of the IO job.
            launch(Dispatchers.Main) {
                setImageDrawable(drawable)
                updateAnim()
            }
        }
    }

    fun stopAnimation() {
        animDrawable?.stop()
    }
}
