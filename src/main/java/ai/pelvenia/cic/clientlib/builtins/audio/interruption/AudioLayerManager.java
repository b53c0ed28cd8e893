/*
 * Arbitrates audio focus between the client's audio sources by keeping an ordered stack of active
 * audio types, whose head is the foreground layer. Event-bus handlers on the main thread push a
 * type onto the stack when its audio is prepared or started. They pop it when it ends, fails or is
 * interrupted, and then call interrupt, which looks up in the AudioLayerRule map what every other
 * layer must do (pause, resume, stop, enter or leave background) and forwards that to the
 * controller registered for that layer. The recognizer is also a layer, driven through an inner
 * controller, and a completed response for the ongoing recognition schedules its stop either at
 * once or after a delay. start must run before events are received and registers the recognizer
 * controller; stop unregisters and clears the controllers and the stack.
 */
package ai.pelvenia.cic.clientlib.builtins.audio.interruption;

import ai.pelvenia.cic.clientlib.api.audio.AudioContentType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAudioLayerController;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule.ActionRule;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule.AudioLayer;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule.AudioType;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule.Interrupt;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule.InterruptRule;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.PelveniaData;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.eventbus.KeywordDetectorEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicPlayerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent.MusicRecognizeErrorEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent.MusicRecognizeStartEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.ProcessResponseEvent.CompleteResponseEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent.AlertsPrepareEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent.EndOfVoiceSpeakEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent.ExternalPrepareEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent.FeedbackPrepareEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeakerEvent.VoicePrepareEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent.SpeechRecognizeErrorEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent.SpeechRecognizeStartEvent;
import ai.pelvenia.cic.clientlib.internal.eventbus.SpeechRecognizeEvent.SpeechRecognizeTextStartEvent;

import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule.Interrupt.INTERRUPT_START;
import static ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule.Interrupt.INTERRUPT_STOP;
import static java.util.Objects.requireNonNull;
import static org.greenrobot.eventbus.ThreadMode.MAIN;

/**
 * The stack methods are synchronized, so getForegroundLayer can be read from any thread while the
 * main thread changes the stack.
 */
public class AudioLayerManager {

    private static final String TAG = AudioLayerManager.class.getSimpleName();

    /**
     * Recorded per type when it leaves the stack: FOREGROUND if it was the head at removal,
     * BACKGROUND otherwise. It decides whether a resumed or restarted layer returns to the head.
     */
    enum AudioLayerState {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Delay used by onCompleteResponseEvent when a Speak directive arrives while the dialogue
     * player is not yet playing; otherwise the recognizer stop runs without delay.
     */
    private static final long SPEECH_RECOGNIZE_COMPLETE_INTERRUPT_DELAY_IN_MILLISECONDS = 3000; // 3 sec
    /**
     * Marker for no current dialog, restored when a voice ends without remaining items or is
     * interrupted.
     */
    private static final String EMPTY_DIALOG_REQUEST_ID = "";

    /**
     * Stack of active audio types, head first. The head is what getForegroundLayer returns, and
     * each type appears at most once because addAudioLayer removes it before reinserting it.
     */
    @NonNull
    @VisibleForTesting
    Deque<AudioType> audioLayer = new LinkedBlockingDeque<>();

    /**
     * One controller per audio type, filled by registerController and start. Every action helper
     * silently skips a type with no entry.
     */
    @NonNull
    @VisibleForTesting
    Map<AudioType, PelveniaAudioLayerController> audioLayerControllers = new HashMap<>();

    /**
     * Seeded with FOREGROUND for every type by start and updated by removeAudioLayer.
     */
    @NonNull
    @VisibleForTesting
    Map<AudioType, AudioLayerState> lastAudioLayerState = new HashMap<>();

    /**
     * Dialog request id of the last voice prepared by onVoicePrepareEvent. It is compared with the
     * next voice's id and with the ongoing request to decide focus and whether the recognizer
     * still has to be stopped.
     */
    @Nullable
    @VisibleForTesting
    String currentDialogRequestId = EMPTY_DIALOG_REQUEST_ID;

    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    @NonNull
    private Map<AudioType, AudioLayer> audioLayerRuleMap;
    @NonNull
    private SpeechRecognizerController speechRecognizerController;
    /**
     * Request of the recognition in progress, set by the recognize start and text start events and
     * cleared on recognize errors. isOngoingPelveniaRequest matches it by identity.
     */
    @Nullable
    @VisibleForTesting
    PelveniaRequest onGoingPelveniaRequest;
    /**
     * Pending delayed action from schedule; at most one exists, because schedule cancels the
     * previous one first.
     */
    @Nullable
    @VisibleForTesting
    Disposable interruptDisposable;

