package ai.pelvenia.cic.clientlib.internal.conversation.multiturn;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnDelegate;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnDelegate2;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.SoundEffectManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalMusicRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalSpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Manages {@link SpeechRecognizer.ExpectSpeechDataModel} and {@link
 * MusicRecognizer.ExpectMusicDataModel} when Pelvenia is in a multiturn session.
 */
public class PelveniaMultiturnManager {
  /**
   * Log tag under the "Pelvenia.core.recognize." namespace.
   */
  private static final String TAG =
      "Pelvenia.core.recognize." + PelveniaMultiturnManager.class.getSimpleName();

  /**
   * Only the speech timeout is tracked. ExpectMusic starts listening without any timer.
   */
  @NonNull
  @VisibleForTesting
  final AtomicReference<Disposable> disposableExpectSpeechTimeoutTimer = new AtomicReference<>();

  @NonNull
  @VisibleForTesting
  final AtomicReference<Disposable> disposableExpectMusicTimeoutTimer = new AtomicReference<>();

  @NonNull private final EventBus eventBus;
  @NonNull private final PelveniaExecutor pelveniaExecutor;
  @NonNull private final InternalSpeechRecognizeManager internalSpeechRecognizeManager;
  @NonNull private final InternalMusicRecognizeManager internalMusicRecognizeManager;
  @NonNull private final DefaultVoiceSpeaker defaultVoiceSpeaker;
  @NonNull @VisibleForTesting final PelveniaMultiturnSessionHolder multiturnSessionHolder;
  @NonNull private final PelveniaEventClient pelveniaEventClient;
  @NonNull private final PelveniaMultiturnDelegate pelveniaMultiturnDelegate;
  @Nullable private final PelveniaMultiturnDelegate2 pelveniaMultiturnDelegate2;
  @NonNull private final SoundEffectManager soundEffectManager;

  private final boolean enableAttendingSound;

  /**
   * Bundles required objects for {@link PelveniaMultiturnManager} to assist multiturn communication.
   *
   * @param eventBus event bus this manager subscribes to.
   * @param pelveniaExecutor to determine which thread the job happens.
   * @param internalSpeechRecognizeManager starts voice listening
   * @param internalMusicRecognizeManager starts music listening
   * @param multiturnSessionHolder holds the received {@link
   *     SpeechRecognizer.ExpectSpeechDataModel} and {@link MusicRecognizer.ExpectMusicDataModel}.
   * @param pelveniaEventClient event client
   * @param pelveniaMultiturnDelegate decides whether a non-explicit {@code ExpectSpeech} keeps the
   *     session going when no {@code pelveniaMultiturnDelegate2} is given.
   * @param pelveniaMultiturnDelegate2 if given, decides whether {@code ExpectSpeech} and {@code
   *     ExpectMusic} keep the session going.
   * @param defaultVoiceSpeaker listening only starts when it has no item in queue.
   * @param soundEffectManager plays {@link SoundEffectManager.SoundEffect#ATTENDING}.
   * @param enableAttendingSound whether to play the attending sound before listening starts
   */
  public PelveniaMultiturnManager(
      @NonNull final EventBus eventBus,
      @NonNull final PelveniaExecutor pelveniaExecutor,
      @NonNull final InternalSpeechRecognizeManager internalSpeechRecognizeManager,
      @NonNull final InternalMusicRecognizeManager internalMusicRecognizeManager,
      @NonNull final PelveniaMultiturnSessionHolder multiturnSessionHolder,
      @NonNull final PelveniaEventClient pelveniaEventClient,
      @NonNull final PelveniaMultiturnDelegate pelveniaMultiturnDelegate,
      @Nullable final PelveniaMultiturnDelegate2 pelveniaMultiturnDelegate2,
      @NonNull final DefaultVoiceSpeaker defaultVoiceSpeaker,
      @NonNull final SoundEffectManager soundEffectManager,
      final boolean enableAttendingSound) {
    this.eventBus = eventBus;
    this.pelveniaExecutor = pelveniaExecutor;
    this.internalSpeechRecognizeManager = internalSpeechRecognizeManager;
    this.internalMusicRecognizeManager = internalMusicRecognizeManager;
    this.multiturnSessionHolder = multiturnSessionHolder;
    this.pelveniaEventClient = pelveniaEventClient;
    this.pelveniaMultiturnDelegate = pelveniaMultiturnDelegate;
    this.pelveniaMultiturnDelegate2 = pelveniaMultiturnDelegate2;
    this.defaultVoiceSpeaker = defaultVoiceSpeaker;
    this.soundEffectManager = soundEffectManager;
    this.enableAttendingSound = enableAttendingSound;
  }

