/*
 * Shows turn-by-turn guidance as a banner that is either a tall full layout or a short mini
 * layout. It slides the banner in and out from above, swaps between the two layouts while
 * resizing, and follows a bottom panel's drag. Four inputs drive it: the running flag and the
 * hide-on-map flag from IxmeZoStateManager, a stack of fragment screen types whose last entry is
 * the active screen, and slide offsets passed to onSlideOffset. Each animation first stores a
 * transitional SHOWING_* or HIDING state, and its end listener turns that into SHOW_FULL,
 * SHOW_MINI or HIDE. Every height change is also reported through reportSnackBarHeight.
 */
package com.linecorp.clovaauto.common.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.animation.PathInterpolatorCompat

import app.ixmezo.BaseFragment.ScreenType
import app.ixmezo.BaseFragment.TBTScreenType
import app.ixmezo.ColorRes
import app.ixmezo.DimenResources
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.LayoutRes
import app.ixmezo.StringResources
import app.ixmezo.ViewIds
import app.ixmezo.util.toDistanceString
import app.ixmezo.util.toUnitStringResId

import com.linecorp.clovaauto.common.data.Distance
import com.linecorp.clovaauto.common.data.tbt.OffsetScrollState
import com.linecorp.clovaauto.common.data.tbt.ScreenTypeData
import com.linecorp.clovaauto.common.data.tbt.TBTViewState
import com.linecorp.clovaauto.common.data.tbt.TBTViewStateData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.max

class TBTView : FrameLayout {
    /**
     * Lookup from two-character code strings to four turn-arrow state string resources. Several
     * codes share one resource, and a code not listed has no entry.
     */
    companion object ResourceLookup {
        /**
         * Keys are compared as strings, so "1" and "01" are different keys. get returns null for
         * an unlisted key, and callers turn that null into an empty string.
         */
        val turnArrowStates: Map<String, Int> = mapOf(
            "01" to StringResources.navi_tbt_turn_arrow_state_left,
            "02" to StringResources.navi_tbt_turn_arrow_state_left,
            "03" to StringResources.navi_tbt_turn_arrow_state_left,
            "11" to StringResources.navi_tbt_turn_arrow_state_left,
            "12" to StringResources.navi_tbt_turn_arrow_state_left,
            "14" to StringResources.navi_tbt_turn_arrow_state_left,
            "21" to StringResources.navi_tbt_turn_arrow_state_left,
            "22" to StringResources.navi_tbt_turn_arrow_state_left,
            "23" to StringResources.navi_tbt_turn_arrow_state_left,
            "29" to StringResources.navi_tbt_turn_arrow_state_left,
            "33" to StringResources.navi_tbt_turn_arrow_state_left,
            "35" to StringResources.navi_tbt_turn_arrow_state_left,
            "38" to StringResources.navi_tbt_turn_arrow_state_left,
            "39" to StringResources.navi_tbt_turn_arrow_state_left,
            "05" to StringResources.navi_tbt_turn_arrow_state_right,
            "06" to StringResources.navi_tbt_turn_arrow_state_right,
            "07" to StringResources.navi_tbt_turn_arrow_state_right,
            "10" to StringResources.navi_tbt_turn_arrow_state_right,
            "16" to StringResources.navi_tbt_turn_arrow_state_right,
            "17" to StringResources.navi_tbt_turn_arrow_state_right,
            "18" to StringResources.navi_tbt_turn_arrow_state_right,
            "25" to StringResources.navi_tbt_turn_arrow_state_right,
            "26" to StringResources.navi_tbt_turn_arrow_state_right,
            "27" to StringResources.navi_tbt_turn_arrow_state_right,
            "32" to StringResources.navi_tbt_turn_arrow_state_right,
            "34" to StringResources.navi_tbt_turn_arrow_state_right,
            "37" to StringResources.navi_tbt_turn_arrow_state_right,
            "04" to StringResources.navi_tbt_turn_arrow_state_straight,
            "15" to StringResources.navi_tbt_turn_arrow_state_straight,
            "24" to StringResources.navi_tbt_turn_arrow_state_straight,
            "30" to StringResources.navi_tbt_turn_arrow_state_straight,
            "31" to StringResources.navi_tbt_turn_arrow_state_straight,
            "36" to StringResources.navi_tbt_turn_arrow_state_straight,
            "40" to StringResources.navi_tbt_turn_arrow_state_straight,
            "08" to StringResources.navi_tbt_turn_arrow_state_departure,
            "09" to StringResources.navi_tbt_turn_arrow_state_departure,
            "19" to StringResources.navi_tbt_turn_arrow_state_departure,
            "20" to StringResources.navi_tbt_turn_arrow_state_departure,
            "28" to StringResources.navi_tbt_turn_arrow_state_departure,
            "54" to StringResources.navi_tbt_turn_arrow_state_departure,
            "60" to StringResources.navi_tbt_turn_arrow_state_departure,
            "61" to StringResources.navi_tbt_turn_arrow_state_departure,
            "62" to StringResources.navi_tbt_turn_arrow_state_departure
        )

        /**
         * Resolves the code through turnArrowStates and loads the string with context.getString.
         * An unknown id gives "". setStreetName uses the same lookup when the street name is
         * blank.
         */
        fun resolveStreetName(context: Context, id: String): String {
            return turnArrowStates.get(id)?.run {
                context.getString(this)
            } ?: ""
        }
    }