    /**
     * Builds the recognizer's controller here but registers it only in start. The rule map is read
     * once here, and setAudioLayerRule replaces it later.
     */
    public AudioLayerManager(@NonNull EventBus eventBus,
                             @NonNull PelveniaExecutor pelveniaExecutor,
                             @NonNull SpeechRecognizeManager speechRecognizeManager,
                             @NonNull AudioLayerRule audioLayerRule) {
        this.eventBus = eventBus;
        this.pelveniaExecutor = pelveniaExecutor;
        this.speechRecognizerController = new SpeechRecognizerController(speechRecognizeManager);
        this.audioLayerRuleMap = audioLayerRule.getLayerRuleMap();
    }

    /**
     * Ends the recognizer layer. It is declared to throw Exception so that it can serve as the
     * io.reactivex Action run by schedule.
     */
    private void stopRecognizer() throws Exception {
        removeAudioLayer(AudioType.RECOGNIZER);
        interrupt(new InterruptRule(AudioType.RECOGNIZER, Interrupt.INTERRUPT_STOP));
    }

    /**
     * Shorthand that always asks for foreground placement.
     */
    @MainThread
    private synchronized void addAudioLayer(@NonNull AudioType audioType) {
        addAudioLayer(audioType, true); // default: foreground
    }

    /**
     * Disposing cancels a pending timer before it fires; clearing the field means the next check
     * sees no pending action.
     */
    private void cancelSchedule() {
        if (interruptDisposable != null) {
            interruptDisposable.dispose();
            interruptDisposable = null;
        }
    }

    private void dumpAudioLayer() {
        StringBuilder sb = new StringBuilder("audio layer (");
        Iterator<AudioType> iterator = audioLayer.iterator();
        while (iterator.hasNext()) {
            AudioType audioType = iterator.next();
            sb.append(audioType.getValue());
            if (iterator.hasNext()) {
                sb.append("-");
            }
        }
        sb.append(")");
        String audioLayerDump = sb.toString();
    }

    /**
     * Each of the four focus helpers looks up the controller for the type and does nothing when
     * none is registered.
     */
    @MainThread
    private void goBackground(@NonNull AudioType audioType) {
        audioType.getValue();
        PelveniaAudioLayerController controller = audioLayerControllers.get(audioType);
        if (controller != null) {
            controller.goBackground();
        }
    }

    @MainThread
    private void goBackgroundImmediately(@NonNull AudioType audioType) {
        audioType.getValue();
        PelveniaAudioLayerController controller = audioLayerControllers.get(audioType);
        if (controller != null) {
            controller.goBackgroundImmediately();
        }
    }

    @MainThread
    private void goForeground(@NonNull AudioType audioType) {
        audioType.getValue();
        PelveniaAudioLayerController controller = audioLayerControllers.get(audioType);
        if (controller != null) {
            controller.goForeground();
        }
    }

    @MainThread
    private void goForegroundImmediately(@NonNull AudioType audioType) {
        audioType.getValue();
        PelveniaAudioLayerController controller = audioLayerControllers.get(audioType);
        if (controller != null) {
            controller.goForegroundImmediately();
        }
    }

    /**
     * Sends the interrupt without a dialog request id, so a STOP action on the recognizer reaches
     * SpeechRecognizerController.stop with null.
     */
    @MainThread
    @VisibleForTesting
    void interrupt(@NonNull InterruptRule producerInterruptRule) {
        interrupt(producerInterruptRule, null);
    }

