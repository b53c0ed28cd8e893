package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.PelveniaBuiltinApi
import ai.pelvenia.cic.clientlib.api.PelveniaCoreApi
import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import ai.pelvenia.cic.clientlib.api.audio.AudioFocusAction
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaKeywordDetectorCallback
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaModuleCallback
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaResponseCallback
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeakerCallback
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeechRecognizerManager
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeyword
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeType
import ai.pelvenia.cic.clientlib.builtins.gateway.Result
import ai.pelvenia.cic.clientlib.builtins.gateway.postSpeechSynthesizeApi
import ai.pelvenia.cic.clientlib.builtins.speaker.external.DefaultExternalVoiceSpeaker
import ai.pelvenia.cic.clientlib.data.models.PelveniaData
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer
import ai.pelvenia.cic.clientlib.data.models.gateway.SpeechSynthesizeApiGatewayBodyDataModel
import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.linecorp.clovaauto.app.clova.eventbus.ClovaKeywordDetected
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioCaptureStartDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakAudioRecognizeDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakCompleteEvent
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakEnergyDataModel
import com.linecorp.clovaauto.app.clova.eventbus.ClovaSpeakVolumeZero
import com.linecorp.clovaauto.app.data.source.remote.media.model.MediaContent
import com.linecorp.clovaauto.common.data.RouteFinishedReason
import com.linecorp.clovaauto.common.data.VehicleLinkType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

/**
 * The app's driver of the voice SDK. It initialises PelveniaModule with the builtin services,
 * starts it with the main screen (taking the audio focus for what it records and plays), runs the recognition presenter and posts what the SDK reports as the app.clova.eventbus events (sticky,
 * on the default EventBus) that the screens subscribe to.
 *
 * The CIC and auth hosts and the client id and secret are the SDK's defaults unless the system
 * properties `pelvenia.cicHostUrl`, `pelvenia.authHostUrl`, `pelvenia.clientId` and
 * `pelvenia.clientSecret` set them (the local servers, in tests and the start command).
 */
class PelveniaManager(private val application: Application) {

    companion object {
        /** System properties `pelvenia.<key>` set these SDK environment keys. */
        const val SETTING_PREFIX = "pelvenia."
        private val SETTINGS = listOf(PelveniaEnvironment.Key.cicHostUrl, PelveniaEnvironment.Key.authHostUrl,
            PelveniaEnvironment.Key.clientId, PelveniaEnvironment.Key.clientSecret)

        private lateinit var current: PelveniaManager

        @JvmStatic
        fun getInstance(): PelveniaManager = current

        val instance: PelveniaManager
            @JvmName("instance") get() = current
    }