  @AnyThread
  private void callStartListeningMusic() {
    // Moves to the background scheduler first. startListeningMusic() must run off the main thread
    // because it reads the holder and posts to the main thread.
    Completable.fromAction(this::startListeningMusic)
        .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
        .subscribe();
  }

  @AnyThread
  private void callStartListeningVoice() {
    Completable.fromAction(this::startListeningVoiceWithTimeout)
        .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
        .subscribe();
  }

  /**
   * Asynchronously requests music recognition on the main thread if an {@code ExpectMusic} is
   * held.
   *
   * <p><b>This method has to be called on a worker thread.</b>
   *
   * @see #startListeningVoiceWithTimeout()
   */
  @WorkerThread
  private void startListeningMusic() {
    // The ExpectMusic may already have been cleared by an interruption or completed recording. In
    // that case nothing is requested.
    if (multiturnSessionHolder.getExpectMusic() == null) {
      return;
    }
    Completable.fromAction(this::requestMusicRecognize)
        .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
        .subscribe();
  }

  /**
   * Starts the timer specified in {@link
   * SpeechRecognizer.ExpectSpeechDataModel#getTimeoutInMilliseconds()} and asynchronously
   * requests speech recognition on the main thread. When the timer completes, the ongoing capture
   * is interrupted.
   *
   * <p>The timer is registered to {@code disposableExpectSpeechTimeoutTimer}.
   *
   * <p><b>This method has to be called on a worker thread.</b>
   *
   * @see #startListeningMusic()
   */
  @WorkerThread
  private void startListeningVoiceWithTimeout() {
    final SpeechRecognizer.ExpectSpeechDataModel expectSpeechDataModel =
        multiturnSessionHolder.getExpectSpeech();
    if (expectSpeechDataModel == null) {
      return;
    }

    // Unboxed to a long by Completable.timer, so a null timeout throws NullPointerException here.
    final Integer timeoutInMilliseconds = expectSpeechDataModel.getTimeoutInMilliseconds();
    final String message = "start Timer " + "timeoutInMilliseconds=" + timeoutInMilliseconds;
    // The timeout counts from this point. That is before recognition is even requested on the main
    // thread, so any attending sound played meanwhile uses up part of it.
    final Disposable disposableTimer =
        Completable.timer(timeoutInMilliseconds, TimeUnit.MILLISECONDS, pelveniaExecutor.getBackgroundScheduler())
            .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
            .subscribe(
                () -> onSpeechTimeout(timeoutInMilliseconds),
                throwable -> clearSpeechTimeoutTimer(throwable));
    // getAndSet() replaces any earlier reference, and the earlier timer is disposed here so it
    // cannot interrupt this newer capture.
    final Disposable previousTimer = disposableExpectSpeechTimeoutTimer.getAndSet(disposableTimer);
    if (previousTimer != null && !previousTimer.isDisposed()) {
      previousTimer.dispose();
    }

    final String expectSpeechId = expectSpeechDataModel.getExpectSpeechId();
    final boolean explicit = expectSpeechDataModel.getExplicit();
    // Id and explicit flag are copied now, so a later change to the holder does not affect this
    // request.
    Completable.fromAction(() -> startVoiceRecognition(expectSpeechId, explicit))
        .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
        .subscribe();
  }

  private void requestMusicRecognize() throws Exception {
    final Object pelveniaRequest = internalMusicRecognizeManager.startListeningMusic(null);

    final String message =
        "MusicRecognizer.Recongnize requested from multiturn manager. PelveniaRequest="
            + pelveniaRequest;
  }

  private void startVoiceRecognition(final String expectSpeechId, final boolean explicit)
      throws Exception {
    final Object pelveniaRequest =
        internalSpeechRecognizeManager.startListeningVoice(null, null, expectSpeechId, explicit, null);

    final String message =
        "SpeechRecognizer.Recongnize requested from multiturn manager. PelveniaRequest="
            + pelveniaRequest;
  }

  /**
   * Disposes the ExpectSpeech timeout timer if one is running.
   *
   * @param requestId Can be null. It is currently not used.
   */
  public void maybeStopExpectSpeechTimeoutTimer(@Nullable final String requestId) {
    // getAndSet(null) lets exactly one caller take and dispose a given timer, even with concurrent
    // calls from the timer and the error handler.
    final Disposable currentTimer = disposableExpectSpeechTimeoutTimer.getAndSet(null);

    // No timer is running.
    if (currentTimer == null) {
      return;
    }

    // Timer exists, stop it.
    if (!currentTimer.isDisposed()) {
      currentTimer.dispose();
    }
  }

  /**
   * On timer failure the reference is dropped so a stale Disposable is not disposed later. No
   * capture is interrupted.
   */
  private void clearSpeechTimeoutTimer(Throwable err) {
    disposableExpectSpeechTimeoutTimer.set(null);
  }