    /**
     * Applies one producer event to every layer: for each audio type that has a rule, the action
     * mapped to this producer and interrupt kind is carried out on that type's controller.
     * dialogRequestId matters only for ACTION_STOP.
     */
    @VisibleForTesting
    @MainThread
    private void interrupt(@NonNull InterruptRule producerInterruptRule, @Nullable String dialogRequestId) {
        String debugMessage = "producer = " + producerInterruptRule.getProducer() + ", interrupt = "
                + producerInterruptRule.getInterrupt() + ", dialogRequestId = " + dialogRequestId;
        // Walks all enum values rather than the stack, so a layer that is not active still
        // receives the action if its rule names it.
        for (AudioType audioType : AudioType.values()) {
            AudioLayer audioLayer = audioLayerRuleMap.get(audioType);
            if (audioLayer == null) continue;

            ActionRule actionRule = audioLayer.getActionMap().get(producerInterruptRule);
            if (actionRule == null) continue;

            switch (actionRule.getAction()) {
                case ACTION_RESUME:
                    resume(audioType);
                    break;
                case ACTION_PAUSE:
                    pause(audioType);
                    break;
                case ACTION_STOP:
                    stopMedia(audioType, dialogRequestId);
                    break;
                case ACTION_ENTER_BACKGROUND:
                    // Backgrounding is skipped when the foreground layer's priority value is lower
                    // than the producer's, as isBackgroundPossible computes.
                    if (isBackgroundPossible(producerInterruptRule.producer)) {
                        goBackground(audioType);
                    }
                    break;
                case ACTION_EXIT_BACKGROUND:
                    // Only the current head may come forward; a layer that is not the head stays
                    // in the background even when its rule says to exit.
                    if (getForegroundLayer() == audioType) {
                        goForeground(audioType);
                    }
                    break;
                case ACTION_EXIT_BACKGROUND_IMMEDIATELY:
                    if (getForegroundLayer() == audioType) {
                        goForegroundImmediately(audioType);
                    }
                    break;
                case ACTION_ENTER_BACKGROUND_IMMEDIATELY:
                    if (isBackgroundPossible(producerInterruptRule.producer)) {
                        goBackgroundImmediately(audioType);
                    }
                    break;
            }
        }
    }

    /**
     * True when the foreground layer's priority is at least the producer's. A missing producer
     * rule counts as 0, and a head without a rule takes the producer's own value, which yields
     * true. Example: foreground 2 and producer 1 gives true; foreground 1 and producer 2 gives
     * false.
     */
    private boolean isBackgroundPossible(@NonNull AudioType producer) {
        AudioLayer foregroundLayer = audioLayerRuleMap.get(getForegroundLayer());
        AudioLayer producerLayer = audioLayerRuleMap.get(producer);

        int producerPriority = producerLayer != null ? producerLayer.priority : 0;
        int foregroundPriority = foregroundLayer != null ? foregroundLayer.priority : producerPriority;

        return foregroundPriority >= producerPriority;
    }

    /**
     * Matches only SpeechSynthesizer directives named Speak, ignoring the case of the name.
     */
    private boolean isSpeakDirective(@NonNull PelveniaNamespace pelveniaNamespace, @NonNull String name) {
        return pelveniaNamespace == PelveniaNamespace.SpeechSynthesizer && "Speak".equalsIgnoreCase(name);
    }

    /**
     * Only forwards the pause; unlike resume, it leaves focus unchanged.
     */
    @MainThread
    private void pause(@NonNull AudioType audioType) {
        audioType.getValue();
        PelveniaAudioLayerController controller = audioLayerControllers.get(audioType);
        if (controller != null) {
            controller.pauseMedia();
        }
    }

    /**
     * Sends every layer except DIALOGUE to the background at once; types without a controller are
     * skipped inside goBackgroundImmediately.
     */
    private void readyForSpeak() {
        for (AudioType audioType : AudioType.values()) {
            if (audioType == AudioType.DIALOGUE) {
                continue;
            }
            goBackgroundImmediately(audioType);
        }
    }

    /**
     * After resuming, focus is reapplied by stack position: the head goes to the foreground, any
     * other type to the background.
     */
    @MainThread
    private void resume(@NonNull AudioType audioType) {
        audioType.getValue();
        PelveniaAudioLayerController controller = audioLayerControllers.get(audioType);
        if (controller != null) {
            controller.resumeMedia();
            if (getForegroundLayer() == audioType) {
                goForeground(audioType);
            } else {
                goBackground(audioType);
            }
        }
    }

    /**
     * Runs the action after the delay on the main thread scheduler, cancelling any pending action
     * first. A delay of 0 or less runs it at once on the calling thread. Example:
     * onCompleteResponseEvent passes 3000 to wait three seconds, or 0 to stop the recognizer
     * immediately.
     */
    private void schedule(@NonNull Action action, long executeTimeAtMilli) {
        cancelSchedule();

        if (executeTimeAtMilli > 0L) {
            interruptDisposable = Completable.timer(executeTimeAtMilli, TimeUnit.MILLISECONDS)
                    .observeOn(pelveniaExecutor.getMainThreadScheduler())
                    .subscribe(action);
        } else {
            try {
                action.run();
            } catch (Exception e) {}
        }
    }