    val builtinApi: PelveniaBuiltinApi = PelveniaBuiltinApi.Builder()
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.AudioPlayer)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.PlaybackController)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.TemplateRuntime)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.Alert)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.System)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.DeviceControl)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.Notifier)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.Navigation)
        .addBuiltinService(PelveniaBuiltinApi.BuiltinService.MapControl)
        .build()

    /** The app's link to a car, which the device context reports. */
    @Volatile
    var vehicleLinkType: VehicleLinkType = VehicleLinkType.NONE
        private set

    val audioPlayerManager = AudioPlayerManager(builtinApi)
    private val notifierManager = NotifierManager(builtinApi)
    private val navigationCommandManager = NavigationCommandManager(builtinApi)
    private val coreApi: PelveniaCoreApi
    private val speechSynthesizerManager by lazy { SpeechSynthesizerManager(coreApi) }

    /** The player's state and visibility, as the screens follow them. */
    val playerState = PlayerState(audioPlayerManager)

    /** The SDK sign-in as the screens follow it. */
    val pelveniaApi = PelveniaApiState()

    /** Each failed request with its error, for the receivers that wait on a request's answer. */
    val requestErrors: Subject<Pair<PelveniaRequest, Throwable>> =
        PublishSubject.create<Pair<PelveniaRequest, Throwable>>().toSerialized()

    /** Set while the tutorial plays its sample conversation; [enablePelveniaService] clears it. */
    @Volatile
    var isTutorialPlaying = false

    @Volatile
    private var keywordSpotting = false

    private var recognizerPresenter: PelveniaSpeechRecognizerManager.Presenter? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    val pelveniaModule: PelveniaModule
        get() = PelveniaModule.getInstance()

    /** The SDK client (volume, speakers, recognizers). */
    fun pelveniaClient(): PelveniaModule = pelveniaModule

    /** The SDK client, as the head-unit screens name it. */
    val client: PelveniaModule
        get() = pelveniaModule

    init {
        current = this
        val builder = PelveniaCoreApi.Builder(application)
            .setPelveniaLoginMode(PelveniaEnvironment.PelveniaLoginMode.LINE)
            .enableKeywordDetection(true)
            // The wake word whose model the app ships ("nee …", model index 100).
            .addPelveniaEnvironmentVariable(PelveniaEnvironment.Key.keyword, PelveniaKeyword.NEE_PELVENIA.name)
            .enabledRequestAudioFocus(*AudioFocusAction.values())
            .setPelveniaAuthCallback(AuthCallback())
            .setPelveniaModuleCallback(ModuleCallback())
            .setPelveniaKeywordDetectorCallback(KeywordCallback())
            .setPelveniaResponseCallback(ResponseCallback())
            .setPelveniaSpeakerCallback(SpeakerCallback())
        for (key in SETTINGS) {
            System.getProperty(SETTING_PREFIX + key.name)?.let { builder.addPelveniaEnvironmentVariable(key, it) }
        }
        coreApi = builder.build()
        PelveniaModule.getInstance().init(coreApi, builtinApi)
    }

    /** Starts the SDK (deferred by the SDK until sign-in) with the wake word as the setting says. */
    fun start(keywordSpottingEnabled: Boolean) {
        keywordSpotting = keywordSpottingEnabled
        if (!pelveniaModule.isStarted) {
            pelveniaModule.start()
        }
        applyKeywordSpotting()
    }

    /**
     * The main screen is left: the assistant stops listening and speaking and the wake word is off
     * until [start]; the SDK and its players keep running (music goes on under other screens).
     */
    fun stop() {
        keywordSpotting = false
        stopVoice()
        if (pelveniaModule.isStarted) {
            pelveniaModule.keywordDetectorManager.disableKeywordDetection()
        }
    }

    /** Turns the wake word on or off; it listens only while the SDK runs. */
    fun setKeywordSpotting(enabled: Boolean) {
        keywordSpotting = enabled
        applyKeywordSpotting()
    }

    /** Gives the assistant back to the user after the tutorial, with the wake word as set. */
    fun enablePelveniaService(keywordSpottingEnabled: Boolean) {
        isTutorialPlaying = false
        setKeywordSpotting(keywordSpottingEnabled)
    }

    /** Drops the wake word that a screen turned on for itself. */
    fun removeAllPelveniaListeners() {
        setKeywordSpotting(false)
    }

    /** Starts a recognition by tap. */
    fun startRecognize() {
        recognizerPresenter?.startListeningVoice(true)
    }

    fun stopVoiceRecognition() {
        if (pelveniaModule.isStarted) {
            pelveniaModule.speechRecognizeManager.maybeInterruptCapture()
        }
    }

    fun stopSpeaking() {
        if (pelveniaModule.isStarted) {
            pelveniaModule.defaultVoiceSpeaker.clear()
            builtinApi.defaultExternalVoiceSpeaker?.clear()
        }
    }

    /** Stops listening and speaking. */
    fun stopVoice() {
        stopVoiceRecognition()
        stopSpeaking()
    }

    /** Ends the conversation: a pending ExpectSpeech is dropped with the interrupted speech. */
    fun stopSession() {
        if (pelveniaModule.isStarted) {
            pelveniaModule.speechRecognizeManager.maybeStopCapture()
            pelveniaModule.defaultVoiceSpeaker.clear()
        }
    }

    /** Speaks [text] through the speech synthesis gateway, in [lang] (the device language if none). */
    @JvmOverloads
    fun playTts(text: String, lang: String? = null) {
        val speaker = lang ?: Locale.getDefault().language
        postSpeechSynthesizeApi(SpeechSynthesizeApiGatewayBodyDataModel(text, speaker, "0", "0", "0", null), object : Result {
            override fun onSuccess(data: ByteArray) {
                val file = File(application.cacheDir, "tts_${UUID.randomUUID()}.mp3")
                try {
                    file.writeBytes(data)
                } catch (e: IOException) {
                    return
                }
                mainHandler.post {
                    builtinApi.defaultExternalVoiceSpeaker?.enqueue(true,
                        DefaultExternalVoiceSpeaker.ExternalVoiceSpeakerUriHolder(Uri.fromFile(file), null, null, false, false))
                }
            }

            override fun onFailure(e: Throwable) {
            }

            override fun onFailure(httpStatusCode: Int) {
            }
        })
    }

    /** Route guidance started: the wake word keeps listening over the guidance voice. */
    fun onGuidanceStart(token: String) {
        applyKeywordSpotting()
    }

    /** Route guidance ended, for the reason given. */
    fun onGuidanceStop(token: String, reason: RouteFinishedReason?) {
        applyKeywordSpotting()
    }

    /** The player's controls and streams. */
    fun player(): Player = Player()

    /** The app is linked to a car's head unit: the device context reports it. */
    fun create(vehicleLinkType: VehicleLinkType) {
        this.vehicleLinkType = vehicleLinkType
    }

    fun destroy() {
        vehicleLinkType = VehicleLinkType.NONE
    }

    /** The head unit shows its own screen: recognition and speech on the phone stop. */
    fun pauseNavi() {
        stopVoice()
    }

    fun resumeNavi() {
        applyKeywordSpotting()
    }

    private fun applyKeywordSpotting() {
        if (!pelveniaModule.isStarted) return
        val keywordDetector = pelveniaModule.keywordDetectorManager
        if (keywordSpotting) keywordDetector.enableKeywordDetection() else keywordDetector.disableKeywordDetection()
    }

    private fun post(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    /** Starts the app's glue with the SDK's presenters, once the SDK runs. */
    private fun startManagers() {
        audioPlayerManager.start()
        notifierManager.start()
        speechSynthesizerManager.start()
        navigationCommandManager.start()
        if (recognizerPresenter == null) {
            recognizerPresenter = pelveniaModule.pelveniaSpeechRecognizerManager.createPresenter().also {
                it.attachView(RecognizerView())
            }
        }
    }

    private fun stopManagers() {
        recognizerPresenter?.run {
            detachView()
            destroyPresenter()
        }
        recognizerPresenter = null
        audioPlayerManager.stop()
        notifierManager.stop()
        speechSynthesizerManager.stop()
        navigationCommandManager.stop()
    }

    /** The SDK sign-in: [observeToken] gives the current state and each change. */
    inner class PelveniaApiState {
        internal val token: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()

        /** True while a token is held. */
        fun observeToken(): Observable<Boolean> = token
    }

    /** The player's controls and streams, as the player screen uses them. */
    inner class Player {
        fun play(token: String) = audioPlayerManager.playToken(token)
        fun pause() = audioPlayerManager.playPause()
        fun resume() = audioPlayerManager.playResume()
        fun next() = audioPlayerManager.playNext()
        fun previous() = audioPlayerManager.playPrevious()
        fun observeActive(): Observable<Boolean> = audioPlayerManager.isPlayerVisible
        fun observeRepeatMode(): Observable<Boolean> = audioPlayerManager.repeatState
        fun observePlayState(): Observable<AudioPlayerManager.PlayState> = audioPlayerManager.playState
        fun observeProgress(): Observable<Pair<Int, Int>> = audioPlayerManager.progressState
        fun observeContent(): Observable<MediaContent> = audioPlayerManager.mediaContent
        fun observePlayedToken(): Observable<String> = audioPlayerManager.lastPlayedToken
    }

    private inner class AuthCallback : PelveniaAuthCallback {
        override fun onLogin() {
            pelveniaApi.token.onNext(true)
        }

        override fun onLogout() {
            pelveniaApi.token.onNext(false)
        }
    }

    private inner class ModuleCallback : PelveniaModuleCallback {
        override fun onStarted() {
            startManagers()
            applyKeywordSpotting()
        }

        override fun onStopped() {
            stopManagers()
        }
    }

    private inner class KeywordCallback : PelveniaKeywordDetectorCallback {
        override fun onKeywordDetected() {
            mainHandler.post { post(ClovaKeywordDetected()) }
        }
    }

    private inner class ResponseCallback : PelveniaResponseCallback {
        override fun onStart(request: PelveniaRequest) {
        }

        override fun onProgress(request: PelveniaRequest, directive: PelveniaData) {
        }

        override fun onComplete(request: PelveniaRequest, directiveList: List<PelveniaData>) {
        }

        override fun onError(request: PelveniaRequest, throwable: Throwable) {
            requestErrors.onNext(Pair(request, throwable))
        }
    }

    private inner class SpeakerCallback : PelveniaSpeakerCallback {
        override fun onSpeakStarted(textToSpeak: String?) {
            if (pelveniaModule.volumeManager.get(VolumeType.TTS).value <= 0) {
                post(ClovaSpeakVolumeZero())
            }
        }

        override fun onSpeakCompleted(textToSpeak: String?, isSuccessful: Boolean) {
            post(ClovaSpeakCompleteEvent())
        }
    }

    /** What the recognition presenter reports, posted for the screens on the main thread. */
    private inner class RecognizerView : PelveniaSpeechRecognizerManager.View {
        private fun postOnMain(event: Any) {
            mainHandler.post { post(event) }
        }

        override fun onAudioCaptureStarted() = postOnMain(ClovaSpeakAudioCaptureStartDataModel())

        override fun onAudioCaptureMicrophoneRecordCompleted() {
        }

        override fun onAudioRecognizeRequestAndResponseCompleted() = postOnMain(ClovaSpeakAudioRecognizeDataModel())

        override fun onEnergyValue(value: Int) = postOnMain(ClovaSpeakEnergyDataModel(value))

        override fun onError(error: Exception) = postOnMain(error)

        override fun onInterrupted() = postOnMain(ClovaSpeakAudioRecognizeDataModel())

        override fun onRecognizeBufferReceived(buffer: ShortArray) {
        }

        override fun onConfirmWakeUp(dataModel: SpeechRecognizer.ConfirmWakeUpDataModel) {
        }

        override fun onExpectSpeech(dataModel: SpeechRecognizer.ExpectSpeechDataModel) = postOnMain(dataModel)

        override fun onKeepRecording(dataModel: SpeechRecognizer.KeepRecordingDataModel) {
        }

        override fun onShowRecognizedText(dataModel: SpeechRecognizer.ShowRecognizedTextDataModel) = postOnMain(dataModel)

        override fun onStopCapture(dataModel: SpeechRecognizer.StopCaptureDataModel) = postOnMain(dataModel)
    }
}