  /**
   * Interrupts the capture first, then forgets the timer. A finished timer needs no disposal.
   */
  private void onSpeechTimeout(Integer timeoutInMilliseconds) {
    final String message = "complete Timer " + "timeoutInMilliseconds=" + timeoutInMilliseconds;
    internalSpeechRecognizeManager.maybeInterruptCaptureWithPosteriorEvents();
    disposableExpectSpeechTimeoutTimer.set(null);
  }

  /**
   * These four handlers are intentionally empty. Attending-sound failures must not stop listening.
   */
  private static void onMusicAttendingSoundDone() {
  }

  private static void ignoreMusicAttendingError(Throwable throwable) {
  }

  private static void onSpeechAttendingSoundDone() {
  }

  private static void ignoreSpeechAttendingError(Throwable throwable) {
  }

  private void playSpeechAttendingSound() throws Exception {
    soundEffectManager.playSoundEffect(SoundEffectManager.SoundEffect.ATTENDING);
  }

  private void playMusicAttendingSound() throws Exception {
    soundEffectManager.playSoundEffect(SoundEffectManager.SoundEffect.ATTENDING);
  }

  /**
   * Speech and music are checked independently, so both start if both are held. Listening does not
   * wait for the attending sound to finish. The sound is only posted to the main thread ahead of
   * it.
   */
  @WorkerThread
  private void playAttendingSoundAndStartListening() {
    if (multiturnSessionHolder.getExpectSpeech() != null) {
      if (enableAttendingSound) {
        Completable.fromAction(this::playSpeechAttendingSound)
            .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
            .subscribe(
                () -> onSpeechAttendingSoundDone(),
                throwable -> ignoreSpeechAttendingError(throwable));
      }

      callStartListeningVoice();
    }

    if (multiturnSessionHolder.getExpectMusic() != null) {
      if (enableAttendingSound) {
        Completable.fromAction(this::playMusicAttendingSound)
            .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
            .subscribe(
                () -> onMusicAttendingSoundDone(),
                throwable -> ignoreMusicAttendingError(throwable));
      }

      callStartListeningMusic();
    }
  }

  /**
   * Skipped while the speaker still has queued items. The following onEndOfSpeakEvent retries with
   * the same held data.
   */
  private void startListeningVoiceIfIdle() {
    if (!defaultVoiceSpeaker.isItemInQueue()) {
      playAttendingSoundAndStartListening();
    }
  }

  private void startMusicListeningIfIdle() {
    if (!defaultVoiceSpeaker.isItemInQueue()) {
      playAttendingSoundAndStartListening();
    }
  }

  /**
   * Without pelveniaMultiturnDelegate2 every ExpectMusic is accepted.
   */
  private void handleExpectMusic(@NonNull MusicRecognizer.ExpectMusicDataModel expectMusicDataModel) {
    final boolean keepGoing;
    if (pelveniaMultiturnDelegate2 != null) {
      keepGoing = pelveniaMultiturnDelegate2.continueMultiturn(expectMusicDataModel);
    } else {
      keepGoing = true;
    }

    // When rejected, the holder is left unchanged.
    if (keepGoing) {
      multiturnSessionHolder.setExpectMusic(expectMusicDataModel);
      // Stops a running speech timeout so it cannot interrupt the capture this ExpectMusic is
      // about to start.
      maybeStopExpectSpeechTimeoutTimer(null);

      // The 100 ms delay comes before the queue check in startMusicListeningIfIdle().
      Completable.timer(100L, TimeUnit.MILLISECONDS, pelveniaExecutor.getBackgroundScheduler())
          .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
          .subscribe(
              () -> {
                startMusicListeningIfIdle();
              });
    }

    final String message =
        "expectMusicDataModel=" + expectMusicDataModel + " keepGoing=" + keepGoing;
  }

  private void handleExpectSpeech(@NonNull SpeechRecognizer.ExpectSpeechDataModel expectSpeechDataModel) {
    final boolean keepGoing;
    // pelveniaMultiturnDelegate2 decides even for explicit ExpectSpeech. Only without it is an
    // explicit one always accepted.
    if (pelveniaMultiturnDelegate2 != null) {
      keepGoing = pelveniaMultiturnDelegate2.continueMultiturn(expectSpeechDataModel);
    } else {
      if (expectSpeechDataModel.getExplicit()) {
        keepGoing = true;
      } else {
        keepGoing = pelveniaMultiturnDelegate.continueMultiturn(expectSpeechDataModel);
      }
    }

    if (keepGoing) {
      multiturnSessionHolder.setExpectSpeech(expectSpeechDataModel);
      // Drops the timer of the previous ExpectSpeech before a new one is started for this model.
      maybeStopExpectSpeechTimeoutTimer(null);

      // The 100 ms delay comes before the queue check in startListeningVoiceIfIdle().
      Completable.timer(100L, TimeUnit.MILLISECONDS, pelveniaExecutor.getBackgroundScheduler())
          .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
          .subscribe(
              () -> {
                startListeningVoiceIfIdle();
              });
    }

    final String message =
        "expectSpeechDataModel=" + expectSpeechDataModel + " keepGoing=" + keepGoing;
  }

