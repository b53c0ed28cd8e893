/*
 * Plays short built-in sound effects through a single media player that exists only between
 * start() and stop(). Three error events from the EventBus arrive on the main thread and request
 * the error-or-timeout sound. A public method lets callers request any effect directly. The
 * configured SoundEffectMode filters which effects actually play. When a request carries a token,
 * it is held in an atomic slot until the player reports completion or error, and is then posted
 * once as an end-of-sound-effect event.
 */
package ai.pelvenia.cic.clientlib.builtins.internal.audio;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.audio.SoundEffectMode;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.internal.eventbus.ConversationEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SoundEffectEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoundEffectManager {

    /**
     * Each constant maps to a bundled asset in getSoundEffectUri; a new constant needs its own
     * case there.
     */
    public enum SoundEffect {
        ATTENDING,
        ERROR_OR_TIMEOUT
        ;

        @NonNull
        public Uri getSoundEffectUri() {
            String uriString;
            switch (this) {
                case ATTENDING:
                    uriString = "asset:///sound/ai_pelvenia_cic_clientlib_pelvenia_attending.wav";
                    break;
                case ERROR_OR_TIMEOUT:
                    uriString = "asset:///sound/ai_pelvenia_cic_clientlib_pelvenia_error_or_timeout.ogg";
                    break;
                // Unreachable with the two current constants; it guards against a constant added
                // without a matching asset.
                default:
                    throw new IllegalArgumentException("Unsupported sound effect: " + name());
            }
            return Uri.parse(uriString);
        }
    }

    private static final String TAG = "Pelvenia.builtin.audiolayer." + SoundEffectManager.class.getSimpleName();

    @NonNull
    private final PelveniaEnvironment pelveniaEnvironment;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaMediaPlayer.Factory mediaPlayerFactory;
    @NonNull
    private final AtomicReference<String> ongoingSoundEffectToken = new AtomicReference<>();
    @NonNull
    private final SoundEffectMode soundEffectMode;

    /**
     * Non-null only between start() and stop(); play() checks it to decide whether anything can be
     * played.
     */
    @Nullable
    private PelveniaMediaPlayer mediaPlayer;

    public SoundEffectManager(@NonNull final PelveniaEnvironment pelveniaEnvironment,
                              @NonNull final EventBus eventBus,
                              @NonNull final PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory) {
        this.pelveniaEnvironment = pelveniaEnvironment;
        this.eventBus = eventBus;
        this.mediaPlayerFactory = pelveniaMediaPlayerFactory;

        // The mode is read once here, so a later environment change has no effect on an existing
        // manager.
        this.soundEffectMode = SoundEffectMode.getModeFromName(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.soundEffectMode));
    }

    @MainThread
    private void play(@NonNull final SoundEffect soundEffect, @Nullable final String token) throws IOException {
        // Before start() or after stop() the request is silently dropped and no token is stored.
        if (mediaPlayer == null) {
            return;
        }
        // A null or empty token leaves any previously stored token in place, so that token is
        // reported when this playback ends.
        if (!TextUtils.isEmpty(token)) {
            ongoingSoundEffectToken.set(token);
        }
        mediaPlayer.play(soundEffect.getSoundEffectUri(), null);
    }

    @MainThread
    private void playSoundEffect(@NonNull final SoundEffect soundEffect, @Nullable final String token) throws IOException {
        // ENHANCED plays every effect, and BASIC plays only ATTENDING. There is no default branch,
        // so any other mode plays nothing.
        switch (this.soundEffectMode) {
            case ENHANCED:
                play(soundEffect, token);
                break;
            case BASIC:
                switch (soundEffect) {
                    case ATTENDING:
                        play(soundEffect, token);
                        break;
                }
                break;
        }
    }

    private void sendEventBus() {
        // Both onCompletion and onError land here; getAndSet(null) ensures a second callback for
        // the same playback posts nothing.
        String token = ongoingSoundEffectToken.getAndSet(null);
        if (!TextUtils.isEmpty(token)) {
            eventBus.post(new SoundEffectEvent.EndOfSoundEffectEvent(token));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPelveniaDidNotRespondEvent(@NonNull final ConversationEvent.PelveniaDidNotRespondEvent event) {
        try {
            // The dialog request id becomes the token, so the end of this sound is reported as an
            // EndOfSoundEffectEvent carrying that id; I/O failures are dropped.
            playSoundEffect(SoundEffect.ERROR_OR_TIMEOUT, event.getDialogRequestId());
        } catch (IOException ignore) {
            // Do nothing
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicRecognizeErrorEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeErrorEvent event) {
        try {
            // No token is passed, so no end event follows this sound.
            playSoundEffect(SoundEffect.ERROR_OR_TIMEOUT);
        } catch (IOException ignore) {
            // Do nothing
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechRecognizeErrorEvent(@NonNull final SpeechRecognizeEvent.SpeechRecognizeErrorEvent event) {
        try {
            playSoundEffect(SoundEffect.ERROR_OR_TIMEOUT);
        } catch (IOException ignore) {
            // Do nothing
        }
    }

    @MainThread
    public void playSoundEffect(@NonNull final SoundEffect soundEffect) throws IOException {
        playSoundEffect(soundEffect, null);
    }

    @MainThread
    public void start() {
        // Subscription happens before the player exists, but the handlers run on the main thread
        // like start(), so they cannot run until the player has been created.
        eventBus.register(this);

        mediaPlayer = mediaPlayerFactory.create(AudioContentType.SOUND_EFFECT);
        mediaPlayer.setEventListener(new PelveniaMediaPlayer.EventListener() {
            @Override
            public void onCompletion() {
                sendEventBus();
            }

            @Override
            public void onError(@NonNull Exception exception, @Nullable AudioPlayer.PlayFailedDataModel.ErrorCode errorCode) {
                sendEventBus();
            }

            @Override
            public void onStart() {
                // Do nothing
            }
        });
    }

    @MainThread
    public void stop() {
        // Unregistering first stops new events. The player is then released and nulled, so any
        // later playSoundEffect call returns without playing.
        eventBus.unregister(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
