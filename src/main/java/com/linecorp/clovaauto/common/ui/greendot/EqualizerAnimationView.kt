/*
 * Drives a voice-activity indicator from incoming energy values through the GreenDotState states
 * NONE, LOADING, WAITING, SPEAKING_IN, SPEAKING and SPEAKING_OUT. Each state except SPEAKING plays
 * an image asset in AnimatedImageView. SPEAKING hides that view and runs SpeakingEqualizerView
 * instead. A state change asked for while a transition is still playing is stored in
 * nextAnimation. The drawable's repeat and end callbacks then apply it. startAnimation shows the
 * view and ignores energy for 1100 ms, and stop returns to NONE and hides the view.
 */
package com.linecorp.clovaauto.common.ui.greendot

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.ixmezo.LayoutRes
import app.ixmezo.ViewIds
import com.linecorp.apng.ApngDrawable as AnimDrawable
import com.linecorp.apng.RepeatAnimationCallback as AnimationRepeatCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EqualizerAnimationView: ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * When the equalizer reports that it has stopped, the image view is shown again and the state
     * moves from SPEAKING to SPEAKING_OUT. The exit asset then plays, and any state queued in
     * nextAnimation follows it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(LayoutRes.equalizer_animation_layout, this, true)
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer).setOnStopListener(object : SpeakingEqualizerView.OnStopListener {
            override fun onStopped() {
                findViewById<AnimatedImageView>(ViewIds.equalizer_animation).visibility = ImageView.VISIBLE
                updateViewState(GreenDotState.SPEAKING_OUT)
            }
        })
    }

    companion object

    /**
     * While true, setPelveniaEnergyValue ignores all input. Only the job started in
     * checkSoundDelay clears it.
     */
    private var isEnergyDelay: Boolean = false
    /**
     * True when the view is in WAITING or heading there. Low energy then causes no new
     * startWaiting call, and the first high value starts speaking instead of being passed to the
     * equalizer.
     */
    private var isWaiting: Boolean = true
    private var startEnergyJob: Job? = null
    private var onLoadingAnimationRepeatListener: OnLoadingAnimationRepeatListener? = null
    private var useLowAnimation: Boolean = false

    /**
     * Takes effect from the next updateViewState call. An asset that is already playing keeps its
     * normal version.
     */
    fun setSdlConfiguration() {
        useLowAnimation = true
        findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer).setLowDensity()
    }

    /**
     * Energy counts as low at 500 or below, and a low value only matters outside the speaking
     * states. For example, in WAITING a value of 300 returns at once and 800 calls startSpeaking.
     * In SPEAKING a value of 300 is passed to changeEnergyLevel, so low energy never ends speaking
     * through this method.
     */
    fun setPelveniaEnergyValue(energy: Int) {
        if (!isEnergyDelay && equalizerViewState != GreenDotState.NONE && equalizerViewState != GreenDotState.LOADING) {
            if (energy <= 500 && !isSpeakingState(equalizerViewState)) {
                if (isWaiting) return
                startWaiting()
            } else {
                if (isWaiting) {
                    startSpeaking()
                } else {
                    findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer)
                            .changeEnergyLevel(energy)
                }
            }
        }
    }

    fun setOnLoadingAnimationRepeatListener(listener: OnLoadingAnimationRepeatListener) {
        this.onLoadingAnimationRepeatListener = listener
    }

    /**
     * isWaiting is set so that once the state leaves LOADING, the first high energy value goes
     * through startSpeaking.
     */
    fun startLoading() {
        isWaiting = true
        updateViewState(GreenDotState.LOADING)
    }

    /**
     * The state must not be NONE or LOADING before energy is accepted, which is why startWaiting
     * runs before the delay starts.
     */
    fun startAnimation() {
        this.visibility = View.VISIBLE
        findViewById<AnimatedImageView>(ViewIds.equalizer_animation).visibility = ImageView.VISIBLE
        startWaiting()
        checkSoundDelay()
    }

    fun stop() {
        findViewById<AnimatedImageView>(ViewIds.equalizer_animation).stopAnimation()
        // The equalizer is stopped only if it is running and not already finishing. The NONE state
        // then makes setPelveniaEnergyValue() ignore input.
        if (equalizerViewState == GreenDotState.SPEAKING &&
                !findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer).isFinishing())
            findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer).stopAnimation()
        equalizerViewState = GreenDotState.NONE
        this.visibility = View.GONE
    }

    ///animation
    private var equalizerViewState: GreenDotState = GreenDotState.NONE
    /**
     * 현재 애니매이션이 끝난 뒤에 시작할 상태.
     * null이 아니면 onAnimationRepeat()와 onAnimationEnd()에서 startNextAnimation()을 이용해 애니매이션을 시작한다.
     */
    private var nextAnimation: GreenDotState? = null

    /**
     * Returns early when SPEAKING_IN or SPEAKING is already active. During SPEAKING_OUT the entry
     * is queued, so it plays after the exit asset ends.
     */
    private fun startSpeaking() {
        isWaiting = false
        if (hasSpeakingStarted) return
        if (equalizerViewState == GreenDotState.SPEAKING_OUT) {//SPEAKING_IN로 변경하려 했으나 SPEAKING_OUT 되고 있었다면 애니매이션이 동작할 수 있도록 nextAnimation을 세팅한다.
            nextAnimation = GreenDotState.SPEAKING_IN
        } else {
            updateViewState(GreenDotState.SPEAKING_IN)
        }
    }


    private fun startWaiting() {
        isWaiting = true
        updateViewState(GreenDotState.WAITING)
    }

    /**
     * Example: a switch from SPEAKING_IN to WAITING plays SPEAKING_OUT first and queues WAITING. A
     * switch from SPEAKING to WAITING cancels the equalizer unless it is already finishing, and
     * queues WAITING. The state stays SPEAKING until onStopped moves it to SPEAKING_OUT.
     */
    private fun updateViewState(state: GreenDotState) {
        if (equalizerViewState == state) return
        if (state == GreenDotState.SPEAKING) {
            equalizerViewState = GreenDotState.SPEAKING
            findViewById<AnimatedImageView>(ViewIds.equalizer_animation).stopAnimation()
            findViewById<AnimatedImageView>(ViewIds.equalizer_animation).visibility = ImageView.GONE
            findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer).start()
        } else {
            if (equalizerViewState == GreenDotState.SPEAKING && !isSpeakingState(state)) {
                if (!findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer).isFinishing()) {
                    findViewById<SpeakingEqualizerView>(ViewIds.speaking_equalizer).cancel()
                }
                nextAnimation = state
            } else {
                equalizerViewState = if (equalizerViewState == GreenDotState.SPEAKING_IN && !isSpeakingState(state)) {
                    nextAnimation = state
                    GreenDotState.SPEAKING_OUT
                } else {
                    state
                }
                // Loads the asset for the state just stored, not for the requested one. One
                // callback object is passed for both callback parameters.
                val imagePath = if (useLowAnimation) equalizerViewState.imageAltPath else equalizerViewState.imagePath
                findViewById<AnimatedImageView>(ViewIds.equalizer_animation)
                    .setImageAssets(
                        imagePath,
                        equalizerViewState.isTransitional,
                        animationCallback,
                        animationCallback
                    )
            }
        }
    }

    private fun checkSoundDelay() {
        isEnergyDelay = true
        // Cancelling first means repeated calls restart the 1100 ms window. An earlier job cannot
        // clear the flag while a later window is still running.
        startEnergyJob?.cancel()
        startEnergyJob = GlobalScope.launch(Dispatchers.Main) {
            delay(1100)
            isEnergyDelay = false
        }
    }

    /**
     * Called only from the drawable callbacks. It stops the current asset before the queued state
     * loads its own.
     */
    private fun startNextAnimation(){
        if (nextAnimation == null) return
        findViewById<AnimatedImageView>(ViewIds.equalizer_animation).stopAnimation()
        // WAITING goes through its start function and SPEAKING_IN clears isWaiting here, so that
        // isWaiting is updated along with the state.
        when (nextAnimation) {
            GreenDotState.WAITING-> startWaiting()
            GreenDotState.SPEAKING_IN-> {
                isWaiting = false
                updateViewState(GreenDotState.SPEAKING_IN)
            }
            else -> updateViewState(nextAnimation!!)
        }
        nextAnimation = null
    }

    /**
     * True once speaking has begun or is fully active. SPEAKING_OUT is not included, so
     * startSpeaking can queue a re-entry during the exit.
     */
    private val hasSpeakingStarted: Boolean
        get() = equalizerViewState == GreenDotState.SPEAKING_IN || equalizerViewState == GreenDotState.SPEAKING

    /**
     * Includes SPEAKING_OUT, unlike hasSpeakingStarted. This is used to tell exit transitions
     * apart from transitions into a non-speaking state.
     */
    private fun isSpeakingState(state: GreenDotState): Boolean =
        (state == GreenDotState.SPEAKING_IN || state == GreenDotState.SPEAKING || state == GreenDotState.SPEAKING_OUT)

    interface OnLoadingAnimationRepeatListener {
        fun onLoadingAnimationStart()
        fun onLoadingAnimationRepeat()
    }

    /**
     * Combines both callback types, so one object can be passed as each of setImageAssets' two
     * callback arguments.
     */
    private abstract class AnimationCallbacks : Animatable2Compat.AnimationCallback(), AnimationRepeatCallback

    private val animationCallback = object : AnimationCallbacks() {
        // A queued state replaces the current asset at a loop boundary. If the queued state was
        // SPEAKING_IN, the when below sees it and moves to SPEAKING in the same call.
        override fun onAnimationRepeat(drawable: AnimDrawable, loopCount: Int) {
            //예약된 nextAnimation이 있으면 먼저 시작한다
            if (nextAnimation != null) {
                startNextAnimation()
            }
            when (equalizerViewState){
                // Listeners are told of loading repeats only, once per loop of the LOADING asset.
                GreenDotState.LOADING -> onLoadingAnimationRepeatListener?.onLoadingAnimationRepeat()
                GreenDotState.SPEAKING_IN -> {
                    updateViewState(GreenDotState.SPEAKING)
                }
                else -> {}
            }
        }

        // Unlike onAnimationRepeat, the SPEAKING_IN check only runs when nothing is queued. This
        // covers an entry asset that ends instead of looping.
        override fun onAnimationEnd(drawable: Drawable?) {
            //예약된 nextAnimation이 있으면 그 애니매이션을 시작한다
            if (nextAnimation != null) {
                startNextAnimation()
            }else{
                when (equalizerViewState) {
                    GreenDotState.SPEAKING_IN -> {
                        updateViewState(GreenDotState.SPEAKING)
                    }
                    else -> {}
                }
            }
        }

        // Only the LOADING asset start is reported; every other state's start is ignored.
        override fun onAnimationStart(drawable: Drawable?) {
            when (equalizerViewState){
                GreenDotState.LOADING -> onLoadingAnimationRepeatListener?.onLoadingAnimationStart()
                else -> {}
            }
        }
    }
}