    /**
     * The recognizer controller receives the dialog id so it can leave running a capture that
     * belongs to that dialog; every other controller simply stops.
     */
    @MainThread
    private void stopMedia(@NonNull AudioType audioType, @Nullable String dialogRequestId) {
        audioType.getValue();
        PelveniaAudioLayerController text2SpeechCapablePlayer = audioLayerControllers.get(audioType);
        if (text2SpeechCapablePlayer == null) return;

        if (text2SpeechCapablePlayer instanceof SpeechRecognizerController) {
            ((SpeechRecognizerController)text2SpeechCapablePlayer).stop(dialogRequestId);
        } else {
            text2SpeechCapablePlayer.stopMedia();
        }
    }

    /**
     * Re-syncs every stacked type with its position, all immediately: the head to the foreground,
     * the rest to the background.
     */
    private void updateAudioLayerFocus() {
        for (AudioType audioType : audioLayer) {
            if (getForegroundLayer() == audioType) {
                goForegroundImmediately(audioType);
            } else {
                goBackgroundImmediately(audioType);
            }
        }
    }

    /**
     * Single-type version. After a removal the type is no longer in the stack and so cannot be the
     * head, which means it is sent to the background.
     */
    private void updateAudioLayerFocus(@NonNull AudioType audioType) {
        if (getForegroundLayer() == audioType) {
            goForegroundImmediately(audioType);
        } else {
            goBackgroundImmediately(audioType);
        }
    }

    // Internal method exposed for JUnit Test only
    @MainThread
    @VisibleForTesting
    synchronized void addAudioLayer(@NonNull AudioType audioType, boolean isForeground) {
        String debugMessage = audioType + ", foreground = " + isForeground;

        // A type without a rule is never stacked, so events for it change nothing here.
        AudioLayer audioLayerRule = audioLayerRuleMap.get(audioType);
        if (audioLayerRule == null) {
            return;
        }

        // Removing first keeps each type at most once and lets a re-added type move to its new
        // position.
        audioLayer.remove(audioType);

        // Foreground placement on a non-empty stack compares only with the current head. The new
        // type goes in front of the head when the head's priority is greater than or equal to its
        // own, or the head has no rule; otherwise it goes directly behind the head. Example: stack
        // (A priority 3, B) with new C priority 1 gives (C, A, B); with C priority 5 it gives (A,
        // C, B).
        if (isForeground) {
            if (!audioLayer.isEmpty()) {
                AudioLayer newAudioLayerRule = audioLayerRuleMap.get(audioType);
                if (newAudioLayerRule != null) {
                    // Rebuilt into a new deque. After the first pass of the loop the new type is
                    // always present, so later passes only copy the remaining types in order.
                    Deque<AudioType> tempDeque = new LinkedBlockingDeque<>();
                    for (AudioType newAudioType : audioLayer) {
                        AudioLayer existingAudioLayerRule = audioLayerRuleMap.get(newAudioType);
                        if (existingAudioLayerRule != null) {
                            if (existingAudioLayerRule.priority >= newAudioLayerRule.priority && !tempDeque.contains(audioType)) {
                                tempDeque.addLast(audioType);
                            }
                        } else {
                            if (!tempDeque.contains(audioType)) {
                                tempDeque.addLast(audioType);
                            }
                        }
                        tempDeque.addLast(newAudioType);
                        if (!tempDeque.contains(audioType)) {
                            tempDeque.addLast(audioType);
                        }
                    }
                    audioLayer = tempDeque;
                } else {
                    audioLayer.addFirst(audioType);
                }
            } else {
                audioLayer.addFirst(audioType);
            }
        } else {
            // Background placement appends at the tail, so the type becomes the head only if the
            // stack was empty.
            audioLayer.addLast(audioType);
        }

        // Only the new type's focus is set here; the other layers are adjusted by the interrupt
        // that callers send next.
        updateAudioLayerFocus(audioType);
        dumpAudioLayer();
    }

    @AnyThread
    @VisibleForTesting
    synchronized Deque<AudioType> getAudioLayer() {
        return audioLayer;
    }

    /**
     * EMPTY stands for no active layer, so comparing the result with a real type gives false on an
     * empty stack.
     */
    @AnyThread
    public synchronized AudioType getForegroundLayer() {
        if (audioLayer.isEmpty()) {
            return AudioType.EMPTY;
        } else {
            return audioLayer.getFirst();
        }
    }

    // Internal method exposed for JUnit Test only
    @VisibleForTesting
    boolean isOngoingPelveniaRequest(@NonNull PelveniaRequest pelveniaRequest) {
        // Responses are ignored when no recognition is ongoing or when they arrive on the
        // downchannel; otherwise only the very same request object matches.
        if (onGoingPelveniaRequest == null) return false;
        if (pelveniaRequest.isDownchannel()) return false;
        return onGoingPelveniaRequest == pelveniaRequest;
    }

