/*
 * Relays feedback events from the EventBus to a PelveniaSpeakerCallback on EventBus background
 * threads, between start and stop. Completion and interruption both become onSpeakCompleted,
 * differing only in the remain flag.
 */
package ai.pelvenia.cic.clientlib.builtins.speaker.feedback;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeakerCallback;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefaultFeedbackSpeakerManager {

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaSpeakerCallback pelveniaSpeakerCallback;

    public DefaultFeedbackSpeakerManager(@NonNull EventBus eventBus, @NonNull PelveniaSpeakerCallback pelveniaSpeakerCallback) {
        this.eventBus = eventBus;
        this.pelveniaSpeakerCallback = pelveniaSpeakerCallback;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEndOfFeedbackEvent(@NonNull SpeakerEvent.EndOfFeedbackEvent e) {
        // remain is the speaker's isItemInQueue() value taken when the event was posted.
        pelveniaSpeakerCallback.onSpeakCompleted(e.getToken(), e.remain());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onFeedbackPrepareEvent(@NonNull SpeakerEvent.FeedbackPrepareEvent e) {
        pelveniaSpeakerCallback.onSpeakStarted(e.getToken());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInterruptionOfFeedbackEvent(@NonNull SpeakerEvent.InterruptionOfFeedbackEvent e) {
        // Reports remain as false regardless of how many items the cleared queue held.
        pelveniaSpeakerCallback.onSpeakCompleted(e.getToken(), false);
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