  /**
   * Handles end of speaking event from the default audio player.
   *
   * <p>If {@code defaultVoiceSpeaker} has no item in queue, it plays the attending sound and
   * starts listening for the held {@code ExpectSpeech} or {@code ExpectMusic}.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEndOfSpeakEvent(@NonNull final SpeakerEvent.EndOfVoiceSpeakEvent endOfVoiceSpeakEvent) {
    // The held data is not cleared here. It stays until a recording completes, is interrupted, or
    // the speech is interrupted.
    if (!defaultVoiceSpeaker.isItemInQueue()) {
      playAttendingSoundAndStartListening();
    }
  }

  /**
   * Handles interruption of speaking event from the default audio player.
   *
   * @param event {@link SpeakerEvent.InterruptionOfVoiceSpeakEvent}
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onInterruptionOfSpeakEvent(
      @NonNull final SpeakerEvent.InterruptionOfVoiceSpeakEvent event) {
    // Interrupted speech cancels both pending follow-ups, so no listening starts afterwards.
    multiturnSessionHolder.pollExpectSpeech();
    multiturnSessionHolder.pollExpectMusic();
  }

  /**
   * Only the held ExpectSpeech is cleared. A running timeout timer is left as is.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onRecognitionInterruptedEvent(
      @NonNull final SpeechRecognizeEvent.SpeechRecognizeInterruptedEvent speechRecognizeInterruptedEvent) {
    multiturnSessionHolder.setExpectSpeech(null);
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onSpeechRecognizeErrorEvent(
      @NonNull final SpeechRecognizeEvent.SpeechRecognizeErrorEvent speechRecognizeErrorEvent) {
    // The timer is stopped but the ExpectSpeech stays held. It could start listening again after
    // the next end of speech.
    maybeStopExpectSpeechTimeoutTimer(speechRecognizeErrorEvent.getDialogRequestId());
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onSpeechRecognizeMicrophoneRecordCompletedEvent(
      @NonNull final SpeechRecognizeEvent.SpeechRecognizeMicrophoneRecordCompletedEvent speechRecognizeMicrophoneRecordCompletedEvent) {
    multiturnSessionHolder.setExpectSpeech(null);
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMusicRecognizeInterruptedEvent(
      @NonNull final MusicRecognizeEvent.MusicRecognizeInterruptedEvent musicRecognizeInterruptedEvent) {
    multiturnSessionHolder.setExpectMusic(null);
  }

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onMusicRecognizeMicrophoneRecordCompletedEvent(
      @NonNull final MusicRecognizeEvent.MusicRecognizeMicrophoneRecordCompletedEvent musicRecognizeMicrophoneRecordCompletedEvent) {
    multiturnSessionHolder.setExpectMusic(null);
  }

  /**
   * Sets {@link SpeechRecognizer.ExpectSpeechDataModel} on a background thread. Either {@code
   * pelveniaMultiturnDelegate2}, or for a non-explicit {@code ExpectSpeech} {@code
   * pelveniaMultiturnDelegate}, decides whether the client handles the {@code ExpectSpeech}.
   */
  public void setExpectSpeechDataModel(
      @NonNull final SpeechRecognizer.ExpectSpeechDataModel expectSpeechDataModel) {
    Completable.fromAction(
        () -> {
          this.handleExpectSpeech(expectSpeechDataModel);
        })
        .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
        .subscribe();
  }

  /**
   * Sets {@link MusicRecognizer.ExpectMusicDataModel} on a background thread. If given, {@code
   * pelveniaMultiturnDelegate2} decides whether the client handles the {@code ExpectMusic}.
   *
   * @param expectMusicDataModel ExpectMusic data model received from Pelvenia.
   */
  public void setExpectMusicDataModel(
      @NonNull final MusicRecognizer.ExpectMusicDataModel expectMusicDataModel) {
    Completable.fromAction(
        () -> {
          this.handleExpectMusic(expectMusicDataModel);
        })
        .subscribeOn(pelveniaExecutor.getBackgroundScheduler())
        .subscribe();
  }

  @MainThread
  public void start() {
    eventBus.register(this);
  }

  /**
   * Paired with eventBus.register(this) in start().
   */
  @MainThread
  public void stop() {
    eventBus.unregister(this);
    // Only ExpectSpeech is cleared. A held ExpectMusic stays until it is polled or cleared by a
    // music event.
    multiturnSessionHolder.setExpectSpeech(null);
    maybeStopExpectSpeechTimeoutTimer(null);
  }
}
