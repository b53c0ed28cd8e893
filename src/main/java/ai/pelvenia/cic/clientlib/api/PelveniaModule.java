/*
 * Builds, starts, stops and tears down one process-wide voice client from a builder handed in
 * through init(). init() creates each collaborator in dependency order: environment and logging,
 * login, network, event clients, audio capture, recognizers, keyword detection, players, audio
 * focus, plugins and callbacks. It then notifies extensions and assigns pelveniaCoreApi last, as
 * the mark that init is done. start() and stop() run the same components up and down, and each
 * needs a finished init. A login event can replay a start() that was deferred while no user was
 * logged in, and a logout event stops the module. All components share the default EventBus and
 * one executor per init.
 */
package ai.pelvenia.cic.clientlib.api;

import ai.pelvenia.cic.clientlib.api.audio.AudioFocusAction;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCaptureFactory;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioLayer;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaApi;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaCaptureCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaErrorCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaKeywordDetectorCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaModuleCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnConversationCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnDelegate;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnDelegate2;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNetworkCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequestCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaResponseCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeakerCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.services.PelveniaSpeechRecognizerManager;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.api.event.SpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeywordDetector;
import ai.pelvenia.cic.clientlib.api.logger.LoggerLevel;
import ai.pelvenia.cic.clientlib.builtins.audio.audiofocus.AudioFocusManager;
import ai.pelvenia.cic.clientlib.builtins.audio.capture.DefaultPelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.builtins.audio.capture.SharedPelveniaAudioCapture;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.AcousticEchoCanceller;
import ai.pelvenia.cic.clientlib.builtins.audio.echocanceller.ExternalAudioOutput;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.interruption.AudioLayerRule;
import ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer.AudioTrackLayerManager;
import ai.pelvenia.cic.clientlib.builtins.audio.mediaplayer.DefaultMediaPlayerFactory;
import ai.pelvenia.cic.clientlib.builtins.audio.voicerecorder.SharedVoiceRecorder;
import ai.pelvenia.cic.clientlib.builtins.audio.volume.VolumeManager;
import ai.pelvenia.cic.clientlib.builtins.context.DefaultEventContextProvider;
import ai.pelvenia.cic.clientlib.builtins.devicecontrol.LocationTracker;
import ai.pelvenia.cic.clientlib.builtins.event.DefaultEventClient;
import ai.pelvenia.cic.clientlib.builtins.event.DefaultMusicRecognizeManager;
import ai.pelvenia.cic.clientlib.builtins.event.DefaultSpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.builtins.visionrecognizer.DefaultVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.data.models.PelveniaCapabilities;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.PelveniaInternalModule;
import ai.pelvenia.cic.clientlib.internal.InternalEventToCallbackManager;
import ai.pelvenia.cic.clientlib.internal.audio.AudioCaptureClientManager;
import ai.pelvenia.cic.clientlib.internal.audio.InternalAudioFocusManager;
import ai.pelvenia.cic.clientlib.internal.audio.InternalVolumeManager;
import ai.pelvenia.cic.clientlib.internal.audio.SoundEffectManager;
import ai.pelvenia.cic.clientlib.internal.conversation.ConversationMonitor;
import ai.pelvenia.cic.clientlib.internal.conversation.multiturn.PelveniaMultiturnManager;
import ai.pelvenia.cic.clientlib.internal.conversation.multiturn.PelveniaMultiturnSessionHolder;
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaEventProtocolClient;
import ai.pelvenia.cic.clientlib.internal.event.PelveniaInternalEventClient;
import ai.pelvenia.cic.clientlib.internal.event.InternalMusicRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalSpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.internal.event.MusicRecognizeSenderTask;
import ai.pelvenia.cic.clientlib.internal.event.SpeechRecognizeSenderTask;
import ai.pelvenia.cic.clientlib.internal.ext.AppForegroundCheckUtil;
import ai.pelvenia.cic.clientlib.internal.ext.AppForegroundMonitor;
import ai.pelvenia.cic.clientlib.internal.ext.CallStateMonitor;
import ai.pelvenia.cic.clientlib.internal.ext.SystemBroadcastReceiver;
import ai.pelvenia.cic.clientlib.internal.gateway.PelveniaGatewayClient;
import ai.pelvenia.cic.clientlib.internal.keyworddetector.DefaultPelveniaKeywordDetector;
import ai.pelvenia.cic.clientlib.internal.keyworddetector.InternalKeywordDetectorManager;
import ai.pelvenia.cic.clientlib.internal.keyworddetector.KeywordDetectorManager;
import ai.pelvenia.cic.clientlib.internal.network.BackgroundConnectionManager;
import ai.pelvenia.cic.clientlib.internal.network.CapabilityTask;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkClient;
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkInfo;
import ai.pelvenia.cic.clientlib.internal.network.DownchannelDirectiveTask;
import ai.pelvenia.cic.clientlib.internal.network.PingPongTask;
import ai.pelvenia.cic.clientlib.internal.plugin.PelveniaDataQueueManager;
import ai.pelvenia.cic.clientlib.internal.plugin.PelveniaServicePluginManager;
import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;
import ai.pelvenia.cic.clientlib.internal.util.AndroidThreeTenWrapper;
import ai.pelvenia.cic.clientlib.builtins.internal.util.Logger;
import ai.pelvenia.cic.clientlib.login.PelveniaLoginModule;
import ai.pelvenia.cic.clientlib.login.LoginEnvironment;
import ai.pelvenia.cic.clientlib.login.encryption.EncryptorHolder;
import ai.pelvenia.cic.clientlib.network.PelveniaNetworkModule;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton facade. pelveniaCoreApi doubles as the initialized flag and started as the running
 * flag. Public getters hand out the collaborators that init() created. A fresh init after deinit()
 * replaces every collaborator that init assigns.
 */
public final class PelveniaModule {
    public static final String TAG = "Pelvenia.core.";