    /**
     * Holds the two subscriptions made in onAttachedToWindow. clear() in onDetachedFromWindow
     * disposes them but leaves the container usable, so the next attach can add new ones.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * A BehaviorSubject replays the latest state to each new subscriber and has no value until the
     * first setTBTViewState call. toSerialized lets onNext be called from more than one thread.
     */
    private val viewStateSubject: Subject<TBTViewState> = BehaviorSubject.create<TBTViewState>().toSerialized()
    val viewStateBehavior: Subject<TBTViewState> get() = viewStateSubject
    /**
     * Starts as HIDE. SHOWING_FULL, SHOWING_MINI and HIDING mean an animation is running, and the
     * animator listeners read this on start and end to choose the final state. Only
     * setTBTViewState writes it.
     */
    private val currentState: AtomicReference<TBTViewState> = AtomicReference(TBTViewState.HIDE)
    /**
     * onSlideOffset resizes the view only while this is true. It becomes true only when a full
     * layout finishes showing, and false when mini is reached or the view hides.
     */
    private val offsetScrollEnabled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Last value received from keepTBTRunning. updateForScreenType does nothing while it is false.
     */
    private val tbtRunning: AtomicBoolean = AtomicBoolean(false)
    /**
     * IDLE_FULL or IDLE_MINI once a layout has settled, SCROLL while onSlideOffset is between the
     * two ends. The IDLE values let onSlideOffset skip repeated layout work at either end.
     */
    private val offsetScrollState: AtomicReference<OffsetScrollState> = AtomicReference(OffsetScrollState.SCROLL)
    /**
     * The stack of screens, keyed by fragment key. The last entry decides whether the view shows
     * full or mini.
     */
    private val screenTypeList: LinkedList<ScreenTypeData> = LinkedList()
    /**
     * When true, the view stays hidden on a MAP screen. updateForScreenType then shows it only for
     * MINI or RESIZE screens.
     */
    private val hideOnMap: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set true when the panel's slideOffset reaches 1 and false at 0 or when a scroll settles.
     * While true, a show slides in by miniHeight, and a finished SHOWING_FULL slide ends as mini.
     */
    private val visibilityByScroll: AtomicBoolean = AtomicBoolean(false)
    /**
     * The 250 ms vertical slide. Its float range is set before each start: from minus the height
     * to 0 to show, and from 0 to minus the height to hide.
     */
    private val slideAnimator: ValueAnimator = ValueAnimator.ofFloat(0F).apply { duration = 250 }
    private var swipeBeforeAnimator: SwipeScreenBeforeAnimator? = null
    private var swipeAfterAnimator: SwipeScreenAfterAnimator? = null
    /**
     * Animates the layout height during a swipe between mini and full. The duration is overwritten
     * on each swipe: 300 ms toward full, 600 ms toward mini. PathInterpolatorCompat.create(x1, y1,
     * x2, y2) builds a cubic Bézier from (0,0) to (1,1) with these two control points.
     */
    private val swipeSizeAnimator: ValueAnimator =
        ValueAnimator.ofInt(0).apply {
            duration = 600
            interpolator = PathInterpolatorCompat.create(0.2f, 0.6f, 0.35f, 1.0f)
        }

