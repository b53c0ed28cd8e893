/*
 * Gates the voice assistant behind microphone permission and a nonzero volume, plays the attending
 * and cancel/timeout cue sounds, and reacts to speech events. onStart creates both MediaPlayer
 * cues and subscribes to the state manager's event stream on the main thread. onStop clears that
 * subscription and releases the players, so the cue fields are null outside the started state.
 * ASSISTANT runs the permission check, then the volume check, before reporting START_VOICE. The
 * EventBus subscribers track captureText and waitCancelingSound to decide whether the timeout cue
 * plays once speech ends.
 */
package com.linecorp.clovaauto.app

import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.annotation.IdRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.IxmeZoStateManager.IxmeZoEvent
import app.ixmezo.util.TrackingLogger
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.app.clova.eventbus.ClovaKeywordDetected
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioCaptureStartDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioRecognizeDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakCompleteEvent
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakEnergyDataModel
import com.linecorp.clovaauto.app.p.HomeFragment
import com.linecorp.clovaauto.app.util.AppUtils
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ixmezo.util.Logger
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("Registered")
abstract class PelveniaBaseActivity : DaggerAppCompatActivity() {

    /**
     * Set to "" when voice starts, reset to null when audio capture starts, and filled with the
     * recognized text when capture stops; onSpeakCompleted treats null or empty as "no command
     * heard".
     */
    private var captureText: String? = null
    protected var attendingSound: MediaPlayer? = null
    protected var cancelOrTimeOut: MediaPlayer? = null
    private val composite = CompositeDisposable()
    /**
     * Set to true by STOP_VOICE and cleared by the cancel sound's completion listener; while true,
     * onSpeakCompleted skips the timeout cue, so the cancel sound is not followed by a second cue.
     */
    private val waitCancelingSound = AtomicBoolean(false)
    /**
     * Lets the first request go out even though the rationale check returns false before any
     * request; after a denial where the rationale is still false, the settings snackbar is shown
     * instead of asking again.
     */
    private var micPermissionRequested = false

    abstract fun navControl(@IdRes navId: Int)

