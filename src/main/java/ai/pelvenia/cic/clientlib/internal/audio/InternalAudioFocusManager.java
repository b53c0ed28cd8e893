/*
 * Requests and releases Android audio focus as speech recognition, music recognition, the voice
 * speaker and an external speaker start and stop, and drives the default music player when focus
 * is lost or regained. EventBus handlers push booleans into four BehaviorSubjects. Two
 * combineLatest pipelines reduce those booleans, gated by the enabled AudioFocusAction set, to
 * "transient focus needed" and "may-duck focus needed", and request or abandon that focus on each
 * change. Only the full GAIN request carries a listener that acts: handleFocusChange sends the
 * player to the background, pauses it or restores it. start registers with the bus and builds the
 * pipelines; stop undoes both and releases both transient focuses.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer;

import ai.pelvenia.cic.clientlib.api.audio.AudioFocusAction;
import ai.pelvenia.cic.clientlib.api.audio.PlayState;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAudioLayerController;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.internal.eventbus.ConversationEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Request to audio focus based on {@link EventBus} events.
 * See result {@link AudioManager.OnAudioFocusChangeListener} to pause, resume or volume-controlling for music playing.
 * Configure by set or remove {@link AudioFocusAction}
 */
public class InternalAudioFocusManager {

    private static final String TAG = "Pelvenia.core.audiolayer." + InternalAudioFocusManager.class.getSimpleName();

    @NonNull private final Context context;
    @NonNull private final EventBus eventBus;
    /**
     * These three requests are built in the constructor only on API 26 (O) and later. On older
     * releases they stay null, and every read of them sits behind the same SDK check.
     */
    @NonNull @RequiresApi(api = Build.VERSION_CODES.O) private AudioFocusRequest audioFocusGainRequest;
    @NonNull @RequiresApi(api = Build.VERSION_CODES.O) private AudioFocusRequest audioFocusGainMayDuckRequest;
    @NonNull @RequiresApi(api = Build.VERSION_CODES.O) private AudioFocusRequest audioFocusGainTransientRequest;
    @NonNull private DefaultVoiceSpeaker defaultVoiceSpeaker;
    /**
     * Read each time a pipeline evaluates. A change here takes effect only when one of the
     * subjects next emits, not immediately.
     */
    @NonNull
    private EnumSet<AudioFocusAction> audioFocusActions;

    /**
     * handleFocusChange does nothing until both this and audioPlaybackController are set.
     */
    @Nullable private PelveniaAudioLayerController defaultMusicPlayer;
    @Nullable private AudioPlaybackController audioPlaybackController;
    /**
     * The request whose response events may release recognition focus. Start events set it; an
     * error or the completion of this same request clears it.
     */
    @Nullable private PelveniaRequest onGoingPelveniaRequest;

    /**
     * True from a recognize prepare event until an error or the completion of the ongoing request.
     * Each subject starts at false, so combineLatest emits as soon as it subscribes. toSerialized
     * lets onNext come from any thread.
     */
    @NonNull
    private final Subject<Boolean> recognizeSubject = BehaviorSubject.createDefault(false).toSerialized();
    /**
     * True once the ongoing request's response carries a SpeechSynthesizer Speak directive. It
     * keeps the transient recognition focus held and stops the voice speaker from asking for
     * may-duck focus, so the reply to the user's own request stays under the transient focus.
     */
    @NonNull
    private final Subject<Boolean> recognizeSpeakSubject = BehaviorSubject.createDefault(false).toSerialized();
    /**
     * True from VoicePrepareEvent until the voice speak ends or is interrupted.
     */
    @NonNull
    private final Subject<Boolean> speakSubject = BehaviorSubject.createDefault(false).toSerialized();
    /**
     * True from ExternalPrepareEvent until the external speak ends or is interrupted.
     */
    @NonNull
    private final Subject<Boolean> externalSpeakSubject = BehaviorSubject.createDefault(false).toSerialized();
    /**
     * Both disposables are null whenever the pipelines are not running.
     */
    @Nullable
    private Disposable recognizeEventReceiverDisposable;
    @Nullable
    private Disposable speakEventReceiverDisposable;

