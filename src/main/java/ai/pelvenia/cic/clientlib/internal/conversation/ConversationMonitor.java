/*
 * Watches each request's response stream and reports its progress as ConversationEvents on the
 * EventBus. observe cancels earlier work, records the request and reduces the stream on the
 * background scheduler through three fresh ResponseScanners. refineScanData then turns their
 * findings into Completables that wait on subjects, which the Subscribe methods feed with
 * speech-end tokens, play-start or play-error ids and sound-effect-end tokens.
 * waitUntilPostProcessingCompletes merges those waits under a 60-second timeout and posts
 * MultiturnConversationCompletedEvent unless ExpectSpeech was seen. Three AtomicReference slots
 * pair running subscriptions with their request, so stop, the next observe and error events can
 * dispose them by dialog request id.
 */
package ai.pelvenia.cic.clientlib.internal.conversation;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.audio.SoundEffectMode;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.data.models.SpeechRecognizer;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.eventbus.ConversationEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicPlayerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SoundEffectEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.subjects.Subject;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * To monitor conversation streams and send conversation states as {@link ConversationEvent}s
 *
 * ConversationMonitor handles in following orders when it gets response streams for {@link PelveniaRequest}s
 * <ul>
 * <li>Start observing response streams and post {@link ConversationEvent.ProcessingResponseConversation} for response streams</li>
 * <li>When Pelvenia responded and ends all of response streams, post {@link ConversationEvent.CompleteResponseConversation}</li>
 * <li>When observing of response streams starts, post {@link ConversationEvent.StartConversation} for start conversation</li>
 * <li>When the voice output of a Speak directive has ended, post {@link ConversationEvent.SingleturnConversationCompletedEvent}</li>
 * <li>When all of user's request is completed (not included multi-turn conversation), post {@link ConversationEvent.MultiturnConversationCompletedEvent}</li>
 * </ul>
 */
public class ConversationMonitor {

    private static final String TAG = "Pelvenia.core.recognize." + ConversationMonitor.class.getSimpleName();

    /**
     * Upper bound in seconds for both the merged post-processing wait and the sound-effect wait
     * after a recognition error. Reaching it ends the wait with a timeout error that the observers
     * ignore, so no completion event is posted.
     */
    private static final int POST_EVENT_WAIT_TIMEOUT_IN_SEC = 60;
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    /**
     * Resolved once in the constructor from the environment. ENHANCED makes silent responses and
     * recognition errors wait for the matching end of sound effect before completion is reported.
     */
    @NonNull
    private final SoundEffectMode soundEffectMode;

    /**
     * Fed with the token of every speech end or interruption. A PublishSubject replays nothing, so
     * a wait sees only tokens emitted after it subscribed. toSerialized lets EventBus background
     * deliveries call onNext from different threads.
     */
    @NonNull
    private final Subject<String> voiceSpeakerEndSubject = PublishSubject.<String>create().toSerialized();
    /**
     * Fed with audio item ids from play-start events and from play errors that carry no
     * error-message dialog request id. PlayResponseScanner waits on it.
     */
    @NonNull
    private final Subject<String> musicPlayerStartOrErrorSubject = PublishSubject.<String>create().toSerialized();
    /**
     * Fed with end-of-sound-effect tokens. SilentResponseScanner and processRecognizeErrorEvent
     * compare these tokens with dialog request ids.
     */
    @NonNull
    private final Subject<String> endOfSoundEffectSubject = PublishSubject.<String>create().toSerialized();

    /**
     * Holds the request and subscription of the stream scan started by observe. onProcessingError
     * empties it when the scan succeeds, errors or completes empty. observe, stop and recognition
     * errors dispose through it.
     */
    @NonNull
    @VisibleForTesting
    final AtomicReference<Pair<PelveniaRequest, Disposable>> processingDisposable = new AtomicReference<>();
    /**
     * Guarded by this object's monitor through the synchronized setter and readers. It keeps the
     * last request passed to observe, RecognizeOnly included, and no code here resets it to null.
     */
    @Nullable
    private PelveniaRequest ongoingPelveniaRequest = null;
    /**
     * Holds the observer of the merged post-processing wait. The wait's doFinally empties it when
     * the wait completes, times out or is disposed.
     */
    @NonNull
    private final AtomicReference<Pair<PelveniaRequest, Disposable>> postProcessingDisposable =
            new AtomicReference<>();

    /**
     * Holds the observers returned by eventSubscribe; only SpeakResponseScanner returns one.
     * Disposing it drops the SingleturnConversationCompletedEvent for that request.
     */
    @NonNull
    private final AtomicReference<Pair<PelveniaRequest, CompositeDisposable>> postSubjectProcessingDisposable =
            new AtomicReference<>();

    /**
     * To determine whether post-event like playback started or error sound will occur or not
     */
    interface ResponseScanner {
        /**
         * scan is called once per PelveniaData in stream order. The other methods run once after the
         * stream ends, and startToMonitorPostEvents only when
         * shouldAppendPostProcessingCompletable returned true; otherwise the implementations
         * throw.
         */
        void scan(@NonNull PelveniaData pelveniaData);

        /**
         * True when this scanner saw something in the stream that needs a wait after the stream
         * ends.
         */
        boolean shouldAppendPostProcessingCompletable();

        /**
         * Builds the wait, which completes when the awaited event arrives. refineScanData calls it
         * right after a true shouldAppendPostProcessingCompletable.
         */
        @NonNull
        Completable startToMonitorPostEvents();

