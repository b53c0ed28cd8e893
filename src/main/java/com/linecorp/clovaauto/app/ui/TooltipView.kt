/*
 * Full-size overlay that shows one of two line tooltips, picked by orientation, and toggles a
 * player tooltip on a FloatingFrameView found in the host activity. Both tooltip views are
 * inflated once and added in init as GONE. showTooltipLine and showTooltipPlayer make the overlay
 * visible and start 3000 ms hide timers. The click subscription and the timers share one
 * CompositeDisposable, which is cleared on detach. hideTooltips and hideTooltipPlayer each leave
 * the overlay visible while the other kind of tooltip is still shown.
 */
package com.linecorp.clovaauto.app.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.linecorp.clovaauto.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TooltipView : ConstraintLayout {

    /**
     * Null until attached inside an Activity; while null, player calls do nothing and the player
     * tooltip counts as hidden.
     */
    private var floatingFrame: FloatingFrameView? = null

    private var tooltipListener: TooltipListener? = null

    /**
     * Inflated with attachToRoot false so init can replace its layout params before adding it.
     */
    private val leftLineTooltip = LayoutInflater.from(context).inflate(
        R.layout.tooltip_left_line,
        this,
        false
    )

    private val horizontalLineTooltip = LayoutInflater.from(context).inflate(
        R.layout.tooltip_right_line,
        this,
        false
    )

    /**
     * clear() on detach disposes every subscription here but leaves the container usable for later
     * adds.
     */
    private val composite = CompositeDisposable()

    private var lineTooltipTimer: Disposable? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        leftLineTooltip.run {
            layoutParams = ConstraintLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.tooltip_width),
                resources.getDimensionPixelSize(R.dimen.tooltip_height)
            ).apply {
                // Pins this tooltip to the overlay's bottom-left corner; the other tooltip is
                // pinned bottom-right.
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(
                    resources.getDimensionPixelSize(R.dimen.tooltip_horizontal_margin),
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.tooltip_left_bottom_margin)
                )
            }
            visibility = View.GONE
        }
        addView(leftLineTooltip)

        horizontalLineTooltip.run {
            layoutParams = ConstraintLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.tooltip_width),
                resources.getDimensionPixelSize(R.dimen.tooltip_height)
            ).apply {
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.tooltip_horizontal_margin),
                    resources.getDimensionPixelSize(R.dimen.tooltip_line_right_bottom_margin)
                )
            }
            visibility = View.GONE
        }
        addView(horizontalLineTooltip)

        // Any interaction with the overlay dismisses every tooltip
        composite.add(
            com.jakewharton.rxbinding2.view.RxView.clicks(this)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    // Hides both kinds and then forces the overlay GONE, regardless of the
                    // visibility checks inside the two hide calls.
                    hideTooltips()
                    hideTooltipPlayer()
                    visibility = View.GONE
                }
        )

        visibility = View.GONE
    }

    /**
     * Line tooltips hide 3000 ms after being shown. Each call replaces the earlier call's timer.
     */
    private fun setLineTooltipTimer() {
        // CompositeDisposable.remove also disposes, so the old timer is cancelled. Showing at 0 ms
        // and again at 2000 ms hides at 5000 ms.
        lineTooltipTimer?.let { composite.remove(it) }
        composite.add(
            io.reactivex.Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    hideTooltips()
                }
                .also { lineTooltipTimer = it }
        )
    }

    /**
     * These timers are not tracked, so repeated calls stack up and the earliest one fires. Showing
     * at 0 ms and 2000 ms hides at 3000 ms.
     */
    private fun setPlayerTooltipTimer() {
        composite.add(
            io.reactivex.Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    hideTooltipPlayer()
                }
        )
    }

    fun hideTooltipPlayer() {
        tooltipListener?.onPlayerTooltipDismissed()
        floatingFrame?.setTooltip(false)
        // The overlay stays visible while either line tooltip is still shown.
        if (leftLineTooltip.visibility != View.VISIBLE &&
            horizontalLineTooltip.visibility != View.VISIBLE
        ) {
            visibility = View.GONE
        }
    }

    fun isShowTooltipPlayer(): Boolean {
        floatingFrame?.let {
            return it.isShowingTooltip()
        }
        return false
    }

    /**
     * Not an override. The host must call it after rotation so that a shown line tooltip moves to
     * the matching corner. When neither tooltip is visible, nothing changes.
     */
    fun onConfigurationChanged() {
        when {
            leftLineTooltip.visibility == View.VISIBLE &&
                resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                leftLineTooltip.visibility = View.GONE
                horizontalLineTooltip.visibility = View.VISIBLE
            }
            horizontalLineTooltip.visibility == View.VISIBLE &&
                resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT -> {
                horizontalLineTooltip.visibility = View.GONE
                leftLineTooltip.visibility = View.VISIBLE
            }
        }
    }

    interface TooltipListener {
        fun onPlayerTooltipDismissed()
        fun onLineTooltipDismissed()
    }

    fun showTooltipLine() {
        // Any orientation other than portrait, including undefined, uses the bottom-right tooltip.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            leftLineTooltip.visibility = View.VISIBLE
        } else {
            horizontalLineTooltip.visibility = View.VISIBLE
        }
        visibility = View.VISIBLE
        setLineTooltipTimer()
    }

    fun showTooltipPlayer() {
        floatingFrame?.setTooltip(true)
        visibility = View.VISIBLE
        setPlayerTooltipTimer()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (context is Activity) {
            // Looked up on attach because the frame belongs to the activity's layout, not to this
            // view.
            floatingFrame = (context as Activity).findViewById(R.id.floating_frame)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        composite.clear()
    }

    fun setTooltipListener(listener: TooltipListener) {
        tooltipListener = listener
    }

    // Hides everything and returns whether the line and player tooltips were shown before
    fun hideAll(): Pair<Boolean, Boolean> {
        // isShown also requires every ancestor to be visible. If the overlay is already GONE, the
        // line state reads false even when a tooltip's own visibility is VISIBLE. No listener is
        // notified and pending timers keep running.
        val prevTooltipState = Pair(
            leftLineTooltip.isShown || horizontalLineTooltip.isShown,
            floatingFrame?.isShowingTooltip() ?: false
        )
        leftLineTooltip.visibility = View.GONE
        horizontalLineTooltip.visibility = View.GONE
        floatingFrame?.setTooltip(false)
        visibility = View.GONE
        return prevTooltipState
    }

    private fun hideTooltips() {
        tooltipListener?.onLineTooltipDismissed()
        leftLineTooltip.visibility = View.GONE
        horizontalLineTooltip.visibility = View.GONE
        // != true treats a missing floatingFrame the same as a hidden player tooltip.
        if (floatingFrame?.isShowingTooltip() != true) visibility = View.GONE
    }

    companion object
}