    /**
     * Set when a duckable loss sent the playing player to the background, so the next GAIN brings
     * it back to the foreground.
     */
    private boolean goBackgroundInLostFocus = false;
    /**
     * Set when a loss decided the music should be paused, so the next GAIN resumes it.
     */
    private boolean pauseMusicInLostFocus = false;
    /**
     * True while this module's own transient or may-duck focus is requested. The transient loss
     * that its own request causes then does not pause music; another app's transient loss does.
     */
    private boolean requestFocusGainTransientRequest = false;
    /**
     * Tracks whether the voice speaker is prepared. handleFocusChange reads it when a transient
     * loss arrives.
     */
    private AtomicBoolean speakerPrepared = new AtomicBoolean(false);

    /**
     * A null action set becomes an empty one, so the pipelines request no focus until actions are
     * added. A non-null set is kept as given, not copied, so later changes the caller makes to it
     * are seen here.
     */
    public InternalAudioFocusManager(@NonNull Context context, @NonNull EventBus eventBus, @NonNull DefaultVoiceSpeaker defaultVoiceSpeaker,
                          @Nullable EnumSet<AudioFocusAction> audioFocusActions) {
        this.context = context;
        this.eventBus = eventBus;
        this.defaultVoiceSpeaker = defaultVoiceSpeaker;
        this.audioFocusActions = audioFocusActions != null ? audioFocusActions : EnumSet.noneOf(AudioFocusAction.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // All three requests use media usage with music content. Only the GAIN request gets
            // the listener that acts; the transient ones get the no-op listener.
            audioFocusGainTransientRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    .setOnAudioFocusChangeListener(emptyAudioFocusChangeListener)
                    .build();
            audioFocusGainMayDuckRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    .setOnAudioFocusChangeListener(emptyAudioFocusChangeListener)
                    .build();
            audioFocusGainRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build())
                    .setOnAudioFocusChangeListener(audioFocusChangeListener)
                    .build();
        }
        this.audioFocusActions.toString();
    }

    /**
     * Field initializers run before the constructor body, so both listeners are already set when
     * the builders above read them.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusChangeListener =
            this::handleFocusChange;

    private final AudioManager.OnAudioFocusChangeListener emptyAudioFocusChangeListener =
            InternalAudioFocusManager::ignoreFocusChange;


    private static void ignoreFocusChange(int focusChange) {}

    /**
     * True only for the same request object, and never for a downchannel request, even when that
     * object matches.
     */
    private boolean isOngoingPelveniaRequest(@NonNull PelveniaRequest pelveniaRequest) {
        return onGoingPelveniaRequest != null && !pelveniaRequest.isDownchannel() && onGoingPelveniaRequest == pelveniaRequest;
    }

    /**
     * The name match ignores case, so "speak" also counts.
     */
    private boolean isSpeakDirective(@NonNull PelveniaNamespace pelveniaNamespace, @NonNull String name) {
        return pelveniaNamespace == PelveniaNamespace.SpeechSynthesizer && "Speak".equalsIgnoreCase(name);
    }

    @NonNull
    private Boolean isRecognizeFocusNeeded(@NonNull Boolean recognize, @NonNull Boolean recognizeSpeak) throws Exception {
        String message = "recognize=" + recognize + ", recognizeSpeak=" + recognizeSpeak;
        boolean recognizeFocusNeeded =
                audioFocusActions.contains(AudioFocusAction.SPEECH_RECOGNIZER) &&
                (recognize || recognizeSpeak);

        return recognizeFocusNeeded;
    }

    @NonNull
    private Boolean isSpeakFocusNeeded(@NonNull Boolean recognizeSpeak, @NonNull Boolean speak, @NonNull Boolean externalSpeak) throws Exception {
        String message = "recognizeSpeak=" + recognizeSpeak + " speak=" + speak + ", externalSpeak=" + externalSpeak;
        boolean speakFocusNeeded =
                audioFocusActions.contains(AudioFocusAction.VOICE_SPEAKER) &&
                !recognizeSpeak && speak ||

                audioFocusActions.contains(AudioFocusAction.EXTERNAL_SPEAKER) &&
                externalSpeak;

        return speakFocusNeeded;
    }

    @MainThread
    public boolean hasAudioFocusAction(@NonNull AudioFocusAction audioFocusAction){
        return audioFocusActions.contains(audioFocusAction);
    }

    public void setAudioPlaybackController(@NonNull AudioPlaybackController audioPlaybackController) {
        this.audioPlaybackController = audioPlaybackController;
    }

    public void setDefaultMusicPlayer(@NonNull PelveniaAudioLayerController defaultMusicPlayer) {
        this.defaultMusicPlayer = defaultMusicPlayer;
    }

    @MainThread
    public void setAudioFocusAction(@NonNull AudioFocusAction audioFocusAction, boolean enable) {
        String message = audioFocusAction.name() + " = " + enable;
        if(enable){
            // Changes the current set in place, which may be the same set the constructor or
            // setAudioFocusActions received.
            audioFocusActions.add(audioFocusAction);
        } else {
            audioFocusActions.remove(audioFocusAction);
        }
    }

    @MainThread
    public void setAudioFocusActions(@NonNull EnumSet<AudioFocusAction> audioFocusActions) {
        this.audioFocusActions.toString();
        // Swaps in the new set without re-evaluating. Focus already held or released stays that
        // way until a subject next emits.
        this.audioFocusActions = audioFocusActions;
    }

    /**
     * Unknown focus types return without abandoning anything. Transient and may-duck types also
     * clear requestFocusGainTransientRequest.
     */
    public void abandonAudioFocus(int audioFocusType) {
        String message = "audioFocusType = " + audioFocusType;
        // Without an AudioManager nothing is released and requestFocusGainTransientRequest stays
        // as it was.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest audioFocusRequest = null;
                switch(audioFocusType){
                    case AudioManager.AUDIOFOCUS_GAIN:
                        audioFocusRequest = audioFocusGainRequest;
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        audioFocusRequest = audioFocusGainTransientRequest;
                        requestFocusGainTransientRequest = false;
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        audioFocusRequest = audioFocusGainMayDuckRequest;
                        requestFocusGainTransientRequest = false;
                        break;
                }
                if(audioFocusRequest == null){
                    return;
                }
                // On API 26 and later, focus is released through the same request object that
                // asked for it.
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            } else {
                AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = null;
                switch(audioFocusType){
                    case AudioManager.AUDIOFOCUS_GAIN:
                        audioFocusChangeListener = this.audioFocusChangeListener;
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        audioFocusChangeListener = emptyAudioFocusChangeListener;
                        requestFocusGainTransientRequest = false;
                        break;
                }
                if(audioFocusChangeListener == null){
                    return;
                }
                // Before API 26, focus is released through the listener that was passed when it
                // was requested.
                audioManager.abandonAudioFocus(audioFocusChangeListener);
            }
        }
    }

    public boolean requestAudioFocus(int audioFocusType) {
        String message = "audioFocusType = " + audioFocusType;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 0 equals AUDIOFOCUS_REQUEST_FAILED, so a missing AudioManager gives false.
        int result = 0;
        // Any type other than GAIN sets the flag, and a GAIN request leaves it as it was. It is
        // set before the platform call and stays set even when the type is not recognized or the
        // request is refused, until abandonAudioFocus clears it for a transient type.
        requestFocusGainTransientRequest = audioFocusType != AudioManager.AUDIOFOCUS_GAIN || requestFocusGainTransientRequest;
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusRequest audioFocusRequest = null;
                switch(audioFocusType){
                    case AudioManager.AUDIOFOCUS_GAIN:
                        audioFocusRequest = audioFocusGainRequest;
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        audioFocusRequest = audioFocusGainTransientRequest;
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        audioFocusRequest = audioFocusGainMayDuckRequest;
                        break;
                }
                if(audioFocusRequest == null){
                    return false;
                }
                result = audioManager.requestAudioFocus(audioFocusRequest);
            } else {
                AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = null;
                switch(audioFocusType){
                    case AudioManager.AUDIOFOCUS_GAIN:
                        audioFocusChangeListener = this.audioFocusChangeListener;
                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        audioFocusChangeListener = emptyAudioFocusChangeListener;
                        break;
                }
                if(audioFocusChangeListener == null){
                    return false;
                }
                result = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, audioFocusType);
            }
            // Only AUDIOFOCUS_REQUEST_GRANTED counts as success; every other result returns false.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return true;
            } else {
                String failureMessage = "Cannot get an audio focus=" + result;
            }
        }
        return false;
    }

    /**
     * Handle audioFocusChange action for the default music player:
     * sends it to the background on a duckable loss, pauses it on other losses
     * and restores its state when the focus is gained again.
     */
    private void handleFocusChange(int focusChange) {
        // The focus change is ignored until both setters have been called.
        if (defaultMusicPlayer == null || audioPlaybackController == null)
            return;

        switch (focusChange) {
            // A duckable loss acts only while the music is playing; a paused player is not sent to
            // the background.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (audioPlaybackController.getPlayState() == PlayState.PLAYING) {
                    goBackgroundInLostFocus = true;
                    defaultMusicPlayer.goBackground();
                }
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Pauses only if music is playing, this module holds no transient focus of its own, and the
                // voice speaker is not prepared. When the speaker is prepared, the flag is still
                // set, so GAIN resumes the music.
                if (audioPlaybackController.getPlayState() == PlayState.PLAYING && !requestFocusGainTransientRequest) {
                    pauseMusicInLostFocus = true;
                    if (!speakerPrepared.get()) {
                        break;
                    }
                }
                return;
            // A permanent loss pauses only music that is playing. The flag is set so that a later
            // GAIN resumes it.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (audioPlaybackController.getPlayState() == PlayState.PLAYING){
                    pauseMusicInLostFocus = true;
                    break;
                }
                return;
            case AudioManager.AUDIOFOCUS_NONE:
            // Gain-transient values are ignored, like AUDIOFOCUS_NONE.
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                return;
            // The two flags are undone independently. Example: a duckable loss, then a transient
            // loss while the speaker is prepared, leaves both flags true. GAIN then calls
            // goForeground first and resumes the music second.
            case AudioManager.AUDIOFOCUS_GAIN:
                String gainMessage = "AUDIOFOCUS_GAIN goBackgroundInLostFocus=" + goBackgroundInLostFocus + " pauseMusicInLostFocus=" + pauseMusicInLostFocus;
                if (goBackgroundInLostFocus) {
                    goBackgroundInLostFocus = false;
                    defaultMusicPlayer.goForeground();
                }
                if (pauseMusicInLostFocus) {
                    pauseMusicInLostFocus = false;
                    // The loss paused the music player explicitly (presenters and server told), so
                    // it resumes the same way.
                    if (defaultMusicPlayer instanceof DefaultMusicPlayer) {
                        ((DefaultMusicPlayer) defaultMusicPlayer).resumeMusic();
                    } else {
                        defaultMusicPlayer.resumeMedia();
                    }
                }
                return;
            default:
                String unknownMessage = "Unknown focusChange=" + focusChange;
                return;
        }

        // Reached only through break: a transient loss that qualifies while the speaker is not
        // prepared, or a permanent loss while the music is playing.
        defaultMusicPlayer.pauseMedia(true);
    }

    @MainThread
    public void start() {
        // Registers before building the pipelines. Must run on the main thread, like the handlers
        // it registers.
        eventBus.register(this);
        enableEventReceiver();
    }

    @MainThread
    public void stop() {
        eventBus.unregister(this);
        // Disposes the pipelines before their subjects are reset, so the reset releases nothing.
        // The explicit calls below release both transient focuses instead. GAIN focus is not
        // touched here.
        disableEventReceiver();
        abandonAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        abandonAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
    }

    private void disableEventReceiver() {
        if (recognizeEventReceiverDisposable != null) {
            recognizeEventReceiverDisposable.dispose();
            recognizeEventReceiverDisposable = null;
        }
        if (speakEventReceiverDisposable != null) {
            speakEventReceiverDisposable.dispose();
            speakEventReceiverDisposable = null;
        }
        // Resets every subject to false, so that a later enableEventReceiver starts from the
        // all-false state the BehaviorSubjects replay on subscription.
        recognizeSubject.onNext(false);
        recognizeSpeakSubject.onNext(false);
        speakSubject.onNext(false);
        externalSpeakSubject.onNext(false);
    }

    private void enableEventReceiver() {
        // Disposing first means a second call replaces the pipelines rather than adding another
        // pair.
        disableEventReceiver();

        // distinctUntilChanged makes focus calls happen only on transitions. The first value,
        // false, still passes, so starting calls abandonAudioFocus for both transient types and
        // clears requestFocusGainTransientRequest.
        recognizeEventReceiverDisposable = Observable.combineLatest(
                recognizeSubject,
                recognizeSpeakSubject,
                this::isRecognizeFocusNeeded)
                .distinctUntilChanged()
                .subscribe(this::setTransientFocusHeld);
        speakEventReceiverDisposable = Observable.combineLatest(
                recognizeSpeakSubject,
                speakSubject,
                externalSpeakSubject,
                this::isSpeakFocusNeeded)
                .distinctUntilChanged()
                .subscribe(this::setMayDuckFocusHeld);
    }

    private void setTransientFocusHeld(@NonNull Boolean isHeld) throws Exception {
        // Whether the platform grants the focus does not feed back into the subjects, which track
        // need only.
        if (isHeld) {
            requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            abandonAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    private void setMayDuckFocusHeld(@NonNull Boolean isHeld) throws Exception {
        if (isHeld) {
            requestAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        } else {
            abandonAudioFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeStartEvent(@NonNull MusicRecognizeEvent.MusicRecognizeStartEvent event) {
        // Start events only record the request; prepare events raise recognize.
        onGoingPelveniaRequest = event.getPelveniaRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizePrepareEvent(@NonNull MusicRecognizeEvent.MusicRecognizePrepareEvent event) {
        recognizeSubject.onNext(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeErrorEvent(@NonNull MusicRecognizeEvent.MusicRecognizeErrorEvent event) {
        // An error drops both recognition states and forgets the ongoing request.
        recognizeSubject.onNext(false);
        recognizeSpeakSubject.onNext(false);
        onGoingPelveniaRequest = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterruptionOfExternalSpeakEvent(@NonNull SpeakerEvent.InterruptionOfExternalSpeakEvent event) {
        externalSpeakSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterruptionOfVoiceSpeakEvent(@NonNull SpeakerEvent.InterruptionOfVoiceSpeakEvent event) {
        recognizeSpeakSubject.onNext(false);
        // speakerPrepared is cleared before speak goes false, so it already reads false by the
        // time the pipeline reacts.
        speakerPrepared.set(false);
        speakSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndOfExternalSpeakEvent(@NonNull SpeakerEvent.EndOfExternalSpeakEvent event) {
        // Ending and interruption of an external speak are handled the same way.
        externalSpeakSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndOfVoiceSpeakEvent(@NonNull SpeakerEvent.EndOfVoiceSpeakEvent event) {
        // Same handling as an interruption of the voice speak.
        recognizeSpeakSubject.onNext(false);
        speakerPrepared.set(false);
        speakSubject.onNext(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExternalPrepareEvent(@NonNull SpeakerEvent.ExternalPrepareEvent event) {
        externalSpeakSubject.onNext(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakerPrepareEvent(@NonNull SpeakerEvent.VoicePrepareEvent event) {
        // Set before speak emits, because the pipeline reacts synchronously inside onNext. The
        // may-duck request it triggers therefore already sees a prepared speaker if a transient
        // loss follows.
        speakerPrepared.set(true);
        speakSubject.onNext(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteResponseEvent(@NonNull ProcessResponseEvent.CompleteResponseEvent event) {
        // Completion of any other request, or of a downchannel one, is ignored. recognizeSpeak is
        // not cleared here: it waits for the voice speak to end, an error, or the conversation to
        // complete.
        if (!isOngoingPelveniaRequest(event.getPelveniaRequest()))
            return;
        recognizeSubject.onNext(false);
        onGoingPelveniaRequest = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProcessingResponseEvent(@NonNull ProcessResponseEvent.ProgressResponseEvent event) {
        PelveniaRequest pelveniaRequest = event.getPelveniaRequest();
        PelveniaData pelveniaData = event.getPelveniaData();

        // The header is read before the ongoing-request check, so event data must be present even
        // for events that are then ignored.
        PelveniaNamespace pelveniaNamespace = pelveniaData.getHeaderData().getPelveniaNamespace();
        String name = pelveniaData.getHeaderData().getName();

        if (!isOngoingPelveniaRequest(pelveniaRequest))
            return;

        // A Speak directive only raises recognizeSpeak; nothing in this handler lowers it.
        if (isSpeakDirective(pelveniaNamespace, name)) {
            recognizeSpeakSubject.onNext(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeStartEvent(@NonNull SpeechRecognizeEvent.SpeechRecognizeStartEvent event) {
        // Speech-recognition events are handled the same way as their music-recognition
        // counterparts.
        onGoingPelveniaRequest = event.getPelveniaRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizePrepareEvent(@NonNull SpeechRecognizeEvent.SpeechRecognizePrepareEvent event) {
        recognizeSubject.onNext(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeErrorEvent(@NonNull SpeechRecognizeEvent.SpeechRecognizeErrorEvent event) {
        recognizeSubject.onNext(false);
        recognizeSpeakSubject.onNext(false);
        onGoingPelveniaRequest = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiturnConversationCompletedEvent(@NonNull ConversationEvent.MultiturnConversationCompletedEvent event) {
        // If the voice speaker is still playing, recognizeSpeak stays true until its end or
        // interruption event clears it.
        if (!defaultVoiceSpeaker.isPlaying())
            recognizeSpeakSubject.onNext(false);
    }
}