    /**
     * Ordered as init fills it: the core api first, then each non-null extension in argument
     * order. Login, logout, start, stop and context-factory registration all walk it in this
     * order. deinit() empties it.
     */
    @NonNull private final ArrayDeque<PelveniaApi> extensionApis = new ArrayDeque<>();
    @NonNull
    private final EventBus eventBus = EventBus.getDefault();
    @NonNull private PelveniaEnvironment pelveniaEnvironment;
    @NonNull private DefaultKeyValueStorage defaultKeyValueStorage;
    /**
     * Starts as an empty implementation so start() and stop() can call onStarted/onStopped without
     * a null check. init replaces it only when the builder supplies a callback, and deinit() does
     * not reset it.
     */
    @NonNull private PelveniaModuleCallback pelveniaModuleCallback = new PelveniaModuleCallback.EmptyPelveniaModuleCallback();
    @NonNull private DeviceInfoController deviceInfoController;
    @NonNull private AppForegroundMonitor appForegroundMonitor;
    @NonNull private BackgroundConnectionManager backgroundConnectionManager;
    @NonNull private CicNetworkClient cicNetworkClient;
    @NonNull private PelveniaEventProtocolClient pelveniaEventProtocolClient;
    @NonNull private DefaultEventClient pelveniaEventClient;
    @NonNull private PelveniaGatewayClient pelveniaGatewayClient;
    @NonNull private PelveniaMultiturnManager pelveniaMultiturnManager;
    @NonNull private PelveniaServicePluginManager pelveniaServicePluginManager;
    @NonNull private AudioFocusManager audioFocusManager;
    @NonNull private InternalAudioFocusManager internalAudioFocusManager;
    /**
     * Created only when the builder enables the location tracker; start() and stop() skip it while
     * null.
     */
    @Nullable private LocationTracker locationTracker;
    @NonNull private DefaultVoiceSpeaker defaultVoiceSpeaker;
    @NonNull private DefaultSpeechRecognizeManager speechRecognizeManager;
    @NonNull private InternalSpeechRecognizeManager internalSpeechRecognizeManager;
    @NonNull private DefaultVisionRecognizerManager visionRecognizerManager;
    @NonNull private InternalVisionRecognizerManager internalVisionRecognizerManager;
    @NonNull private DefaultMusicRecognizeManager musicRecognizeManager;
    @NonNull private InternalMusicRecognizeManager internalMusicRecognizeManager;
    @NonNull private ConversationMonitor conversationMonitor;
    /**
     * Built with the module rather than in init. The same instance is given to both the speech and
     * the music recognizer managers, and it outlives deinit and re-init.
     */
    @NonNull private AudioCaptureClientManager audioCaptureClientManager = new AudioCaptureClientManager();
    /**
     * Null before init and after deinit(). init assigns it as its final step, so any throw earlier
     * in init leaves it null and lets init be retried.
     */
    @Nullable private PelveniaCoreApi pelveniaCoreApi;
    @NonNull private CallStateMonitor callStateMonitor;
    @NonNull private SoundEffectManager soundEffectManager;
    @NonNull private AudioLayerManager audioLayerManager;
    @NonNull private KeywordDetectorManager keywordDetectorManager;
    @NonNull private InternalEventToCallbackManager internalEventToCallbackManager;
    /**
     * Null unless keyword detection is enabled. KeywordDetectorManager still wraps it, holding
     * null, when detection is off.
     */
    @Nullable private InternalKeywordDetectorManager internalKeywordDetectorManager;
    @NonNull private ExternalAudioOutput externalAudioOutput;
    /**
     * Set only when keyword detection and echo cancellation are enabled and no custom detector
     * factory is given. In that case it is the default keyword detector object itself.
     */
    @Nullable private AcousticEchoCanceller acousticEchoCanceller;
    @NonNull private InternalVolumeManager internalVolumeManager;
    @NonNull private VolumeManager volumeManager;
    /**
     * A fresh SystemBroadcastReceiver is created and registered by each start(). stop()
     * unregisters it and sets this back to null.
     */
    @NonNull private BroadcastReceiver receiver;
    @VisibleForTesting
    boolean started = false;
    /**
     * Set by start() when it is called while logged out, so the next onLogin event can replay
     * start().
     */
    private boolean startFailedNotLoggedIn = false;

    @NonNull
    private Integer loggerLevel = LoggerLevel.DEBUG.getValue();
    @VisibleForTesting
    @NonNull
    DownchannelDirectiveTask downchannelDirectiveTask;

    /**
     * Bridges login-module events into this module. It is handed to PelveniaLoginModule during init,
     * so it can fire before init finishes; both handlers ignore events until pelveniaCoreApi is
     * assigned at the very end of init.
     */
    @VisibleForTesting
    PelveniaAuthCallback internalAuthCallback = new PelveniaAuthCallback() {
        @Override
        public void onLogin() {
            if (pelveniaCoreApi == null) {
                return;
            }

            // Extensions, core api first, hear about the login before the internal callback
            // manager turns it into a public auth callback.
            for (PelveniaApi api : extensionApis) {
                api.onLogin();
            }
            internalEventToCallbackManager.onLoginEvent();

            // Continues only if a previous start() was deferred for lack of login. Otherwise a
            // login alone does not start the module.
            if (!startFailedNotLoggedIn) {
                return;
            }

            // Replays the deferred start now that the login manager should report a login; the
            // flag is cleared after start() returns.
            start();
            startFailedNotLoggedIn = false;
        }

        @Override
        public void onLogout() {
            if (pelveniaCoreApi == null) {
                return;
            }

            // On logout the internal callback manager is notified before the extensions, which is
            // the reverse of the login order.
            internalEventToCallbackManager.onLogoutEvent();
            for (PelveniaApi api : extensionApis) {
                api.onLogout();
            }
            // stop() returns at once if the module was not started. Otherwise it tears everything
            // down and deletes files under the data root directory. startFailedNotLoggedIn is left
            // unchanged.
            stop();
        }
    };

    /**
     * Initialization-on-demand holder. The JVM initializes the interface, and so creates the
     * module, once, the first time getInstance() reads the field, even with several threads
     * calling it.
     */
    private interface Holder {
        PelveniaModule pelveniaModule = new PelveniaModule();
    }

    /**
     * Most collaborators are assigned in init, not here, so getters that read them return null
     * until the first init.
     */
    private PelveniaModule() {}

    @NonNull
    public static PelveniaModule getInstance() {
        return Holder.pelveniaModule;
    }