    /**
     * Each prepare or start handler stacks its type before sending INTERRUPT_START, so interrupt
     * already sees the new head when it checks focus and priority.
     */
    @Subscribe(threadMode = MAIN) public void onAlertsPrepareEvent(@NonNull AlertsPrepareEvent event) {
        addAudioLayer(AudioType.ALERTS);
        interrupt(new InterruptRule(AudioType.ALERTS, INTERRUPT_START));
    }

    /**
     * Acts only on the response to the ongoing recognition and decides when to end the recognizer
     * layer.
     */
    @Subscribe(threadMode = MAIN) public void onCompleteResponseEvent(@NonNull CompleteResponseEvent event) {
        if (!isOngoingPelveniaRequest(event.getPelveniaRequest())) {
            return;
        }

        // Example: a Speak directive whose dialogue controller is not yet playing sets 3000 and
        // backgrounds the other layers; any other response leaves 0 and the stop runs at once.
        long interruptDelay = 0L; // 0 = immediately, > 0 = delayed (3 sec)
        for (PelveniaData pelveniaData : event.getPelveniaDataList()) {
            if (isSpeakDirective(pelveniaData.getHeaderData().getPelveniaNamespace(), pelveniaData.getHeaderData().getName())) {
                // Throws NullPointerException when no DIALOGUE controller is registered; the first
                // qualifying directive ends the loop.
                PelveniaAudioLayerController controller = requireNonNull(audioLayerControllers.get(AudioType.DIALOGUE));
                if (!controller.isPlaying()) {
                    interruptDelay = SPEECH_RECOGNIZE_COMPLETE_INTERRUPT_DELAY_IN_MILLISECONDS; // delayed (3 sec)
                    readyForSpeak();
                    break;
                }
            }
        }

        // When onVoicePrepareEvent has already stored this request's dialog id, it has also
        // removed the recognizer, so no stop is scheduled here.
        if (onGoingPelveniaRequest != null && !TextUtils.equals(onGoingPelveniaRequest.getDialogRequestId(), currentDialogRequestId)) {
            schedule(() -> stopRecognizer(), interruptDelay);
        }
    }

    /**
     * Each end, error, stop or interruption handler pops its type first, which records whether it
     * was foreground, and then sends INTERRUPT_STOP so the rules can restore the other layers.
     */
    @Subscribe(threadMode = MAIN) public void onEndOfAlertsSpeakEvent(@NonNull SpeakerEvent.EndOfAlertsSpeakEvent event) {
        removeAudioLayer(AudioType.ALERTS);
        interrupt(new InterruptRule(AudioType.ALERTS, INTERRUPT_STOP));
    }

    @Subscribe(threadMode = MAIN) public void onEndOfExternalSpeakEvent(@NonNull SpeakerEvent.EndOfExternalSpeakEvent event) {
        removeAudioLayer(AudioType.EXTERNAL);
        interrupt(new InterruptRule(AudioType.EXTERNAL, INTERRUPT_STOP));
    }

    @Subscribe(threadMode = MAIN) public void onEndOfFeedbackEvent(@NonNull SpeakerEvent.EndOfFeedbackEvent event) {
        removeAudioLayer(AudioType.FEEDBACK);
        interrupt(new InterruptRule(AudioType.FEEDBACK, INTERRUPT_STOP));
    }

    /**
     * Keeps currentDialogRequestId when the event reports remain, so the next voice of the same
     * dialog can keep its background placement in onVoicePrepareEvent.
     */
    @Subscribe(threadMode = MAIN) public void onEndOfVoiceSpeakEvent(@NonNull EndOfVoiceSpeakEvent event) {
        boolean remain = event.remain();
        if (!remain) {
            currentDialogRequestId = EMPTY_DIALOG_REQUEST_ID;
        }

        String debugMessage = "empty = " + !remain;
        removeAudioLayer(AudioType.DIALOGUE);
        interrupt(new InterruptRule(AudioType.DIALOGUE, INTERRUPT_STOP));
    }

    @Subscribe(threadMode = MAIN) public void onExternalPrepareEvent(@NonNull ExternalPrepareEvent event) {
        addAudioLayer(AudioType.EXTERNAL);
        interrupt(new InterruptRule(AudioType.EXTERNAL, INTERRUPT_START));
    }

    @Subscribe(threadMode = MAIN) public void onFeedbackPrepareEvent(@NonNull FeedbackPrepareEvent event) {
        addAudioLayer(AudioType.FEEDBACK);
        interrupt(new InterruptRule(AudioType.FEEDBACK, INTERRUPT_START));
    }

