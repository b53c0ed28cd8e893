/*
 * Wraps each subclass's content view in a FrameLayout built in onCreateView, which reserves top
 * padding for a mini turn-by-turn view and, when enableAssistant is set, docks a GNBTabView along
 * the bottom or end edge with matching content padding. Subclasses supply BaseArguments and the
 * content view, and those arguments decide theming, touch blocking, the activity's bottom tab bar
 * and snack bar placement. onViewCreated subscribes to TBTView and IxmeZoStateManager streams,
 * copying their values into atomic flags and recoloring the status bar, and onConfigurationChanged
 * reads the same flags. All Rx subscriptions share one CompositeDisposable, which is cleared in
 * onDestroyView and again in onDetach.
 */
package app.ixmezo

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.ixmezo.util.setSystemColor
import app.ui.common.SnackBar
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.common.data.tbt.TBTViewState
import com.linecorp.clovaauto.common.ui.view.GNBTabView
import com.linecorp.clovaauto.common.ui.view.TBTView
import dagger.android.support.DaggerFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFragment : DaggerFragment(), BackPressHandler {

    /**
     * With the defaults the fragment gets a black theme, blocked drill-down taps, no assistant tab
     * and no root-view snack bar. A null isHomeOrMap leaves the activity's bottom tab bar
     * untouched and makes onViewCreated set the system color itself.
     */
    data class BaseArguments(
        val wrapperScreenType: ScreenType? = null,
        val isBlackTheme: Boolean = true,
        val isHomeOrMap: Boolean? = null,
        val disableDrillDownTouchEvent: Boolean = true,
        val enableAssistant: Boolean = false,
        val enableRootViewSnackBar: Boolean = false
    )

    /**
     * Each screen type is registered with TBTView under fragmentKey in onViewCreated. When
     * isHidden is true, the wrapper reserves the mini TBT height at creation and ignores
     * keepSnackBarHeight updates. Every constant here passes false, so the creation-time reserve
     * never applies and the height updates always do.
     */
    enum class ScreenType(private val hidden: Boolean, val tbtScreenType: TBTScreenType) {
        MAP(false, TBTScreenType.FULL),
        PLAYER(false, TBTScreenType.RESIZE),
        OTHER(false, TBTScreenType.MINI);

        val isHidden: Boolean
            get() {
                return hidden
            }
    }

    enum class TBTScreenType {
        FULL,
        MINI,
        RESIZE
    }

    /**
     * Stays null until onCreateView runs with an activity attached. Every read uses a safe call,
     * so before then the fallbacks in the elvis and == true checks decide.
     */
    private var baseArguments: BaseArguments? = null

    private val composite = CompositeDisposable()

    private var wrapperLayout: FrameLayout? = null
    private var contentLayout: View? = null
    private var gnbTabView: GNBTabView? = null

    /**
     * Upper bound for the wrapper's top padding. It is set to tbt_mini_height in onCreateView, and
     * larger keepSnackBarHeight values are clamped to it.
     */
    private var maxTopMargin: Int = DEFAULT_MARGIN

    private var pelveniaSnackBar: SnackBar? = null
    /**
     * These flags are written by the state-manager subscriptions on the main thread.
     * onConfigurationChanged and the TBT view-state handler read them to pick a status bar color.
     */
    private val isTBTRunning: AtomicBoolean = AtomicBoolean(false)
    private val isTBTHide: AtomicBoolean = AtomicBoolean(false)
    private val isVisibleRoot: AtomicBoolean = AtomicBoolean(false)

    /**
     * Replaces pelveniaSnackBar on every call, so the latest layout pass decides which parent and
     * bottom margin the snack bar uses. The dark style applies only when isBlackTheme is
     * explicitly true.
     */
    private fun attachSnackBarView(parentView: ViewGroup, context: Context, bottomMargin: Int) {
        pelveniaSnackBar =
                SnackBar(parentView, context, baseArguments?.isBlackTheme == true, bottomMargin).apply {
                    setReportEnabled(baseArguments?.isHomeOrMap != null)
                }
    }

    /**
     * Builds a new tab view on every call and stores it in gnbTabView so setLayout can remove it
     * later. In landscape it is full height at the end edge, and in portrait it is full width at
     * the bottom. Both are mic only, and the empty click listener makes the bar consume its own
     * taps.
     */
    private fun getGnbTabView(context: Context, configuration: Configuration): GNBTabView{
        return if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gnbTabView = GNBTabView(context).apply {
                setup()
                layoutParams = FrameLayout.LayoutParams(
                    WRAP_CONTENT, MATCH_PARENT
                ).apply {
                    gravity = Gravity.END
                }
                setMicOnly(true)
                setOnClickListener { }
            }
            return gnbTabView ?: throw NullPointerException()
        } else {
            gnbTabView = GNBTabView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    MATCH_PARENT, WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                }
                setMicOnly(true)
                setOnClickListener { }
            }
            return gnbTabView ?: throw NullPointerException()
        }
    }

    /**
     * Uses the class name, so two instances of the same subclass register under one key in
     * TBTView.
     */
    private val fragmentKey = this::class.java.name

    private fun getTBTView() = activity?.findViewById<TBTView>(R.id.tbt_view)

    /**
     * Reapplies the assistant layout after rotation. Content padding moves to the side the tab
     * view will occupy, and the snack bar is rebuilt with a bottom margin of gnb_tab_height in
     * portrait or 0 in landscape. The tab view is then swapped for one built for the new
     * orientation. Nothing happens until onCreateView has built the wrapper.
     */
    private fun setLayout(configuration: Configuration) {
        if (wrapperLayout != null){
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                contentLayout?.setPadding(
                    0,
                    0,
                    wrapperLayout!!.resources.getDimensionPixelSize(R.dimen.gnb_tab_height),
                    0
                )
                attachSnackBarView(wrapperLayout!!,wrapperLayout!!.context, 0)
            } else {
                contentLayout?.setPadding(
                    0,
                    0,
                    0,
                    wrapperLayout!!.resources.getDimensionPixelSize(R.dimen.gnb_tab_height)
                )
                attachSnackBarView(wrapperLayout!!,wrapperLayout!!.context, wrapperLayout!!.resources.getDimensionPixelSize(R.dimen.gnb_tab_height))
            }
            // Removing the previous tab view first keeps exactly one in the wrapper; otherwise
            // each rotation would stack another.
            gnbTabView?.let {
                wrapperLayout?.removeView(it)
            }
            gnbTabView = getGnbTabView(wrapperLayout!!.context, configuration)
            wrapperLayout?.addView(gnbTabView)
        }
    }

    /**
     * The first matching case picks the status bar color. Portrait with TBT running and hidden on
     * the map gives turn_list_status_bar. Portrait with TBT running and no isHomeOrMap gives
     * tbt_background. A visible tutorial root with isHomeOrMap set gives black. No visible root
     * with isHomeOrMap null gives the theme color, black if arguments are missing. Any other
     * combination keeps the current color.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        activity?.let {
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    && isTBTRunning.get()
                    && isTBTHide.get()
            ) {
                it.window.statusBarColor = ContextCompat.getColor(it, R.color.turn_list_status_bar)
            } else {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                        && isTBTRunning.get()
                        && baseArguments?.isHomeOrMap == null
                ) {
                    it.window.statusBarColor = ContextCompat.getColor(it, R.color.tbt_background)
                } else {
                    if (isVisibleRoot.get() && baseArguments?.isHomeOrMap != null) {
                        it.window.statusBarColor = ContextCompat.getColor(it, R.color.pelvenia_auto_black_100)
                    } else if (!isVisibleRoot.get() && baseArguments?.isHomeOrMap == null) {
                        if (baseArguments?.isBlackTheme ?: true) {
                            it.window.statusBarColor = ContextCompat.getColor(it, R.color.pelvenia_auto_black_100)
                        } else {
                            it.window.statusBarColor = ContextCompat.getColor(it, R.color.pelvenia_auto_white_100)
                        }
                    }
                }
            }
        }
        // Only assistant-enabled fragments have a tab view to move.
        if(baseArguments?.enableAssistant == true){
            setLayout(newConfig)
        }
        super.onConfigurationChanged(newConfig)
    }


    /**
     * Without an attached activity this returns super's view, and baseArguments stays null for the
     * fragment's whole life.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.let { act ->
            baseArguments = getBaseArguments()
            maxTopMargin = act.resources.getDimensionPixelSize(R.dimen.tbt_mini_height)
            wrapperLayout = FrameLayout(act).apply {

                layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

                // Leave room for the mini TBT view when it is already shown
                val topMargin = if ((getTBTView()?.height ?: 0) > 0 && baseArguments?.wrapperScreenType?.isHidden == true) {
                    maxTopMargin
                } else {
                    DEFAULT_MARGIN
                }
                setPadding(0,topMargin,0,0)
                // The content is padded by gnb_tab_height on the edge where the tab view docks, so
                // the tab view never covers it.
                if(baseArguments?.enableAssistant == true){
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        contentLayout = createContentLayout(
                            inflater, this, savedInstanceState
                        ).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                MATCH_PARENT, MATCH_PARENT
                            )
                            setPadding(0,0,resources.getDimensionPixelSize(R.dimen.gnb_tab_height),0)
                        }
                        addView(contentLayout)
                        attachSnackBarView(this, context, 0)
                    } else {
                        contentLayout = createContentLayout(
                            inflater, this, savedInstanceState
                        ).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                MATCH_PARENT, MATCH_PARENT
                            )
                            setPadding(0,0,0,resources.getDimensionPixelSize(R.dimen.gnb_tab_height))
                        }
                        addView(contentLayout)
                        attachSnackBarView(this, context, resources.getDimensionPixelSize(R.dimen.gnb_tab_height))
                    }

                    gnbTabView = getGnbTabView(context, resources.configuration)
                    addView(gnbTabView)
                }else{
                    addView(createContentLayout(
                        inflater, this, savedInstanceState
                    ))
                    attachSnackBarView(this, context, 0)
                }

                // true shows the activity's bottom_gnb_tab, false hides it, and null leaves it
                // unchanged.
                baseArguments?.let {
                    it.isHomeOrMap?.let { isHome ->
                        (act.findViewById<GNBTabView>(R.id.bottom_gnb_tab)).run {
                            if (isHome) {
                                show()
                            } else {
                                hide()
                            }
                        }
                    }
                }

                // An empty click listener makes the wrapper clickable, so taps on blank areas are
                // consumed instead of reaching views underneath.
                baseArguments?.let {
                    if (it.disableDrillDownTouchEvent) {
                        this.setOnClickListener { }
                    }
                }
            }
            return wrapperLayout
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Unregisters fragmentKey from TBTView, pairing with addFragmentScreenType in onViewCreated.
     * Subscriptions and the snack bar are cleared again in case onDestroyView did not run.
     */
    override fun onDetach() {
        super.onDetach()
        composite.clear()
        pelveniaSnackBar?.clear()
        getTBTView()?.removeFragmentScreenType(fragmentKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration happens only when wrapperScreenType is set.
        baseArguments?.wrapperScreenType?.let {
            getTBTView()?.addFragmentScreenType(fragmentKey, it)
        }

        // Home and map fragments leave the system color alone; all others apply their theme, black
        // when arguments are missing.
        if (baseArguments?.isHomeOrMap == null) {
            activity?.run {
                setSystemColor(
                    baseArguments?.isBlackTheme ?: true
                )
            }
        }

        // HIDE restores turn_list_status_bar while TBT runs, and otherwise the theme color (white
        // when arguments are null, because of == true). Both showing states switch to
        // tbt_background. Other states and stream errors are ignored.
        getTBTView()
            ?.viewStateBehavior
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                when (it) {
                    TBTViewState.HIDE -> {
                        if (isTBTRunning.get()) {
                            activity?.window?.statusBarColor = ContextCompat.getColor(activity!!, R.color.turn_list_status_bar)
                        } else {
                            if (baseArguments?.isBlackTheme == true) {
                                activity?.window?.statusBarColor = ContextCompat
                                        .getColor(activity!!, R.color.pelvenia_auto_black_100)
                            } else {
                                activity?.window?.statusBarColor = ContextCompat
                                        .getColor(activity!!, R.color.pelvenia_auto_white_100)
                            }
                        }
                    }
                    TBTViewState.SHOWING_FULL, TBTViewState.SHOWING_MINI -> {
                        activity?.window?.statusBarColor = ContextCompat
                                .getColor(activity!!, R.color.tbt_background)

                    }
                    else -> {
                    }
                }
            }, {
            })?.run {
                composite.add(this)
            }

        // Overrides the padding set at creation. For example, with maxTopMargin 80, an emitted 120
        // gives padding 80 and an emitted 50 gives 50.
        IxmeZoStateManager.getInstance()
                .keepSnackBarHeight
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (baseArguments?.wrapperScreenType?.isHidden != true) {
                        val refinedHeight = it.let { if (it >= maxTopMargin) maxTopMargin else it }
                        wrapperLayout?.setPadding(0, refinedHeight, 0, 0)
                    }
                }, {
                })
                .run {
                    composite.add(this)
                }

        // Feeds isVisibleRoot, which onConfigurationChanged uses.
        IxmeZoStateManager.getInstance()
            .keepTutorialShownState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isVisibleRoot.set(it)
            }, {
            })
            .run {
                composite.add(this)
            }

        // When TBT stops, the status bar reverts to the theme color at once. A true value only
        // sets the flag, and the color then follows the view-state stream.
        IxmeZoStateManager.getInstance()
                .keepTBTRunning
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isTBTRunning.set(it)
                    if (!it) {
                        activity?.window?.statusBarColor = ContextCompat.getColor(
                                activity!!,
                                if (baseArguments?.isBlackTheme == true) R.color.pelvenia_auto_black_100
                                else R.color.pelvenia_auto_white_100
                        )
                    }
                }, {
                })
                .run {
                    composite.add(this)
                }

        // Feeds isTBTHide, which onConfigurationChanged uses.
        IxmeZoStateManager.getInstance()
                .getTBTHideOnMap()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    isTBTHide.set(it)
                }, {
                })
                .run {
                    composite.add(this)
                }

        // Root-view show and dismiss events reach pelveniaSnackBar only when
        // enableRootViewSnackBar is set. The dismiss stream runs on the emitter's thread until
        // observeOn.
        if (baseArguments?.enableRootViewSnackBar == true) {
            IxmeZoStateManager.getInstance().getRootViewSnackBarEvent()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        pelveniaSnackBar?.show(it)
                    }, {
                    })
                    .run { composite.add(this) }
            IxmeZoStateManager.getInstance().getRootViewSnackBarDismissEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ pelveniaSnackBar?.dismiss() }, {})
                    .run { composite.add(this) }
        }
    }

    /**
     * Observes with viewLifecycleOwner, so call it only while the fragment's view exists.
     * Resetting the value to null consumes the event so a later observer does not show it again.
     * The null emission that follows is skipped by let.
     */
    fun setSnackBar(eventData: MutableLiveData<SnackbarEvent>) {
        eventData.observe(
                viewLifecycleOwner,
                Observer {
                    it?.let { event ->
                        pelveniaSnackBar?.show(event)
                        eventData.value = null
                    }
                })
    }

    /**
     * Disposing here stops callbacks from touching the discarded wrapper and its snack bar.
     */
    override fun onDestroyView() {
        composite.clear()
        pelveniaSnackBar?.clear()
        super.onDestroyView()
    }
    override fun doBackPressed(): Boolean = false
    /**
     * Called once in onCreateView; returning null turns off theming, tab-bar control, touch
     * blocking and TBT registration.
     */
    abstract fun getBaseArguments(): BaseArguments?
    abstract fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View
    companion object {
        /**
         * Top padding used when no room is reserved for the TBT view.
         */
        private const val DEFAULT_MARGIN = 0
    }
}