    /**
     * Only the first Error found is thrown. A UndeliverableException whose cause is not an Error,
     * or a composite without any Error, makes this method return normally.
     */
    private static void rethrowFatalError(Throwable e) throws Exception {
        // Rethrow Error directly.
        if (e instanceof Error) {
            // Errors such as OutOfMemoryError leave the RxJava error handler as they are, instead
            // of being swallowed.
            throw (Error) e;
        }

        // Rethrow Error wrapped as the cause
        else if (e instanceof UndeliverableException) {
            // Example: an UndeliverableException wrapping a StackOverflowError throws that error,
            // while one wrapping an IOException falls out of the chain and the method returns.
            UndeliverableException wrappedException = (UndeliverableException) e;
            final Throwable cause = wrappedException.getCause();
            if (cause instanceof Error) {
                throw (Error) cause;
            }
        }

        // Rethrow Error in a composite exception
        else if (e instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) e;
            // Walks the composite's list in order. For [IOException, OutOfMemoryError,
            // AssertionError] the OutOfMemoryError is thrown and the AssertionError is never
            // reached.
            for (Throwable t : compositeException.getExceptions()) {
                if (t instanceof Error) {
                    throw (Error) t;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @NonNull
    public static List<String> getPermissions() {
        // Microphone plus fine and coarse location. Arrays.asList gives a fixed-size list, so
        // callers cannot add or remove entries.
        return Arrays.asList(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returns true below Android M, where runtime permission checks do not apply, or when all
     * three permissions are granted. Otherwise it starts the system request and returns false; the
     * outcome then arrives through the activity's permission-result callback tagged with reqCode.
     */
    public static boolean checkPermission(@NonNull Activity activity, int reqCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = getPermissions();
            boolean needRequest = false;
            // Stops at the first permission not granted, since one missing permission is enough to
            // need a request.
            for (String permission : permissions) {
                int permissionCheck = activity.checkSelfPermission(permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                    break;
                }
            }

            if (needRequest) {
                // Requests the whole list, including permissions already granted, not only the
                // missing ones.
                activity.requestPermissions(permissions.toArray(new String[0]), reqCode);
                return false;
            }
        }
        return true;
    }

    /**
     * Kept as an overridable factory so tests can substitute the multiturn manager; it passes
     * every argument straight to the constructor in the same order.
     */
    @NonNull
    @VisibleForTesting
    PelveniaMultiturnManager createPelveniaMultiturnManager(@NonNull EventBus eventBus,
                                                      @NonNull PelveniaExecutor executor,
                                                      @NonNull InternalSpeechRecognizeManager speechRecognizeManager,
                                                      @NonNull InternalMusicRecognizeManager internalMusicRecognizeManager,
                                                      @NonNull PelveniaMultiturnSessionHolder sessionHolder,
                                                      @NonNull PelveniaEventClient eventClient,
                                                      @NonNull PelveniaMultiturnDelegate delegate,
                                                      @Nullable PelveniaMultiturnDelegate2 delegate2,
                                                      @NonNull DefaultVoiceSpeaker voiceSpeaker,
                                                      @NonNull SoundEffectManager soundEffectManager,
                                                      boolean enableAttendingSound) {
        return new PelveniaMultiturnManager(eventBus,
                executor,
                speechRecognizeManager,
                internalMusicRecognizeManager,
                sessionHolder,
                eventClient,
                delegate,
                delegate2,
                voiceSpeaker,
                soundEffectManager,
                enableAttendingSound);
    }

    /**
     * Test seam for the default voice speaker, with a pure pass-through of its arguments.
     */
    @NonNull
    @VisibleForTesting
    DefaultVoiceSpeaker createDefaultVoiceSpeaker(@NonNull EventBus eventBus,
                                                  @NonNull PelveniaExecutor executor,
                                                  @NonNull PelveniaEnvironment environment,
                                                  @NonNull PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory,
                                                  @NonNull ConversationMonitor conversationMonitor,
                                                  @NonNull PelveniaLoginManager pelveniaLoginManager,
                                                  @NonNull InternalVolumeManager volumeManager,
                                                  @NonNull final AudioLayerManager audioLayerManager) {
        return new DefaultVoiceSpeaker(eventBus,
                executor,
                environment,
                pelveniaMediaPlayerFactory,
                conversationMonitor,
                pelveniaLoginManager,
                volumeManager,
                audioLayerManager);
    }

    /**
     * Test seam for sound effects. The effect player factory is built here, not taken from the
     * builder, so a custom media player factory never plays effects.
     */
    @NonNull
    @VisibleForTesting
    SoundEffectManager createSoundEffectManager(@NonNull PelveniaEnvironment pelveniaEnvironment,
                                                @NonNull EventBus eventBus,
                                                @NonNull Context context,
                                                @NonNull String userAgent,
                                                @NonNull PelveniaExecutor executor,
                                                @NonNull ConversationMonitor conversationMonitor,
                                                @Nullable Uri customUri) {
        // Passes null for the last two factory arguments, the slots where init's main player
        // factory receives the echo canceller and the AudioTrackLayerManager, so effect playback
        // gets neither.
        return new SoundEffectManager(pelveniaEnvironment,
                eventBus,
                new DefaultMediaPlayerFactory(context, userAgent, executor, null, null),
                conversationMonitor,
                customUri);
    }

    //<editor-fold desc="Library public methods">
    @MainThread
    public void deinit() {
        if (pelveniaCoreApi == null) {
            return;
        }

        if (started) {
            stop();
        }

        // Clearing this is what lets the next init() run past its early return.
        pelveniaCoreApi = null;
        extensionApis.clear();
    }

    @NonNull
    public AudioFocusManager getAudioFocusManager() {
        return audioFocusManager;
    }

    @NonNull
    public PelveniaEnvironment getPelveniaEnvironment() {
        return pelveniaEnvironment;
    }

    @NonNull
    public PelveniaEventClient getPelveniaEventClient() {
        return pelveniaEventClient;
    }

    /**
     * Get the gateway client
     * @return the PelveniaGatewayClient created in init
     */
    @NonNull
    public PelveniaGatewayClient getPelveniaGatewayClient() {
        return pelveniaGatewayClient;
    }

    @NonNull
    public PelveniaLoginManager getPelveniaLoginManager() {
        // The login module receives its manager inside init(), so this throws before the first
        // init. It reads the manager again on return instead of caching it.
        if (PelveniaLoginModule.getInstance().getLoginManager() == null) {
            throw new IllegalStateException("You must create initializer and invoke 'run' their method before call this method");
        }
        return PelveniaLoginModule.getInstance().getLoginManager();
    }

    @NonNull
    PelveniaMultiturnManager getPelveniaMultiturnManager() {
        // Package-private so the public api cannot reach the multiturn manager directly.
        return pelveniaMultiturnManager;
    }

    @NonNull
    public PelveniaSpeechRecognizerManager getPelveniaSpeechRecognizerManager() {
        // Valid only between init and deinit. Outside that window pelveniaCoreApi is null and this
        // call throws NullPointerException.
        return (PelveniaSpeechRecognizerManager) pelveniaCoreApi.getCorePelveniaPresenterManager(PelveniaPublicServiceType.SpeechRecognizer);
    }

    @NonNull
    public PelveniaSpeaker getDefaultVoiceSpeaker() {
        return defaultVoiceSpeaker;
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public EventBus getEventBus() {
        // Library-internal access to the same default bus every collaborator uses.
        return eventBus;
    }

    @NonNull
    public ExternalAudioOutput getExternalAudioOutput() {
        return externalAudioOutput;
    }


    @NonNull
    public KeywordDetectorManager getKeywordDetectorManager() {
        // Non-null after init even with keyword detection disabled, because it then wraps a null
        // internal manager.
        return keywordDetectorManager;
    }

    @NonNull
    public LoginEnvironment getLoginEnvrionment() {
        // Same guard as getPelveniaLoginManager. The login environment exists only after the login
        // module's init call inside init().
        if (PelveniaLoginModule.getInstance().getLoginEnvironment() == null) {
            throw new IllegalStateException("You must create initializer and invoke 'run' their method before call this method");
        }
        return PelveniaLoginModule.getInstance().getLoginEnvironment();
    }

    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public SpeechRecognizeManager getSpeechRecognizeManager() {
        return speechRecognizeManager;
    }

    @NonNull
    public VolumeManager getVolumeManager() {
        // Public facade over the InternalVolumeManager that start() and stop() run.
        return volumeManager;
    }

    @MainThread
    public void init(@NonNull PelveniaCoreApi pelveniaCoreApi, @NonNull PelveniaApi... extensions) {
        // A second init is a no-op until deinit() clears pelveniaCoreApi. Its arguments are then
        // ignored entirely.
        if (this.pelveniaCoreApi != null) {
            return;
        }

        // KITKAT is API level 19, and lower levels are refused before any state is touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new IllegalStateException("Do not start PelveniaModule under KitKat!");
        }

        // Example: init(core, a, null, b) leaves the deque as [core, a, b], with the null dropped
        // and the order kept.
        PelveniaCoreApi.Builder builder = pelveniaCoreApi.builder;
        extensionApis.clear();
        extensionApis.offer(pelveniaCoreApi);
        for (PelveniaApi extension : extensions) {
            if (extension != null) {
                extensionApis.offer(extension);
            }
        }


        Context context = builder.applicationContext;

        // init external threeten.bp
        AndroidThreeTenWrapper.init(context);
        //init login sdk encryptors
        EncryptorHolder.initializeOnWorkerThread(context);

        // One executor per init, shared by every collaborator built below. A re-init builds a new
        // one.
        PelveniaExecutor executor = new PelveniaExecutor();

        internalVolumeManager = new InternalVolumeManager(eventBus);
        volumeManager = new VolumeManager(internalVolumeManager);
        defaultKeyValueStorage = new DefaultKeyValueStorage(context, eventBus);

        // The environment merges the builder's variables with the login mode. Every getValue call
        // below reads from it.
        pelveniaEnvironment = new PelveniaEnvironment(context, builder.pelveniaEnvironmentVariables, builder.pelveniaLoginMode);

        // String -> Level
        String levelInStr = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.loggerLevel);
        // Example: "3" sets the level to 3. A non-numeric string throws NumberFormatException out
        // of init with pelveniaCoreApi still null, after the volume, storage and environment
        // fields have been replaced.
        if(levelInStr != null && !levelInStr.isEmpty()) {
            loggerLevel = Integer.parseInt(levelInStr);
        }
        Logger.setLevel(loggerLevel);

        CicNetworkInfo cicNetworkInfo = new CicNetworkInfo(pelveniaEnvironment);
        // A null builder callback leaves the current module callback, either the empty default or
        // one from an earlier init.
        PelveniaModuleCallback callback = builder.pelveniaModuleCallback;
        if (callback != null) {
            pelveniaModuleCallback = callback;
        }

        AppForegroundCheckUtil appForegroundCheckUtil = new AppForegroundCheckUtil(context);
        appForegroundMonitor = new AppForegroundMonitor(eventBus, appForegroundCheckUtil);

        boolean enableFlashLightFeatureUnderMarshmallow = builder.enableFlashLightFeatureUnderMarshmallow;
        deviceInfoController = new DeviceInfoController(context, enableFlashLightFeatureUnderMarshmallow);
        callStateMonitor = new CallStateMonitor(context, eventBus);

        // initialize before network layer
        final PelveniaNetworkModule.Builder networkModuleBuilder = new PelveniaNetworkModule.Builder()
                .addReadTimeoutSec(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.readTimeoutSec))
                .addConnectionTimeoutSec(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.connectionTimeoutSec))
                .addMaxConnection(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.maxConnection))
                .addKeepAliveDurationMin(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.keepAliveDurationMin));

