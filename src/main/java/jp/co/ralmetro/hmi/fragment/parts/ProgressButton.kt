package jp.co.ralmetro.hmi.fragment.parts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * A button that counts down: a bar fills it while the time runs, and when the time is up the
 * button clicks itself. Stopping ends the count without a click (and empties the bar unless told
 * not to).
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private val paint = Paint().apply { color = 0x40000000 }
    private var progress = 0f
    private var stopped = false
    private var finished = false

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = COUNT_DOWN_MS
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (!stopped) {
                    finished = true
                    performClick()
                }
            }
        })
    }

    fun startCountDown() {
        stopped = false
        finished = false
        animator.start()
    }

    @JvmOverloads
    fun stopCountDown(clear: Boolean = true) {
        stopped = true
        animator.cancel()
        if (clear) {
            progress = 0f
            invalidate()
        }
    }

    fun isAnimationRunning(): Boolean = animator.isRunning

    /** Whether the count ran out (the button then clicked itself). */
    fun isProgressFinished(): Boolean = finished

    fun pauseCountDown() {
        animator.pause()
    }

    fun resumeCountDown() {
        animator.resume()
    }

    override fun onDraw(canvas: Canvas) {
        if (progress > 0f) {
            canvas.drawRect(0f, 0f, width * progress, height.toFloat(), paint)
        }
        super.onDraw(canvas)
    }

    companion object {
        const val COUNT_DOWN_MS = 10_000L
    }
}