        /**
         * May subscribe to the wait for its own side effect and return that subscription, so it
         * can be disposed with the request. Null means nothing was subscribed.
         */
        @Nullable
        Disposable eventSubscribe(@NonNull Completable postProcessingCompletable);
    }

    /**
     * Waits until the music player reports a start or an error for the audio item of the first
     * Play directive.
     */
    @VisibleForTesting
    static class PlayResponseScanner implements ResponseScanner {
        @NonNull
        private final Subject<String> musicPlayerStartOrErrorSubject;

        /**
         * Set only from the first Play directive; later Play directives are ignored because the
         * field is no longer empty. Example: Play with ids a then b makes the wait match only a.
         */
        @Nullable
        @VisibleForTesting
        String firstAudioItemId;

        PlayResponseScanner(@NonNull final Subject<String> musicPlayerStartOrErrorSubject) {
            this.musicPlayerStartOrErrorSubject = musicPlayerStartOrErrorSubject;
        }

        @Nullable
        @Override
        public Disposable eventSubscribe(@NonNull final Completable postProcessingCompletable) {
            return null;
        }

        @Override
        public void scan(@NonNull final PelveniaData pelveniaData) {
            // The cast is reached only for a header in the AudioPlayer namespace named Play. A
            // different payload type there would throw ClassCastException and fail the scan.
            if (TextUtils.isEmpty(firstAudioItemId) && isPlay(pelveniaData)) {
                firstAudioItemId =
                        ((AudioPlayer.BasePlayDataModel) pelveniaData.getPayload())
                                .getAudioItem()
                                .getAudioItemId();
            }
        }

        @Override
        public boolean shouldAppendPostProcessingCompletable() {
            return !TextUtils.isEmpty(firstAudioItemId);
        }

        @NonNull
        @Override
        public Completable startToMonitorPostEvents() {
            if (TextUtils.isEmpty(firstAudioItemId)) {
                throw new IllegalStateException("firstAudioItemId is null!");
            }

            // Copied to a local, so the predicate keeps the id seen when the wait was built even
            // if the field changes later.
            final String firstAudioItemId = this.firstAudioItemId;

            // takeUntil passes every id through and completes right after the first id equal to
            // firstAudioItemId. flatMapCompletable maps each id to an already complete
            // Completable, so the result completes exactly then. It never errors, because no code
            // here terminates the subject.
            return musicPlayerStartOrErrorSubject
                    .takeUntil((Predicate<String>) audioItemId -> audioItemIdMatches(firstAudioItemId, audioItemId))
                    .flatMapCompletable(audioItemId -> noCompletable(audioItemId));
        }

        private static CompletableSource noCompletable(final String audioItemId) throws Exception {
            return Completable.complete();
        }

        private static boolean audioItemIdMatches(
                final String fromResponse, final String fromMusicPlayer) throws Exception {
            final String message = "fromResponse=" + fromResponse + " fromMusicPlayer=" + fromMusicPlayer;
            return TextUtils.equals(fromResponse, fromMusicPlayer);
        }

        /**
         * Matches headers in the AudioPlayer namespace named Play. The name comparison is
         * case-sensitive.
         */
        private boolean isPlay(final PelveniaData pelveniaData) {
            return PelveniaNamespace.AudioPlayer.equals(
                    pelveniaData.getHeaderData().getPelveniaNamespace())
                    && "Play".equals(pelveniaData.getHeaderData().getName());
        }
    }

    /**
     * Waits for the end or interruption of the voice output of the last Speak directive, and posts
     * SingleturnConversationCompletedEvent when it comes.
     */
    @VisibleForTesting
    static class SpeakResponseScanner implements ResponseScanner {

        @NonNull
        private final Subject<String> voiceSpeakerEndSubject;

        /**
         * Overwritten by every Speak directive, so the last one wins. Example: Speak tokens t1
         * then t2 leave t2, and the end of t1 alone does not finish the wait.
         */
        @Nullable
        @VisibleForTesting
        String speakToken;

        @NonNull
        EventBus eventBus;

        SpeakResponseScanner(@NonNull final Subject<String> voiceSpeakerEndSubject,
                             @NonNull EventBus eventBus) {
            this.voiceSpeakerEndSubject = voiceSpeakerEndSubject;
            this.eventBus = eventBus;
        }

        /**
         * Subscribes at once inside refineScanData, before the merged wait of
         * waitUntilPostProcessingCompletes subscribes on its scheduler. The two are separate
         * subscriptions to the same subject.
         */
        @Nullable
        public Disposable eventSubscribe(@NonNull final Completable postProcessingCompletable) {
            final DisposableCompletableObserver completableObserver = new DisposableCompletableObserver() {

                @Override
                public void onComplete() {
                    // Posted on the thread that delivered the matching token, because the subject
                    // calls its observers synchronously from onNext.
                    eventBus.post(new ConversationEvent.SingleturnConversationCompletedEvent());
                }

                @Override
                public void onError(final Throwable e) {
                    // errors are ignored
                }
            };
            // The returned observer is kept in postSubjectProcessingDisposable. From there the
            // next observe, a recognition error or the merged wait's doFinally can dispose it.
            postProcessingCompletable.subscribe(completableObserver);
            return completableObserver;
        }

        @Override
        public void scan(@NonNull final PelveniaData pelveniaData) {
            // The cast is reached only for a SpeechSynthesizer Speak header. An empty token there
            // makes shouldAppendPostProcessingCompletable false, as if no Speak had come.
            if (isSpeak(pelveniaData)) {
                speakToken =
                        ((SpeechSynthesizer.SpeakDirectiveDataModel) pelveniaData.getPayload())
                                .getToken();
            }
        }