        // Each of these optional values is applied to the login builder only when non-empty, so a
        // missing key keeps the login builder's own default.
        final String authHost = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.authHostUrl);
        final String cicHost = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.cicHostUrl);
        final String deviceRuid = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceRUID);
        final String lineRedirectUri = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.lineRedirectUri);
        final String linePelveniaSchemeRedirectUri = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.linePelveniaSchemeRedirectUri);
        final String lineAuthCodeHostName = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.lineAuthorizationCodeHostName);
        final String lineWebLoginFrontPageUri = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.lineWebLoginFrontPageUri);
        final String lineQrCodeLogin = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.lineQrCodeLogin);

        PelveniaEnvironment.PelveniaLoginMode loginMode = pelveniaEnvironment.getPelveniaLoginMode();

        // Only one environment mode has a counterpart tested in the ternary; any other mode, null
        // included, maps to its second constant. For the device name, useFriendlyDeviceName "true"
        // (case-insensitive) sends an empty string, while "false", "yes" or a missing value sends
        // the deviceName entry.
        final LoginEnvironment.Builder loginEnvironmentBuilder = new LoginEnvironment.Builder()
                .setContext(context)
                .setPelveniaLoginMode(PelveniaEnvironment.PelveniaLoginMode.LINE == loginMode ?
                        LoginEnvironment.PelveniaLoginMode.LINE : LoginEnvironment.PelveniaLoginMode.NAVER
                )
                .setClientId(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.clientId))
                .setClientSecret(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.clientSecret))
                .setDeviceId(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceId))
                .setModelId(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.modelId))
                .setDeviceName(Boolean.parseBoolean(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.useFriendlyDeviceName)) ?
                        "" : pelveniaEnvironment.getValue(PelveniaEnvironment.Key.deviceName))
                .setUserAgent(cicNetworkInfo.getUserAgent())
                .setLineClientId(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.lineClientId))
                .setAccessExpireAt(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.accessExpireAt));
        // Host values are parsed as Uris, and an empty or null string skips the setter entirely.
        if (!TextUtils.isEmpty(authHost)) {
            loginEnvironmentBuilder.setAuthHostUrl(Uri.parse(authHost));
        }
        if (!TextUtils.isEmpty(cicHost)) {
            loginEnvironmentBuilder.setCicHostUrl(Uri.parse(cicHost));
        }
        if (!TextUtils.isEmpty(deviceRuid)) {
            loginEnvironmentBuilder.setDeviceRuid(deviceRuid);
        }
        if (!TextUtils.isEmpty(lineRedirectUri)) {
            loginEnvironmentBuilder.setLineRedirectUri(Uri.parse(lineRedirectUri));
        }
        if (!TextUtils.isEmpty(linePelveniaSchemeRedirectUri)) {
            loginEnvironmentBuilder.setLinePelveniaSchemeRedirectUri(Uri.parse(linePelveniaSchemeRedirectUri));
        }
        if (!TextUtils.isEmpty(lineAuthCodeHostName)) {
            loginEnvironmentBuilder.setLineAuthorizationCodeHostName(Uri.parse(lineAuthCodeHostName));
        }
        if (!TextUtils.isEmpty(lineWebLoginFrontPageUri)) {
            loginEnvironmentBuilder.setLineWebLoginFrontPageUri(Uri.parse(lineWebLoginFrontPageUri));
        }
        if (!TextUtils.isEmpty(lineQrCodeLogin)){
            // Boolean.parseBoolean is case-insensitive: "TRUE" enables QR login, and "yes" or "1"
            // disable it.
            loginEnvironmentBuilder.setSupportQrCode(Boolean.parseBoolean(lineQrCodeLogin));
        }

        // initialize login
        PelveniaLoginModule.getInstance().init(context, loginEnvironmentBuilder.build(), internalAuthCallback, loggerLevel);

        // init network
        final PelveniaNetworkModule networkModule = new PelveniaNetworkModule(context, networkModuleBuilder, builder.enableKitkatSupport, loggerLevel);
        // The network client needs the login manager and environment, so it can only be built
        // after the login init above.
        cicNetworkClient = new CicNetworkClient(context,
                eventBus,
                pelveniaEnvironment,
                executor,
                cicNetworkInfo,
                networkModule,
                getPelveniaLoginManager(),
                getLoginEnvrionment(),
                builder.enableKitkatSupport);

        // init conversation
        conversationMonitor = new ConversationMonitor(pelveniaEnvironment, eventBus, executor);
        // The protocol client sits on the network client. The internal event client, the
        // recognizer sender tasks and the vision recognizer all send through it.
        pelveniaEventProtocolClient = new PelveniaEventProtocolClient(pelveniaEnvironment, cicNetworkClient, eventBus, getPelveniaLoginManager(), executor);

        // init event
        PelveniaInternalEventClient pelveniaInternalEventClient = new PelveniaInternalEventClient(pelveniaEventProtocolClient, eventBus, conversationMonitor);
        pelveniaEventClient = new DefaultEventClient(pelveniaInternalEventClient);
        // The gateway client uses the same network client. Its event context provider is attached
        // near the end of init.
        pelveniaGatewayClient = new PelveniaGatewayClient(cicNetworkClient, pelveniaEnvironment);

        PelveniaCapabilities pelveniaCapabilities = builder.pelveniaCapabilities;

        // init connection manager
        backgroundConnectionManager = setupBackgroundConnectionManager(
                context,
                eventBus,
                cicNetworkClient,
                pelveniaEnvironment,
                pelveniaCapabilities,
                executor,
                getPelveniaLoginManager());


        // collect event context factories of all extensions
        DefaultEventContextProvider eventContextProvider = new DefaultEventContextProvider();
        for (PelveniaApi extension : extensionApis) {
            for (PelveniaEventContextProvider.PelveniaEventContextFactory contextFactory : extension.getPelveniaEventContextFactories()) {
                eventContextProvider.register(contextFactory);
            }
        }

        // Stays null except in the shared-recorder branch. The keyword block's requireNonNull
        // relies on that branch having run, since both test detection on and no custom detector
        // factory.
        SharedVoiceRecorder sharedVoiceRecorder = null;
        PelveniaAudioCaptureFactory pelveniaAudioCaptureFactory = builder.pelveniaAudioCaptureFactory;
        PelveniaAudioCapture pelveniaAudioCapture;
        // The capture source has three cases. A custom capture factory is used only while keyword
        // detection is off; with detection on it is ignored. With detection on and no custom
        // detector factory, one SharedVoiceRecorder feeds both speech capture and the default
        // keyword detector. Every other combination gets DefaultPelveniaAudioCapture.
        if (pelveniaAudioCaptureFactory != null && !builder.enableKeywordDetection) {
            pelveniaAudioCapture = pelveniaAudioCaptureFactory.create();
        } else if (builder.enableKeywordDetection && builder.pelveniaKeywordDetectorFactory == null) {
            sharedVoiceRecorder = new SharedVoiceRecorder(
                    acousticEchoCanceller,
                    builder.enableTopMicrophone,
                    builder.enableMicDump);
            pelveniaAudioCapture = new SharedPelveniaAudioCapture(sharedVoiceRecorder);
        } else {
            pelveniaAudioCapture = new DefaultPelveniaAudioCapture(builder.enableTopMicrophone);
        }

        PelveniaCaptureCallback pelveniaCaptureCallback = builder.pelveniaCaptureCallback;

        // init speech recognizer
        PelveniaMultiturnSessionHolder sessionHolder = new PelveniaMultiturnSessionHolder();
        SpeechRecognizeSenderTask speechRecognizeSenderTask = new SpeechRecognizeSenderTask(eventBus,
                pelveniaAudioCapture,
                pelveniaEventProtocolClient,
                pelveniaEnvironment,
                eventContextProvider);
        // Speech and music recognition get the same capture source and the same capture client
        // manager.
        internalSpeechRecognizeManager = new InternalSpeechRecognizeManager(
                pelveniaEnvironment,
                eventBus,
                executor,
                sessionHolder,
                pelveniaEventClient,
                getPelveniaLoginManager(),
                cicNetworkClient,
                speechRecognizeSenderTask,
                conversationMonitor,
                pelveniaAudioCapture,
                pelveniaCaptureCallback,
                audioCaptureClientManager);
        speechRecognizeManager = new DefaultSpeechRecognizeManager(internalSpeechRecognizeManager);


        MusicRecognizeSenderTask musicRecognizeSenderTask = new MusicRecognizeSenderTask(eventBus,
                pelveniaAudioCapture,
                pelveniaEventProtocolClient,
                pelveniaEnvironment,
                eventContextProvider);
        internalMusicRecognizeManager = new InternalMusicRecognizeManager(
                pelveniaEnvironment,
                eventBus,
                executor,
                getPelveniaLoginManager(),
                cicNetworkClient,
                musicRecognizeSenderTask,
                conversationMonitor,
                pelveniaAudioCapture,
                pelveniaCaptureCallback,
                audioCaptureClientManager);
        musicRecognizeManager = new DefaultMusicRecognizeManager(internalMusicRecognizeManager);


        // A null custom attending-sound Uri is passed on unchanged to SoundEffectManager.
        soundEffectManager = createSoundEffectManager(pelveniaEnvironment,
                eventBus,
                context,
                cicNetworkInfo.getUserAgent(),
                executor,
                conversationMonitor,
                builder.customAttendingSoundUri);

        boolean enableKeywordDetection = builder.enableKeywordDetection;
        PelveniaKeywordDetector.Factory pelveniaKeywordDetectorFactory = builder.pelveniaKeywordDetectorFactory;

        // Skipped entirely when detection is off, which leaves internalKeywordDetectorManager
        // null.
        if (enableKeywordDetection) {
            PelveniaKeywordDetector pelveniaKeywordDetector;
            if (pelveniaKeywordDetectorFactory != null) {
                // A custom detector factory takes precedence, and no echo canceller is set in that
                // case.
                pelveniaKeywordDetector = pelveniaKeywordDetectorFactory.create();
            } else {
                DefaultPelveniaKeywordDetector defaultPelveniaKeywordDetector = new DefaultPelveniaKeywordDetector(
                        context,
                        Objects.requireNonNull(sharedVoiceRecorder),
                        deviceInfoController,
                        builder.enableEchoCancellation);

                pelveniaKeywordDetector = defaultPelveniaKeywordDetector;
                if (builder.enableEchoCancellation) {
                    // The default detector doubles as the echo canceller, which the default player
                    // factory, ExternalAudioOutput, start() and stop() pick up from the field.
                    acousticEchoCanceller = defaultPelveniaKeywordDetector;
                }
            }
            internalKeywordDetectorManager = new InternalKeywordDetectorManager(
                    eventBus,
                    executor,
                    pelveniaEnvironment,
                    getLoginEnvrionment(),
                    pelveniaKeywordDetector,
                    internalSpeechRecognizeManager,
                    deviceInfoController,
                    sessionHolder,
                    soundEffectManager,
                    builder.enableAttendingSound
            );
        }

        keywordDetectorManager = new KeywordDetectorManager(internalKeywordDetectorManager);

        // init mediaplayer factory
        AudioTrackLayerManager audioTrackLayerManager = new AudioTrackLayerManager();

        PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory = builder.pelveniaMediaPlayerFactory;
        // The builder's factory is kept as is. The resolved factory goes to the voice speaker, the
        // internal module and every extension.
        if (pelveniaMediaPlayerFactory == null) {
            pelveniaMediaPlayerFactory = new DefaultMediaPlayerFactory(context,
                    cicNetworkInfo.getUserAgent(),
                    executor,
                    acousticEchoCanceller,
                    audioTrackLayerManager);
        }

        // Receives the echo canceller after the keyword block, so it is non-null only in the
        // default-detector case with echo cancellation enabled.
        externalAudioOutput = new ExternalAudioOutput(acousticEchoCanceller, audioTrackLayerManager);

        // init vision recognizer
        internalVisionRecognizerManager = new InternalVisionRecognizerManager(pelveniaEventProtocolClient, eventContextProvider, cicNetworkClient);
        visionRecognizerManager = new DefaultVisionRecognizerManager(internalVisionRecognizerManager);

        // init audio layer
        PelveniaMultiturnDelegate delegate = builder.pelveniaMultiturnDelegate;
        // An empty delegate replaces a missing one so the multiturn manager always has a non-null
        // primary delegate; delegate2 may still be null.
        if (delegate == null) {
            delegate = new PelveniaMultiturnDelegate.EmptyPelveniaMultiturnDelegate();
        }

        // The layer type and an optional custom asset path both come from the environment and are
        // combined into the rule the audio layer manager and internal module use.
        PelveniaAudioLayer pelveniaAudioLayer = PelveniaAudioLayer.findByValue(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.audioLayerType));
        final String customAudioLayerAssetPath = pelveniaEnvironment.getValue(PelveniaEnvironment.Key.customAudioLayerAssetPath);
        final AudioLayerRule audioLayerRule = new AudioLayerRule(context, pelveniaAudioLayer, customAudioLayerAssetPath);
        // Gets the public speech recognize wrapper, not the internal manager.
        audioLayerManager = new AudioLayerManager(eventBus, executor, speechRecognizeManager, audioLayerRule);

        defaultVoiceSpeaker = createDefaultVoiceSpeaker(eventBus,
                executor,
                pelveniaEnvironment,
                pelveniaMediaPlayerFactory,
                conversationMonitor,
                getPelveniaLoginManager(),
                internalVolumeManager,
                audioLayerManager);
        final PelveniaMultiturnDelegate2 delegate2 = builder.pelveniaMultiturnDelegate2;
        pelveniaMultiturnManager = createPelveniaMultiturnManager(eventBus,
                executor,
                internalSpeechRecognizeManager,
                internalMusicRecognizeManager,
                sessionHolder,
                pelveniaEventClient,
                delegate,
                delegate2,
                defaultVoiceSpeaker,
                soundEffectManager,
                builder.enableAttendingSound);

        EnumSet<AudioFocusAction> audioFocusActions;
        // Example: enabledRequestAudioFocus true gives every AudioFocusAction whatever the builder
        // set holds. False with a null set gives an empty set, and false with a given set uses
        // that set.
        if (builder.enabledRequestAudioFocus) {
            audioFocusActions = EnumSet.allOf(AudioFocusAction.class);
        } else {
            audioFocusActions = builder.audioFocusActions != null ?
                    builder.audioFocusActions :
                    EnumSet.noneOf(AudioFocusAction.class);
        }

        internalAudioFocusManager = new InternalAudioFocusManager(context,
                eventBus,
                defaultVoiceSpeaker,
                audioFocusActions);
        audioFocusManager = new AudioFocusManager(internalAudioFocusManager);

        // Only here is locationTracker assigned; with the flag off it stays as it was.
        if (builder.enableLocationTracker) {
            locationTracker = new LocationTracker(context, eventBus, pelveniaEnvironment);
        }

        PelveniaDataQueueManager dataQueueManager = new PelveniaDataQueueManager();

        pelveniaServicePluginManager = new PelveniaServicePluginManager(executor,
                eventBus,
                pelveniaEnvironment,
                dataQueueManager,
                conversationMonitor);
        // Both the protocol client and the downchannel task get the plugin manager, which is
        // created only now because it needs the conversation monitor and the data queue.
        pelveniaEventProtocolClient.setPelveniaServicePluginManager(pelveniaServicePluginManager);
        downchannelDirectiveTask.setPelveniaServicePluginManager(pelveniaServicePluginManager);

        // Warm-up internal objects
        PelveniaInternalModule.getInstance().init(
                context,
                cicNetworkInfo,
                pelveniaServicePluginManager,
                deviceInfoController,
                pelveniaInternalEventClient,
                internalSpeechRecognizeManager,
                internalVisionRecognizerManager,
                internalMusicRecognizeManager,
                executor,
                defaultVoiceSpeaker,
                pelveniaMediaPlayerFactory,
                defaultKeyValueStorage,
                audioLayerManager,
                pelveniaEventProtocolClient,
                internalAudioFocusManager,
                internalVolumeManager,
                audioLayerRule,
                soundEffectManager
        );

        PelveniaRequestCallback requestCallback = builder.pelveniaRequestCallback;
        PelveniaResponseCallback responseCallback = builder.pelveniaResponseCallback;
        PelveniaErrorCallback errorCallback = builder.pelveniaErrorCallback;
        PelveniaSpeakerCallback speakerCallback = builder.pelveniaSpeakerCallback;
        PelveniaAuthCallback authCallback = builder.pelveniaAuthCallback;
        PelveniaNetworkCallback networkCallback = builder.pelveniaNetworkCallback;
        PelveniaMultiturnConversationCallback multiTurnCallback = builder.pelveniaMultiturnConversationCallback;
        PelveniaKeywordDetectorCallback keywordDetectorCallback = builder.pelveniaKeywordDetectorCallback;
        // Builder callbacks are passed as they are, null ones included. The capture callback here
        // is the same one given to both recognizers.
        internalEventToCallbackManager = new InternalEventToCallbackManager(
                eventBus,
                authCallback,
                pelveniaCaptureCallback,
                errorCallback,
                requestCallback,
                responseCallback,
                speakerCallback,
                networkCallback,
                multiTurnCallback,
                keywordDetectorCallback);

        // Set only now, after the provider has collected all extension factories.
        pelveniaInternalEventClient.setPelveniaEventContextProvider(eventContextProvider);
        pelveniaGatewayClient.setPelveniaEventContextProvider(eventContextProvider);

        // This handler is process-wide and replaced on every init. JVM Errors, including ones
        // wrapped in UndeliverableException or held in CompositeException, are rethrown. All
        // other throwables return from the handler without being thrown.
        RxJavaPlugins.setErrorHandler(throwable -> PelveniaModule.rethrowFatalError(throwable));

        // Run of extensions: onInitialized
        ExtensionSet extensionSet = new ExtensionSet(pelveniaCoreApi,
                eventBus,
                pelveniaMediaPlayerFactory,
                loggerLevel);
        // For each extension in order, onInitialized runs before its plugins are created, and each
        // plugin is registered under the namespace it reports.
        for (PelveniaApi extension : extensionApis) {
            extension.onInitialized(extensionSet);
            for (PelveniaServicePlugin.Factory pluginFactory : extension.getPelveniaServicePluginFactories()) {
                PelveniaServicePlugin plugin = pluginFactory.create();

                pelveniaServicePluginManager.register(plugin.getSupportNamespace(), plugin);
            }
        }

        // Assigned last, so a login event during init, or a start() or stop() call, treats the
        // module as uninitialized until every step above has succeeded.
        this.pelveniaCoreApi = pelveniaCoreApi;
        // A fresh init always begins stopped; start() must be called separately.
        started = false;
    }

    public boolean isCicConnected() {
        // Reads the network client built in init, so calling this before the first init throws
        // NullPointerException.
        return cicNetworkClient.isCicConnected();
    }

    /**
     * Closes the connection to CIC after a local sign-out: a started module is stopped. Safe to
     * call before init or when not started.
     */
    @MainThread
    public void disconnect() {
        if (pelveniaCoreApi == null) {
            return;
        }
        // stop() is a no-op when not started. When started, it also deletes files under the data
        // root directory.
        stop();
    }

    public boolean isStarted() {
        // All three must hold: initialized, started and currently logged in. A module that is
        // running after its login lapsed reports false.
        return pelveniaCoreApi != null && started && getPelveniaLoginManager().isLogin();
    }

    /**
     * Setup background connection manager
     * 백그라운드 connection 를 위해 사용되는 helper 객체를 구성한다.
     * @param context application context
     * @param eventBus event bus
     * @param cicNetworkClient CiC network client
     * @param pelveniaEnvironment pelvenia environment
     * @param pelveniaCapabilities pelvenia capabilities
     * @param executor executor
     * @param pelveniaLoginManager pelvenia login manager
     * @return the background connection manager
     */
    @VisibleForTesting
    BackgroundConnectionManager setupBackgroundConnectionManager(@NonNull Context context,
                                                                 @NonNull EventBus eventBus,
                                                                 @NonNull CicNetworkClient cicNetworkClient,
                                                                 @NonNull PelveniaEnvironment pelveniaEnvironment,
                                                                 @Nullable PelveniaCapabilities pelveniaCapabilities,
                                                                 @NonNull PelveniaExecutor executor,
                                                                 @NonNull PelveniaLoginManager pelveniaLoginManager) {
        // Stores the downchannel task in its field as a side effect; init wires the plugin manager
        // into it later.
        downchannelDirectiveTask = new DownchannelDirectiveTask(context, eventBus, cicNetworkClient, pelveniaEnvironment);
        PingPongTask pingPongTask = new PingPongTask(cicNetworkClient, executor, pelveniaEnvironment);
        // With no capabilities given, the manager receives a null capability task.
        CapabilityTask capabilityTask = null;
        if (pelveniaCapabilities != null) {
            capabilityTask = new CapabilityTask(cicNetworkClient, pelveniaEnvironment, pelveniaCapabilities);
        }
        return new BackgroundConnectionManager(context,
                executor,
                eventBus,
                pelveniaLoginManager,
                downchannelDirectiveTask,
                pingPongTask,
                capabilityTask);
    }

    @MainThread
    public void start() {
        // Unlike disconnect() and deinit(), calling this before init is an error.
        if (pelveniaCoreApi == null) {
            throw new IllegalStateException("You must create initializer and invoke 'run' their method before call of 'start' method");
        }

        if (started) {
            return;
        }

        // Logged out: nothing starts, but the flag lets the next onLogin event call start() again.
        if (!getPelveniaLoginManager().isLogin()) {
            startFailedNotLoggedIn = true;
            return;
        }
        // Components start in a fixed order, plugins and foreground monitor first. stop() uses a
        // similar but not identical order, with the foreground monitor before the plugin manager.
        pelveniaServicePluginManager.start();
        appForegroundMonitor.start();
        backgroundConnectionManager.start();
        conversationMonitor.start();
        cicNetworkClient.start();
        deviceInfoController.start();
        defaultKeyValueStorage.start();
        pelveniaEventProtocolClient.start();
        internalEventToCallbackManager.start();
        defaultVoiceSpeaker.start();
        pelveniaMultiturnManager.start();
        soundEffectManager.start();
        audioLayerManager.start();
        internalSpeechRecognizeManager.start();
        internalMusicRecognizeManager.start();
        internalAudioFocusManager.start();
        internalVolumeManager.start();
        callStateMonitor.start();
        if (locationTracker != null) {
            locationTracker.start();
        }

        // The optional components start only when init created them.
        if (internalKeywordDetectorManager != null) {
            internalKeywordDetectorManager.start();
        }

        if (acousticEchoCanceller != null) {
            acousticEchoCanceller.start();
        }

        // A new receiver each start, for connectivity changes, registered on the application
        // context from the builder.
        receiver = new SystemBroadcastReceiver(eventBus);
        pelveniaCoreApi.builder.applicationContext.registerReceiver(
                receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Set before extensions are notified, so isStarted() is already true inside their
        // onStarted callbacks while logged in.
        started = true;

        // Notify extensions
        for (PelveniaApi extension : extensionApis) {
            extension.onStarted();
        }

        pelveniaModuleCallback.onStarted();
    }

    @MainThread
    public void stop() {
        // Calling stop before init throws. deinit() and disconnect() check for init first and
        // never reach this.
        if (pelveniaCoreApi == null) {
            throw new IllegalStateException("You must create initializer and invoke 'run' their method before call of 'stop' method");
        }

        if (!started) {
            return;
        }

        appForegroundMonitor.stop();
        pelveniaServicePluginManager.stop();
        backgroundConnectionManager.stop();
        internalEventToCallbackManager.stop();
        conversationMonitor.stop();
        cicNetworkClient.stop();
        deviceInfoController.stop();
        defaultKeyValueStorage.stop();
        pelveniaEventProtocolClient.stop();
        defaultVoiceSpeaker.stop();
        pelveniaMultiturnManager.stop();
        soundEffectManager.stop();
        audioLayerManager.stop();
        internalSpeechRecognizeManager.stop();
        internalMusicRecognizeManager.stop();
        internalAudioFocusManager.stop();
        internalVolumeManager.stop();
        callStateMonitor.stop();
        if (locationTracker != null) {
            locationTracker.stop();
        }

        if (internalKeywordDetectorManager != null) {
            internalKeywordDetectorManager.stop();
        }

        if (acousticEchoCanceller != null) {
            acousticEchoCanceller.stop();
        }

        // Null when start() never registered a receiver since the last stop, which avoids
        // unregistering twice.
        if (receiver != null) {
            pelveniaCoreApi.builder.applicationContext.unregisterReceiver(receiver);
            receiver = null;
        }

        // Deletes files under the configured data root directory on every stop, logout included.
        deleteFiles(pelveniaEnvironment.getValue(PelveniaEnvironment.Key.dataRootDirectory));

        // Cleared only after teardown and file deletion, before extensions and the module callback
        // hear about the stop.
        started = false;

        for (PelveniaApi extension : extensionApis) {
            extension.onStopped();
        }

        pelveniaModuleCallback.onStopped();
    }

    /**
     * Recursively deletes files but keeps directories. Example: root/a.txt and root/sub/b.txt are
     * both removed while root and root/sub remain. Any exception, including the
     * NullPointerException a null path causes in the File constructor, is caught and printed.
     */
    private void deleteFiles(final String path) {
        try {
            File file = new File(path);
            if(!file.exists()){
                return;
            }
            if (!file.isDirectory()) {
                // The delete() call inside the format arguments is what removes the file; its
                // boolean result only goes into the message text.
                String format = String.format("Try delete path=%s , result=%s", file.getAbsolutePath(), file.delete());
            } else {
                File[] children = file.listFiles();
                for (File f : children) {
                    if (!f.isDirectory()) {
                        String format = String.format("Try delete path=%s , result=%s", f.getAbsolutePath(), f.delete());
                    } else {
                        // Recurses into subdirectories; the directory itself is never deleted.
                        deleteFiles(f.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read-only view of the init settings given to each extension in onInitialized. The media
     * player factory and logger level are the values init resolved. The capture and detector
     * factories are the raw builder values and may be null even when defaults were built.
     */
    public static final class ExtensionSet {
        @NonNull
        private final Context applicationContext;
        @NonNull
        private final Map<PelveniaEnvironment.Key, String> pelveniaEnvironmentVariables = new HashMap<>();
        @NonNull
        private final EventBus eventBus;
        @NonNull
        private PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory;

        @Nullable
        private PelveniaAudioCaptureFactory pelveniaAudioCaptureFactory;

        private final boolean enableKitkatSupport;
        private final boolean enableLocationTracker;
        private final boolean enableFlashLightFeatureUnderMarshmallow;
        @Nullable
        private PelveniaKeywordDetector.Factory pelveniaKeywordDetectorFactory;
        private final boolean enableKeywordDetection;
        private final boolean enableEchoCancellation;
        private final boolean enableAttendingSound;
        @NonNull
        private Integer loggerLevel;
        private final EnumSet<AudioFocusAction> audioFocusActions;

        /**
         * Private, so only init creates it; every extension receives the same instance.
         */
        private ExtensionSet(@NonNull PelveniaCoreApi pelveniaCoreApi,
                             @NonNull EventBus eventBus,
                             @NonNull PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory,
                             @NonNull Integer defaultLevel) {
            final PelveniaCoreApi.Builder source = pelveniaCoreApi.builder;
            this.applicationContext = source.applicationContext;
            this.eventBus = eventBus;
            // Copies the builder's variables into this object's own map, so later edits to the
            // builder's map do not appear here.
            this.pelveniaEnvironmentVariables.putAll(source.pelveniaEnvironmentVariables);
            this.pelveniaMediaPlayerFactory = pelveniaMediaPlayerFactory;
            this.pelveniaAudioCaptureFactory = pelveniaCoreApi.builder.pelveniaAudioCaptureFactory;
            this.pelveniaKeywordDetectorFactory = pelveniaCoreApi.builder.pelveniaKeywordDetectorFactory;
            this.enableKitkatSupport = pelveniaCoreApi.builder.enableKitkatSupport;
            this.enableLocationTracker = pelveniaCoreApi.builder.enableLocationTracker;
            this.enableFlashLightFeatureUnderMarshmallow = pelveniaCoreApi.builder.enableFlashLightFeatureUnderMarshmallow;
            this.enableKeywordDetection = pelveniaCoreApi.builder.enableKeywordDetection;
            this.enableEchoCancellation = pelveniaCoreApi.builder.enableEchoCancellation;
            this.enableAttendingSound = pelveniaCoreApi.builder.enableAttendingSound;
            this.audioFocusActions = pelveniaCoreApi.builder.audioFocusActions;
            // The level resolved from the environment, not a raw builder value.
            this.loggerLevel = defaultLevel;
        }

        @NonNull
        public Context getApplicationContext() {
            return applicationContext;
        }

        @Nullable
        public PelveniaAudioCaptureFactory getPelveniaAudioCaptureFactory() {
            return pelveniaAudioCaptureFactory;
        }

        @NonNull
        public Map<PelveniaEnvironment.Key, String> getPelveniaEnvironmentVariables() {
            // Returns the internal map itself, so changes one extension makes are seen by every
            // extension holding this set.
            return pelveniaEnvironmentVariables;
        }

        @Nullable
        public PelveniaKeywordDetector.Factory getPelveniaKeywordDetectorFactory() {
            return pelveniaKeywordDetectorFactory;
        }

        @NonNull
        public PelveniaMediaPlayer.Factory getPelveniaMediaPlayerFactory() {
            return pelveniaMediaPlayerFactory;
        }

        @NonNull
        public EventBus getEventBus() {
            return eventBus;
        }

        @NonNull
        public Integer getLoggerLevel() {
            return loggerLevel;
        }

        public boolean isEnableAttendingSound() {
            return enableAttendingSound;
        }

        public boolean isEnableEchoCancellation() {
            return enableEchoCancellation;
        }

        public boolean isEnableFlashLightFeatureUnderMarshmallow() {
            return enableFlashLightFeatureUnderMarshmallow;
        }

        public boolean isEnableKeywordDetection() {
            return enableKeywordDetection;
        }

        public boolean isEnableKitkatSupport() {
            return enableKitkatSupport;
        }

        public boolean isEnableLocationTracker() {
            return enableLocationTracker;
        }
    }
    //</editor-fold>
}
