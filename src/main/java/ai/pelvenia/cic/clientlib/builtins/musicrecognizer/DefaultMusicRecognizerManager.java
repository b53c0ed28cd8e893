/*
 * Coordinates music recognition between the internal capture machinery and the presenters that
 * show it. Commands come in through startListeningMusic, stopCapture, expectMusic and
 * renderFailure, which either drive InternalMusicRecognizeManager or fan data out to each
 * presenter. Progress comes back as EventBus events, which the @Subscribe methods turn into
 * presenter calls. Those events arrive only between start and stop, which register and unregister
 * this object on the bus, so start must run before any capture whose progress should reach the
 * presenters.
 */
package ai.pelvenia.cic.clientlib.builtins.musicrecognizer;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaMusicRecognizerManager;
import ai.pelvenia.cic.clientlib.builtins.common.PelveniaAbstractPresenter;
import ai.pelvenia.cic.clientlib.data.models.MusicRecognizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.audio.SoundEffectManager;
import ai.pelvenia.cic.clientlib.internal.conversation.multiturn.PelveniaMultiturnManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalMusicRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.internal.eventbus.MusicRecognizeEvent;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import io.reactivex.Completable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DefaultMusicRecognizerManager
        extends PelveniaAbstractPresenter.PelveniaAbstractPresenterManager<DefaultMusicRecognizerPresenter>
        implements PelveniaMusicRecognizerManager<DefaultMusicRecognizerPresenter> {
    private static final String TAG = "Pelvenia.core." + DefaultMusicRecognizerManager.class.getSimpleName();

    /**
     * Bus on which capture progress is posted; start and stop attach this object to it.
     */
    @NonNull
    private final EventBus eventBus;
    @NonNull
    private final PelveniaMultiturnManager pelveniaMultiturnManager;
    @NonNull
    private final InternalMusicRecognizeManager internalMusicRecognizeManager;
    @NonNull
    private final InternalVisionRecognizerManager internalVisionRecognizerManager;
    @NonNull
    private final PelveniaExecutor pelveniaExecutor;
    @NonNull
    private final SoundEffectManager soundEffectManager;

    public DefaultMusicRecognizerManager(
        @NonNull final EventBus eventBus,
        @NonNull final PelveniaMultiturnManager pelveniaMultiturnManager,
        @NonNull final InternalMusicRecognizeManager internalMusicRecognizeManager,
        @NonNull final InternalVisionRecognizerManager internalVisionRecognizerManager,
        @NonNull final PelveniaExecutor pelveniaExecutor,
        @NonNull final SoundEffectManager soundEffectManager) {

        this.eventBus = eventBus;
        this.pelveniaMultiturnManager = pelveniaMultiturnManager;
        this.internalMusicRecognizeManager = internalMusicRecognizeManager;
        this.internalVisionRecognizerManager = internalVisionRecognizerManager;
        this.pelveniaExecutor = pelveniaExecutor;
        this.soundEffectManager = soundEffectManager;
    }

    /**
     * The optional ATTENDING sound plays first, then vision recognition is interrupted, and only
     * then does music capture start. The method declares Exception so the Completable in
     * startListeningMusic can route any failure to its error consumer.
     */
    private void startListeningWithOptionalSound(final boolean playSound) throws Exception {
        if (playSound) {
            soundEffectManager.playSoundEffect(SoundEffectManager.SoundEffect.ATTENDING);
        }
        internalVisionRecognizerManager.interruptVisionRecognize();
        internalMusicRecognizeManager.startListeningMusic(null);
    }

    @AnyThread
    public void maybeInterruptCapture() {
        internalMusicRecognizeManager.maybeInterruptCapture();
    }

    @AnyThread
    public void maybeStopCapture() {
        internalMusicRecognizeManager.maybeStopCapture();
    }

    @Override
    @NonNull
    public PelveniaNamespace getNamespace() {
        return PelveniaNamespace.MusicRecognizer;
    }

    @Override
    @NonNull
    public PelveniaServiceType getPelveniaServiceType() {
        return PelveniaPublicServiceType.MusicRecognizer;
    }

    /**
     * Registering twice without stop makes greenrobot EventBus throw an EventBusException, so
     * start and stop must be paired.
     */
    @MainThread
    public void start() {
        this.eventBus.register(this);
    }

    /**
     * After this no bus events reach the presenters through this manager, even if capture is still
     * running.
     */
    @MainThread
    public void stop() {
        this.eventBus.unregister(this);
    }

    @AnyThread
    public void startListeningMusic() {
        // Same as startListeningMusic(false), so no sound effect is played.
        startListeningMusic(false);
    }

    @AnyThread
    public void startListeningMusic(final boolean playSound) {
        // The work runs on the executor's main-thread scheduler; any exception from the sound,
        // vision or capture calls ends up in the error consumer and is only logged, so the caller
        // gets no failure signal, and the returned subscription is not kept.
        Completable.fromAction(() -> startListeningWithOptionalSound(playSound))
            .subscribeOn(pelveniaExecutor.getMainThreadScheduler())
            .subscribe(() -> { }, throwable -> Log.e(TAG, "Failed to start listening music", throwable));
    }

    @AnyThread
    public void stopCapture(@NonNull final String dialogRequestId,
                            @NonNull final MusicRecognizer.StopCaptureDataModel dataModel) {
        // The internal manager decides whether this dialog request id matches a capture it can
        // stop; on false the directive is dropped and presenters are not told.
        if (!internalMusicRecognizeManager.maybeStopCapture(dialogRequestId)) {
            return;
        }
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnStopCpature(dataModel);
        }
    }

    @AnyThread
    public void expectMusic(@NonNull final MusicRecognizer.ExpectMusicDataModel dataModel) {
        // The model is stored with the multiturn manager before the presenters are notified, so it
        // is already recorded when any presenter call runs.
        pelveniaMultiturnManager.setExpectMusicDataModel(dataModel);
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnExpectMusic(dataModel);
        }
    }

    @AnyThread
    public void renderFailure(@NonNull final MusicRecognizer.RenderFailureDataModel dataModel) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnRenderFailure(dataModel);
        }
    }

    @NonNull
    @Override
    protected DefaultMusicRecognizerPresenter instantiatePresenter() {
        return new DefaultMusicRecognizerPresenter(this);
    }


    /**
     * BACKGROUND mode in greenrobot EventBus delivers on the posting thread unless that is the
     * main thread, in which case a background thread is used.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeBufferReceivedEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeBufferReceivedEvent e) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            // Passes the event's buffer object straight through; like the loops below, it calls
            // every presenter in list order and does nothing with an empty list.
            presenter.callOnRecognizeBufferReceived(e.getRecognizeBufferReceivedEvent());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeEnergyValueEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeEnergyValueEvent e) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnEnergyValue(e.getEnergyValue());
        }
    }

    /**
     * Capture errors posted on the bus reach presenters here only while this manager is
     * registered.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeErrorEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeErrorEvent e) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnError(e.getException());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeInterruptedEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeInterruptedEvent e) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnInterrupted();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeMicrophoneRecordCompletedEvent(
        @NonNull final MusicRecognizeEvent.MusicRecognizeMicrophoneRecordCompletedEvent e) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnAudioCaptureMicrophoneRecordCompleted();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeRequestAndResponseCompletedEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeRequestAndResponseCompletedEvent e) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnAudioRecognizeRequestAndResponseCompleted();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMusicRecognizeStartEvent(@NonNull final MusicRecognizeEvent.MusicRecognizeStartEvent e) {
        for (DefaultMusicRecognizerPresenter presenter : presenterList) {
            presenter.callOnAudioCaptureStarted();
        }
    }
}
