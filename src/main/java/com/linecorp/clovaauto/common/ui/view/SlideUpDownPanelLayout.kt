/*
 * Forwards two panel states to one listener: reaching HIDDEN and reaching COLLAPSED. The slide
 * listener is registered once at construction and reads the current listener on each change, so it
 * can be swapped or set to null at any time; hidePanel sets HIDDEN, which reports back through
 * that same path.
 */
package com.linecorp.clovaauto.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/**
 * A sliding panel that tells its owner when it has been pushed down: [OnSlideUpDownPanelLayoutListener.onPanelHidden]
 * once hidden (see [hidePanel]), [OnSlideUpDownPanelLayoutListener.onClose] once collapsed.
 */
class SlideUpDownPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SlidingUpPanelLayout(context, attrs, defStyle) {

    /**
     * Both callbacks default to doing nothing, so an owner overrides only the one it needs.
     */
    interface OnSlideUpDownPanelLayoutListener {
        fun onPanelHidden() {}
        fun onClose() {}
    }

    private var listener: OnSlideUpDownPanelLayoutListener? = null

    init {
        addPanelSlideListener(object : PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {}

            override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
                when (newState) {
                    PanelState.HIDDEN -> listener?.onPanelHidden()
                    PanelState.COLLAPSED -> listener?.onClose()
                    else -> {}
                }
            }
        })
    }

    fun setOnSlideUpDownPanelLayoutListener(listener: OnSlideUpDownPanelLayoutListener?) {
        this.listener = listener
    }

    fun hidePanel() {
        panelState = PanelState.HIDDEN
    }
}
