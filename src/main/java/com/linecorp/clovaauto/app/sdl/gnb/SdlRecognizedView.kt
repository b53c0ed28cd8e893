/*
 * Shows the voice assistant overlay: an equalizer, a guide line and the recognized speech text. It
 * is driven by a state machine kept in `state`. Events arrive from SdlGNBStateManager's
 * eventPublisher, through RxJava on the main thread, and from EventBus subscriptions that are live
 * only while the view is attached. A capture start shows the view in normal or multi-turn form,
 * and recognized text fills the text view. A capture stop starts a loading animation guarded by a
 * 5 second timer, and stop, complete or error events hide the view. The five ValueAnimators chain
 * through their update listeners, each acting only in its expected state. A stop that arrives
 * while loading is awaited is deferred through the stopAssistant and loadingAnimation pairing.
 */
package com.linecorp.clovaauto.app.sdl.gnb

import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent
import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.animation.PathInterpolatorCompat
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioCaptureStartDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioRecognizeDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakEnergyDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakVolumeZero
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import com.linecorp.clovaauto.app.ui.recognize.PelveniaRecognizedView
import com.linecorp.clovaauto.common.ui.greendot.EqualizerAnimationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Normal path: IDLE → SHOWING_ASSISTANT → SHOWING_GUIDE → SHOW_GUIDE. Multi-turn path: IDLE →
 * SHOWING_ASSISTANT → SHOW_GUIDE, then on the first text RESIZE_ASSISTANT → SHOW_RECOGNIZED.
 * hideAssistant moves any state to HIDING, and the end of the collapse returns it to IDLE.
 */
class SdlRecognizedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Holds the two subscriptions made in onAttachedToWindow. clear() on detach keeps the
     * container usable, so a later attach can subscribe again.
     */
    private val composite = CompositeDisposable()
    /**
     * Shared by every listener and handler: both show methods proceed only from IDLE, and
     * hideAssistant ignores calls while already HIDING.
     */
    private val state = AtomicReference(PelveniaRecognizedView.ViewState.IDLE)
    /**
     * Set true by onExpectSpeech and false by START_VOICE and KEY_WORD. It is read at the next
     * capture start to pick the show path, and in showRecognizedText to decide on the resize.
     */
    private val isMultiTurnMode = AtomicBoolean(false)
    /**
     * True from onCapturedTextAndStop until loading starts, the timer fires or hideAssistant runs.
     * While it is true, energy values are dropped and stop requests are deferred.
     */
    private val waitLoadingAnimation = AtomicBoolean(false)

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view.
     */
    private val waitLoadingHandler = Handler()
    /**
     * Runs WAIT_LOADING_ANIMATION_TIMER after the capture stop. If loading still has not started,
     * it stops waiting and hides the view. The flag check skips the hide when the wait was already
     * ended elsewhere.
     */
    private val waitLoadingTimerCallback = Runnable {
        if (waitLoadingAnimation.get()) {
            waitLoadingAnimation.set(false)
            hideAssistant()
        }
    }

    /**
     * 인식 텍스트가 있는 상태에서 assistant 가 stop 되는 이벤트가 발생 하면 assistant 가 종료 된다.
     */
    private val loadingAnimation = PublishSubject.create<Boolean>().toSerialized()
    /**
     * Emits true when a stop or completion arrives during the loading wait. toSerialized makes
     * onNext on both subjects safe from any thread.
     */
    private val stopAssistant = PublishSubject.create<Boolean>().toSerialized()

    /**
     * Grows contentsFrame's height over 330 ms. The range is set by setIntValues before each
     * start: 0 to the equalizer frame height for multi-turn, or 0 to the landscape guide list
     * height for normal.
     */
    private val showAssistantAnimation = ValueAnimator.ofInt(0, 0).apply {
        duration = PLAY_TIME_SHOW_ASSISTANT_ANIMATION
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }

    /**
     * Fades the assistant and guide frames from 0 to 1 over 160 ms; it is started only on the
     * normal path.
     */
    private val showContentsAnimation = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = PLAY_TIME_SHOW_CONTENTS_ANIMATION
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }

    /**
     * Multi-turn only: grows guideFrame from the equalizer frame height to the guide frame height
     * when the first text arrives.
     */
    private val resizeAssistantAnimation = ValueAnimator.ofInt(0, 0).apply {
        duration = PLAY_TIME_SHOW_RECOGNIZED_ANIMATION
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }

    /**
     * Fades both frames from 1 to 0 over 60 ms during a hide, then stops the equalizer.
     */
    private val hideContentsAnimation = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = PLAY_TIME_HIDE_CONTENTS_ANIMATION
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }

    /**
     * Collapses contentsFrame from its measured height to 0 over 330 ms.
     */
    private val hideAssistantAnimation = ValueAnimator.ofInt(0, 0).apply {
        duration = PLAY_TIME_HIDE_ASSISTANT_ANIMATION
        interpolator = PathInterpolatorCompat.create(0.654f, 0.045f, 0.355f, 1.0f)
    }

    /**
     * Used only to require a nonzero music stream volume before the view is shown.
     */
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * The latest recognized text. A non-empty value lets onCapturedTextAndStop start loading. It
     * is cleared there and at the end of the hide.
     */
    private var capturedText: String? = null

    private val contentsFrame: LinearLayout
    private val assistantFrame: FrameLayout
    private val backgroundDimView: View
    private val guideFrame: FrameLayout
    private val recognizedText: AppCompatTextView
    private val assistantView: EqualizerAnimationView

    init {
        // attachToRoot is true, so the layout's views become children of this FrameLayout before
        // the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.layout_sdl_recognized_view, this, true)

        contentsFrame = findViewById(R.id.sdl_recognized_contents_frame)
        assistantFrame = findViewById(R.id.sdl_recognized_assistant_frame)
        backgroundDimView = findViewById(R.id.sdl_recognized_dim_background)
        guideFrame = findViewById(R.id.sdl_recognized_guide_frame)
        recognizedText = findViewById(R.id.sdl_recognized_text)
        assistantView = assistantFrame.findViewById(R.id.sdl_recognized_assistant)

        assistantView.setSdlConfiguration()

        // Frames are ignored unless the state is SHOWING_ASSISTANT, so after hideAssistant sets
        // HIDING and cancels this animator, no late frame can resize the contents.
        showAssistantAnimation.addUpdateListener { value ->
            if (state.get() != PelveniaRecognizedView.ViewState.SHOWING_ASSISTANT) return@addUpdateListener

            findViewById<LinearLayout>(R.id.sdl_recognized_contents_frame).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value.animatedValue as Int)
            // The end step runs on the frame whose play time reaches the 330 ms duration; there is
            // no end listener.
            if (value.currentPlayTime >= PLAY_TIME_SHOW_ASSISTANT_ANIMATION && state.get() == PelveniaRecognizedView.ViewState.SHOWING_ASSISTANT) {
                if (isMultiTurnMode.get()) {
                    assistantFrame.alpha = 1f
                    guideFrame.alpha = 1f

                    guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                    // WRAP_CONTENT lets the frame size to its children once the animation is done.
                    contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    // Multi-turn skips SHOWING_GUIDE and the fade; both frames are already at full
                    // alpha and the guide is collapsed to 0.
                    state.set(PelveniaRecognizedView.ViewState.SHOW_GUIDE)
                } else {
                    guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.sdl_guide_frame_height))
                    contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                    assistantFrame.alpha = 1f
                    guideFrame.alpha = 1f

                    recognizedText.setText(R.string.va_interaction_guidance_1_title)

                    // Set before starting the fade, because the fade's listener returns early in
                    // any other state.
                    state.set(PelveniaRecognizedView.ViewState.SHOWING_GUIDE)

                    showContentsAnimation.start()
                }
            }
        }

        showContentsAnimation.addUpdateListener { value ->
            if (state.get() != PelveniaRecognizedView.ViewState.SHOWING_GUIDE) return@addUpdateListener

            // ofFloat yields Float values, so the cast holds.
            value.animatedValue.let { alpha ->
                assistantFrame.alpha = alpha as Float
                guideFrame.alpha = alpha
            }

            // SHOW_GUIDE is the state that showRecognizedText needs before it starts a multi-turn
            // resize.
            if (value.currentPlayTime >= PLAY_TIME_SHOW_CONTENTS_ANIMATION && state.get() == PelveniaRecognizedView.ViewState.SHOWING_GUIDE) {
                state.set(PelveniaRecognizedView.ViewState.SHOW_GUIDE)
                assistantView.startAnimation()
            }
        }

        // Acts only in RESIZE_ASSISTANT, which showRecognizedText sets just before starting this
        // animator.
        resizeAssistantAnimation.addUpdateListener { value ->
            if (state.get() != PelveniaRecognizedView.ViewState.RESIZE_ASSISTANT) return@addUpdateListener

            guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value.animatedValue as Int)
            if (value.currentPlayTime >= PLAY_TIME_SHOW_RECOGNIZED_ANIMATION && state.get() == PelveniaRecognizedView.ViewState.RESIZE_ASSISTANT) {
                state.set(PelveniaRecognizedView.ViewState.SHOW_RECOGNIZED)
                // At the end the text is limited to one line, padded, and made visible again;
                // showRecognizedText had set its alpha to 0.
                recognizedText.maxLines = 1
                recognizedText.setPadding(resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding), 0, resources.getDimensionPixelSize(R.dimen.recognized_contents_horizontal_padding), 0)
                recognizedText.alpha = 1f
            }
        }

        // No state check: this animator is started only by hideAssistant.
        hideContentsAnimation.addUpdateListener { value ->
            value.animatedValue.let { alpha ->
                assistantFrame.alpha = alpha as Float
                guideFrame.alpha = alpha
            }

            if (value.currentPlayTime >= PLAY_TIME_HIDE_CONTENTS_ANIMATION) {
                assistantView.stop()
            }
        }

        // Height updates run on every frame, but the reset runs only if the state is still HIDING.
        // The reset hides the view, zeroes the height, clears both texts and returns to IDLE so
        // the show methods can run again.
        hideAssistantAnimation.addUpdateListener { value ->
            contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value.animatedValue as Int)
            if (value.currentPlayTime >= PLAY_TIME_HIDE_ASSISTANT_ANIMATION && state.get() == PelveniaRecognizedView.ViewState.HIDING) {
                visibility = GONE
                contentsFrame.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0)
                recognizedText.text = null
                state.set(PelveniaRecognizedView.ViewState.IDLE)
                capturedText = null
            }
        }

        // Loading start ends the wait and feeds the pairing in onAttachedToWindow, releasing any
        // deferred stop.
        assistantView.setOnLoadingAnimationRepeatListener(object : EqualizerAnimationView.OnLoadingAnimationRepeatListener {
            // Stops the wait and cancels the pending timer so that it cannot hide the view after
            // loading has begun.
            override fun onLoadingAnimationStart() {
                if (waitLoadingAnimation.get()) {
                    waitLoadingAnimation.set(false)
                    waitLoadingHandler.removeCallbacks(waitLoadingTimerCallback)
                }
                // Emits on every loading start; the pairing uses the emission only when a stop is
                // already waiting.
                loadingAnimation.onNext(true)
            }

            // Repeats of the loading animation are ignored.
            override fun onLoadingAnimationRepeat() { }
        })
    }

    /**
     * Every dispatched touch event reports STOP_VOICE before normal dispatch, whatever the action
     * or the state.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.STOP_VOICE)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Sets HIDING before cancelling the show animators so their listeners return early.
     * contentsFrame is pinned to its current pixel height so the collapse starts from the real
     * size even when the params were WRAP_CONTENT; for example, a 240 px frame animates 240 → 0
     * over 330 ms. Repeat calls during HIDING return at once.
     */
    private fun hideAssistant() {
        val message = "hideAssistant state >> ${state.get()}"
        if (state.get() == PelveniaRecognizedView.ViewState.HIDING) return

        state.set(PelveniaRecognizedView.ViewState.HIDING)

        if (waitLoadingAnimation.get()) {
            waitLoadingAnimation.set(false)
            waitLoadingHandler.removeCallbacks(waitLoadingTimerCallback)
        }

        showAssistantAnimation.cancel()
        resizeAssistantAnimation.cancel()
        showContentsAnimation.cancel()

        contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentsFrame.height)
        hideAssistantAnimation.setIntValues(contentsFrame.height, 0)
        hideAssistantAnimation.start()
        hideContentsAnimation.start()
    }

    /**
     * While the loading wait is active, energy values do not reach assistantView.
     */
    private fun setEnergyValue(energy: Int) {
        if (!waitLoadingAnimation.get()) {
            assistantView.setPelveniaEnergyValue(energy)
        }
    }

    /**
     * Multi-turn show: no dim, empty text, guide collapsed with horizontal padding, contents grown
     * from 0 to the equalizer frame height. The equalizer starts at once, while in normal mode it
     * starts again after the fade.
     */
    private fun showMultiTurnAssistant() {
        val message = "show multi >> ${state.get()}, loading >> ${waitLoadingAnimation.get()}}"
        if (state.get() != PelveniaRecognizedView.ViewState.IDLE) return

        state.set(PelveniaRecognizedView.ViewState.SHOWING_ASSISTANT)

        backgroundDimView.visibility = View.INVISIBLE

        recognizedText.visibility = View.VISIBLE
        assistantFrame.alpha = 0f
        recognizedText.text = null

        contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        guideFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        guideFrame.setPadding(resources.getDimensionPixelSize(R.dimen.sdl_recognized_contents_horizontal_padding), 0, resources.getDimensionPixelSize(R.dimen.sdl_recognized_contents_horizontal_padding), 0)
        visibility = View.VISIBLE

        showAssistantAnimation.setIntValues(0, resources.getDimensionPixelSize(R.dimen.sdl_equalizer_frame_height))
        showAssistantAnimation.start()

        assistantView.startAnimation()
    }

    /**
     * Normal show: the dim background is visible, the guidance title is set, and the frames start
     * transparent until showContentsAnimation fades them in.
     */
    private fun showNormalAssistant() {
        val message = "show >> ${state.get()}, loading >> ${waitLoadingAnimation.get()}}"
        if (state.get() != PelveniaRecognizedView.ViewState.IDLE) return

        state.set(PelveniaRecognizedView.ViewState.SHOWING_ASSISTANT)

        backgroundDimView.visibility = View.VISIBLE
        // Clickable and focusable dim and contents views consume touches, so they do not reach the
        // views beneath.
        backgroundDimView.isClickable = true
        backgroundDimView.isFocusable = true

        contentsFrame.isClickable = true
        contentsFrame.isFocusable = true

        recognizedText.visibility = View.VISIBLE
        assistantFrame.alpha = 0f
        guideFrame.alpha = 0f
        recognizedText.setText(R.string.va_interaction_guidance_1_title)

        contentsFrame.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        visibility = View.VISIBLE

        showAssistantAnimation.setIntValues(0, resources.getDimensionPixelSize(R.dimen.recognized_guide_list_landscape_height))
        showAssistantAnimation.start()

        assistantView.startAnimation()
    }

    /**
     * The text is stored first. It is displayed only if the TextView has a layout; before the
     * first layout pass, layout is null and nothing is shown.
     */
    private fun showRecognizedText(text: String?) {
        capturedText = text

        recognizedText.run {
            if (layout != null) {
                var showText = String.format(DECORATION_TEXT, capturedText)
                var showTextLength = paint.measureText(showText + POSTFIX)
                // Measurement includes POSTFIX even when the text fits. For example, "hi" becomes
                // "\"hi\"" and is shown whole only if "\"hi\"..\"" is narrower than the view.
                if (showTextLength < width) {
                    setText(showText)
                } else {
                    val message = "$showText $showTextLength $width"

                    // 한 줄에 들어갈 때까지 뒤에서부터 잘라내고 POSTFIX 를 붙인다.
                    while (showTextLength > width) {
                        // Each pass drops 1 + POSTFIX.length = 4 trailing characters, trims, and
                        // re-measures with POSTFIX. The appended POSTFIX supplies the closing
                        // quote.
                        showText = showText.substring(0, showText.length - 1 - POSTFIX.length).trim()
                        showTextLength = paint.measureText(showText + POSTFIX)
                    }
                    setText("$showText$POSTFIX")
                }
            }
        }

        // The remaining steps run only on the first text after the guide is up. In normal mode
        // SHOW_GUIDE stays, so later texts only update the TextView.
        if (state.get() != PelveniaRecognizedView.ViewState.SHOW_GUIDE) return

        if (isMultiTurnMode.get()) {
            // The text stays hidden until the resize listener restores its alpha.
            recognizedText.alpha = 0f

            backgroundDimView.visibility = View.VISIBLE
            backgroundDimView.isClickable = true
            backgroundDimView.isFocusable = true

            contentsFrame.isClickable = true
            contentsFrame.isFocusable = true

            resizeAssistantAnimation.setIntValues(resources.getDimensionPixelSize(R.dimen.sdl_equalizer_frame_height), resources.getDimensionPixelSize(R.dimen.sdl_guide_frame_height))

            // Set before start because the resize listener acts only in RESIZE_ASSISTANT.
            state.set(PelveniaRecognizedView.ViewState.RESIZE_ASSISTANT)
            resizeAssistantAnimation.start()
        }
    }

    private fun startLoading() {
        assistantView.startLoading()
    }

    /**
     * Subscribes to the state manager and sets up the stop/loading pairing, then registers with
     * EventBus.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        composite.apply {
            add(SdlGNBStateManager.getInstance()
                    .eventPublisher
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { event ->
                        event?.run {
                            // A null event is skipped.
                            when (event) {
                                // START_VOICE and KEY_WORD clear multi-turn mode, so the next
                                // capture start takes the normal path.
                                SdlGNBStateManager.Event.START_VOICE -> {
                                    isMultiTurnMode.set(false)
                                }
                                // During the loading wait the hide is deferred to the pairing or
                                // the timer.
                                SdlGNBStateManager.Event.STOP_VOICE -> {
                                    if (waitLoadingAnimation.get()) {
                                        stopAssistant.onNext(true)
                                    } else {
                                        hideAssistant()
                                    }
                                }
                                SdlGNBStateManager.Event.KEY_WORD -> {
                                    isMultiTurnMode.set(false)
                                }
                                // Errors hide immediately, even during the loading wait.
                                SdlGNBStateManager.Event.ERROR -> {
                                    Timber.w("ERROR")
                                    hideAssistant()
                                }
                                else -> Unit
                            }
                        }
                    }
            )

            // Each stopAssistant emission waits for the next loadingAnimation emission. A stop that
            // arrives while waiting for the loading animation therefore hides the view only once
            // loading has actually started; a loading start with no stop waiting is not kept.
            add(stopAssistant.switchMap { stop -> loadingAnimation.take(1).map { finished -> Pair(finished, stop) } }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { pair ->
                        val message = "state >> ${pair.first}, ${pair.second}"
                        // Both subjects only ever emit true in this class, so every pair that
                        // arrives hides the view.
                        if (pair.first && pair.second) {
                            hideAssistant()
                        }
                    }
            )
        }

        // Sticky subscribers receive the latest posted event of each subscribed type on
        // registration, so the handlers below may run immediately.
        EventBus.getDefault().register(this)
    }

    /**
     * 클로바 포피한 이후 동작에 대한 이벤트 처리
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAudioCaptureStarted(captureStart: ClovaSpeakAudioCaptureStartDataModel) {
        // Capture starts are ignored unless IDLE, including during a hide.
        if (state.get() != PelveniaRecognizedView.ViewState.IDLE) {
            return
        }

        // The view appears only when both the music stream volume and the Pelvenia TTS volume are
        // above zero. The wake log is sent only on the normal path.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
            PelveniaManager.getInstance().client.volumeManager.run {
                if (get(VolumeType.TTS).value > 0) {
                    if (isMultiTurnMode.get()) {
                        showMultiTurnAssistant()
                    } else {
                        showNormalAssistant()
                        SdlTrackingServiceLog.sendPelveniaWake()
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onCapturedTextAndStop(stopCaptureDataModel: SpeechRecognizer.StopCaptureDataModel) {
        val message = "onCapturedTextAndStop: ${waitLoadingAnimation.get()}"
        // Without captured text, no loading wait is armed.
        if (capturedText.isNullOrEmpty()) return

        // Arms the 5 s timer and starts loading. Clearing capturedText makes a second stop without
        // new text return early.
        waitLoadingAnimation.set(true)
        waitLoadingHandler.postDelayed(waitLoadingTimerCallback, WAIT_LOADING_ANIMATION_TIMER)
        startLoading()
        capturedText = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onPelveniaSpeakVolumeZero(event: ClovaSpeakVolumeZero) {
        // Hides the view and also stops Pelvenia speech.
        hideAssistant()
        PelveniaManager.getInstance().stopSpeaking()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels both Rx subscriptions and EventBus delivery.
        composite.clear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEnergyValue(energyValue: ClovaSpeakEnergyDataModel) {
        setEnergyValue(energyValue.energy)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onExpectSpeech(showRecognizedTextDataModel: SpeechRecognizer.ExpectSpeechDataModel) {
        val message = "ExpectSpeech $showRecognizedTextDataModel"
        // Affects only the next capture start; the current view is not changed.
        isMultiTurnMode.set(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRecognizeError(e: Exception) {
        Timber.e(e, "recognize onError $e")
        // Errors are routed through the state manager rather than hiding directly; they come back
        // as ERROR on eventPublisher.
        SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.ERROR)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRecognizeErrorEvent(recognizeErrorEvent: SpeechRecognizeEvent.SpeechRecognizeErrorEvent) {
        val exception = recognizeErrorEvent.exception
        Timber.e("ERROR : " + exception.localizedMessage)
        // Handled the same way as onRecognizeError, logging only the exception message.
        SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.ERROR)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onRecognizedText(showRecognizedTextDataModel: SpeechRecognizer.ShowRecognizedTextDataModel) {
        val message = "onRecognizedText: " + showRecognizedTextDataModel.text
        // Each partial or final result replaces the displayed text.
        showRecognizedText(showRecognizedTextDataModel.text)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSpeakCompleted(speakRecognize: ClovaSpeakAudioRecognizeDataModel) {
        val message = "onAudioRecognizeRequestAndResponseCompleted ${state.get()}, load >> ${waitLoadingAnimation.get()}"
        // Nothing is shown, so there is nothing to hide.
        if (state.get() == PelveniaRecognizedView.ViewState.IDLE) return

        // Same deferral as STOP_VOICE: while waiting for the loading animation, hiding happens
        // through the pairing or the timer.
        if (waitLoadingAnimation.get()) {
            stopAssistant.onNext(true)
        } else {
            hideAssistant()
        }
    }

    companion object {
        /**
         * In milliseconds. The update listeners compare play time against these values, so each
         * must match its animator's duration.
         */
        private const val PLAY_TIME_SHOW_ASSISTANT_ANIMATION = 330L
        private const val PLAY_TIME_SHOW_CONTENTS_ANIMATION = 160L
        private const val PLAY_TIME_SHOW_RECOGNIZED_ANIMATION = 330L
        private const val PLAY_TIME_HIDE_CONTENTS_ANIMATION = 60L
        private const val PLAY_TIME_HIDE_ASSISTANT_ANIMATION = 330L

        /**
         * 캡처가 종료된 후 로딩 애니메이션이 제한한 시간 까지(5초) 시작되지 않을때 처리 - [SdlRecognizedView.waitLoadingTimerCallback]
         */
        private const val WAIT_LOADING_ANIMATION_TIMER = 5000L

        /**
         * Wraps the recognized text in double quotes.
         */
        private const val DECORATION_TEXT = "\"%s\""
        /**
         * Appended after truncation and closes the quote that DECORATION_TEXT opened.
         */
        private const val POSTFIX = "..\""
    }
}