    private val fullContent: View
    private val fullStreetName: AppCompatTextView
    private val fullDistance: AppCompatTextView
    private val fullDistanceUnit: AppCompatTextView
    val fullGuideIcon: TBTIconView
    private val fullNextGuideText: AppCompatTextView
    private val fullNextGuideBackground: View
    val fullNextGuideIcon: TBTIconView
    /**
     * Pixel height of the full layout. It is the target height when full and the slide distance
     * when showing full.
     */
    private val fullHeight: Int

    private val miniContent: View
    private val miniStreetName: AppCompatTextView
    private val miniDistance: AppCompatTextView
    private val miniDistanceUnit: AppCompatTextView
    val miniGuideIcon: TBTIconView
    /**
     * Pixel height of the mini layout, used the same way for mini.
     */
    private val miniHeight: Int

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and then added, so both layouts stay stacked as
        // children of this FrameLayout. Visibility and alpha decide which one is seen.
        fullContent = LayoutInflater.from(context).inflate(LayoutRes.layout_tbt_full, this, false)
        addView(fullContent)
        // findViewById on this view searches both children and returns the first match, so ids
        // must differ between the two layouts.
        fullGuideIcon = findViewById(ViewIds.tbt_full_guide_icon)
        // The height dimension is passed first, then the width, in both setIconSize calls.
        fullGuideIcon.setIconSize(
            context.resources.getDimensionPixelOffset(DimenResources.tbt_full_turn_img_height),
            context.resources.getDimensionPixelOffset(DimenResources.tbt_full_turn_img_width)
        )
        fullStreetName = findViewById(ViewIds.tbt_full_street_name)
        fullDistance = findViewById(ViewIds.tbt_full_distance)
        fullDistanceUnit = findViewById(ViewIds.tbt_full_distance_unit)
        fullNextGuideIcon = findViewById(ViewIds.tbt_full_next_guide_icon)
        fullNextGuideIcon.setIconSize(
            context.resources.getDimensionPixelOffset(DimenResources.tbt_full_next_turn_img_height),
            context.resources.getDimensionPixelOffset(DimenResources.tbt_full_next_turn_img_width)
        )
        fullNextGuideText = findViewById(ViewIds.tbt_full_next_guide_text)
        fullNextGuideBackground = findViewById(ViewIds.tbt_full_next_guide_background)

        miniContent = LayoutInflater.from(context).inflate(LayoutRes.layout_tbt_mini, this, false)
        addView(miniContent)
        miniGuideIcon = findViewById(ViewIds.tbt_mini_guide_icon)
        miniStreetName = findViewById(ViewIds.tbt_mini_street_name)
        miniDistance = findViewById(ViewIds.tbt_mini_distance)
        miniDistanceUnit = findViewById(ViewIds.tbt_mini_distance_unit)

        // getDimensionPixelSize rounds the dimension and keeps a non-zero value at least 1 px,
        // unlike getDimensionPixelOffset used for the icons, which truncates.
        fullHeight = context.resources.getDimensionPixelSize(DimenResources.tbt_full_height)
        miniHeight = context.resources.getDimensionPixelSize(DimenResources.tbt_mini_height)

