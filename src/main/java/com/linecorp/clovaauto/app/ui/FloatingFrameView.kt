package com.linecorp.clovaauto.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.linecorp.clovaauto.R

/**
 * The floating player button over the map and home. It shows while something can be played
 * ([setCanShow]) and the screen wants it ([setVisibleOnMap]); a tap goes to the listener. It also
 * carries the player tooltip bubble.
 */
class FloatingFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnFloatingFrameViewListener {
        fun onClick()
    }

    private var listener: OnFloatingFrameViewListener? = null
    private var canShow = false
    private var visibleOnMap = true
    private var showingTooltip = false

    private val button: View
    private val tooltip: View

    init {
        LayoutInflater.from(context).inflate(R.layout.floating_frame_view, this, true)
        button = findViewById(R.id.floating_player_button)
        tooltip = findViewById(R.id.floating_player_tooltip)
        button.setOnClickListener { listener?.onClick() }
        refreshLayout()
    }

    fun setOnFloatingFrameViewListener(listener: OnFloatingFrameViewListener?) {
        this.listener = listener
    }

    fun setCanShow(canShow: Boolean) {
        this.canShow = canShow
        refreshLayout()
    }

    fun setVisibleOnMap(visible: Boolean) {
        visibleOnMap = visible
        refreshLayout()
    }

    fun setTooltip(show: Boolean) {
        showingTooltip = show
        refreshLayout()
    }

    /** The tooltip counts as showing only while the button itself shows. */
    fun isShowingTooltip(): Boolean = showingTooltip && visibility == View.VISIBLE

    fun refreshLayout() {
        visibility = if (canShow && visibleOnMap) View.VISIBLE else View.GONE
        tooltip.visibility = if (showingTooltip) View.VISIBLE else View.GONE
    }
}
