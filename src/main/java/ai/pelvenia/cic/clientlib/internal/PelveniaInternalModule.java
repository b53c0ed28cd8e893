/*
 * Process-wide holder for the library's internal collaborators. getInstance returns one instance,
 * created lazily through Holder. init stores all eighteen dependencies it is given, and each
 * getter returns the matching stored reference. Nothing is built or checked here, so init must run
 * before any getter is used; until then every getter returns null. A later call to init replaces
 * every reference.
 */
package ai.pelvenia.cic.clientlib.internal;

import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.internal.audio.InternalAudioFocusManager;
import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;
import ai.pelvenia.cic.clientlib.internal.audio.SoundEffectManager;
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaEventProtocolClient;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaInternalEventClient;
import ai.pelvenia.cic.clientlib.internal.event.InternalMusicRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalSpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkInfo;
import ai.pelvenia.cic.clientlib.internal.plugin.PelveniaServicePluginManager;
import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class PelveniaInternalModule {
    /**
     * Reading Holder.instance triggers Holder's initialization on the first call only; the JVM
     * runs that initialization once under its lock, so concurrent first calls still share one
     * instance.
     */
    public static PelveniaInternalModule getInstance() {
        return Holder.instance;
    }

    @NonNull
    private CicNetworkInfo cicNetworkInfo;

    /**
     * Held for as long as this process-wide instance lives, since nothing here clears it; only
     * another init call replaces it.
     */
    @NonNull
    private Context context;

    @NonNull
    private PelveniaServicePluginManager pelveniaServicePluginManager;

    @NonNull
    private DeviceInfoController deviceInfoController;

    @NonNull
    private PelveniaInternalEventClient pelveniaInternalEventClient;

    @NonNull
    private InternalSpeechRecognizeManager internalSpeechRecognizeManager;

    @NonNull
    private InternalVisionRecognizerManager internalVisionRecognizerManager;

    @NonNull
    private InternalMusicRecognizeManager internalMusicRecognizeManager;

    @NonNull
    private PelveniaExecutor pelveniaExecutor;

    @NonNull
    private DefaultVoiceSpeaker defaultVoiceSpeaker;

    @NonNull
    private PelveniaMediaPlayer.Factory pelveniaMusicPlayerFactory;

    @NonNull
    private DefaultKeyValueStorage defaultKeyValueStorage;

    @NonNull
    private AudioLayerManager audioLayerManager;

    @NonNull
    private PelveniaEventProtocolClient pelveniaEventProtocolClient;

    @NonNull
    private InternalAudioFocusManager internalAudioFocusManager;

    @NonNull
    private InternalVolumeManager internalVolumeManager;

    @NonNull
    private AudioLayerRule audioLayerRule;

    @NonNull
    private SoundEffectManager soundEffectManager;

    /**
     * Each parameter is assigned to the field of the same name, and nothing else happens: no
     * argument is checked or called. A null passed here is later returned as is by its getter.
     */
    public void init(@NonNull final Context context,
                     @NonNull final CicNetworkInfo cicNetworkInfo,
                     @NonNull final PelveniaServicePluginManager pelveniaServicePluginManager,
                     @NonNull final DeviceInfoController deviceInfoController,
                     @NonNull final PelveniaInternalEventClient pelveniaInternalEventClient,
                     @NonNull final InternalSpeechRecognizeManager internalSpeechRecognizeManager,
                     @NonNull final InternalVisionRecognizerManager internalVisionRecognizerManager,
                     @NonNull final InternalMusicRecognizeManager internalMusicRecognizeManager,
                     @NonNull final PelveniaExecutor pelveniaExecutor,
                     @NonNull final DefaultVoiceSpeaker defaultVoiceSpeaker,
                     @NonNull final PelveniaMediaPlayer.Factory pelveniaMusicPlayerFactory,
                     @NonNull final DefaultKeyValueStorage defaultKeyValueStorage,
                     @NonNull final AudioLayerManager audioLayerManager,
                     @NonNull final PelveniaEventProtocolClient pelveniaEventProtocolClient,
                     @NonNull final InternalAudioFocusManager internalAudioFocusManager,
                     @NonNull final InternalVolumeManager internalVolumeManager,
                     @NonNull final AudioLayerRule audioLayerRule,
                     @NonNull final SoundEffectManager soundEffectManager) {
        this.context = context;
        this.cicNetworkInfo = cicNetworkInfo;
        this.pelveniaServicePluginManager = pelveniaServicePluginManager;
        this.deviceInfoController = deviceInfoController;
        this.pelveniaInternalEventClient = pelveniaInternalEventClient;
        this.internalSpeechRecognizeManager = internalSpeechRecognizeManager;
        this.internalVisionRecognizerManager = internalVisionRecognizerManager;
        this.internalMusicRecognizeManager = internalMusicRecognizeManager;
        this.pelveniaExecutor = pelveniaExecutor;
        this.defaultVoiceSpeaker = defaultVoiceSpeaker;
        this.pelveniaMusicPlayerFactory = pelveniaMusicPlayerFactory;
        this.defaultKeyValueStorage = defaultKeyValueStorage;
        this.audioLayerManager = audioLayerManager;
        this.pelveniaEventProtocolClient = pelveniaEventProtocolClient;
        this.internalAudioFocusManager = internalAudioFocusManager;
        this.internalVolumeManager = internalVolumeManager;
        this.audioLayerRule = audioLayerRule;
        this.soundEffectManager = soundEffectManager;
    }

    /**
     * The getters below do no work: each returns the field as last set by init, so repeated calls
     * give the same object until init runs again.
     */
    @NonNull
    public AudioLayerRule getAudioLayerRule() {
        return audioLayerRule;
    }

    @NonNull
    public AudioLayerManager getAudioLayerManager() {
        return audioLayerManager;
    }

    @NonNull
    public PelveniaEventProtocolClient getPelveniaEventProtocolClient() {
        return pelveniaEventProtocolClient;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public CicNetworkInfo getCicNetworkInfo() {
        return cicNetworkInfo;
    }

    @NonNull
    public PelveniaServicePluginManager getPelveniaServicePluginManager() {
        return pelveniaServicePluginManager;
    }

    @NonNull
    public InternalMusicRecognizeManager getInternalMusicRecognizeManager() {
        return internalMusicRecognizeManager;
    }

    /**
     * Returns the same object init received, so code that reads it here and code that was handed
     * it directly share its state.
     */
    @NonNull
    public InternalVisionRecognizerManager getInternalVisionRecognizerManager() {
        return internalVisionRecognizerManager;
    }

    @NonNull
    public InternalSpeechRecognizeManager getInternalSpeechRecognizeManager() {
        return internalSpeechRecognizeManager;
    }

    @Deprecated
    @NonNull
    public PelveniaInternalEventClient getPelveniaInternalEventClient() {
        return pelveniaInternalEventClient;
    }

    /**
     * Each call returns the one stored PelveniaExecutor, so callers share its pools and
     * single-thread executors.
     */
    @NonNull
    public PelveniaExecutor getPelveniaExecutor() {
        return pelveniaExecutor;
    }

    @NonNull
    public DeviceInfoController getDeviceInfoController() {
        return deviceInfoController;
    }

    @NonNull
    public DefaultVoiceSpeaker getDefaultVoiceSpeaker() {
        return defaultVoiceSpeaker;
    }

    /**
     * Returns the PelveniaMediaPlayer.Factory passed to init as pelveniaMusicPlayerFactory.
     */
    @NonNull
    public PelveniaMediaPlayer.Factory getPelveniaMusicPlayerFactory() {
        return pelveniaMusicPlayerFactory;
    }

    @NonNull
    public DefaultKeyValueStorage getDefaultKeyValueStorage() {
        return defaultKeyValueStorage;
    }

    /**
     * The getter name drops the Internal prefix, but it returns the internalAudioFocusManager
     * stored by init.
     */
    @NonNull
    public InternalAudioFocusManager getAudioFocusManager() {
        return internalAudioFocusManager;
    }

    @NonNull
    public InternalVolumeManager getInternalVolumeManager() {
        return internalVolumeManager;
    }

    @NonNull
    public SoundEffectManager getSoundEffectManager() {
        return soundEffectManager;
    }

    /**
     * A member interface's field is implicitly public, static and final, so instance is set once
     * when Holder is initialized and is never reassigned.
     */
    interface Holder {
        PelveniaInternalModule instance = new PelveniaInternalModule();
    }
}