        @Override
        public boolean shouldAppendPostProcessingCompletable() {
            return !TextUtils.isEmpty(speakToken);
        }

        @NonNull
        @Override
        public Completable startToMonitorPostEvents() {
            if (TextUtils.isEmpty(speakToken)) {
                throw new IllegalStateException(
                        "speak token is empty! no need to wait voice speaker!");
            }

            final String speakToken = this.speakToken;

            // Completes on the first emitted token equal to the captured one. Interruption tokens
            // count too, since both speaker handlers feed this subject.
            return voiceSpeakerEndSubject
                    .takeUntil((Predicate<String>) token -> tokenMatches(speakToken, token))
                    .flatMapCompletable(token -> noCompletable(token));
        }

        private static CompletableSource noCompletable(final String token) throws Exception {
            return Completable.complete();
        }

        private static boolean tokenMatches(
                final String fromResponse, final String fromVoiceSpeaker) throws Exception {
            final String message = "fromResponse=" + fromResponse + " fromVoiceSpeaker=" + fromVoiceSpeaker;
            return TextUtils.equals(fromResponse, fromVoiceSpeaker);
        }
    }

    /**
     * Covers a response with nothing for the user. It sends PelveniaDidNotRespondEvent and, in
     * ENHANCED mode, waits for the error sound of this request.
     */
    static class SilentResponseScanner implements ResponseScanner {

        /**
         * In ENHANCED mode, end-of-sound-effect tokens must equal this request's dialog request
         * id.
         */
        @NonNull
        private final PelveniaRequest pelveniaRequest;

        @NonNull
        private final Subject<String> endOfSoundEffectSubject;

        @NonNull
        private final EventBus eventBus;

        @NonNull
        private final SoundEffectMode soundEffectMode;

        /**
         * Starts true, so an empty stream counts as silent. The first directive that
         * isResponseToUser turns it false for good, because scan only ANDs.
         */
        private boolean isSilent = true;

        SilentResponseScanner(
                @NonNull final PelveniaRequest pelveniaRequest,
                @NonNull final Subject<String> endOfSoundEffectSubject,
                @NonNull final EventBus eventBus,
                @NonNull final SoundEffectMode soundEffectMode) {
            this.pelveniaRequest = pelveniaRequest;
            this.endOfSoundEffectSubject = endOfSoundEffectSubject;
            this.eventBus = eventBus;
            this.soundEffectMode = soundEffectMode;
        }

        @Nullable
        @Override
        public Disposable eventSubscribe(@NonNull final Completable postProcessingCompletable) {
            return null;
        }

        @Override
        public void scan(@NonNull final PelveniaData pelveniaData) {
            isSilent = isSilent && !isResponseToUser(pelveniaRequest, pelveniaData);
        }

        @Override
        public boolean shouldAppendPostProcessingCompletable() {
            return isSilent;
        }

        @NonNull
        @Override
        public Completable startToMonitorPostEvents() {
            // This call has a side effect: PelveniaDidNotRespondEvent is sent while the wait is being
            // built in refineScanData, before anyone waits on it. Calling it twice sends the event
            // twice.
            if (!isSilent) {
                throw new IllegalStateException(
                        "Pelvenia was not silent, not need to wait error sound complete!");
            }

            final String message =
                    "Pelvenia was silent for user input, trigger event for error sound!"
                            + " PelveniaRequest="
                            + pelveniaRequest;

            // Posted from the thread running refineScanData, before CompleteResponseConversation
            // is posted for the same request.
            eventBus.post(
                    new ConversationEvent.PelveniaDidNotRespondEvent(
                            pelveniaRequest.getDialogRequestId()));

            // Only ENHANCED waits for the sound effect. The wait completes on the first token
            // equal to this request's dialog request id, and the merge's timeout bounds it.
            if (soundEffectMode == SoundEffectMode.ENHANCED) {
                return endOfSoundEffectSubject
                        .takeUntil((Predicate<String>) token -> matchesSoundEffectToken(token))
                        .flatMapCompletable(token -> completeSoundEffect(token));
            }
            // In other modes this wait is already complete, so the merged wait ends as soon as the
            // other waits do.
            return Completable.complete();
        }

        private boolean matchesSoundEffectToken(final String token) throws Exception {
            final String message = "PelveniaRequest=" + pelveniaRequest + " sound effect token=" + token;
            return TextUtils.equals(token, pelveniaRequest.getDialogRequestId());
        }

        private static CompletableSource completeSoundEffect(final String token) throws Exception {
            return Completable.complete();
        }
    }

    /**
     * Decides what breaks silence for SilentResponseScanner. Only a directive in the Unknown
     * namespace leaves the response silent; a Speak or any other known namespace does not.
     */
    @VisibleForTesting
    static boolean isResponseToUser(
            @NonNull final PelveniaRequest pelveniaRequest, @NonNull final PelveniaData pelveniaData) {
        if (isSpeak(pelveniaData)) {
            return true;
        }

        if (isPublicNamespace(pelveniaData)) {
            return true;
        }

        return false;
    }

    /**
     * Shared by isResponseToUser and SpeakResponseScanner.scan. A null namespace gives false here,
     * because the constant is the receiver of equals.
     */
    private static boolean isSpeak(final PelveniaData pelveniaData) {
        return PelveniaNamespace.SpeechSynthesizer.equals(
                        pelveniaData.getHeaderData().getPelveniaNamespace())
                && "Speak".equals(pelveniaData.getHeaderData().getName());
    }