    @Subscribe(threadMode = MAIN) public void onInterruptionOfExternalSpeakEvent(@NonNull SpeakerEvent.InterruptionOfExternalSpeakEvent event) {
        removeAudioLayer(AudioType.EXTERNAL);
        interrupt(new InterruptRule(AudioType.EXTERNAL, INTERRUPT_STOP));
    }

    @Subscribe(threadMode = MAIN) public void onInterruptionOfFeedbackEvent(@NonNull SpeakerEvent.InterruptionOfFeedbackEvent event) {
        removeAudioLayer(AudioType.FEEDBACK);
        interrupt(new InterruptRule(AudioType.FEEDBACK, INTERRUPT_STOP));
    }

    /**
     * Unlike the end event, an interruption always clears the current dialog.
     */
    @Subscribe(threadMode = MAIN) public void onInterruptionOfVoiceSpeakEvent(@NonNull SpeakerEvent.InterruptionOfVoiceSpeakEvent event) {
        currentDialogRequestId = EMPTY_DIALOG_REQUEST_ID;
        removeAudioLayer(AudioType.DIALOGUE);
        interrupt(new InterruptRule(AudioType.DIALOGUE, INTERRUPT_STOP));
    }

    /**
     * A detected keyword opens the recognizer layer; onGoingPelveniaRequest is set only by the
     * recognize start events.
     */
    @Subscribe(threadMode = MAIN) public void onKeywordDetectedEvent(@NonNull KeywordDetectorEvent.KeywordDetectedEvent event) {
        addAudioLayer(AudioType.RECOGNIZER);
        interrupt(new InterruptRule(AudioType.RECOGNIZER, INTERRUPT_START));
    }

    @Subscribe(threadMode = MAIN) public void onMusicPlayErrorEvent(@NonNull MusicPlayerEvent.PlayErrorEvent event) {
        removeAudioLayer(AudioType.CONTENTS);
        interrupt(new InterruptRule(AudioType.CONTENTS, INTERRUPT_STOP));
    }

    @Subscribe(threadMode = MAIN) public void onMusicPlayFinishedEvent(@NonNull MusicPlayerEvent.PlayFinishedEvent event) {
        removeAudioLayer(AudioType.CONTENTS);
        interrupt(new InterruptRule(AudioType.CONTENTS, INTERRUPT_STOP));
    }

    /**
     * Only explicit pauses release the layer; any other pause leaves the stack and the other
     * layers unchanged.
     */
    @Subscribe(threadMode = MAIN) public void onMusicPlayPauseEvent(@NonNull MusicPlayerEvent.PlayPauseEvent event) {
        if (event.isExplicit()) {
            removeAudioLayer(AudioType.CONTENTS);
            interrupt(new InterruptRule(AudioType.CONTENTS, INTERRUPT_STOP));
        }
    }

    /**
     * An explicit resume returns to the head only if CONTENTS was foreground when it was last
     * removed; before any removal, start has seeded FOREGROUND.
     */
    @Subscribe(threadMode = MAIN) public void onMusicPlayResumeEvent(@NonNull MusicPlayerEvent.PlayResumeEvent event) {
        if (event.isExplicit()) {
            AudioLayerState lastAudioLayerState = this.lastAudioLayerState.get(AudioType.CONTENTS);
            boolean isForeground = (lastAudioLayerState == AudioLayerState.FOREGROUND);
            addAudioLayer(AudioType.CONTENTS, isForeground);
            interrupt(new InterruptRule(AudioType.CONTENTS, INTERRUPT_START));
        }
    }

    /**
     * REPLACE_ALL always takes the head; other behaviours follow the state recorded at the last
     * removal. A background start is appended to the tail and sends no INTERRUPT_START, so no rule
     * actions run for it.
     */
    @Subscribe(threadMode = MAIN) public void onMusicPlayStartedEvent(@NonNull MusicPlayerEvent.PlayStartedEvent event) {
        String debugMessage = "" + event.getPlayBehavior();

        AudioLayerState lastAudioLayerState = this.lastAudioLayerState.get(AudioType.CONTENTS);
        boolean isForeground = event.getPlayBehavior() == AudioPlayer.PlayBehavior.REPLACE_ALL || lastAudioLayerState == AudioLayerState.FOREGROUND;
        addAudioLayer(AudioType.CONTENTS, isForeground);

        if (isForeground) {
            interrupt(new InterruptRule(AudioType.CONTENTS, INTERRUPT_START));
        }
    }

