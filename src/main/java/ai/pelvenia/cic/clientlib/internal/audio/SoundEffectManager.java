/*
 * Plays short audio cues (an attending sound and an error-or-timeout sound) through one media
 * player that exists only between start() and stop(). The configured SoundEffectMode, read once at
 * construction, filters which cues actually play. Error and no-response events from the event bus
 * trigger the error cue, but only when their dialog request id matches the conversation monitor's
 * current one. When playback of a cue tied to a dialog id completes or fails, an
 * EndOfSoundEffectEvent carrying that id is posted.
 */
package ai.pelvenia.cic.clientlib.internal.audio;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.audio.SoundEffectMode;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.internal.conversation.ConversationMonitor;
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

/**
 * {@link SoundEffectManager} plays sound effect depending on {@link SoundEffectMode}.
 *
 * @see SoundEffectManager.SoundEffect
 * @see ai.pelvenia.cic.clientlib.api.audio.SoundEffectMode
 */
public class SoundEffectManager {
  /**
   * Log tag; kept in the same "Pelvenia.core.audiolayer." namespace as the other audio classes.
   */
  @NonNull private static final String TAG =
      "Pelvenia.core.audiolayer." + SoundEffectManager.class.getSimpleName();

  /**
   * Dialog request id of the cue now playing. It is set in play() only for non-empty ids and
   * cleared by sendEventBus(), so each stored id yields at most one end event.
   */
  @NonNull private final AtomicReference<String> ongoingSoundEffectToken = new AtomicReference<>();
  @NonNull private final PelveniaEnvironment pelveniaEnvironment;
  @NonNull private final EventBus eventBus;
  @NonNull private final PelveniaMediaPlayer.Factory mediaPlayerFactory;
  /**
   * Its current dialog request id decides whether an incoming error event belongs to the active
   * dialog.
   */
  @NonNull private ConversationMonitor conversationMonitor;
  /**
   * When non-null, this replaces the bundled attending asset; the error-or-timeout cue always uses
   * its bundled asset.
   */
  @Nullable private final Uri customAttendingSoundUri;
  @NonNull private final SoundEffectMode soundEffectMode;

  // Created in start() and released in stop().
  @Nullable private PelveniaMediaPlayer mediaPlayer;

  /** Represents each sound effect. */
  public enum SoundEffect {
    ATTENDING,
    /** Will use the default error or timeout sound resource. */
    ERROR_OR_TIMEOUT;

    /**
     * Each constant maps to a bundled asset URI; the default branch throws only for a constant
     * added without a matching case.
     */
    @NonNull
    public Uri getSoundEffectUri() {
      final String uriString;
      switch (this) {
        case ATTENDING:
          uriString = "asset:///sound/ai_pelvenia_cic_clientlib_pelvenia_attending.wav";
          break;
        case ERROR_OR_TIMEOUT:
          uriString = "asset:///sound/ai_pelvenia_cic_clientlib_pelvenia_error_or_timeout.ogg";
          break;
        default:
          throw new IllegalArgumentException("Unsupported sound effect: " + name());
      }

      return Uri.parse(uriString);
    }
  }

  public SoundEffectManager(
      @NonNull PelveniaEnvironment pelveniaEnvironment,
      @NonNull EventBus eventBus,
      @NonNull PelveniaMediaPlayer.Factory mediaPlayerFactory,
      @NonNull final ConversationMonitor conversationMonitor,
      @Nullable final Uri customAttendingSoundUri) {
    this.pelveniaEnvironment = pelveniaEnvironment;
    this.eventBus = eventBus;
    this.mediaPlayerFactory = mediaPlayerFactory;
    this.conversationMonitor = conversationMonitor;
    this.customAttendingSoundUri = customAttendingSoundUri;

    // The mode is resolved once here, so later changes to the environment value are not seen by
    // this instance.
    this.soundEffectMode =
        SoundEffectMode.getModeFromName(
            pelveniaEnvironment.getValue(PelveniaEnvironment.Key.soundEffectMode));
  }

  @MainThread
  private void play(@NonNull final SoundEffect soundEffect, @Nullable final String dialogRequestId)
      throws IOException {
    // Before start() or after stop() there is no player, so nothing plays, no token is stored and
    // no end event follows.
    if (mediaPlayer == null) {
      return;
    }

    // A null or empty id leaves any earlier token in place, so a later completion posts the end
    // event for that earlier id.
    if (!TextUtils.isEmpty(dialogRequestId)) {
      ongoingSoundEffectToken.set(dialogRequestId);
    }

    if (soundEffect == SoundEffect.ATTENDING) {
      mediaPlayer.play(
          customAttendingSoundUri == null
              ? soundEffect.getSoundEffectUri()
              : customAttendingSoundUri,
          null);
    } else {
      mediaPlayer.play(soundEffect.getSoundEffectUri(), null);
    }
  }

