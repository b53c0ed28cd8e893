/*
 * Plays Speak directives through DefaultVoiceSpeaker and tracks speech playback state. speak first
 * starts playback, then passes the directive to every presenter so views can react. Once start has
 * registered the manager with EventBus, speaker events for prepare, end and interruption update
 * speechToken and speechPlayerActivity. Each event is then reported through a
 * SpeechSynthesizerEventClient wrapping the shared PelveniaEventClient. start and stop are marked
 * for the main thread and register and unregister the same instance.
 */
package ai.pelvenia.cic.clientlib.builtins.speechsynthesizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeechSynthesizerManager;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.builtins.speechsynthesizer.controller.SpeechSynthesizerEventClient;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DefaultSpeechSynthesizerManager extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultSpeechSynthesizerPresenter>
        implements PelveniaSpeechSynthesizerManager<DefaultSpeechSynthesizerPresenter> {

    private static final String TAG = "Pelvenia.core." + DefaultSpeechSynthesizerManager.class.getSimpleName();
    /**
     * The three values that speechPlayerActivity takes after the first speaker event.
     */
    public static final String SPEECH_FINISHED = "FINISHED";
    public static final String SPEECH_STOPPED = "STOPPED";
    public static final String SPEECH_PLAYING = "PLAYING";

    @NonNull
    private final DefaultVoiceSpeaker defaultVoiceSpeaker;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final SpeechSynthesizerEventClient speechSynthesizerEventClient;
    /**
     * Token of the latest speaker event received; empty until the first one arrives.
     */
    @NonNull
    private String speechToken;
    /**
     * Empty until the first speaker event, then one of SPEECH_PLAYING, SPEECH_FINISHED or
     * SPEECH_STOPPED.
     */
    @NonNull
    private String speechPlayerActivity;

    public DefaultSpeechSynthesizerManager(@NonNull final EventBus eventBus,
                                           @NonNull final DefaultVoiceSpeaker defaultVoiceSpeaker,
                                           @NonNull final PelveniaEventClient pelveniaEventClient) {
        super();
        this.defaultVoiceSpeaker = defaultVoiceSpeaker;
        this.eventBus = eventBus;
        this.speechSynthesizerEventClient = new SpeechSynthesizerEventClient(pelveniaEventClient);
        this.speechToken = "";
        this.speechPlayerActivity = "";
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.SpeechSynthesizer;
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.SpeechSynthesizer;
    }

    /**
     * Every presenter is built with this manager, so presenter calls reach this instance.
     */
    @NonNull
    @Override
    protected DefaultSpeechSynthesizerPresenter instantiatePresenter() {
        return new DefaultSpeechSynthesizerPresenter(this);
    }

    /**
     * Returns whatever the most recent speaker event handler stored.
     */
    @NonNull
    public String getSpeechPlayerActivity() {
        return speechPlayerActivity;
    }

    @NonNull
    public String getSpeechToken() {
        return speechToken;
    }

    /**
     * With ThreadMode.BACKGROUND, EventBus runs this off the main thread. The local state is set
     * before the finished report is sent, so a reader sees FINISHED with the matching token.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEndOfSpeakEvent(@NonNull final SpeakerEvent.EndOfVoiceSpeakEvent event) {
        String message = "onEndOfSpeakEvent token : " + event.getToken();
        speechToken = event.getToken();
        speechPlayerActivity = SPEECH_FINISHED;
        speechSynthesizerEventClient.sendSpeechFinished(event.getToken());
    }

    /**
     * An interruption records STOPPED and sends a stopped report instead of a finished one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInterruptionOfSpeakEvent(@NonNull final SpeakerEvent.InterruptionOfVoiceSpeakEvent event) {
        String message = "onInterruptionOfSpeakEvent token : " + event.getToken();
        speechToken = event.getToken();
        speechPlayerActivity = SPEECH_STOPPED;
        speechSynthesizerEventClient.sendSpeechStopped(event.getToken());
    }

    /**
     * Preparation marks the start of playback: the state becomes PLAYING and a started report is
     * sent with the same token.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeakerPrepareEvent(@NonNull final SpeakerEvent.VoicePrepareEvent event) {
        String message = "onSpeakerPrepareEvent token : " + event.getToken();
        speechToken = event.getToken();
        speechPlayerActivity = SPEECH_PLAYING;
        speechSynthesizerEventClient.sendSpeechStarted(event.getToken());
    }

    /**
     * dialogRequestId may be null and is passed through as is. Playback is requested before any
     * presenter is told.
     */
    public void speak(@Nullable final String dialogRequestId, @NonNull final SpeechSynthesizer.SpeakDirectiveDataModel speakDirectiveDataModel) {
        defaultVoiceSpeaker.speakOut(dialogRequestId, speakDirectiveDataModel);

        // Every presenter in presenterList receives the directive, whether or not it has a view;
        // callOnSpeak drops it when none is attached.
        for (DefaultSpeechSynthesizerPresenter presenter : presenterList) {
            presenter.callOnSpeak(speakDirectiveDataModel);
        }
    }

    /**
     * The handlers above receive nothing until this runs. Calling it twice without stop makes
     * EventBus throw, because a subscriber may be registered only once.
     */
    @MainThread
    public void start() {
        eventBus.register(this);
    }

    /**
     * After this, speaker events no longer update speechToken or speechPlayerActivity, and no more
     * reports are sent.
     */
    @MainThread
    public void stop() {
        eventBus.unregister(this);
    }
}
