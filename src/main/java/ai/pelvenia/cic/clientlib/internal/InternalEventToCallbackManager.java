/*
 * Bridges events posted on a shared EventBus to the optional client callbacks handed to the
 * constructor. After start() registers the instance, each annotated handler receives one event
 * type on the Android main thread, checks whether the matching callback was supplied and, if so,
 * forwards the event's fields to it. A null callback turns the event into a silent no-op. Network
 * disconnects fan out to two callbacks, while music and speech recognition share one capture
 * callback. The login and logout paths work the other way: they notify the auth callback and then
 * post an auth event back onto the same bus.
 */
package ai.pelvenia.cic.clientlib.internal;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaCaptureCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaErrorCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaKeywordDetectorCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnConversationCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNetworkCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequestCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaResponseCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeakerCallback;
import ai.pelvenia.cic.clientlib.internal.eventbus.AuthEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ConversationEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.KeywordDetectorEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.NetworkEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessRequestEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds no state besides the bus and the callback references, all set at construction. Handlers
 * only read them, so one instance serves every event between start() and stop().
 */
public class InternalEventToCallbackManager {
    private static final String TAG = "Pelvenia.core." + InternalEventToCallbackManager.class.getSimpleName();

    /**
     * This instance subscribes to this bus in start() and posts auth events to it. It must be the
     * same bus the producers post on, or no handler here fires.
     */
    @NonNull
    private final EventBus eventBus;

    @Nullable
    private final PelveniaCaptureCallback pelveniaCaptureCallback;

    @Nullable
    private final PelveniaErrorCallback pelveniaErrorCallback;

    @Nullable
    private PelveniaRequestCallback pelveniaRequestCallback;

    @Nullable
    private PelveniaResponseCallback pelveniaResponseCallback;

    @Nullable
    private final PelveniaSpeakerCallback pelveniaSpeakerCallback;

    @Nullable
    private PelveniaAuthCallback pelveniaAuthCallback;

    @Nullable
    private final PelveniaNetworkCallback pelveniaNetworkCallback;

    @Nullable
    private final PelveniaMultiturnConversationCallback pelveniaMultiturnConversationCallback;

    @Nullable
    private final PelveniaKeywordDetectorCallback pelveniaKeywordDetectorCallback;

    /**
     * Any callback may be null, because each handler checks its own, so a client can supply only
     * the ones it needs. Construction does not register with the bus; start() does.
     */
    public InternalEventToCallbackManager(
            @NonNull final EventBus eventBus,
            @Nullable final PelveniaAuthCallback pelveniaAuthCallback,
            @Nullable final PelveniaCaptureCallback pelveniaCaptureCallback,
            @Nullable final PelveniaErrorCallback pelveniaErrorCallback,
            @Nullable final PelveniaRequestCallback pelveniaRequestCallback,
            @Nullable final PelveniaResponseCallback pelveniaResponseCallback,
            @Nullable final PelveniaSpeakerCallback pelveniaSpeakerCallback,
            @Nullable final PelveniaNetworkCallback pelveniaNetworkCallback,
            @Nullable final PelveniaMultiturnConversationCallback pelveniaMultiturnConversationCallback,
            @Nullable final PelveniaKeywordDetectorCallback pelveniaKeywordDetectorCallback
    ) {
        this.eventBus = eventBus;
        this.pelveniaAuthCallback = pelveniaAuthCallback;
        this.pelveniaCaptureCallback = pelveniaCaptureCallback;
        this.pelveniaErrorCallback = pelveniaErrorCallback;
        this.pelveniaRequestCallback = pelveniaRequestCallback;
        this.pelveniaResponseCallback = pelveniaResponseCallback;
        this.pelveniaSpeakerCallback = pelveniaSpeakerCallback;
        this.pelveniaNetworkCallback = pelveniaNetworkCallback;
        this.pelveniaMultiturnConversationCallback = pelveniaMultiturnConversationCallback;
        this.pelveniaKeywordDetectorCallback = pelveniaKeywordDetectorCallback;
    }

