package com.linecorp.clovaauto.common.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.IxmeZoStateManager.IxmeZoEvent
import app.ixmezo.IxmeZoStateManager.RootScreen
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The main screen's tab bar (GNB): home, the assistant (green dot and mic) and the map. A tap on a
 * tab reports the event to [IxmeZoStateManager]; the selected tab, the green dot and the badge
 * follow its states.
 */
class GNBTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val composite = CompositeDisposable()
    private val frame: LinearLayout
    private val homeTab: View
    private val mapTab: View
    private val assistant: View
    private val greenDot: GreenDotAnimationView
    private val badge: View

    private var screen = RootScreen.NONE
    private var tbtRunning = false
    private var micOnly = false

    init {
        LayoutInflater.from(context).inflate(R.layout.gnb_tab, this, true)
        frame = findViewById(R.id.gnb_frame)
        homeTab = findViewById(R.id.gnb_home_frame)
        mapTab = findViewById(R.id.gnb_map_frame)
        assistant = findViewById(R.id.gnb_assistant)
        greenDot = findViewById(R.id.gnb_green_dot)
        badge = findViewById(R.id.gnb_badge)

        homeTab.setOnClickListener {
            IxmeZoStateManager.getInstance().keepScreenState.onNext(RootScreen.HOME)
            IxmeZoStateManager.getInstance().reportEvent(IxmeZoEvent.HOME)
        }
        mapTab.setOnClickListener {
            IxmeZoStateManager.getInstance().keepScreenState.onNext(RootScreen.MAP)
            IxmeZoStateManager.getInstance().reportEvent(if (tbtRunning) IxmeZoEvent.TBT_VIEW else IxmeZoEvent.MAP)
        }
        assistant.setOnClickListener {
            IxmeZoStateManager.getInstance().reportEvent(IxmeZoEvent.ASSISTANT)
        }
        updateLayout()
    }

    /** Lays the tabs out one above the other, for the landscape dock at the screen's end. */
    fun setup() {
        frame.orientation = LinearLayout.VERTICAL
    }

    /** Shows only the assistant tab. */
    fun setMicOnly(micOnly: Boolean) {
        this.micOnly = micOnly
        val tabs = if (micOnly) View.GONE else View.VISIBLE
        homeTab.visibility = tabs
        mapTab.visibility = tabs
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun setVisibility(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The map tab is selected while route guidance runs, so the map shows the TBT view. */
    fun isTbtSelected(): Boolean = screen == RootScreen.MAP && tbtRunning

    /** Follows the orientation: a column in landscape, a row in portrait. */
    fun updateLayout() {
        frame.orientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) LinearLayout.VERTICAL
            else LinearLayout.HORIZONTAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val manager = IxmeZoStateManager.getInstance()
        composite.add(manager.keepScreenState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                screen = it
                homeTab.isSelected = it == RootScreen.HOME
                mapTab.isSelected = it == RootScreen.MAP
            })
        composite.add(manager.keepTBTRunning
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { tbtRunning = it })
        composite.add(manager.keepGNBGreenDotState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { greenDot.setState(it) })
        composite.add(manager.keepGNBBadgeState
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { badge.visibility = if (it) View.VISIBLE else View.GONE })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        composite.clear()
    }
}
