/*
 * Holds the guidance action panel: the expand button, the ETA area and the route overview button
 * from an inflated layout. The ETA views are driven by an EtaDisplayContents. mEtaDisplayMode
 * mirrors that object's mode so callers can read which mode is on screen. Click handling is left
 * to the caller through the listener setters. setDarkMode recolours the frame and the named
 * children together.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.fragment.parts.EtaDisplayContents.EtaDisplayMode
import jp.co.ralmetro.navi.EtaInfo

/**
 * The portrait action panel under the map during guidance: expand button, ETA (tap to change
 * what it shows) and the route overview button. ActionPanelLandFrame is its landscape twin.
 */
class ActionPanelFrame @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mEtaDisplayContents: EtaDisplayContents
    private val mExpandButton: RelativeLayout
    private val mDisplayRouteButton: ImageView

    var mEtaDisplayMode: EtaDisplayMode = EtaDisplayMode.ARRIVAL_TIME
        private set

    init {
        // Inflating with attachToRoot true makes this frame the parent, so the later findViewById
        // calls search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.action_panel_frame, this, true)
        mEtaDisplayContents = EtaDisplayContents(context.resources, view,
            context.resources.getBoolean(R.bool.eta_three_toggle))
        mExpandButton = view.findViewById(R.id.action_panel_expand_btn)
        mDisplayRouteButton = view.findViewById(R.id.display_route_img)
    }

    /** A given mode is shown; null moves to the next one. */
    fun changeEtaContents(mode: EtaDisplayMode?) {
        if (mode != null) {
            mEtaDisplayContents.changeEtaDisplayMode(mode)
        } else {
            // The next mode is chosen by EtaDisplayContents, so the mode is read back from it
            // below.
            mEtaDisplayContents.changeContentsVisibility()
        }
        mEtaDisplayMode = mEtaDisplayContents.mEtaDisplayMode
    }

    fun setEtaDisplayMode(mode: EtaDisplayMode) {
        // Unlike changeEtaContents, the field takes the given mode directly rather than reading it
        // back.
        mEtaDisplayMode = mode
        mEtaDisplayContents.changeEtaDisplayMode(mode)
    }

    fun setEtaInfo(etaInfo: EtaInfo?) {
        mEtaDisplayContents.showContents(etaInfo)
    }

    /** Dark colours while the turn list is open over the panel; light ones otherwise. */
    fun setDarkMode(darkMode: Boolean) {
        // Dark mode uses a black background with gray text; otherwise a white background with
        // title-black text.
        val background = ContextCompat.getColor(context, if (darkMode) R.color.black else R.color.white)
        val text = ContextCompat.getColor(context, if (darkMode) R.color.gray else R.color.font_color_title_black)
        setBackgroundColor(background)
        mExpandButton.setBackgroundColor(background)
        mDisplayRouteButton.setBackgroundColor(background)
        findViewById<View>(R.id.eta_contents).setBackgroundColor(background)
        // Only these six text views are recoloured.
        listOf(R.id.arrival_time, R.id.arrival_time_unit, R.id.necessary_time, R.id.necessary_time_unit,
            R.id.length, R.id.length_unit).forEach { findViewById<TextView>(it).setTextColor(text) }
    }

    fun setDisplayRouteBtnResource(on: Boolean) {
        mDisplayRouteButton.setImageResource(if (on) R.drawable.overview_on else R.drawable.overview)
    }

    fun setExpandButtonEnabled(enabled: Boolean) {
        mExpandButton.isEnabled = enabled
    }

    fun setOnDisplayRouteClickListener(listener: View.OnClickListener) {
        // The listener goes on the display_route view, not on the image held in
        // mDisplayRouteButton.
        findViewById<View>(R.id.display_route).setOnClickListener(listener)
    }

    fun setOnEtaContentsClickListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.eta_contents).setOnClickListener(listener)
    }
}
