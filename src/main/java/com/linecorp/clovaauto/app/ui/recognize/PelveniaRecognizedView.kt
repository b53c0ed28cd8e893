/*
 * Shows and hides the voice assistant overlay. A contents frame grows from zero height, the
 * equalizer and guide fade in, the guide frame is resized to hold the recognized text, and
 * everything collapses when speech ends, fails or the user taps. The AtomicReference viewState
 * drives all of it: each animator update listener acts only in its own state and moves to the next
 * state once play time reaches its duration. Input comes from the state manager's event and energy
 * streams and from sticky EventBus events. These are subscribed in onResume and dropped in
 * onPause, so onResume must run before any event is handled. After a capture that produced text,
 * the hide waits until the equalizer's loading animation starts and a stop request arrives (paired
 * by a zip), or until a 5-second timeout; saved state carries the text and a settled state across
 * recreation.
 */
package com.linecorp.clovaauto.app.ui.recognize

import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.animation.PathInterpolatorCompat
import com.jakewharton.rxbinding3.view.clicks
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioCaptureStartDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioRecognizeDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakVolumeZero
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import com.linecorp.clovaauto.common.ui.greendot.EqualizerAnimationView
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.IxmeZoStateManager.IxmeZoEvent
import app.ixmezo.util.TrackingLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Pelvenia 사용자 음성명령, 인식 결과 레이아웃
 */
class PelveniaRecognizedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * Normal flow is IDLE, then SHOWING_ASSISTANT (contents frame growing), then SHOWING_GUIDE
     * (fade-in, normal mode only), then SHOW_GUIDE, then RESIZE_ASSISTANT (guide frame resized for
     * text), then SHOW_RECOGNIZED. hideAssistant moves any state to HIDING, and the end of the
     * hide returns to IDLE.
     */
    enum class ViewState {
        IDLE, SHOWING_ASSISTANT, SHOWING_GUIDE, SHOW_GUIDE, RESIZE_ASSISTANT, SHOW_RECOGNIZED, HIDING
    }

    /**
     * The show methods start only from IDLE, and hideAssistant returns early when already HIDING,
     * so repeated hide requests never restart the collapse.
     */
    private val viewState: AtomicReference<ViewState> = AtomicReference(ViewState.IDLE) // View의 상태

    /**
     * Set by onExpectSpeech and cleared by the START_VOICE and KEY_WORD events; it picks the
     * multi-turn path (no dim background, tab-height strip) over the normal guide path when
     * capture starts.
     */
    private val isMultiTurnMode = AtomicBoolean(false)
    /**
     * True from a stop-capture that had text until the loading animation starts, the timeout
     * fires, or hideAssistant runs. While true, doBackPress returns false, isRunning is false,
     * energy values are not forwarded, and stop requests go into the zip instead of hiding at
     * once.
     */
    private val waitLoadingAnimation = AtomicBoolean(false)
    /**
     * Handler() binds to the looper of the thread that constructs the view, so the timeout
     * callback runs on that thread.
     */
    private val waitLoadingHandler = Handler()
    /**
     * A single instance is posted and removed, so removeCallbacks cancels exactly the pending
     * timeout.
     */
    private val waitLoadingTimerCallback = WaitLoadingTimerTask(this)

    /**
     * Resolved once at construction; each animation picks the portrait or landscape value from the
     * orientation current when it starts.
     */
    private val contentPortraitHeight = resources.getDimensionPixelSize(R.dimen.recognized_guide_list_portrait_height)
    private val guideFramePortraitHeight = resources.getDimensionPixelSize(R.dimen.recognized_guide_frame_portrait_height)
    private val contentLandscapeHeight = resources.getDimensionPixelSize(R.dimen.recognized_guide_list_landscape_height)
    private val guideFrameLandscapeHeight = resources.getDimensionPixelSize(R.dimen.recognized_guide_frame_landscape_height)
    private val contentTextHeight = resources.getDimensionPixelSize(R.dimen.recognized_text_min_height)

    /**
     * Its int range is set with setIntValues just before each start; ShowAssistantUpdateListener
     * ends the phase once play time reaches the 330 ms duration.
     */
    private val showAssistantAnimation = ValueAnimator.ofInt(0, 0).apply {
        duration = 330
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }
    /**
     * Started by ShowAssistantUpdateListener at the end of the growth in normal mode; it drives
     * the alpha of the assistant and guide frames from 0 to 1.
     */
    private val showContentsAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 160
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }
    /**
     * Animates guideFrame height between the guide height (or 0) and the text height in portrait,
     * or from the tab height to the landscape guide frame height in multi-turn landscape.
     */
    private val resizeAssistantAnimation = ValueAnimator.ofInt(0, 0).apply {
        duration = 330
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }
    /**
     * Both hide animators start together and share the 180 ms delay; the 60 ms fade ends long
     * before the 330 ms collapse, so the equalizer is stopped while the frame is still shrinking.
     */
    private val hideContentsAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
        startDelay = 180
        duration = 60
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }
    private val hideAssistantAnimation = ValueAnimator.ofInt(0, 0).apply {
        startDelay = 180
        duration = 330
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }

    private val contentsFrame: LinearLayout
    private val guideFrame: FrameLayout
    private val assistantFrame: FrameLayout
    private val backgroundDimView: View
    private val guideList: LinearLayout
    private val recognizedText: AppCompatTextView
    private val assistantView: EqualizerAnimationView
    private val composite: CompositeDisposable = CompositeDisposable()
    /**
     * toSerialized lets onNext be called from any thread without breaking the Observable contract;
     * each subject emits only true.
     */
    private val loadingAnimation: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
    private val stopAssistant: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
    // Ends the current zip on each hide so that the repeat starts it again with empty buffers.
    private val resetZip: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
    /**
     * Latest recognized text. A non-empty value at stop-capture starts the loading phase; it is
     * cleared after that and at the end of every hide.
     */
    private var capturedText: String? = null
    private val audioManager: AudioManager
    private var listener: PelveniaRecognizedViewListener? = null

    interface PelveniaRecognizedViewListener {
        fun onAssistantShow()
        fun onAssistantHide()
    }

    /**
     * Inflation must come before the findViewById calls; the animator, equalizer and touch
     * listeners are attached once here, while the Rx and EventBus wiring is redone on every
     * resume.
     */
    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        LayoutInflater.from(context).inflate(R.layout.layout_recognized_view, this, true)
        contentsFrame = findViewById(R.id.recognized_contents_frame)
        guideFrame = findViewById(R.id.recognized_guide_frame)
        assistantFrame = findViewById(R.id.recognized_assistant_frame)
        backgroundDimView = findViewById(R.id.recognized_dim_background)
        guideList = findViewById(R.id.recognized_guide_list)
        recognizedText = findViewById(R.id.recognized_text)
        assistantView = assistantFrame.findViewById(R.id.recognized_assistant)
        showAssistantAnimation.addUpdateListener(ShowAssistantUpdateListener(this))
        showContentsAnimation.addUpdateListener(ShowContentsUpdateListener(this))
        resizeAssistantAnimation.addUpdateListener(ResizeAssistantUpdateListener(this))
        hideContentsAnimation.addUpdateListener(HideContentsUpdateListener(this))
        hideAssistantAnimation.addUpdateListener(HideAssistantUpdateListener(this))
        assistantView.setOnLoadingAnimationRepeatListener(LoadingAnimationListener(this))
        findViewById<View>(R.id.recognized_transparent).setOnTouchListener(AssistantDismissTouchListener(this))
    }

    /**
     * Returns true (back consumed) only while some show state is visible and no loading wait is
     * pending. It does not hide directly: it reports STOP_VOICE, and the event subscription in
     * onResume then hides the view. Taps on the frames and the transparent area use the same path.
     */
    fun doBackPress(): Boolean {
        val message = "doBackPress ${viewState.get()} loading ${waitLoadingAnimation.get()}"
        if (viewState.get() != ViewState.IDLE
                && viewState.get() != ViewState.HIDING
                && !waitLoadingAnimation.get()) {
            IxmeZoStateManager.getInstance().reportEvent(IxmeZoEvent.STOP_VOICE)
            return true
        }
        return false
    }

    /**
     * Same condition as doBackPress: visible, not hiding and not waiting for the loading
     * animation.
     */
    val isRunning: Boolean
        get() = !(viewState.get() == ViewState.IDLE
                || viewState.get() == ViewState.HIDING
                || waitLoadingAnimation.get())

    /**
     * Reapplies the layout for the new orientation only in settled states; transitional states are
     * left to their running animators. In HIDING, the animators are cancelled and the end-of-hide
     * reset is done at once, so the view lands in IDLE instead of finishing the collapse with
     * stale sizes.
     */
    fun onConfigurationChanged() {
        when (viewState.get()) {
            // The multi-turn guide keeps guideFrame at zero height and shows only the text line.
            ViewState.SHOW_GUIDE -> if (isMultiTurnMode.get()) {
                guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                recognizedText.visibility = VISIBLE
            } else {
                // Matches showNormalAssistant. Portrait shows the clickable guide list and hides
                // the text. Landscape hides the list and shows the single guidance title in the
                // text view.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, guideFramePortraitHeight)
                    recognizedText.setPadding(resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            resources.getDimensionPixelSize(R.dimen.recognized_contents_vertical_padding),
                            resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            resources.getDimensionPixelSize(R.dimen.recognized_contents_vertical_padding))
                    recognizedText.visibility = GONE
                    recognizedText.text = null
                    guideList.visibility = VISIBLE
                    guideList.isClickable = true
                    guideList.isFocusable = true
                } else {
                    guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, guideFrameLandscapeHeight)
                    recognizedText.setPadding(resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            0,
                            resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            0)
                    recognizedText.setText(R.string.va_interaction_guidance_1_title)
                    recognizedText.visibility = VISIBLE
                    guideList.visibility = GONE
                }
            }
            // Same final sizes as the end of ResizeAssistantUpdateListener. Portrait wraps up to
            // three lines above a minimum height, and landscape shows one line in the fixed
            // landscape frame height.
            ViewState.SHOW_RECOGNIZED -> if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                guideFrame.minimumHeight = resources.getDimensionPixelSize(R.dimen.recognized_text_min_height)
                guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                recognizedText.maxLines = 3
                recognizedText.setPadding(resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                        resources.getDimensionPixelSize(R.dimen.recognized_contents_vertical_padding),
                        resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                        resources.getDimensionPixelSize(R.dimen.recognized_contents_vertical_padding))
            } else {
                recognizedText.maxLines = 1
                guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, guideFrameLandscapeHeight)
                recognizedText.setPadding(resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                        0,
                        resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                        0)
            }
            // Same reset as the end of HideAssistantUpdateListener, plus the equalizer stop, the
            // zero alpha and the hidden guide list that the cancelled fade would have produced.
            ViewState.HIDING -> {
                hideAssistantAnimation.cancel()
                hideContentsAnimation.cancel()
                assistantView.stop()
                capturedText = null
                visibility = GONE
                contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                assistantFrame.alpha = 0f
                recognizedText.text = null
                guideList.visibility = GONE
                viewState.set(ViewState.IDLE)
            }
            else -> {
            }
        }
    }

    /**
     * clear() disposes the subscriptions but leaves the composite usable for the next onResume;
     * unregistering stops sticky events from reaching a paused view.
     */
    fun onPause() {
        composite.clear()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Must be paired with onPause. A second call without it would add duplicate Rx subscriptions
     * and a second EventBus registration.
     */
    fun onResume() {
        // A tap on the contents frame, the dim background or the guide list acts as a back press;
        // throttleFirst drops further taps within 1000 ms, so a burst of taps yields one
        // STOP_VOICE.
        val contentsClickDisposable = contentsFrame.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)!!.observeOn(AndroidSchedulers.mainThread()).subscribe({ this.doBackPress() })
        composite.add(contentsClickDisposable)
        val dimClickDisposable = backgroundDimView.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)!!.observeOn(AndroidSchedulers.mainThread()).subscribe({ this.doBackPress() })
        composite.add(dimClickDisposable)
        val guideListClickDisposable = guideList.clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)!!.observeOn(AndroidSchedulers.mainThread()).subscribe({ this.doBackPress() })
        composite.add(guideListClickDisposable)
        // Speaking energy drives the equalizer bars. Values are skipped during the loading wait so
        // they do not overwrite the loading animation.
        val energyDisposable = IxmeZoStateManager.getInstance().keepGNBGreenDotSpeakingEnergy.subscribeOn(Schedulers.io())!!.observeOn(AndroidSchedulers.mainThread())!!.subscribe { energy ->
            if (!waitLoadingAnimation.get()) {
                assistantView.setPelveniaEnergyValue(energy)
            }
        }
        composite.add(energyDisposable)
        val eventDisposable = IxmeZoStateManager.getInstance().getEventPublisher()!!.subscribeOn(Schedulers.io())!!.observeOn(AndroidSchedulers.mainThread())!!.subscribe { state ->
            state?.let {
                when (state) {

                    // Only asks for recognition when idle; the panel itself appears later, from
                    // onAudioCaptureStarted.
                    IxmeZoEvent.START_VOICE -> {
                        val message = "START_VOICE state >> ${viewState.get()}"
                        isMultiTurnMode.set(false)
                        if (viewState.get() == ViewState.IDLE) {
                            PelveniaManager.getInstance().startRecognize()
                        }
                    }
                    // During the loading wait, the stop goes into the zip, so the hide waits until
                    // the loading animation has actually started.
                    IxmeZoEvent.STOP_VOICE -> if (waitLoadingAnimation.get()) {
                        stopAssistant.onNext(true)
                    } else {
                        hideAssistant()
                    }

                    IxmeZoEvent.ERROR -> hideAssistant()
                    IxmeZoEvent.KEY_WORD -> isMultiTurnMode.set(false)
                    else -> {
                    }
                }
            }
        }
        composite.add(eventDisposable)
        // 로딩 애니메이션 시작과 종료 요청이 모두 들어오면 숨김
        val zipDisposable = Observable.zip(loadingAnimation, stopAssistant, StateCombineFunction)!!.takeUntil(resetZip)!!.repeat()!!.subscribeOn(Schedulers.io())!!.observeOn(AndroidSchedulers.mainThread())!!.subscribe { state ->
            val message = "state >> " + state.first + ", " + state.second
            if (state.first && state.second) {
                hideAssistant()
            }
        }
        composite.add(zipDisposable)
        EventBus.getDefault().register(this)
    }

    /**
     * Sticky, so a capture start posted while paused is delivered on register. The assistant is
     * shown only from IDLE and only when both the music stream volume and the TTS volume level are
     * above zero.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAudioCaptureStarted(captureStart: ClovaSpeakAudioCaptureStartDataModel) {
        val message = "SpeakAudioCaptureStart ${viewState.get()}"
        if (ViewState.IDLE == viewState.get()) {
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
                val level = PelveniaManager.getInstance().pelveniaClient().volumeManager.get(VolumeType.TTS)
                // TTS 볼륨이 0보다 클 때만 어시스턴트 표시
                if (level.value > 0) {
                    if (isMultiTurnMode.get()) {
                        showMultiTurnAssistant()
                    } else {
                        showNormalAssistant()
                        TrackingLogger.logWithScreenName(TrackingServiceData.PelveniaAssistant.AssistantWake)
                    }
                }
            }
        }
    }

    /**
     * Enters the loading wait only if recognized text arrived during this capture; otherwise the
     * view is left as it is. The 5000 ms timeout hides the view if the loading animation never
     * starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCapturedTextAndStop(stopCaptureDataModel: SpeechRecognizer.StopCaptureDataModel) {
        val message = "StopCapture ${waitLoadingAnimation.get()}"
        if (!capturedText.isNullOrEmpty()) {
            waitLoadingAnimation.set(true)
            // 로딩 애니메이션 대기 시간 초과 시 숨김
            waitLoadingHandler.postDelayed(waitLoadingTimerCallback, 5000)
            assistantView.startLoading()
            capturedText = null
        }
    }

    /**
     * Zero speaking volume hides the overlay and stops speech output.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPelveniaSpeakVolumeZero(event: ClovaSpeakVolumeZero) {
        hideAssistant()
        PelveniaManager.getInstance().stopSpeaking()
    }

    /**
     * Only marks the next capture as multi-turn; the view changes when the capture-start event
     * arrives.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onExpectSpeech(showRecognizedTextDataModel: SpeechRecognizer.ExpectSpeechDataModel) {
        val message = "ExpectSpeech $showRecognizedTextDataModel"
        isMultiTurnMode.set(true)
    }

    /**
     * The text is always stored and set. The layout change in showRecognizedText happens only from
     * SHOW_GUIDE.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRecognizedText(showRecognizedTextDataModel: SpeechRecognizer.ShowRecognizedTextDataModel) {
        showRecognizedText(showRecognizedTextDataModel.text)
    }

    /**
     * Animators do not survive recreation, so a transitional state is mapped to the settled state
     * its animation would have reached. For example, SHOWING_GUIDE becomes SHOW_GUIDE, and
     * onConfigurationChanged can then lay it out.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        if (state != null && state is SavedState) {
            recognizedText.text = state.text
            viewState.set(when (state.viewState) {
                ViewState.SHOWING_ASSISTANT, ViewState.SHOWING_GUIDE -> ViewState.SHOW_GUIDE
                ViewState.RESIZE_ASSISTANT -> ViewState.SHOW_RECOGNIZED
                else -> state.viewState
            })
        }
    }

    /**
     * The state is written as an ordinal by SavedState.writeToParcel.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val state = SavedState(super.onSaveInstanceState())
        state.text = recognizedText.text?.toString()
        state.viewState = viewState.get() as ViewState
        return state
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSpeakCompleted(speakRecognize: ClovaSpeakAudioRecognizeDataModel) {
        val message = "SpeakEnd " + viewState.get() + ", load >> " + waitLoadingAnimation.get()
        if (ViewState.IDLE == viewState.get()) {
            return
        }
        if (waitLoadingAnimation.get()) {
            stopAssistant.onNext(true)
        } else {
            hideAssistant()
        }
    }

    fun setPelveniaRecognizedViewListener(listener: PelveniaRecognizedViewListener) {
        this.listener = listener
    }

    /**
     * The state becomes HIDING first, so the show and resize listeners stop applying frames (they
     * check the state). resetZip then discards any unpaired zip value, and the loading timeout is
     * cancelled. The contents frame, which may be WRAP_CONTENT, is pinned to its current pixel
     * height so the collapse starts from what is visible. For example, 240 px animates from 240 to
     * 0.
     */
    private fun hideAssistant() {
        val message = "hideAssistant state >> " + viewState.get()
        if (viewState.get() == ViewState.HIDING) {
            return
        }
        viewState.set(ViewState.HIDING)
        resetZip.onNext(true)

        if (waitLoadingAnimation.get()) {
            waitLoadingAnimation.set(false)
            waitLoadingHandler.removeCallbacks(waitLoadingTimerCallback)
        }
        showAssistantAnimation.cancel()
        resizeAssistantAnimation.cancel()
        showContentsAnimation.cancel()
        contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentsFrame.height)
        hideAssistantAnimation.setIntValues(contentsFrame.height, 0)
        listener?.onAssistantHide()
        hideAssistantAnimation.start()
        hideContentsAnimation.start()
    }

    /**
     * Multi-turn show: no dim background and no onAssistantShow call. The contents frame grows
     * only to the tab bar height, and guideFrame stays at zero height, so only the equalizer strip
     * is visible until text arrives.
     */
    private fun showMultiTurnAssistant() {
        val message = "show multi >> " + viewState.get() + ", loading >> " + waitLoadingAnimation.get() + "}"
        if (viewState.get() != ViewState.IDLE) return
        viewState.set(ViewState.SHOWING_ASSISTANT)

        backgroundDimView.visibility = INVISIBLE
        recognizedText.visibility = VISIBLE
        recognizedText.alpha = 1f
        guideList.visibility = GONE
        assistantFrame.alpha = 0f

        recognizedText.text = null
        contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        guideFrame.setPadding(
                resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                0,
                resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                0)
        visibility = VISIBLE

        showAssistantAnimation.setIntValues(0, resources.getDimensionPixelSize(R.dimen.gnb_tab_height))
        showAssistantAnimation.start()
        assistantView.startAnimation()
    }

    /**
     * Normal show: notifies the listener, makes the dim background and contents clickable, and
     * grows the contents frame to the content height for the orientation. The assistant and guide
     * frames start at alpha 0 and are faded in by showContentsAnimation.
     */
    private fun showNormalAssistant() {
        val message = "show >> " + viewState.get() + ", loading >> " + waitLoadingAnimation.get() + "}"
        if (viewState.get() != ViewState.IDLE) return
        viewState.set(ViewState.SHOWING_ASSISTANT)
        listener?.onAssistantShow()
        backgroundDimView.visibility = VISIBLE
        backgroundDimView.isClickable = true
        backgroundDimView.isFocusable = true
        contentsFrame.isClickable = true
        contentsFrame.isFocusable = true

        recognizedText.visibility = VISIBLE
        recognizedText.alpha = 1f

        assistantFrame.alpha = 0f
        guideFrame.alpha = 0f

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recognizedText.setText(R.string.va_interaction_guidance_1_title)
            guideList.visibility = GONE
        } else {
            recognizedText.text = null
            guideList.visibility = VISIBLE
        }

        contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        visibility = VISIBLE
        showAssistantAnimation.setIntValues(0, if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            contentPortraitHeight
        else
            contentLandscapeHeight)
        showAssistantAnimation.start()
        assistantView.startAnimation()
    }

    /**
     * Shows the text in quotes, for example "hello". Portrait resizes the guide frame from the
     * guide height (normal) or 0 (multi-turn) to the text height. Landscape multi-turn grows it
     * from the tab height to the landscape frame height, and landscape normal just replaces the
     * guidance title in place. The text stays at alpha 0 during a resize until the resize listener
     * restores it.
     */
    private fun showRecognizedText(text: String) {
        capturedText = text
        recognizedText.text = String.format("\"%s\"", text)
        if (viewState.get() != ViewState.SHOW_GUIDE) return
        guideList.visibility = GONE
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isMultiTurnMode.get()) {
                resizeAssistantAnimation.setIntValues(0, contentTextHeight)
            } else {
                resizeAssistantAnimation.setIntValues(guideFramePortraitHeight, contentTextHeight)
            }
            recognizedText.alpha = 0f
            listener?.onAssistantShow()
            backgroundDimView.visibility = VISIBLE
            backgroundDimView.isClickable = true
            backgroundDimView.isFocusable = true
            contentsFrame.isClickable = true
            contentsFrame.isFocusable = true

            viewState.set(ViewState.RESIZE_ASSISTANT)
            resizeAssistantAnimation.start()
        } else {
            if (isMultiTurnMode.get()) {
                recognizedText.alpha = 0f
                listener?.onAssistantShow()
                backgroundDimView.visibility = VISIBLE
                backgroundDimView.isClickable = true
                backgroundDimView.isFocusable = true
                contentsFrame.isClickable = true
                contentsFrame.isFocusable = true

                resizeAssistantAnimation.setIntValues(resources.getDimensionPixelSize(R.dimen.gnb_tab_height), guideFrameLandscapeHeight)
                viewState.set(ViewState.RESIZE_ASSISTANT)
                resizeAssistantAnimation.start()
            }
        }
    }

    /**
     * The phase ends when play time reaches 330 ms. Multi-turn goes straight to SHOW_GUIDE at full
     * alpha. Normal mode sets the guide frame height, lets the contents wrap, and moves to
     * SHOWING_GUIDE to start the fade.
     */
    private class ShowAssistantUpdateListener(private val recognizedView: PelveniaRecognizedView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            if (recognizedView.viewState.get() != ViewState.SHOWING_ASSISTANT) {
                return
            }
            recognizedView.contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animator.animatedValue as Int)
            if (animator.currentPlayTime >= 330 && recognizedView.viewState.get() == ViewState.SHOWING_ASSISTANT) {
                if (recognizedView.isMultiTurnMode.get()) {
                    recognizedView.assistantFrame.alpha = 1f
                    recognizedView.guideFrame.alpha = 1f
                    recognizedView.guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    recognizedView.contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    recognizedView.viewState.set(ViewState.SHOW_GUIDE)
                } else {
                    recognizedView.guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (recognizedView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_guide_frame_portrait_height) else recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_guide_frame_landscape_height))
                    recognizedView.contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    if (recognizedView.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        recognizedView.assistantFrame.alpha = 1f
                        recognizedView.guideFrame.alpha = 1f
                        recognizedView.recognizedText.setText(R.string.va_interaction_guidance_1_title)
                    }
                    recognizedView.viewState.set(ViewState.SHOWING_GUIDE)
                    recognizedView.showContentsAnimation.start()
                }
            }
        }
    }

    /**
     * Fades the assistant and guide frames in; at 160 ms it moves to SHOW_GUIDE and starts the
     * equalizer animation.
     */
    private class ShowContentsUpdateListener(private val recognizedView: PelveniaRecognizedView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (recognizedView.viewState.get() != ViewState.SHOWING_GUIDE) {
                return
            }
            recognizedView.assistantFrame.alpha = animation.animatedValue as Float
            recognizedView.guideFrame.alpha = animation.animatedValue as Float
            if (animation.currentPlayTime >= 160 && recognizedView.viewState.get() == ViewState.SHOWING_GUIDE) {
                recognizedView.viewState.set(ViewState.SHOW_GUIDE)
                recognizedView.assistantView.startAnimation()
            }
        }
    }

    /**
     * Applies the animated guide frame height each frame. At 330 ms it settles into
     * SHOW_RECOGNIZED with the orientation's line count and padding and makes the text visible.
     */
    private class ResizeAssistantUpdateListener(private val recognizedView: PelveniaRecognizedView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            if (recognizedView.viewState.get() != ViewState.RESIZE_ASSISTANT) {
                return
            }
            recognizedView.guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animation.animatedValue as Int)
            if (animation.currentPlayTime >= 330 && recognizedView.viewState.get() == ViewState.RESIZE_ASSISTANT) {
                recognizedView.viewState.set(ViewState.SHOW_RECOGNIZED)
                if (recognizedView.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    recognizedView.recognizedText.maxLines = 3
                    recognizedView.recognizedText.setPadding(recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_contents_vertical_padding),
                            recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_contents_vertical_padding))
                    recognizedView.guideFrame.minimumHeight = recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_text_min_height)
                    recognizedView.guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    recognizedView.recognizedText.maxLines = 1
                    recognizedView.recognizedText.setPadding(recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            0,
                            recognizedView.resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding),
                            0)
                }
                recognizedView.recognizedText.alpha = 1f
            }
        }

    }

    /**
     * Has no state check, so it runs whenever hideAssistant starts it; the equalizer is stopped
     * once play time reaches the 60 ms duration.
     */
    private class HideContentsUpdateListener(private val recognizedView: PelveniaRecognizedView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            recognizedView.assistantFrame.alpha = animation.animatedValue as Float
            recognizedView.guideFrame.alpha = animation.animatedValue as Float
            if (animation.currentPlayTime >= 60) {
                recognizedView.assistantView.stop()
            }
        }

    }

    /**
     * Applies the collapsing height each frame. The final reset to IDLE happens only if the state
     * is still HIDING, so it cannot undo a state set after the hide began.
     */
    private class HideAssistantUpdateListener(private val recognizedView: PelveniaRecognizedView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            recognizedView.contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, animation.animatedValue as Int)
            if (animation.currentPlayTime >= 330 && recognizedView.viewState.get() == ViewState.HIDING) {
                recognizedView.visibility = View.GONE
                recognizedView.contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                recognizedView.recognizedText.text = null
                recognizedView.viewState.set(ViewState.IDLE)
                recognizedView.capturedText = null
            }
        }

    }

    /**
     * The first loading frame ends the wait, cancels the timeout, and emits the loading half of
     * the zip pair.
     */
    private class LoadingAnimationListener(private val recognizedView: PelveniaRecognizedView) : EqualizerAnimationView.OnLoadingAnimationRepeatListener {
        override fun onLoadingAnimationStart() {
            if (recognizedView.waitLoadingAnimation.get()) {
                recognizedView.waitLoadingAnimation.set(false)
                recognizedView.waitLoadingHandler.removeCallbacks(recognizedView.waitLoadingTimerCallback)
            }
            recognizedView.loadingAnimation.onNext(true)
        }

        override fun onLoadingAnimationRepeat() {

        }
    }

    /**
     * Returns false so the touch is not consumed and still reaches other handlers.
     */
    private class AssistantDismissTouchListener(private val recognizedView: PelveniaRecognizedView) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            recognizedView.doBackPress()
            return false
        }

    }

    /**
     * Runs 5 seconds after a stop-capture with text; if the loading animation has not ended the
     * wait by then, it hides the view.
     */
    private class WaitLoadingTimerTask(private val recognizedView: PelveniaRecognizedView) : Runnable {
        override fun run() {
            if (recognizedView.waitLoadingAnimation.get()) {
                recognizedView.waitLoadingAnimation.set(false)
                recognizedView.hideAssistant()
            }
        }
    }

    /**
     * Keeps both zipped values so the subscriber can check them together.
     */
    private object StateCombineFunction : BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> {
        override fun apply(finished: Boolean, stop: Boolean): Pair<Boolean, Boolean> {
            return Pair(finished, stop)
        }
    }

    /** The recognized text and the view state, kept across a configuration change. */
    class SavedState : BaseSavedState {
        var text: String? = null
        var viewState: ViewState = ViewState.IDLE

        constructor(superState: Parcelable?) : super(superState)

        private constructor(source: android.os.Parcel) : super(source) {
            text = source.readString()
            // The ordinal is mapped back through ViewState.values(), so the enum order must be the
            // same when writing and reading.
            viewState = ViewState.values()[source.readInt()]
        }

        override fun writeToParcel(out: android.os.Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeInt(viewState.ordinal)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: android.os.Parcel) = SavedState(source)
                override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
            }
        }
    }

    companion object
}