        setBackgroundResource(ColorRes.tbt_background)
        // A clickable view consumes the touches it receives, so taps on the banner do not reach
        // views beneath it.
        setClickable(true)
        slideAnimator.apply {
            // Each frame moves the view by translationY and reports the part still on screen,
            // which is offset plus height clamped at 0. For example, height 400 and offset -150
            // report 250, and an offset of -400 or lower reports 0.
            addUpdateListener { animator ->
                val offset = animator.animatedValue as Float
                translationY = offset
                IxmeZoStateManager.instance.reportSnackBarHeight(max(0, offset.toInt() + height))
            }
            addListener(object : Animator.AnimatorListener {
                // Turns the transitional state set before start() into the final one. It also runs
                // when the animator is ended or cancelled early.
                override fun onAnimationEnd(animation: Animator) {
                    currentState.get()?.run {
                        when (this) {
                            TBTViewState.SHOWING_MINI -> {
                                offsetScrollEnabled.set(false)
                                setTBTViewState(TBTViewState.SHOW_MINI)
                                offsetScrollState.set(OffsetScrollState.IDLE_MINI)
                                IxmeZoStateManager.instance.reportSnackBarHeight(miniHeight)
                            }
                            TBTViewState.SHOWING_FULL -> {
                                offsetScrollEnabled.set(true)
                                // If the panel reached the top while the full layout was sliding
                                // in, the view snaps to the mini layout instead of staying full.
                                // Scroll stays enabled so later panel moves can grow it again.
                                if (visibilityByScroll.get()) {
                                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, miniHeight)
                                    fullContent.visibility = View.GONE
                                    miniContent.visibility = View.VISIBLE
                                    miniContent.alpha = 1f
                                    setTBTViewState(TBTViewState.SHOW_MINI)
                                    offsetScrollState.set(OffsetScrollState.IDLE_MINI)
                                    IxmeZoStateManager.instance.reportSnackBarHeight(miniHeight)
                                } else {
                                    setTBTViewState(TBTViewState.SHOW_FULL)
                                    offsetScrollState.set(OffsetScrollState.IDLE_FULL)
                                    IxmeZoStateManager.instance.reportSnackBarHeight(fullHeight)
                                }
                            }
                            // A finished hide leaves zero height and GONE, so the view takes no
                            // space, and reports 0.
                            TBTViewState.HIDING -> {
                                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
                                visibility = View.GONE
                                offsetScrollEnabled.set(false)
                                setTBTViewState(TBTViewState.HIDE)
                                IxmeZoStateManager.instance.reportSnackBarHeight(0)
                            }
                            else -> {
                            }
                        }
                    }
                }

                // Before the first frame, this places the view one layout height above its slot,
                // sets its height and swaps which layout is visible. The first update then moves
                // it to the animator's start value.
                override fun onAnimationStart(animation: Animator) {
                    currentState.get()?.run {
                        when (this) {
                            TBTViewState.SHOWING_FULL -> {
                                translationY = fullHeight * -1F
                                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, fullHeight)
                                miniContent.visibility = View.GONE
                                fullContent.visibility = View.VISIBLE
                                fullContent.alpha = 1f
                                visibility = View.VISIBLE
                            }
                            TBTViewState.SHOWING_MINI -> {
                                translationY = miniHeight * -1F
                                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, miniHeight)
                                fullContent.visibility = View.GONE
                                miniContent.visibility = View.VISIBLE
                                miniContent.alpha = 1f
                                visibility = View.VISIBLE
                            }
                            else -> {
                            }
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Each frame replaces the layout params with the new height and reports that height. This
        // is why the view grows or shrinks in place instead of sliding.
        swipeSizeAnimator.addUpdateListener { animator ->
            val size = animator.animatedValue as Int
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, size)
            IxmeZoStateManager.instance.reportSnackBarHeight(size)
        }
        swipeSizeAnimator.addListener(object : Animator.AnimatorListener {
            // Settles a swipe. Reaching full enables scroll-driven resizing, and reaching mini
            // disables it.
            override fun onAnimationEnd(animation: Animator) {
                currentState.get()?.run {
                    when (this) {
                        TBTViewState.SHOWING_FULL -> {
                            offsetScrollEnabled.set(true)
                            setTBTViewState(TBTViewState.SHOW_FULL)
                            offsetScrollState.set(OffsetScrollState.IDLE_FULL)
                            IxmeZoStateManager.instance.reportSnackBarHeight(fullHeight)
                        }
                        TBTViewState.SHOWING_MINI -> {
                            offsetScrollEnabled.set(false)
                            setTBTViewState(TBTViewState.SHOW_MINI)
                            offsetScrollState.set(OffsetScrollState.IDLE_MINI)
                            IxmeZoStateManager.instance.reportSnackBarHeight(miniHeight)
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
    }

    /**
     * The only writer of currentState. The field is set before emitting, so a subscriber that
     * reads back through the view sees the new state.
     */
    private fun setTBTViewState(state: TBTViewState) {
        currentState.set(state)
        viewStateSubject.onNext(state)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Both streams subscribe on the io scheduler and deliver on the main thread, so every view
        // change they cause runs on the UI thread. The running value is always stored, but
        // animations react to it only in portrait.
        IxmeZoStateManager.instance.keepTBTRunning
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { running ->
                tbtRunning.set(running)
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (running) {
                        updateStateAnimation()
                    } else {
                        // Here running is false, so hideAnimated also clears the texts.
                        hideAnimated(running)
                    }
                }
            }.let { compositeDisposable.add(it) }

        IxmeZoStateManager.instance.getTBTHideOnMap()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Acts only when the flag changes, then reapplies the active screen so the view
                // shows or hides for it.
                if (hideOnMap.get() != it) {
                    hideOnMap.set(it)
                    if (screenTypeList.isNotEmpty()) {
                        updateForScreenType(screenTypeList.last().screenType)
                    }
                }
            }.let { compositeDisposable.add(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
    }

    /**
     * Restores only the flags and the state, and emits the restored state through the subject.
     * Size, translation and layout visibility are not set here.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        if (state != null && state is TBTViewStateData) {
            setTBTViewState(state.state)
            offsetScrollEnabled.set(state.offsetScroll)
            tbtRunning.set(state.tbtRunning)
            offsetScrollState.set(state.scrollState)
            hideOnMap.set(state.hideOnMap)
            visibilityByScroll.set(state.visibilityByScroll)
        }
    }

    /**
     * Copies every flag into TBTViewStateData on top of the superclass state.
     * onRestoreInstanceState reads the same six values back.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return TBTViewStateData(super.onSaveInstanceState()).also {
            it.state = currentState.get()
            it.offsetScroll = offsetScrollEnabled.get()
            it.tbtRunning = tbtRunning.get()
            it.scrollState = offsetScrollState.get()
            it.hideOnMap = hideOnMap.get()
            it.visibilityByScroll = visibilityByScroll.get()
        }
    }

    @Synchronized
    fun setCurrentGuideArrowVisibility(visible: Boolean) {
        if (visible) {
            fullGuideIcon.visibility = View.VISIBLE
            miniGuideIcon.visibility = View.VISIBLE
        } else {
            fullGuideIcon.visibility = View.INVISIBLE
            miniGuideIcon.visibility = View.GONE
        }
    }

    /**
     * The next-guide background, icon and text exist only in the full layout and are hidden with
     * INVISIBLE, so the layout keeps its size.
     */
    @Synchronized
    fun setNextGuideArrowVisibility(visible: Boolean) {
        if (visible) {
            fullNextGuideBackground.visibility = View.VISIBLE
            fullNextGuideIcon.visibility = View.VISIBLE
            fullNextGuideText.visibility = View.VISIBLE
        } else {
            fullNextGuideBackground.visibility = View.INVISIBLE
            fullNextGuideIcon.visibility = View.INVISIBLE
            fullNextGuideText.visibility = View.INVISIBLE
        }
    }

    /**
     * A null code with a blank name makes setStreetName write "" to both street fields.
     */
    private fun clearContent() {
        setStreetName(null, "")
        setCurrentGuideArrowVisibility(false)
        setNextGuideArrowVisibility(false)
        fullDistance.text = ""
        fullDistanceUnit.text = ""
        miniDistance.text = ""
        miniDistanceUnit.text = ""
    }

    /**
     * Starts a show only from HIDE or HIDING; in any other state it does nothing. From HIDING,
     * end() jumps the slide to its final value and runs its end listener synchronously, so the
     * state becomes HIDE with zero height before the new show starts.
     */
    private fun updateStateAnimation() {
        currentState.get()?.run {
            when (this) {
                TBTViewState.HIDE -> startShowAnimation()
                TBTViewState.HIDING -> {
                    slideAnimator.end()
                    startShowAnimation()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Does nothing when the stack is empty, or on a MAP screen with hideOnMap set. A MAP screen
     * shows the full layout and any other screen shows mini.
     */
    private fun startShowAnimation() {
        if (screenTypeList.isNotEmpty()) {
            val isMap = if (screenTypeList.last().screenType == ScreenType.MAP) {
                if (hideOnMap.get()) {
                    return
                }
                true
            } else {
                false
            }

            if (visibilityByScroll.get()) {
                // With visibilityByScroll set, the slide covers only miniHeight even for a full
                // show, and the end listener then snaps to mini.
                slideAnimator.setFloatValues(miniHeight * -1F, 0F)
            } else {
                // For example, with fullHeight 400 and miniHeight 120, a map screen slides from
                // -400 to 0 and any other screen from -120 to 0.
                val height = if (isMap) fullHeight else miniHeight
                slideAnimator.setFloatValues(height * -1F, 0F)
            }
            setTBTViewState(if (isMap) TBTViewState.SHOWING_FULL else TBTViewState.SHOWING_MINI)
            // The idle scroll state is recorded before the slide starts, not when it ends.
            offsetScrollState.set(if (isMap) OffsetScrollState.IDLE_FULL else OffsetScrollState.IDLE_MINI)
            slideAnimator.start()
        }
    }

    /**
     * statusCode 0 shows the formatted distance; any other value shows "-" with the unit still
     * from distance. A null unit resource leaves the unit text null, which a TextView shows as
     * empty.
     */
    @Synchronized
    fun setDistance(distance: Distance, statusCode: Int) {
        val distanceStr = if (statusCode == 0) distance.toDistanceString() else "-"
        val unitStr = distance.toUnitStringResId()?.let { context.getString(it) }
        miniDistance.text = distanceStr
        fullDistance.text = distanceStr
        miniDistanceUnit.text = unitStr
        fullDistanceUnit.text = unitStr
    }

    @Synchronized
    fun setStreetName(code: String?, streetName: String) {
        // isBlank is true for empty or whitespace-only names, and then the turn code is looked up
        // instead. A null or unknown code yields "".
        if (streetName.isBlank()) {
            val streetStr = turnArrowStates.get(code)?.run {
                context.getString(this)
            } ?: ""
            miniStreetName.text = streetStr
            fullStreetName.text = streetStr
        } else {
            miniStreetName.text = streetName
            fullStreetName.text = streetName
        }
    }

    /**
     * Starts a hide only from a shown or showing state. Clearing the texts when keepContent is
     * false runs in every state, right away and not after the slide.
     */
    private fun hideAnimated(keepContent: Boolean) {
        currentState.get()?.run {
            when (this) {
                TBTViewState.SHOW_FULL,
                TBTViewState.SHOW_MINI,
                TBTViewState.SHOWING_FULL,
                TBTViewState.SHOWING_MINI -> {
                    // cancel() also fires the swipe's end listener, which settles SHOW_FULL or
                    // SHOW_MINI before HIDING replaces it on the next lines.
                    if (swipeSizeAnimator.isRunning) {
                        swipeSizeAnimator.cancel()
                    }
                    // Reuses the shared slide animator with a reversed range, so its end listener
                    // sees HIDING and collapses the view.
                    slideAnimator.setFloatValues(0F, height * -1F)
                    setTBTViewState(TBTViewState.HIDING)
                    slideAnimator.start()
                }
                else -> {
                }
            }
        }
        if (!keepContent) {
            clearContent()
        }
    }

    /**
     * Shows when running in portrait, otherwise hides. The texts are kept only when TBT is still
     * running, which covers the landscape case.
     */
    fun refreshTbtVisibility() {
        if (tbtRunning.get() && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateStateAnimation()
        } else {
            hideAnimated(tbtRunning.get())
        }
    }

    /**
     * A key already in the stack is ignored and causes no update. A new key goes to the end and is
     * applied at once.
     */
    fun addFragmentScreenType(fragmentKey: String, screenType: ScreenType) {
        val screenTypeData = screenTypeList.find { it.key == fragmentKey }
        if (screenTypeData == null) {
            screenTypeList.add(ScreenTypeData(fragmentKey, screenType))
            updateForScreenType(screenTypeList.last.screenType)
        }
    }

    /**
     * Only removing the last entry re-applies the screen below it. Removing any other entry just
     * drops it, and an emptied stack leaves the view as it is.
     */
    fun removeFragmentScreenType(fragmentKey: String) {
        val screenTypeData = screenTypeList.find { it.key == fragmentKey }
        screenTypeData?.run {
            if (screenTypeList.last == this) {
                screenTypeList.remove(screenTypeData)
                if (screenTypeList.isEmpty()) {
                    return
                }
                updateForScreenType(screenTypeList.last.screenType)
            } else {
                screenTypeList.remove(screenTypeData)
            }
        }
    }

    private fun updateForScreenType(screenType: ScreenType) {
        // In landscape or while not running, screen changes update the stack only and leave the
        // view alone.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || !tbtRunning.get()) {
            return
        }
        currentState.get()?.run {
            when (this) {
                TBTViewState.HIDE,
                TBTViewState.HIDING -> {
                    // From hidden, a FULL screen shows the view unless hideOnMap is set, while
                    // MINI and RESIZE screens show it only when hideOnMap is set.
                    // startShowAnimation still checks the last entry for MAP.
                    when (screenType.tbtScreenType) {
                        TBTScreenType.FULL -> {
                            if (!hideOnMap.get()) {
                                updateStateAnimation()
                            }
                        }
                        TBTScreenType.MINI -> {
                            if (hideOnMap.get()) {
                                updateStateAnimation()
                            }
                        }
                        TBTScreenType.RESIZE -> {
                            if (hideOnMap.get()) {
                                updateStateAnimation()
                            }
                        }
                    }
                }
                TBTViewState.SHOW_MINI,
                TBTViewState.SHOWING_MINI -> {
                    when (screenType.tbtScreenType) {
                        // Swipe to full: mini fades out over 120 ms, full fades in over 170 ms
                        // after a 20 ms delay, and the height grows from miniHeight to fullHeight
                        // over 300 ms. The three animators run in parallel.
                        TBTScreenType.FULL -> {
                            if (!hideOnMap.get()) {
                                swipeBeforeAnimator = SwipeScreenBeforeAnimator(miniContent)
                                swipeAfterAnimator = SwipeScreenAfterAnimator(fullContent).apply {
                                    duration = 170
                                }
                                swipeSizeAnimator.setIntValues(miniHeight, fullHeight)
                                swipeSizeAnimator.duration = 300
                                setTBTViewState(TBTViewState.SHOWING_FULL)
                                swipeBeforeAnimator?.start()
                                swipeAfterAnimator?.start()
                                swipeSizeAnimator.start()
                            } else {
                                // On a map that should stay hidden, the view hides but keeps its
                                // texts for the next show.
                                visibilityByScroll.set(false)
                                hideAnimated(true)
                            }
                        }
                        TBTScreenType.MINI -> {
                            // ignore
                        }
                        TBTScreenType.RESIZE -> {
                            // ignore
                        }
                    }
                }
                TBTViewState.SHOW_FULL,
                TBTViewState.SHOWING_FULL -> {
                    when (screenType.tbtScreenType) {
                        TBTScreenType.FULL -> {
                            if (!hideOnMap.get()) {
                                updateStateAnimation()
                            } else {
                                visibilityByScroll.set(false)
                                hideAnimated(true)
                            }
                        }
                        // Swipe to mini: full fades out over 120 ms, mini fades in over 230 ms,
                        // and the height shrinks over 600 ms. swipeSizeAnimator's end listener
                        // settles SHOW_MINI.
                        TBTScreenType.MINI -> {
                            if (!hideOnMap.get()) {
                                swipeBeforeAnimator = SwipeScreenBeforeAnimator(fullContent)
                                swipeAfterAnimator = SwipeScreenAfterAnimator(miniContent).apply {
                                    duration = 230
                                }
                                swipeSizeAnimator.setIntValues(fullHeight, miniHeight)
                                swipeSizeAnimator.duration = 600
                                setTBTViewState(TBTViewState.SHOWING_MINI)
                                swipeBeforeAnimator?.start()
                                swipeAfterAnimator?.start()
                                swipeSizeAnimator.start()
                            } else {
                                updateStateAnimation()
                            }
                        }
                        TBTScreenType.RESIZE -> {
                            if (hideOnMap.get()) {
                                updateStateAnimation()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The slideOffset extremes are always recorded, even while scroll resizing is disabled, so a
     * later show can use them.
     */
    fun onSlideOffset(panelHeight: Int, slideOffset: Float) {
        if (slideOffset == 1f) {
            visibilityByScroll.set(true)
        } else if (slideOffset == 0f) {
            visibilityByScroll.set(false)
        }
        if (!offsetScrollEnabled.get()) {
            return
        }
        // The `as` cast throws if the view has no parent or the parent is not a ViewGroup.
        val parent = parent as ViewGroup
        val parentHeight = parent.height

        // Above the threshold (60% of the way from baseY to the full height) the full layout fades in,
        // below it the mini layout fades in.
        val baseY = (parentHeight - panelHeight).toFloat()
        // For example, parentHeight 1000 and panelHeight 800 give baseY 200. With fullHeight 400,
        // threshold = 200 + (400 - 200) * 0.6 = 320.
        val threshold = baseY + (fullHeight - baseY) * 0.6f
        // slideOffset 1 gives baseY, 200 in the example; 0 gives baseY + panelHeight, 1000; 0.9
        // gives 200 + 800 * 0.1 = 280.
        val offsetY = baseY + panelHeight * (1f - slideOffset)

        if (offsetY > threshold) {
            // At or past fullHeight the view snaps to full once. Later calls return early while
            // the state is IDLE_FULL.
            if (offsetY >= fullHeight) {
                if (offsetScrollState.get() == OffsetScrollState.IDLE_FULL) {
                    return
                }
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, fullHeight)
                miniContent.visibility = View.GONE
                fullContent.visibility = View.VISIBLE
                fullContent.alpha = 1f
                setTBTViewState(TBTViewState.SHOW_FULL)
                offsetScrollState.set(OffsetScrollState.IDLE_FULL)
                IxmeZoStateManager.instance.reportSnackBarHeight(fullHeight)
                visibilityByScroll.set(false)
            } else {
                miniContent.alpha = 0f
                miniContent.visibility = View.GONE
                // Full alpha rises from 0 at the threshold to 1 at fullHeight. In the example,
                // offsetY 360 gives (360 - 320) / (400 - 320) = 0.5, and the height becomes 360
                // px.
                fullContent.alpha = (offsetY - threshold) / (fullHeight - threshold)
                fullContent.visibility = View.VISIBLE
                offsetScrollState.set(OffsetScrollState.SCROLL)
                val size = offsetY.toInt()
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, size)
                IxmeZoStateManager.instance.reportSnackBarHeight(size)
            }
        } else {
            // At or below baseY the view snaps to mini once. Later calls return early while the
            // state is IDLE_MINI.
            if (offsetY <= baseY) {
                if (offsetScrollState.get() == OffsetScrollState.IDLE_MINI) {
                    return
                }
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, miniHeight)
                fullContent.visibility = View.GONE
                miniContent.visibility = View.VISIBLE
                miniContent.alpha = 1f
                setTBTViewState(TBTViewState.SHOW_MINI)
                offsetScrollState.set(OffsetScrollState.IDLE_MINI)
                IxmeZoStateManager.instance.reportSnackBarHeight(miniHeight)
                visibilityByScroll.set(false)
            } else {
                fullContent.alpha = 0f
                fullContent.visibility = View.GONE
                // Mini alpha rises from 0 at the threshold to 1 at baseY. In the example,
                // offsetY 280 gives (320 - 280) / (320 - 200) = 0.333.
                miniContent.alpha = (threshold - offsetY) / (threshold - baseY)
                miniContent.visibility = View.VISIBLE
                offsetScrollState.set(OffsetScrollState.SCROLL)
                val size = offsetY.toInt()
                // Between the ends, the layout height follows offsetY directly, for example 280
                // px.
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, size)
                IxmeZoStateManager.instance.reportSnackBarHeight(size)
            }
        }
    }

    /**
     * Fades a view from 1 to 0 over 120 ms. At the end it makes the view GONE and resets alpha to
     * 1, so the view is opaque the next time it is made visible.
     */
    private class SwipeScreenBeforeAnimator constructor(private val targetView: View) : ValueAnimator() {
        init {
            setFloatValues(1F, 0F)
            duration = 120
            addUpdateListener { animation ->
                targetView.alpha = animation.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    targetView.visibility = View.GONE
                    targetView.alpha = 1F
                }

                override fun onAnimationStart(animation: Animator) {
                    targetView.alpha = 1F
                    targetView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * Fades a view from 0 to 1 after a 20 ms delay, using the duration the caller sets. At start
     * the view is made visible at alpha 0, so it does not appear at full opacity before the first
     * frame.
     */
    private class SwipeScreenAfterAnimator constructor(private val targetView: View) : ValueAnimator() {
        init {
            setFloatValues(0F, 1F)
            startDelay = 20
            addUpdateListener { animation ->
                targetView.alpha = animation.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    targetView.alpha = 1F
                }

                override fun onAnimationStart(animation: Animator) {
                    targetView.alpha = 0F
                    targetView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
}
