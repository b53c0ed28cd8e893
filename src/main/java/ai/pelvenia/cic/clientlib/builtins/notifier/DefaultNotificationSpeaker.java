/*
 * Plays notification audio through the shared AbstractSpeaker logic, configured with the
 * NOTIFICATION content type. Its overrides turn stopMedia and the prepare, end-of-play and
 * interruption hooks into no-ops. As a result, playback through this speaker sends none of those
 * play events.
 */
package ai.pelvenia.cic.clientlib.builtins.notifier;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.speaker.AbstractSpeaker;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

public class DefaultNotificationSpeaker extends AbstractSpeaker {

    public DefaultNotificationSpeaker(@NonNull EventBus eventBus,
                               @NonNull PelveniaExecutor pelveniaExecutor,
                               @NonNull PelveniaMediaPlayer.Factory factory,
                               @NonNull PelveniaLoginManager pelveniaLoginManager,
                               @NonNull AudioLayerManager audioLayerManager) {
        // NOTIFICATION selects the base speaker's content type. The two null arguments leave those
        // base-class parameters unset, and the other collaborators are passed through as given.
        super(eventBus, pelveniaExecutor, factory, AudioContentType.NOTIFICATION, pelveniaLoginManager, null,
                null, audioLayerManager);
    }

    /**
     * Left empty, so a stopMedia request has no effect on this speaker.
     */
    @Override
    public void stopMedia() {
        // do nothing
    }

    @Override
    protected void sendEndOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder audioUriHolder) {
        // do nothing
    }

    @Override
    protected void sendInterruptionOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder audioUriHolder) {
        // do nothing
    }

    @Override
    protected void sendPrepareOfPlayEvent(@NonNull PelveniaSpeaker.UriHolder audioUriHolder) {
        // do nothing
    }
}