    @Subscribe(threadMode = MAIN) public void onMusicPlayStoppedEvent(@NonNull MusicPlayerEvent.PlayStoppedEvent event) {
        removeAudioLayer(AudioType.CONTENTS);
        interrupt(new InterruptRule(AudioType.CONTENTS, INTERRUPT_STOP));
    }

    /**
     * Clearing the ongoing request makes isOngoingPelveniaRequest ignore a late complete response.
     */
    @Subscribe(threadMode = MAIN) public void onMusicRecognizeErrorEvent(@NonNull MusicRecognizeErrorEvent event) {
        onGoingPelveniaRequest = null;
        removeAudioLayer(AudioType.RECOGNIZER);
        interrupt(new InterruptRule(AudioType.RECOGNIZER, INTERRUPT_STOP));
    }

    /**
     * Music recognition uses the recognizer layer in the same way as speech recognition.
     */
    @Subscribe(threadMode = MAIN) public void onMusicRecognizeStartEvent(@NonNull MusicRecognizeStartEvent event) {
        onGoingPelveniaRequest = event.getPelveniaRequest();
        addAudioLayer(AudioType.RECOGNIZER);
        interrupt(new InterruptRule(AudioType.RECOGNIZER, INTERRUPT_START));
    }

    @Subscribe(threadMode = MAIN) public void onSpeechRecognizeErrorEvent(@NonNull SpeechRecognizeErrorEvent event) {
        onGoingPelveniaRequest = null;
        removeAudioLayer(AudioType.RECOGNIZER);
        interrupt(new InterruptRule(AudioType.RECOGNIZER, INTERRUPT_STOP));
    }

    @Subscribe(threadMode = MAIN) public void onSpeechRecognizeStartEvent(@NonNull SpeechRecognizeStartEvent event) {
        String debugMessage = "dialogRequestId = " + event.getPelveniaRequest().getDialogRequestId();

        onGoingPelveniaRequest = event.getPelveniaRequest();
        addAudioLayer(AudioType.RECOGNIZER);
        interrupt(new InterruptRule(AudioType.RECOGNIZER, INTERRUPT_START));
    }

    /**
     * Text recognition records the request but stacks no layer, so a later complete response can
     * still match it.
     */
    @Subscribe(threadMode = MAIN) public void onSpeechRecognizeTextStartEvent(@NonNull SpeechRecognizeTextStartEvent event) {
        onGoingPelveniaRequest = event.getPelveniaRequest();
    }

    /**
     * Places DIALOGUE for a new voice and ends the recognizer when this voice answers the ongoing
     * request.
     */
    @Subscribe(threadMode = MAIN) public void onVoicePrepareEvent(@NonNull VoicePrepareEvent event) {
        String dialogRequestId = event.getDialogRequestId();

        AudioLayerState lastAudioLayerState = this.lastAudioLayerState.get(AudioType.DIALOGUE);
        // The voice stays in the background only when it continues the same dialog and DIALOGUE
        // was background when last removed. Example: current "d1", new "d1" and last state
        // BACKGROUND gives false; a different id gives true.
        boolean isForegroundLayerNeeded = !(TextUtils.equals(currentDialogRequestId, dialogRequestId) && lastAudioLayerState == AudioLayerState.BACKGROUND);

        String debugMessage = "dialogRequestId = " + dialogRequestId + ", foreground = " + isForegroundLayerNeeded;

        addAudioLayer(AudioType.DIALOGUE, isForegroundLayerNeeded);

        // Pelvenia Request interruption
        if (onGoingPelveniaRequest != null && TextUtils.equals(onGoingPelveniaRequest.getDialogRequestId(), dialogRequestId)) {
            // This voice answers the ongoing recognition, so all layers are re-synced, any delayed
            // stop from onCompleteResponseEvent is cancelled, and the recognizer ends now.
            updateAudioLayerFocus();
            cancelSchedule();
            removeAudioLayer(AudioType.RECOGNIZER);
            interrupt(new InterruptRule(AudioType.RECOGNIZER, INTERRUPT_STOP));
        }

        // Passing the dialog id lets SpeechRecognizerController.stop skip interrupting a capture
        // that belongs to this same dialog.
        if (isForegroundLayerNeeded) {
            interrupt(new InterruptRule(AudioType.DIALOGUE, INTERRUPT_START), dialogRequestId);
        }

        // Updated last, so the comparisons above still see the previous dialog's id.
        currentDialogRequestId = dialogRequestId;
    }

