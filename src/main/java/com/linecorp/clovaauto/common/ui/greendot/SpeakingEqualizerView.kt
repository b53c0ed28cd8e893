/*
 * Animates fourteen rounded bars in a strip and fills them with a green-blue-green gradient
 * clipped to the bar shapes. Two endless ValueAnimators share the currentHeight array. One writes
 * the odd-indexed bars and triggers redraws; the other writes the even-indexed bars.
 * changeEnergyLevel records a wanted SpeakingVolumeState, which the odd animator applies at its
 * repeat and then flags for the even side. start shows the view and starts both loops, and cancel
 * requests a wind-down that ends in stop.
 */
package com.linecorp.clovaauto.common.ui.greendot

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.core.base.common.ColorResources
import app.ixmezo.DimenResources
import app.ixmezo.util.dpToPxPrecise

class SpeakingEqualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /**
     * Called only from stop, after the finishing wind-down; calling stopAnimation directly does
     * not notify it.
     */
    interface OnStopListener {
        fun onStopped()
    }

    /**
     * SpeakingEqualizerView state
     * impacts on animation factor.
     */
    enum class SpeakingVolumeState constructor(private val factor: Float) {
        /**
         * Most quiet state
         */
        LOW(0.4f),

        /**
         * Standard state.
         */
        MIDDLE(0.7f),

        /**
         * The largest vibration.
         */
        HIGH(1.0f);

        fun getFactor(): Float {
            return factor
        }
    }

    companion object

    /**
     * The odd animator runs 0 to 1 to 0 in 320 ms, and the even one sweeps 1 to 0 in 160 ms and
     * reverses, so both take 320 ms for a round trip.
     */
    private var oddIndexHeightAnimator: ValueAnimator? = null
    private var evenIndexHeightAnimator: ValueAnimator? = null
    private lateinit var oddIndexListener: ValueAnimator.AnimatorUpdateListener
    private lateinit var evenIndexListener: ValueAnimator.AnimatorUpdateListener
    /**
     * Set when the odd side changes state and cleared once the even listener is rebuilt with the
     * same factor.
     */
    private var isEqualizerUpdateRequired = false
    /**
     * Set by cancel and cleared by stopAnimation; while set, changeEnergyLevel ignores input.
     */
    private var finishing = false
    private var onStopListener: OnStopListener? = null

    private val paint = Paint()

    /**
     * Bar heights in pixels, written by the listeners and read by onDraw; they are all zero before
     * the first frame.
     */
    private val currentHeight = FloatArray(14)
    private var currentVolumeState =
        SpeakingVolumeState.MIDDLE
    private var nextVolumeState =
        SpeakingVolumeState.MIDDLE

    private val minHeightDp = doubleArrayOf(
        5.0,
        5.0,
        5.0,
        12.5,
        10.0,
        20.0,
        17.5,
        17.5,
        12.5,
        15.0,
        5.0,
        5.0,
        5.0,
        5.0
    ) // 14 item
    /**
     * Extra height each bar gains at the peak of its cycle; the two end bars have zero and never
     * move.
     */
    private val amplitudeDp = doubleArrayOf(
        0.0,
        2.5,
        5.0,
        2.5,
        5.0,
        7.5,
        15.0,
        15.0,
        15.0,
        5.0,
        5.0,
        5.0,
        2.5,
        0.0
    ) // 14 item

    /**
     * Both lists need 14 entries because the loops and onDraw index 0..13 directly.
     */
    private var minHeight: List<Float> = minHeightDp.map { dpToPxPrecise(it).toFloat() }
    private var amplitude: List<Float> = amplitudeDp.map { dpToPxPrecise(it).toFloat() }

    private var offset = 0f
    private var equalizerPartsWidth = 0f

    private var backgroundGradient: LinearGradient

    init {
        offset = resources.getDimensionPixelSize(DimenResources.equalizer_parts_offset).toFloat()
        equalizerPartsWidth =
            resources.getDimensionPixelSize(DimenResources.equalizer_parts_size).toFloat()

        // The width is 0 before layout, so onSizeChanged rebuilds this gradient once the real
        // width is known.
        val width = this.width.toFloat()
        setBackgroundColor(Color.TRANSPARENT)
        backgroundGradient = createBackgroundGradient(width)
    }

    /**
     * The first listener applies the amplitude unscaled, like HIGH, until a state change replaces
     * it.
     */
    private fun startOddLoopAnimation() {
        oddIndexListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val amplitudeFactor = animation?.animatedValue as Float

            for (i in 1..13 step 2) {
                currentHeight[i] = minHeight[i] + amplitude[i] * amplitudeFactor
            }
            invalidate()
        }

        val animator = ValueAnimator.ofFloat(0f, 1f, 0f)
        animator.duration = 320
        animator.addUpdateListener(oddIndexListener)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                // Repeats are the only point where state changes apply. After cancel, the first
                // repeat switches to HIGH and the next one stops, unless the state was already
                // HIGH.
                if (isFinishing() && currentVolumeState == SpeakingVolumeState.HIGH) {
                    stop()
                } else {
                    updateOddIndexListener()
                }
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()

        oddIndexHeightAnimator = animator
    }

    private fun stop() {
        stopAnimation()
        onStopListener?.onStopped()
    }

    /**
     * Runs only on the even animator's low-point repeats after the odd side has flagged a change,
     * and it reads currentVolumeState, so both halves share one factor.
     */
    private fun updateEvenIndexHeightListener() {
        if (!isEqualizerUpdateRequired) return
        isEqualizerUpdateRequired = false
        // The old listener must be removed first, or both listeners would write the even bars on
        // every frame.
        evenIndexHeightAnimator?.removeUpdateListener(evenIndexListener)

        val factor = currentVolumeState.getFactor()
        evenIndexListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val amplitudeFactor = animation?.animatedValue as Float

            // There is no invalidate here; even-bar changes reach the screen through the odd
            // listener's redraws.
            for (i in 0..13 step 2) {
                currentHeight[i] = minHeight[i] + amplitude[i] * amplitudeFactor * factor
            }
        }
        evenIndexHeightAnimator?.addUpdateListener(evenIndexListener)
    }

    private fun updateOddIndexListener() {
        if (!finishing && currentVolumeState == nextVolumeState) return

        if (finishing) {
            currentVolumeState = SpeakingVolumeState.HIGH
        } else {
            // The state moves through MIDDLE one step per repeat. LOW or HIGH always go to MIDDLE
            // and overwrite nextVolumeState, so a HIGH with a pending LOW ends at MIDDLE until
            // changeEnergyLevel asks for LOW again.
            nextVolumeState = when (currentVolumeState) {
                SpeakingVolumeState.LOW, SpeakingVolumeState.HIGH -> SpeakingVolumeState.MIDDLE
                else -> nextVolumeState
            }
            currentVolumeState = nextVolumeState
        }

        // Hands the new factor to the even side, which applies it at its next qualifying repeat.
        isEqualizerUpdateRequired = true
        oddIndexHeightAnimator?.removeUpdateListener(oddIndexListener)

        val factor = currentVolumeState.getFactor()
        oddIndexListener = ValueAnimator.AnimatorUpdateListener {
            val amplitudeFactor = it?.animatedValue as Float

            for (i in 1..13 step 2) {
                currentHeight[i] = minHeight[i] + amplitude[i] * amplitudeFactor * factor
            }
            invalidate()
        }
        oddIndexHeightAnimator?.addUpdateListener(oddIndexListener)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        backgroundGradient = createBackgroundGradient(w.toFloat())
    }

    /**
     * Green at both ends and solid blue between 38% and 62% of the width.
     */
    private fun createBackgroundGradient(width: Float) = LinearGradient(
        0f, 0f, width, 0f,
        intArrayOf(
            ContextCompat.getColor(context, ColorResources.equalizer_green),
            ContextCompat.getColor(context, ColorResources.equalizer_blue),
            ContextCompat.getColor(context, ColorResources.equalizer_blue),
            ContextCompat.getColor(context, ColorResources.equalizer_green)
        ),
        floatArrayOf(
            0f,
            0.38f,
            0.62f,
            1f
        ),
        Shader.TileMode.CLAMP
    )

    /**
     * Gathers every bar into one path, clips to it and paints one full-size gradient rectangle, so
     * the color of each bar depends on its x position.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.save()

        val path = Path()

        for (i in 0..13) {
            // Bar i starts at i × (offset + width); with offset 4 px and width 6 px, bar 13 starts
            // at 130 px and ends at 136 px.
            val x = i * (offset + equalizerPartsWidth)
            // Centers each bar vertically: a height of 100 px and a bar of 40 px give y = 30.
            val y = (height - currentHeight[i]) / 2
            path.addRoundRect(
                x,
                y,
                x + equalizerPartsWidth,
                y + currentHeight[i],
                equalizerPartsWidth,
                equalizerPartsWidth,
                Path.Direction.CCW
            )
        }

        canvas?.clipPath(path)
        paint.setShader(backgroundGradient)
        canvas?.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

        canvas?.restore()
    }

    fun setOnStopListener(onStopListener: OnStopListener) {
        this.onStopListener = onStopListener
    }

    private fun startEvenLoopAnimation() {
        evenIndexListener = ValueAnimator.AnimatorUpdateListener {
            val amplitudeFactor = it?.animatedValue as Float

            for (i in 0..13 step 2) {
                currentHeight[i] = minHeight[i] + amplitude[i] * amplitudeFactor
            }
        }

        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 160
        animator.addUpdateListener(evenIndexListener)
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
                val animatedValue = (animation as ValueAnimator).animatedValue as Float
                // After a 1-to-0 pass the value is below 0.5, so listener swaps happen on
                // alternate repeats while the even bars are near their resting height.
                if (animatedValue < 0.5f) {
                    updateEvenIndexHeightListener()
                }
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator.start()

        evenIndexHeightAnimator = animator
    }

    private fun startAnimation() {
        startOddLoopAnimation()
        startEvenLoopAnimation()
    }

    /**
     * Listeners are removed before cancelling, so no more height updates run. currentHeight and
     * the volume states are kept, and the OnStopListener is not called.
     */
    fun stopAnimation() {
        oddIndexHeightAnimator?.removeAllUpdateListeners()
        oddIndexHeightAnimator?.cancel()

        evenIndexHeightAnimator?.removeAllUpdateListeners()
        evenIndexHeightAnimator?.cancel()

        visibility = View.GONE
        finishing = false
    }

    fun isFinishing(): Boolean {
        return finishing
    }

    /**
     * Uses the dp values scaled by 1.2 directly
     * instead of converting them to pixels.
     */
    fun setLowDensity() {
        // For example, bar 6 then rests at 17.5 × 1.2 = 21 px and grows by up to 18 px.
        minHeight = minHeightDp.map { (it * 1.2f).toFloat() }
        amplitude = amplitudeDp.map { (it * 1.2f).toFloat() }

        offset = resources.getDimension(DimenResources.equalizer_parts_offset) * 1.2f
        equalizerPartsWidth = resources.getDimension(DimenResources.equalizer_parts_size) * 1.2f
    }

    /**
     * Shows the view and starts both loops from their unscaled listeners.
     */
    fun start() {
        visibility = View.VISIBLE
        startAnimation()
    }

    /**
     * Only records the request; the odd animator's repeat callback performs it, so the bars keep
     * moving for up to two more 320 ms cycles.
     */
    fun cancel() {
        finishing = true
    }

    /**
     * Ignored while finishing or hidden, so input after cancel or stop changes nothing.
     */
    fun changeEnergyLevel(volume: Int) {
        if (finishing || visibility == View.GONE) {
            return
        }
        // A volume of 1000 gives LOW, 1500 gives MIDDLE, and 1800 or more gives HIGH. The new
        // state applies at the next odd repeat.
        nextVolumeState = when {
            volume < 1200 -> SpeakingVolumeState.LOW
            volume < 1800 -> SpeakingVolumeState.MIDDLE
            else -> SpeakingVolumeState.HIGH
        }
    }
}