    /**
     * Main thread mode makes EventBus call this on the Android main thread. The call is direct
     * when the post came from that thread and queued to it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteResponseEvent(@NonNull final ProcessResponseEvent.CompleteResponseEvent event) {
        String message = "onCompleteResponseEvent " + event.getPelveniaDataList();
        if (pelveniaResponseCallback != null) {
            // Passes the originating request along with the full data list, so a client with
            // several requests in flight can match the result to the one it sent.
            pelveniaResponseCallback.onComplete(event.getPelveniaRequest(), event.getPelveniaDataList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisconnectedEvent(
            @NonNull final NetworkEvent.CicDisconnectedEvent event
    ) {
        // A disconnect is reported twice: first as an error, then as a network change. A client
        // that supplies both callbacks sees both, in that order.
        if (pelveniaErrorCallback != null) {
            pelveniaErrorCallback.onDisconnected();
        }
        if (pelveniaNetworkCallback != null) {
            pelveniaNetworkCallback.onCicDisconnected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorResponseEvent(@NonNull final ProcessResponseEvent.ErrorResponseEvent event) {
        String message = "onErrorResponseEvent " + event.getThrowable();
        if (pelveniaResponseCallback != null) {
            // The failure arrives as a Throwable paired with the request it belongs to, so the
            // response callback learns which request ended in error.
            pelveniaResponseCallback.onError(event.getPelveniaRequest(), event.getThrowable());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternalCicConnectedEvent(
            @NonNull final NetworkEvent.InternalCicConnectedEvent event
    ) {
        // Unlike the disconnect handler, a connect reaches only the network callback, never the
        // error callback.
        if (pelveniaNetworkCallback != null) {
            pelveniaNetworkCallback.onCicConnected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInterruptionOfSpeakEvent(@NonNull final SpeakerEvent.InterruptionOfVoiceSpeakEvent event) {
        if (pelveniaSpeakerCallback != null) {
            // An interrupted speak is reported through the same onSpeakCompleted as a normal end,
            // with the flag fixed at false. The end-of-speak handler passes event.remain() in that
            // position instead.
            pelveniaSpeakerCallback.onSpeakCompleted(event.getToken(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKeywordDetected(@NonNull final KeywordDetectorEvent.KeywordDetectedEvent event) {
        if (pelveniaKeywordDetectorCallback != null) {
            // Detection carries no data to the client; the event object only selects this handler.
            pelveniaKeywordDetectorCallback.onKeywordDetected();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent() {
        if (pelveniaAuthCallback != null) {
            pelveniaAuthCallback.onLogin();
        }
        // The auth callback runs before the LoginEvent is posted. Other subscribers of that event
        // therefore receive it only after the client's onLogin has returned.
        eventBus.post(new AuthEvent.LoginEvent());
    }

    public void onLogoutEvent() {
        if (pelveniaAuthCallback != null) {
            pelveniaAuthCallback.onLogout();
        }
        // Logout uses the same order as login: the client hears onLogout before the LogoutEvent is
        // posted on the bus.
        eventBus.post(new AuthEvent.LogoutEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiturnConversationCompleted(@NonNull final ConversationEvent.MultiturnConversationCompletedEvent event) {
        if (pelveniaMultiturnConversationCallback != null) {
            // Only the fact of completion is forwarded; no value from the event is passed to the
            // callback.
            pelveniaMultiturnConversationCallback.onMultiturnConversationCompleted();
        }
    }

    /**
     * Music and speech recognition events go to the same pelveniaCaptureCallback methods with the
     * same arguments. The callback therefore cannot tell which recognizer produced a given buffer,
     * energy value, error or state change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeBufferReceivedEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeBufferReceivedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onRecognizeBufferReceived(event.getRecognizeBufferReceivedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeEnergyValueEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeEnergyValueEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onEnergyValue(event.getEnergyValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeErrorEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeErrorEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            // Capture errors pass the event's exception straight through with no request attached,
            // unlike response errors, which carry the request.
            pelveniaCaptureCallback.onError(event.getException());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeInterruptedEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeInterruptedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onInterrupted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeMicrophoneRecordCompletedEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeMicrophoneRecordCompletedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            // Completion of microphone recording and completion of the recognize round trip are
            // two separate callbacks, so a client can react to the end of capture before the
            // result cycle finishes.
            pelveniaCaptureCallback.onAudioCaptureMicrophoneRecordCompleted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeRequestAndResponseCompletedEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeRequestAndResponseCompletedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onAudioRecognizeRequestAndResponseCompleted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeStartEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeStartEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onAudioCaptureStarted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressResponseEvent(@NonNull final ProcessResponseEvent.ProgressResponseEvent event) {
        String message = "onProgressResponseEvent " + event.getPelveniaData();
        if (pelveniaResponseCallback != null) {
            // Progress carries a single data item, whereas onComplete receives the whole list.
            pelveniaResponseCallback.onProgress(event.getPelveniaRequest(), event.getPelveniaData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakerEndOfSpeakEvent(@NonNull final SpeakerEvent.EndOfVoiceSpeakEvent event) {
        if (pelveniaSpeakerCallback != null) {
            // remain() is forwarded unchanged as the second argument. That value is the only thing
            // that separates this call from an interrupted speak, which always passes false.
            pelveniaSpeakerCallback.onSpeakCompleted(event.getToken(), event.remain());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakerPrepareEvent(@NonNull final SpeakerEvent.VoicePrepareEvent event) {
        if (pelveniaSpeakerCallback != null) {
            // A prepare event reaches the client as onSpeakStarted, keyed by the event's token in
            // the same way as the completion handlers.
            pelveniaSpeakerCallback.onSpeakStarted(event.getToken());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeBufferReceivedEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeBufferReceivedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            // The speech handlers mirror the music handlers one to one and call the same capture
            // methods with the same arguments.
            pelveniaCaptureCallback.onRecognizeBufferReceived(event.getRecognizeBufferReceivedEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeEnergyValueEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeEnergyValueEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onEnergyValue(event.getEnergyValue());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeErrorEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeErrorEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onError(event.getException());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeInterruptedEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeInterruptedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onInterrupted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeMicrophoneRecordCompletedEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeMicrophoneRecordCompletedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onAudioCaptureMicrophoneRecordCompleted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeRequestAndResponseCompletedEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeRequestAndResponseCompletedEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onAudioRecognizeRequestAndResponseCompleted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeStartEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeStartEvent event
    ) {
        if (pelveniaCaptureCallback != null) {
            pelveniaCaptureCallback.onAudioCaptureStarted();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartRequestEvent(@NonNull final ProcessRequestEvent.StartRequestEvent event) {
        String message = "onStartRequestEvent " + event.getPelveniaRequest();
        if (pelveniaRequestCallback != null) {
            // A request start goes to the request callback, while the similarly named
            // onStartResponseEvent goes to the response callback. Both pass only the request.
            pelveniaRequestCallback.onStart(event.getPelveniaRequest());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartResponseEvent(@NonNull final ProcessResponseEvent.StartResponseEvent event) {
        String message = "onStartResponseEvent " + event.getPelveniaRequest();
        if (pelveniaResponseCallback != null) {
            // Response start is the first of the response callback's four entry points handled
            // here, alongside progress, complete and error. Each one passes the originating
            // request.
            pelveniaResponseCallback.onStart(event.getPelveniaRequest());
        }
    }

    /**
     * Must be called before any event can reach the handlers. EventBus throws if the same instance
     * is registered twice without stop() in between.
     */
    public void start() {
        eventBus.register(this);
    }

    public void stop() {
        // After this no further bus events reach this instance. Calling start() again registers it
        // anew.
        eventBus.unregister(this);
    }
}