  @MainThread
  private void playSoundEffect(
      @NonNull final SoundEffect soundEffect, @Nullable final String dialogRequestId)
      throws IOException {
    final String message = "sound effect mode is " + soundEffectMode.name();

    // BASIC deliberately falls through into ENHANCED for ATTENDING. For example, BASIC with
    // ERROR_OR_TIMEOUT returns without playing or storing a token. A mode matching neither case
    // plays nothing.
    switch (soundEffectMode) {
      case BASIC:
        // BASIC mode only plays the attending sound.
        if (soundEffect != SoundEffect.ATTENDING) {
          return;
        }
      case ENHANCED:
        play(soundEffect, dialogRequestId);
        break;
    }
  }

  private void sendEventBus() {
    // getAndSet(null) takes and clears the token in one step, so a completion and an error for the
    // same play cannot both post an event.
    final String dialogRequestId = ongoingSoundEffectToken.getAndSet(null);
    if (!TextUtils.isEmpty(dialogRequestId)) {
      eventBus.post(new SoundEffectEvent.EndOfSoundEffectEvent(dialogRequestId));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPelveniaDidNotRespondEvent(
      @NonNull final ConversationEvent.PelveniaDidNotRespondEvent pelveniaDidNotRespondEvent) {
    try {
      // The cue plays only for the current dialog; TextUtils.equals also treats two null ids as
      // equal.
      if (TextUtils.equals(
          conversationMonitor.getDialogRequestId(),
          pelveniaDidNotRespondEvent.getDialogRequestId())) {
        // Only this handler passes the dialog id, so only this cue produces an
        // EndOfSoundEffectEvent when it finishes.
        playSoundEffect(SoundEffect.ERROR_OR_TIMEOUT, pelveniaDidNotRespondEvent.getDialogRequestId());
      }
    } catch (IOException ioe) {
      // Playback failure still ends the sound effect, so the stored token is cleared.
      sendEventBus();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMusicRecognizeErrorEvent(
      @NonNull final MusicRecognizeEvent.MusicRecognizeErrorEvent musicRecognizeErrorEvent) {
    try {
      if (TextUtils.equals(
          conversationMonitor.getDialogRequestId(),
          musicRecognizeErrorEvent.getDialogRequestId())) {
        // This goes through the one-argument overload with a null id, so no end event is tied to
        // this cue.
        playSoundEffect(SoundEffect.ERROR_OR_TIMEOUT);
      }
    } catch (IOException ioe) {
      // Playback failure is ignored.
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSpeechRecognizeErrorEvent(
      @NonNull final SpeechRecognizeEvent.SpeechRecognizeErrorEvent speechRecognizeErrorEvent) {
    try {
      if (TextUtils.equals(
          conversationMonitor.getDialogRequestId(),
          speechRecognizeErrorEvent.getDialogRequestId())) {
        playSoundEffect(SoundEffect.ERROR_OR_TIMEOUT);
      }
    } catch (IOException ioe) {
      // Playback failure is ignored.
    }
  }

  @MainThread
  public void playSoundEffect(@NonNull SoundEffect soundEffect) throws IOException {
    playSoundEffect(soundEffect, null);
  }

  @MainThread
  public void start() {
    // Paired with eventBus.unregister(this) in stop().
    eventBus.register(this);

    // An event that arrives between register and this line reaches play(), which returns early
    // while mediaPlayer is still null.
    mediaPlayer = mediaPlayerFactory.create(AudioContentType.SOUND_EFFECT);

    mediaPlayer.setEventListener(
        new PelveniaMediaPlayer.EventListener() {
          @Override
          public void onStart() {
          }

          @Override
          public void onCompletion() {
            // Completion and error both end the cue, so both post the end event for the stored
            // token.
            sendEventBus();
          }

          @Override
          public void onError(
              @NonNull final Exception e,
              @Nullable final AudioPlayer.PlayFailedDataModel.ErrorCode errorCode) {
            sendEventBus();
          }
        });
  }

  @MainThread
  public void stop() {
    // After this, play() returns early because mediaPlayer is null, and stop() is safe to call
    // again since release runs only for a non-null player.
    eventBus.unregister(this);

    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
  }
}
