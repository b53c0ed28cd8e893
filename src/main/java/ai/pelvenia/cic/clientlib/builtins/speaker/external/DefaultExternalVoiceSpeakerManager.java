/*
 * Relays external-speaker events from the EventBus to a PelveniaSpeakerCallback, each delivered on
 * an EventBus background thread. Events reach the callback only between start and stop. Both ended
 * and interrupted items arrive as onSpeakCompleted, told apart only by the remain flag.
 */
package ai.pelvenia.cic.clientlib.builtins.speaker.external;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeakerCallback;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefaultExternalVoiceSpeakerManager {

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaSpeakerCallback pelveniaExternalVoiceSpeakerCallback;

    public DefaultExternalVoiceSpeakerManager(@NonNull EventBus eventBus, @NonNull PelveniaSpeakerCallback pelveniaExternalVoiceSpeakerCallback) {
        this.eventBus = eventBus;
        this.pelveniaExternalVoiceSpeakerCallback = pelveniaExternalVoiceSpeakerCallback;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEndOfExternalSpeakEvent(@NonNull SpeakerEvent.EndOfExternalSpeakEvent e) {
        // remain is the speaker's isItemInQueue() value taken when the event was posted.
        pelveniaExternalVoiceSpeakerCallback.onSpeakCompleted(e.getToken(), e.remain());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onExternalPrepareEvent(@NonNull SpeakerEvent.ExternalPrepareEvent e) {
        pelveniaExternalVoiceSpeakerCallback.onSpeakStarted(e.getToken());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInterruptionOfExternalSpeakEvent(@NonNull SpeakerEvent.InterruptionOfExternalSpeakEvent e) {
        // An interruption reports remain as false, even though the queue may have held several
        // items when it was cleared.
        pelveniaExternalVoiceSpeakerCallback.onSpeakCompleted(e.getToken(), false);
    }

    @MainThread
    public void start() {
        // Subscribes the three handlers above; stop removes them all.
        eventBus.register(this);
    }

    @MainThread
    public void stop() {
        eventBus.unregister(this);
    }
}