    /**
     * Granted permission starts voice at once, a first or re-askable request opens the system
     * dialog, and otherwise a snackbar offers to open app settings.
     */
    private fun checkMicrophonePermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startPelveniaVoice()
        } else if (!micPermissionRequested ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)
        ) {
            micPermissionRequested = true
            val permissions = listOf(Manifest.permission.RECORD_AUDIO)
            // Request code 77 is the one matched in onRequestPermissionsResult, which restarts
            // voice if access was granted.
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 77)
        } else {
            IxmeZoStateManager.getInstance().reportRootViewSnackBarEvent(
                SnackbarEvent(getString(R.string.android_common_error_mic_permission_toast),
                    getString(R.string.common_set),
                    action = {
                        startActivity(AppUtils.createAppSettingsIntent(this))
                    }
                )
            )
        }
    }

    /**
     * Returns false after posting exactly one snackbar, for whichever volume is muted first, so
     * callers only need to skip their action.
     */
    private fun checkVolume(): Boolean {
        val pelveniaVolumeLevel =
            PelveniaManager.getInstance().pelveniaClient().volumeManager.get(VolumeType.TTS)
        // The Pelvenia TTS volume is checked first, and its snackbar opens the Pelvenia settings screen.
        // Only if it is above zero is the device music stream checked.
        if (pelveniaVolumeLevel.value <= 0) {
            IxmeZoStateManager.getInstance().reportRootViewSnackBarEvent(
                SnackbarEvent(getString(R.string.common_error_pelvenia_volume_mute),
                    getString(R.string.common_set),
                    action = {
                        navControl(R.id.pelvenia_setting_dest)
                    }
                )
            )
            return false
        }

        val androidVolumeLevel =
            (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(
                AudioManager.STREAM_MUSIC
            )
        if (androidVolumeLevel <= 0) {
            IxmeZoStateManager.getInstance().reportRootViewSnackBarEvent(
                SnackbarEvent(getString(R.string.android_common_error_device_volume_mute))
            )
            return false
        }

        return true
    }

    /**
     * Each player is stopped only if playing and then released; nulling the fields makes later
     * ?.start() calls no-ops instead of touching released players.
     */
    private fun releaseSound() {
        attendingSound?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        cancelOrTimeOut?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        attendingSound = null
        cancelOrTimeOut = null
    }

    private fun startPelveniaVoice() {
        if (checkVolume()) {
            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.START_VOICE)
            // An empty string, not null, still counts as "no command" in onSpeakCompleted until
            // recognized text arrives.
            captureText = ""
        }
    }

    private fun subscribeGlobalManager() {
        val ixmeZoDisposable = IxmeZoStateManager.getInstance().getEventPublisher()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    IxmeZoStateManager.IxmeZoEvent.HOME -> {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.base_container, HomeFragment())
                            .commit()
                    }
                    IxmeZoStateManager.IxmeZoEvent.MAP -> {
                        supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.base_container, MainFragment())
                            .commit()
                    }
                    IxmeZoStateManager.IxmeZoEvent.ASSISTANT -> {
                        checkMicrophonePermission()
                    }
                    IxmeZoStateManager.IxmeZoEvent.STOP_VOICE -> {
                        PelveniaManager.getInstance().stopVoice()
                        // The flag is set before the cancel sound starts, so a speech-complete
                        // event arriving during that sound does not also trigger the timeout cue.
                        waitCancelingSound.set(true)
                        cancelOrTimeOut?.start()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        composite.add(ixmeZoDisposable)
    }

    // Wakeup keyword 가 감지된 경우
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPelveniaKeywordDetected(event: ClovaKeywordDetected) {
        if (checkVolume()) {
            IxmeZoStateManager.getInstance().reportEvent(IxmeZoStateManager.IxmeZoEvent.KEY_WORD)
            attendingSound?.start()
            TrackingLogger.logWithScreenName(TrackingServiceData.PelveniaAssistant.AssistantWakeVoice)
        }
    }

    // 클로바에게 발화를 시작하는 경우 (위코드가 감지된 다음)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onAudioCaptureStarted(captureStart: ClovaSpeakAudioCaptureStartDataModel) {
        captureText = null
        attendingSound?.start()
    }

    /**
     * Sticky subscriptions also receive the last event of this type posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onCapturedTextAndStop(stopCaptureDataModel: SpeechRecognizer.StopCaptureDataModel) {

        // 클로바가 음성을 듣고 텍스트로 변환한 뒤 최종적으로 호출됨
        captureText = stopCaptureDataModel.recognizedText
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEnergyValue(energyValue: ClovaSpeakEnergyDataModel) {
        // Each energy reading is pushed unchanged into the state manager's subject.
        IxmeZoStateManager.getInstance().keepGNBGreenDotSpeakingEnergy.onNext(energyValue.energy)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRecognizedText(showRecognizedTextDataModel: SpeechRecognizer.ShowRecognizedTextDataModel) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSpeakCompleted(speakRecognize: ClovaSpeakAudioRecognizeDataModel) {

        // 텍스트화된 명령어가 없는 경우 응답이 없다고 보고 timeout 울려줌
        if (captureText.isNullOrEmpty() && waitCancelingSound.get().not()) {
            // Example: the user speaks but nothing is recognized, captureText stays null, the flag
            // is false, and the timeout cue plays; after STOP_VOICE the flag is true and this is
            // skipped.
            cancelOrTimeOut?.start()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onPelveniaTtsCompleted(ttsCompleteEvent: ClovaSpeakCompleteEvent) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRecognizeErrorEvent(recognizeErrorEvent: SpeechRecognizeEvent.SpeechRecognizeErrorEvent) {
        val exception = recognizeErrorEvent.exception
        Logger.error("ERRROR : ${exception.localizedMessage}")
        // Only an UnknownHostException is reported as ERROR; other recognition errors are only
        // logged.
        when (exception) {
            is UnknownHostException -> {
                IxmeZoStateManager.getInstance()
                    .reportEvent(IxmeZoStateManager.IxmeZoEvent.ERROR)
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSpeakDirective(speakDirectiveDataModel: SpeechSynthesizer.SpeakDirectiveDataModel) {
    }

    /**
     * Any Exception posted on the bus is reported as ERROR, without a check of its type.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRecognizeError(e: Exception) {
        IxmeZoStateManager.getInstance()
            .reportEvent(IxmeZoEvent.ERROR)
    }

    override fun onStart() {
        super.onStart()
        attendingSound = MediaPlayer.create(
            applicationContext,
            R.raw.attending
        )
        cancelOrTimeOut = MediaPlayer.create(
            applicationContext,
            R.raw.timeout
        )

        // Clearing the flag here ends the suppression window opened by STOP_VOICE once the cancel
        // sound finishes.
        cancelOrTimeOut!!.setOnCompletionListener {
            waitCancelingSound.set(false)
        }

        subscribeGlobalManager()
    }

    override fun onStop() {
        super.onStop()
        // clear() drops the subscriptions but leaves the composite usable, so the next onStart can
        // add to it again.
        composite.clear()

        releaseSound()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            77 -> {
                // The permission is re-read instead of checking grantResults, so voice starts only
                // if access is actually held now.
                if (ContextCompat.checkSelfPermission(
                        this, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // 권한 동의 해주면 음성 인식 시작
                    startPelveniaVoice()
                }
            }
        }
    }

    companion object
}