    /**
     * Maps the content type to an audio type. EMPTY mappings are ignored, and a later registration
     * for the same type replaces the earlier one.
     */
    @MainThread
    public void registerController(@NonNull AudioContentType audioContentUsage, @NonNull PelveniaAudioLayerController audioLayerController) {
        AudioType audioType = AudioType.findByAudioContentType(audioContentUsage);
        String debugMessage = audioType.name();
        if (audioType == AudioType.EMPTY) return;
        audioLayerControllers.put(audioType, audioLayerController);
    }

    /**
     * Does nothing for a type without a rule or when the stack is empty; in that case
     * lastAudioLayerState keeps its old value.
     */
    @MainThread
    @VisibleForTesting
    synchronized void removeAudioLayer(@NonNull AudioType audioType) {
        if (audioLayerRuleMap.get(audioType) == null) return;
        if (audioLayer.isEmpty()) return;

        // Recorded before removal, so a later resume or restart can tell whether the type was the
        // head.
        AudioLayerState audioLayerState = getForegroundLayer() == audioType ? AudioLayerState.FOREGROUND : AudioLayerState.BACKGROUND;
        lastAudioLayerState.put(audioType, audioLayerState);

        audioLayer.remove(audioType);

        updateAudioLayerFocus(audioType);

        dumpAudioLayer();
    }

    /**
     * Affects only later events; types already stacked keep their positions.
     */
    @MainThread
    public void setAudioLayerRule(@NonNull AudioLayerRule audioLayerRule) {
        audioLayerRuleMap = audioLayerRule.getLayerRuleMap();
    }

    /**
     * Must run before any event is handled. It also re-registers the recognizer controller, which
     * stop clears.
     */
    @MainThread
    public void start() {
        eventBus.register(this);
        // register Built-in recognizer controller
        audioLayerControllers.put(AudioType.RECOGNIZER, speechRecognizerController);
        // initialize
        for (AudioType audioType : AudioType.values()) {
            // Every type starts as FOREGROUND, so the first music resume or start with no prior
            // removal takes the head.
            lastAudioLayerState.put(audioType, AudioLayerState.FOREGROUND);
        }
    }

    /**
     * Unregisters first, then cancels any delayed recognizer stop and empties the controllers and
     * the stack. lastAudioLayerState, the dialog id and the ongoing request are left unchanged.
     */
    @MainThread
    public void stop() {
        eventBus.unregister(this);
        cancelSchedule();
        audioLayerControllers.clear();
        audioLayer.clear();
    }

    /**
     * Uses the same mapping as registerController; EMPTY is ignored.
     */
    @MainThread
    public void unregisterController(@NonNull AudioContentType audioContentType) {
        AudioType audioType = AudioType.findByAudioContentType(audioContentType);
        String debugMessage = audioType.name();
        if (audioType == AudioType.EMPTY) return;
        audioLayerControllers.remove(audioType);
    }

    /**
     * Adapts SpeechRecognizeManager to the controller interface for the RECOGNIZER layer. Focus,
     * pause and resume calls do nothing; only stopping reaches the manager, and stop reads the
     * outer onGoingPelveniaRequest.
     */
    private class SpeechRecognizerController implements PelveniaAudioLayerController {

        @NonNull
        private SpeechRecognizeManager speechRecognizeManager;

        SpeechRecognizerController(@NonNull SpeechRecognizeManager speechRecognizeManager) {
            this.speechRecognizeManager = speechRecognizeManager;
        }

        @Override
        public void goBackground() { }

        @Override
        public void goBackgroundImmediately() { }

        @Override
        public void goForeground() { }

        @Override
        public void goForegroundImmediately() { }

        /**
         * Reports playing for as long as audio recording has not finished.
         */
        @Override
        public boolean isPlaying() {
            return !speechRecognizeManager.isAudioRecordingFinished();
        }

        @Override
        public void pauseMedia() { }

        @Override
        public void pauseMedia(boolean forced) { }

        @Override
        public void resumeMedia() { }

        /**
         * Interrupts capture unless the ongoing request belongs to the given dialog. Example:
         * ongoing "d1" with stop("d1") keeps capturing, while stop("d2") or no ongoing request
         * interrupts. TextUtils.equals treats two nulls as equal.
         */
        public void stop(@Nullable String dialogRequestId) {
            if (onGoingPelveniaRequest == null || !TextUtils.equals(onGoingPelveniaRequest.getDialogRequestId(), dialogRequestId)) {
                speechRecognizeManager.maybeInterruptCapture();
            }
        }

        /**
         * Unconditional variant that ignores any dialog id.
         */
        @Override
        public void stopMedia() {
            speechRecognizeManager.maybeInterruptCapture();
        }
    }
}