    /**
     * Every declared PelveniaNamespace except Unknown passes the loop, so any directive with a known
     * namespace counts as a response to the user. A null namespace throws at the equals call.
     */
    private static boolean isPublicNamespace(@NonNull final PelveniaData pelveniaData) {
        if (pelveniaData.getHeaderData().getPelveniaNamespace().equals(PelveniaNamespace.Unknown)) {
            return false;
        }

        for (final PelveniaNamespace namespace : PelveniaNamespace.values()) {
            if (pelveniaData.getHeaderData().getPelveniaNamespace().equals(namespace)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Nothing is subscribed yet. start must register the instance before the Subscribe methods
     * receive events.
     */
    public ConversationMonitor(
            @NonNull final PelveniaEnvironment pelveniaEnvironment,
            @NonNull final EventBus eventBus,
            @NonNull final PelveniaExecutor pelveniaExecutor) {
        this.eventBus = eventBus;
        this.pelveniaExecutor = pelveniaExecutor;
        // The mode is read once, so a later change of the environment value does not affect this
        // monitor.
        this.soundEffectMode = SoundEffectMode.getModeFromName(
                pelveniaEnvironment.getValue(PelveniaEnvironment.Key.soundEffectMode));
    }

    /**
     * EventBus.register finds the Subscribe methods below. greenrobot EventBus throws if the same
     * instance is registered twice.
     */
    public void start() {
        eventBus.register(this);
    }

    /**
     * Unregisters, then disposes the scan and the merged wait, whatever request they belong to.
     * Disposing a running merged wait also runs its doFinally, which disposes the stored Speak
     * observer.
     */
    public void stop() {
        eventBus.unregister(this);
        maybeDisposeProcessingDisposable(null);
        maybeDisposePostProcessingDisposable(null);
    }

    public void observe(
            @NonNull final PelveniaRequest pelveniaRequest,
            @NonNull final Observable<PelveniaData> pelveniaDataStream) {
        // dispose processing before setting value!
        maybeDisposeProcessingDisposable(null);
        // Only the scan and the Speak observers are dropped here. A merged wait of the previous
        // request keeps running until it ends, or until stop, a play error or the next
        // waitUntilPostProcessingCompletes disposes it.
        maybeDisposePostSubjectProcessingDisposable(null);

        // Recorded before the RecognizeOnly check, so isValidDialogRequestId also accepts a
        // RecognizeOnly request's id.
        setOngoingPelveniaRequest(pelveniaRequest);

        // Returning here means this monitor never subscribes to the stream. No StartConversation,
        // ProcessingResponseConversation or CompleteResponseConversation is posted for this
        // request.
        if ("RecognizeOnly".equals(pelveniaRequest.getName())
                && SpeechRecognizer.NameSpace.equals(pelveniaRequest.getPelveniaNamespace().getValue())) {
            // In case of recognize only request, do not observe stream and other event handlers!
            return;
        }

        final Maybe<RefinedScanData> maybePostProcessingCompletables =
                maybePostProcessingCompletables(
                        pelveniaRequest, pelveniaDataStream, pelveniaExecutor.getBackgroundScheduler());

        // Order per request: doOnSubscribe posts StartConversation, and each PelveniaData posts
        // ProcessingResponseConversation. Next, refineScanData builds the waits, and doOnEvent
        // posts CompleteResponseConversation on success, error or empty completion. Only after
        // that does the success consumer start the merged wait. Disposal before the end skips
        // doOnEvent, so no CompleteResponseConversation is posted.
        final Disposable disposable =
                maybePostProcessingCompletables
                        .doOnSubscribe(completable -> onStartConversation(pelveniaRequest, completable))
                        .doOnDispose(() -> logDoOnDispose(pelveniaRequest))
                        .doOnEvent((data, error) -> onProcessingError(pelveniaRequest, data, error))
                        .subscribe(
                                refinedScanData -> waitForPostProcessing(pelveniaRequest, refinedScanData),
                                error -> logOnError(pelveniaRequest, error),
                                () -> logOnComplete(pelveniaRequest));

        // Pairs the subscription with its request, so maybeDisposeProcessingDisposable can match
        // it by dialog request id.
        processingDisposable.set(new Pair<>(pelveniaRequest, disposable));
    }

    /**
     * Builds a cold Maybe: the scanners are created now, but nothing runs until subscription. It
     * succeeds with the waits, or completes empty after posting
     * MultiturnConversationCompletedEvent when no scanner needs a wait.
     */
    @VisibleForTesting
    Maybe<RefinedScanData> maybePostProcessingCompletables(
            @NonNull final PelveniaRequest pelveniaRequest,
            @NonNull final Observable<PelveniaData> pelveniaDataStream,
            @NonNull final Scheduler backgroundScheduler) {

        // Fresh scanners for each request, so state such as speakToken never carries over between
        // requests.
        final HashSet<ResponseScanner> responseScanners = getResponseScanners(pelveniaRequest);

        // observeOn moves delivery onto the background scheduler, and with it the
        // ProcessingResponseConversation posts and the scanning.
        return singleScanDirectiveMetaData(
                pelveniaRequest, pelveniaDataStream.observeOn(backgroundScheduler), responseScanners)
                .flatMapMaybe(scanData -> refineScanData(responseScanners, scanData));
    }

    /**
     * Example: with ongoing id d1, null or empty gives true, d1 gives true and d2 gives false.
     * Before any observe, every non-empty id gives false.
     */
    @WorkerThread
    public synchronized boolean isValidDialogRequestId(
            @Nullable final String dialogRequestId) {

        if (TextUtils.isEmpty(dialogRequestId)) {
            return true;
        }

        final @Nullable String ongoingPelveniaRequestId =
                (ongoingPelveniaRequest == null) ? null : ongoingPelveniaRequest.getDialogRequestId();
        if (TextUtils.equals(ongoingPelveniaRequestId, dialogRequestId)) {
            return true;
        }

        return false;
    }

    /**
     * Synchronized with setOngoingPelveniaRequest, so callers on other threads see the last
     * request set by observe.
     */
    @Nullable
    public synchronized String getDialogRequestId() {
        if (ongoingPelveniaRequest != null) {
            return ongoingPelveniaRequest.getDialogRequestId();
        }
        return null;
    }

    /**
     * Replaces any earlier merged wait with one for this request. It posts
     * MultiturnConversationCompletedEvent when all waits complete within timeoutInSeconds and no
     * ExpectSpeech was seen.
     */
    @VisibleForTesting
    @WorkerThread
    void waitUntilPostProcessingCompletes(
            @NonNull final PelveniaRequest pelveniaRequest,
            @NonNull final RefinedScanData refinedScanData,
            @NonNull final Scheduler scheduler,
            final long timeoutInSeconds) {
        final String message =
                "completable set comes, need to wait finish of post processing. size="
                        + refinedScanData.completables.size();

        // Disposes the previous wait, whatever its request. That wait's doFinally also empties
        // postSubjectProcessingDisposable before this call fills it again.
        maybeDisposePostProcessingDisposable(null);

        // doFinally runs on completion, on a timeout error and on disposal, so both slots are
        // emptied in every case. A timeout therefore also disposes the Speak observer, and a
        // SingleturnConversationCompletedEvent still pending is never posted.
        final Completable mergedPostProcessingCompletables =
                getMergedPostProcessingCompletablesWithTimeout(
                        refinedScanData.completables, scheduler, timeoutInSeconds)
                        .doFinally(this::clearPostProcessingDisposable);

        final DisposableCompletableObserver postProcessingObserver =
                new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // 여기서는 single-shot으로 종료해야 하는 경우를 가려냅니다.
                        // 만일 listen, expectSpeech가 존재할 때는 처리하지 않습니다. (expectSpeechContained)
                        final boolean needTryOneShot = !refinedScanData.expectSpeechContained;
                        // Example: Speak followed by ExpectSpeech sets the flag, so no
                        // MultiturnConversationCompletedEvent is posted after the speech ends. A
                        // plain Speak posts it once the speech ends.
                        if (needTryOneShot) {
                            eventBus.post(new ConversationEvent.MultiturnConversationCompletedEvent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // errors are ignored
                    }
                };

        // subscribeOn moves the subscription to the subjects onto the scheduler. A PublishSubject
        // delivers only tokens emitted after that subscription.
        mergedPostProcessingCompletables.subscribe(postProcessingObserver);

        // Both slots are filled after subscribe, so the matching dispose methods can cancel this
        // request's work by dialog request id.
        postProcessingDisposable.set(new Pair<>(pelveniaRequest, postProcessingObserver));
        postSubjectProcessingDisposable.set(
                new Pair<>(pelveniaRequest, refinedScanData.compositeDisposable));
    }

    @NonNull
    @VisibleForTesting
    Completable getMergedPostProcessingCompletablesWithTimeout(
            @NonNull final Set<Completable> completables,
            @NonNull final Scheduler scheduler,
            final long timeoutInSeconds) {

        // merge completes once every wait has completed, and the timeout counts from subscription.
        // Example: speech ends at 5 s and playback starts at 8 s, so the result completes at 8 s.
        // If playback never starts, it errors at 60 s.
        return Completable.merge(completables)
                .timeout(timeoutInSeconds, TimeUnit.SECONDS, scheduler)
                .subscribeOn(scheduler);
    }

    @NonNull
    @VisibleForTesting
    Single<ResponseScanData> singleScanDirectiveMetaData(
            @NonNull final PelveniaRequest pelveniaRequest,
            @NonNull final Observable<PelveniaData> pelveniaDataStream,
            @NonNull final Set<ResponseScanner> responseScanners) {
        // ProcessingResponseConversation is sent for each PelveniaData before it is scanned. The
        // reduce yields only after the stream completes. An empty stream yields the seed, whose
        // flag is false.
        return pelveniaDataStream
                .doOnNext(pelveniaData -> publishProcessingResponse(pelveniaRequest, pelveniaData))
                .reduce(
                        new ResponseScanData(false, responseScanners),
                        (responseScanData, pelveniaData) ->
                                scanResponse(responseScanners, responseScanData, pelveniaData));
    }

    /**
     * The accumulator carries only the ExpectSpeech flag, and the scanners keep their own state.
     * The returned object shares the same scanner set.
     */
    private ResponseScanData scanResponse(
            final Set<ResponseScanner> responseScanners,
            final ResponseScanData responseScanData,
            final PelveniaData pelveniaData)
            throws Exception {

        // The flag is sticky: once an ExpectSpeech directive is seen, later directives cannot
        // clear it.
        boolean expectSpeechContained = responseScanData.expectSpeechContained;
        if (isExpectSpeech(pelveniaData)) {
            expectSpeechContained = true;
        }

        // Every scanner sees every directive in stream order. HashSet iteration order among them
        // is unspecified, which is harmless because each keeps separate state.
        for (final ResponseScanner responseScanner : responseScanners) {
            responseScanner.scan(pelveniaData);
        }

        return new ResponseScanData(expectSpeechContained, responseScanners);
    }

    /**
     * Runs once after the stream ends. Example: a stream with one Speak token t makes Speak append
     * a wait on t, Play append nothing and Silent see a response. The result is one Completable
     * and one Speak observer.
     */
    private MaybeSource refineScanData(
            final HashSet<ResponseScanner> responseScanners, final ResponseScanData scanData)
            throws Exception {
        final Set<Completable> completables = new HashSet<>();
        final CompositeDisposable compositeDisposable = new CompositeDisposable();

        for (final ResponseScanner responseScanner : responseScanners) {

            if (!responseScanner.shouldAppendPostProcessingCompletable()) {
                continue;
            }

            // Called right after the true check, as ResponseScanner requires. For
            // SilentResponseScanner, this call is where PelveniaDidNotRespondEvent goes out.
            final Completable postProcessingCompletable =
                    responseScanner.startToMonitorPostEvents();

            completables.add(postProcessingCompletable);

            // Subscribed now, before the merged wait subscribes. Only SpeakResponseScanner returns
            // non-null.
            @Nullable
            final Disposable postSubjectProcessingDisposable =
                    responseScanner.eventSubscribe(postProcessingCompletable);

            if (postSubjectProcessingDisposable != null) {
                compositeDisposable.add(postSubjectProcessingDisposable);
            }
        }

        final RefinedScanData refinedScanData =
                new RefinedScanData(completables, compositeDisposable, scanData.expectSpeechContained);

        final String message = "responseScanData=" + refinedScanData.completables.size();

        // 여기서는 special-shot으로 종료해야 하는 경우를 가려냅니다.
        if (refinedScanData.completables.isEmpty()) {
            // Posted whatever expectSpeechContained holds, and before CompleteResponseConversation
            // for this request. The empty Maybe then skips waitForPostProcessing.
            eventBus.post(new ConversationEvent.MultiturnConversationCompletedEvent());
            return Maybe.empty();
        }

        return Maybe.just(refinedScanData);
    }

    /**
     * Marks a SpeechRecognizer ExpectSpeech directive. The flag it sets suppresses the final
     * MultiturnConversationCompletedEvent after the waits.
     */
    private boolean isExpectSpeech(final PelveniaData pelveniaData) {
        return PelveniaNamespace.SpeechRecognizer.equals(
                        pelveniaData.getHeaderData().getPelveniaNamespace())
                && "ExpectSpeech".equals(
                        pelveniaData.getHeaderData().getName());
    }

    /**
     * Runs on success, error and empty completion alike. On error, refinedScanData is null and t
     * is non-null; on empty completion, both are null.
     */
    private void onProcessingError(
            final PelveniaRequest pelveniaRequest, final RefinedScanData refinedScanData, final Throwable t)
            throws Exception {
        // Empties the slot without disposing, since the scan has already ended. It does so
        // whatever request is stored.
        processingDisposable.set(null);
        eventBus.post(new ConversationEvent.CompleteResponseConversation(pelveniaRequest));
    }

    private void waitForPostProcessing(
            final PelveniaRequest pelveniaRequest, final RefinedScanData refinedScanData)
            throws Exception {
        waitUntilPostProcessingCompletes(pelveniaRequest, refinedScanData, pelveniaExecutor.getBackgroundScheduler(), POST_EVENT_WAIT_TIMEOUT_IN_SEC);
    }

    private static void logOnError(final PelveniaRequest pelveniaRequest, final Throwable t)
            throws Exception {
        final String message = "onError maybePostProcessingCompletables PelveniaRequest=" + pelveniaRequest;
    }

    private static void logOnComplete(final PelveniaRequest pelveniaRequest) throws Exception {
        final String message = "onComplete maybePostProcessingCompletables PelveniaRequest=" + pelveniaRequest;
    }

    /**
     * Posts StartConversation on subscription, before the first directive is delivered.
     */
    private void onStartConversation(final PelveniaRequest pelveniaRequest, final Disposable disposable)
            throws Exception {
        eventBus.post(new ConversationEvent.StartConversation(pelveniaRequest));
    }

    private static void logDoOnDispose(final PelveniaRequest pelveniaRequest) throws Exception {
        final String message = "doOnDispose() PelveniaRequest=" + pelveniaRequest;
    }

    /**
     * Posted for each directive before the scanners see it.
     */
    private void publishProcessingResponse(final PelveniaRequest pelveniaRequest, final PelveniaData pelveniaData)
            throws Exception {
        eventBus.post(
                new ConversationEvent.ProcessingResponseConversation(pelveniaRequest, pelveniaData));
    }

    /**
     * Runs from the merged wait's doFinally. Disposing the stored Speak observer here means a
     * speech end after a timeout no longer posts SingleturnConversationCompletedEvent.
     */
    private void clearPostProcessingDisposable() throws Exception {
        postProcessingDisposable.set(null);

        maybeDisposePostSubjectProcessingDisposable(null);
    }

    /**
     * Both recognition error events lead to the same cancellation of monitoring for their dialog
     * request id.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSpeechRecognizeErrorEvent(
            @NonNull final SpeechRecognizeEvent.SpeechRecognizeErrorEvent speechRecognizeErrorEvent) {
        final String message = "onSpeechRecognizeErrorEvent token=" + speechRecognizeErrorEvent.getDialogRequestId();
        processRecognizeErrorEvent(speechRecognizeErrorEvent.getDialogRequestId());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeErrorEvent(
            @NonNull final MusicRecognizeEvent.MusicRecognizeErrorEvent musicRecognizeErrorEvent) {
        final String message = "onMusicRecognizeErrorEvent token=" + musicRecognizeErrorEvent.getDialogRequestId();
        processRecognizeErrorEvent(musicRecognizeErrorEvent.getDialogRequestId());
    }

    private void processRecognizeErrorEvent(@NonNull final String dialogRequestId) {
        // 음성인식이 취소된 경우, 응답을 할 수 없어서 이전 요청에 대한 모니터링을 해제합니다.
        maybeDisposeProcessingDisposable(dialogRequestId);
        maybeDisposePostProcessingDisposable(dialogRequestId);
        maybeDisposePostSubjectProcessingDisposable(dialogRequestId);

        // The wait on endOfSoundEffectSubject is set up before PelveniaDidNotRespondEvent is sent, so
        // a sound-effect end that follows that event finds the wait already there.
        if (soundEffectMode == SoundEffectMode.ENHANCED) {
            // wait, with a timeout, for the end of the sound effect of this dialog request
            endOfSoundEffectSubject
                    .observeOn(pelveniaExecutor.getBackgroundScheduler())
                    .timeout(POST_EVENT_WAIT_TIMEOUT_IN_SEC, TimeUnit.SECONDS, pelveniaExecutor.getBackgroundScheduler())
                    .any(token -> dialogRequestIdMatches(dialogRequestId, token))
                    .subscribe(this::completeMultiturn, error -> {
                        // errors are ignored
                    });

            // Example in ENHANCED mode: an error for d1 posts PelveniaDidNotRespondEvent(d1). A
            // later end-of-sound-effect token d1 within 60 seconds posts
            // MultiturnConversationCompletedEvent. A token d2 is skipped, and no token at all ends
            // in an ignored timeout.
            eventBus.post(new ConversationEvent.PelveniaDidNotRespondEvent(dialogRequestId));
        } else {
            // Other modes do not wait for the sound effect, so both events go out at once, in this
            // order.
            eventBus.post(new ConversationEvent.PelveniaDidNotRespondEvent(dialogRequestId));
            eventBus.post(new ConversationEvent.MultiturnConversationCompletedEvent());
        }
    }

    /**
     * Null-tolerant comparison, so a null token matches only a null id.
     */
    private static boolean dialogRequestIdMatches(final String expectedToken, final String token)
            throws Exception {
        return TextUtils.equals(token, expectedToken);
    }

    /**
     * any emits true on the first match. False would come only if the subject completed, and no
     * code here completes it.
     */
    private void completeMultiturn(final Boolean match) throws Exception {
        if (match) {
            eventBus.post(new ConversationEvent.MultiturnConversationCompletedEvent());
        }
    }

    /**
     * Feeds the speech-end token. SpeakResponseScanner waits compare it with the last Speak token
     * of their request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEndOfSpeakEvent(@NonNull final SpeakerEvent.EndOfVoiceSpeakEvent voiceSpeakEndEvent) {
        final String message = "onEndOfSpeakEvent token=" + voiceSpeakEndEvent.getToken();
        voiceSpeakerEndSubject.onNext(voiceSpeakEndEvent.getToken());
    }

    /**
     * An interruption goes to the same subject, so it finishes the Speak wait just as a normal end
     * does and still leads to SingleturnConversationCompletedEvent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onInterruptionOfSpeakEvent(
            @NonNull final SpeakerEvent.InterruptionOfVoiceSpeakEvent voiceSpeakInterruptionEvent) {
        final String message =
                "onInterruptionOfSpeakEvent token=" + voiceSpeakInterruptionEvent.getToken();
        voiceSpeakerEndSubject.onNext(voiceSpeakInterruptionEvent.getToken());
    }

    /**
     * A started playback satisfies the PlayResponseScanner wait for the same audio item id.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicPlayStartedEvent(@NonNull final MusicPlayerEvent.PlayStartedEvent playStartedEvent) {
        final String message =
                "playStartedEvent audioItemId=" + playStartedEvent.getAudioItemId();
        musicPlayerStartOrErrorSubject.onNext(playStartedEvent.getAudioItemId());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicPlayErrorEvent(@NonNull final MusicPlayerEvent.PlayErrorEvent playErrorEvent) {
        final String message = "playErrorEvent audioItemId=" + playErrorEvent.getAudioItemId();
        // A play error without an error-message dialog request id counts like a start and ends the
        // Play wait for that item.
        if (playErrorEvent.getErrorMessageDialogRequestId() == null) {
            musicPlayerStartOrErrorSubject.onNext(playErrorEvent.getAudioItemId());
        } else {
            // Otherwise the merged wait of whichever request is running is disposed. Its observer
            // posts nothing, and its doFinally also disposes the Speak observer.
            maybeDisposePostProcessingDisposable(null);
        }
    }

    /**
     * SilentResponseScanner waits and the wait set up in processRecognizeErrorEvent compare these
     * tokens with dialog request ids.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEndOfSoundEffectEvent(
            @NonNull final SoundEffectEvent.EndOfSoundEffectEvent endOfSoundEffectEvent) {
        final String token = endOfSoundEffectEvent.token;
        final String message = "onEndOfSoundEffectEvent token=" + token;
        endOfSoundEffectSubject.onNext(token);
    }

    /**
     * Synchronized so that the readers, which are synchronized too, see the new request.
     */
    private synchronized void setOngoingPelveniaRequest(@NonNull final PelveniaRequest pelveniaRequest) {
        this.ongoingPelveniaRequest = pelveniaRequest;
    }

    @AnyThread
    @VisibleForTesting
    void maybeDisposeProcessingDisposable(@Nullable final String dialogRequestId) {
        // Only a pair whose dialog id matches is taken from the slot and disposed; any other pair
        // stays in the slot. A null dialogRequestId matches any pair.
        final Pair<PelveniaRequest, Disposable> ongoingDisposable = processingDisposable.get();
        if (ongoingDisposable == null) {
            return;
        }

        if ((dialogRequestId == null)
                || TextUtils.equals(dialogRequestId, ongoingDisposable.first.getDialogRequestId())) {
            // compareAndSet leaves alone a pair that another thread stored in the meantime, yet
            // the pair read here is still disposed.
            processingDisposable.compareAndSet(ongoingDisposable, null);
            if (ongoingDisposable.second != null) {
                ongoingDisposable.second.dispose();
            }
        }
    }

    /**
     * Same matching rule as maybeDisposeProcessingDisposable. Disposing the observer cancels the
     * merged wait, whose doFinally then also clears postSubjectProcessingDisposable of any
     * request.
     */
    @AnyThread
    @VisibleForTesting
    void maybeDisposePostProcessingDisposable(@Nullable final String dialogRequestId) {
        final Pair<PelveniaRequest, Disposable> ongoingDisposable =
                postProcessingDisposable.get();
        if (ongoingDisposable == null) {
            return;
        }

        if ((dialogRequestId == null)
                || TextUtils.equals(dialogRequestId, ongoingDisposable.first.getDialogRequestId())) {
            postProcessingDisposable.compareAndSet(ongoingDisposable, null);
            if (ongoingDisposable.second != null) {
                ongoingDisposable.second.dispose();
            }
        }
    }

    /**
     * Disposing the CompositeDisposable also makes it dispose anything added later. With a null
     * id, any stored pair matches.
     */
    @AnyThread
    @VisibleForTesting
    void maybeDisposePostSubjectProcessingDisposable(@Nullable final String dialogRequestId) {
        final Pair<PelveniaRequest, CompositeDisposable> ongoingDisposable =
                postSubjectProcessingDisposable.get();
        if (ongoingDisposable == null) {
            return;
        }

        final String message =
                "dispose postSubjectProcessingDisposable dialogRequestId="
                        + dialogRequestId
                        + ", disposable="
                        + ongoingDisposable.first.getDialogRequestId();

        if ((dialogRequestId == null)
                || TextUtils.equals(dialogRequestId, ongoingDisposable.first.getDialogRequestId())) {
            postSubjectProcessingDisposable.compareAndSet(ongoingDisposable, null);
            if (ongoingDisposable.second != null) {
                ongoingDisposable.second.dispose();
            }
        }
    }

    /**
     * Request 에 대한 모든 응답이 포함되어 있는 세트입니다. RecognizeOnly 는 제외합니다. directive 를 기준으로 구체적 처리로직이 필요한 세트를
     * 모아 놓습니다.
     */
    @VisibleForTesting
    static class ResponseScanData {

        /**
         * Stays false until scanResponse meets an ExpectSpeech directive, then stays true for the
         * rest of the stream.
         */
        final boolean expectSpeechContained;

        /**
         * Every reduce step hands along the same set instance.
         */
        @NonNull
        final Set<ResponseScanner> responseScanners;

        ResponseScanData(
                final boolean expectSpeechContained,
                @NonNull final Set<ResponseScanner> responseScanners) {
            this.expectSpeechContained = expectSpeechContained;
            this.responseScanners = responseScanners;
        }
    }

    /**
     * Result of refineScanData, built only when at least one wait exists, since the empty case
     * returns Maybe.empty.
     */
    @VisibleForTesting
    static class RefinedScanData {

        final boolean expectSpeechContained;

        /**
         * One Completable per scanner that needed a wait, so at most three, since
         * getResponseScanners builds three scanners.
         */
        @NonNull
        final Set<Completable> completables;

        /**
         * Moves into postSubjectProcessingDisposable once the merged wait starts. Disposing it
         * cancels the Speak observer.
         */
        @NonNull
        final CompositeDisposable compositeDisposable;

        public RefinedScanData(
                @NonNull final Set<Completable> completables,
                @NonNull final CompositeDisposable compositeDisposable,
                final boolean expectSpeechContained) {
            this.completables = completables;
            this.compositeDisposable = compositeDisposable;
            this.expectSpeechContained = expectSpeechContained;
        }
    }

    /**
     * Each call builds new scanners wired to the shared subjects. The Silent scanner keeps the
     * request so it can match its dialog request id.
     */
    @VisibleForTesting
    @NonNull
    HashSet<ResponseScanner> getResponseScanners(@NonNull final PelveniaRequest pelveniaRequest) {

        final HashSet<ResponseScanner> responseScanners = new HashSet<>();
        responseScanners.add(new SpeakResponseScanner(voiceSpeakerEndSubject, eventBus));
        responseScanners.add(new PlayResponseScanner(musicPlayerStartOrErrorSubject));
        responseScanners.add(
                new SilentResponseScanner(
                        pelveniaRequest, endOfSoundEffectSubject, eventBus, soundEffectMode));

        return responseScanners;
    }
}
