/*
 * Supplies the core voice-assistant features to the PelveniaApi framework as service-plugin
 * factories and event-context factories, chosen by the boolean flags of its Builder. The
 * constructor decides which factories exist. Each factory is a thin wrapper that looks up its real
 * plugin or context source in fields filled later. onInitialized, on the main thread, pulls shared
 * collaborators from PelveniaModule and PelveniaInternalModule, builds the default managers, their
 * plugins and the context sources, and registers the managers as presenter managers. onStarted and
 * onStopped then start and stop the managers that were created, so the working order is
 * construction, onInitialized, onStarted, onStopped.
 */
package ai.pelvenia.cic.clientlib.api;

import ai.pelvenia.cic.clientlib.api.audio.AudioFocusAction;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioCaptureFactory;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaApi;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaCaptureCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaErrorCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaKeywordDetectorCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaModuleCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnConversationCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnDelegate;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaMultiturnDelegate2;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNetworkCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequestCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaResponseCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeakerCallback;
import ai.pelvenia.cic.clientlib.api.event.PelveniaEventClient;
import ai.pelvenia.cic.clientlib.api.keyworddetector.PelveniaKeywordDetector;
import ai.pelvenia.cic.clientlib.builtins.devicecontrol.context.DefaultDeviceStateEventContextFactory;
import ai.pelvenia.cic.clientlib.builtins.devicecontrol.context.DefaultLocationEventContextFactory;
import ai.pelvenia.cic.clientlib.builtins.devicecontrol.context.DefaultVolumeStateEventContextFactory;
import ai.pelvenia.cic.clientlib.builtins.musicrecognizer.PelveniaMusicRecognizerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.musicrecognizer.DefaultMusicRecognizerManager;
import ai.pelvenia.cic.clientlib.builtins.speaker.voice.DefaultVoiceSpeaker;
import ai.pelvenia.cic.clientlib.builtins.speechrecognizer.PelveniaSpeechRecognizerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.speechrecognizer.DefaultSpeechRecognizerManager;
import ai.pelvenia.cic.clientlib.builtins.speechsynthesizer.PelveniaSpeechSynthesizerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.speechsynthesizer.DefaultSpeechSynthesizerManager;
import ai.pelvenia.cic.clientlib.builtins.speechsynthesizer.context.DefaultSpeechSynthesizerEventContextFactory;
import ai.pelvenia.cic.clientlib.builtins.visionrecognizer.PelveniaVisionRecognizerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.visionrecognizer.DefaultVisionRecognizerManager;
import ai.pelvenia.cic.clientlib.data.models.Pelvenia;
import ai.pelvenia.cic.clientlib.data.models.PelveniaCapabilities;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.data.models.SpeechSynthesizer;
import ai.pelvenia.cic.clientlib.internal.PelveniaExecutor;
import ai.pelvenia.cic.clientlib.internal.PelveniaInternalModule;
import ai.pelvenia.cic.clientlib.internal.audio.SoundEffectManager;
import ai.pelvenia.cic.clientlib.internal.conversation.multiturn.PelveniaMultiturnManager;
import ai.pelvenia.cic.clientlib.internal.device.DeviceInfoController;
import ai.pelvenia.cic.clientlib.internal.event.InternalMusicRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.event.InternalSpeechRecognizeManager;
import ai.pelvenia.cic.clientlib.internal.storage.DefaultKeyValueStorage;
import ai.pelvenia.cic.clientlib.plugin.defaults.UnknownServicePlugin;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers the built-in Pelvenia plugins and event-context providers that the Builder flags enable.
 * Factories and context wrappers are created at construction, but the objects behind them only
 * exist once onInitialized has run.
 */
public class PelveniaCoreApi extends PelveniaApi {
    private static final String TAG = "Pelvenia.core." + PelveniaCoreApi.class.getSimpleName();

    /**
     * Kept so onInitialized can read the same flags the constructor read. The builder is
     * referenced, not copied, so flag changes made after build() would make those two reads
     * disagree.
     */
    @NonNull
    final PelveniaCoreApi.Builder builder;
    /**
     * Fallback returned by getCoreServicePlugin when no registered plugin matches. That includes
     * every lookup made before onInitialized has filled coreServicePlugins.
     */
    @NonNull
    private final UnknownServicePlugin unknownServicePlugin = new UnknownServicePlugin();

    /**
     * Filled in the constructor with one factory per enabled plugin flag and handed out as-is by
     * getPelveniaServicePluginFactories. The factories are anonymous objects that do not override
     * equals, so the HashSet keeps all four when every flag is on.
     */
    @NonNull
    private Set<PelveniaServicePlugin.Factory> coreServicePluginFactories = new HashSet<>();
    /**
     * Order follows the constructor: speech-synthesizer state first, then location, volume state
     * and device state, each only if its flag is on. With default flags the list holds three
     * entries (speech synthesizer, volume, device), since location defaults to off.
     */
    @NonNull
    private List<PelveniaEventContextProvider.PelveniaEventContextFactory> coreEventContextFactories = new ArrayList<>();

    /**
     * Real plugin instances, searched by namespace in getCoreServicePlugin. The set is empty until
     * onInitialized adds one plugin per enabled flag.
     */
    @NonNull
    private final Set<PelveniaServicePlugin> coreServicePlugins = new HashSet<>();
    /**
     * Managers created in onInitialized and searched by service type in
     * getCorePelveniaPresenterManager. The set is empty before that call, so lookups made earlier
     * throw.
     */
    @NonNull
    private Set<PelveniaPresenter.PelveniaPresenterManager<?>> presenterManagers = new HashSet<>();

    /**
     * Each manager stays null until onInitialized creates it for an enabled flag. onStarted and
     * onStopped rely on that null to skip plugins that are disabled or not yet initialized.
     */
    @Nullable
    private DefaultSpeechRecognizerManager defaultSpeechRecognizerManager;
    @Nullable
    private DefaultSpeechSynthesizerManager defaultSpeechSynthesizerManager;
    @Nullable
    private DefaultVisionRecognizerManager defaultVisionRecognizerManager;
    @Nullable
    private DefaultMusicRecognizerManager defaultMusicRecognizerManager;
    /**
     * Real context sources, null until onInitialized sets them. The wrapper factories built in the
     * constructor delegate to these fields and return null while they are unset.
     */
    @Nullable
    private PelveniaEventContextProvider.PelveniaEventContextFactory locationEventContextFactory;
    @Nullable
    private PelveniaEventContextProvider.PelveniaEventContextFactory volumeStateEventContextFactory;
    @Nullable
    private PelveniaEventContextProvider.PelveniaEventContextFactory deviceStateEventContextFactory;
    @Nullable
    private PelveniaEventContextProvider.PelveniaEventContextFactory speechSynthesizerEventContextFactory;

    /**
     * Only registers factories here. No manager or plugin is created yet, because the modules that
     * supply their dependencies are read in onInitialized. With all defaults the result is four
     * plugin factories and three context factories.
     */
    @VisibleForTesting
    PelveniaCoreApi(@NonNull PelveniaCoreApi.Builder builder) {
        super(builder);
        this.builder = builder;
        if (builder.enableSpeechRecognizerPlugin) {
            coreServicePluginFactories.add(createCoreServicePluginFactory(PelveniaNamespace.SpeechRecognizer));
        }
        // The speech-synthesizer flag adds both a context factory and a plugin factory. Its
        // context entry is added before any other, so it leads the list.
        if (builder.enableSpeechSynthesizerPlugin) {
            coreEventContextFactories.add(createSpeechSynthesizerEventContextFactory());
            coreServicePluginFactories.add(createCoreServicePluginFactory(PelveniaNamespace.SpeechSynthesizer));
        }
        if (builder.enableVisionRecognizerPlugin) {
            coreServicePluginFactories.add(createCoreServicePluginFactory(PelveniaNamespace.VisionRecognizer));
        }
        if (builder.enableMusicRecognizerPlugin) {
            coreServicePluginFactories.add(createCoreServicePluginFactory(PelveniaNamespace.MusicRecognizer));
        }
        // The location, volume and device-state providers add only context factories; none of them
        // has a service plugin.
        if (builder.enableLocationTracker) {
            coreEventContextFactories.add(createLocationEventContextFactory());
        }
        if (builder.enableVolumeStateEventContextProvider) {
            coreEventContextFactories.add(createVolumeStateEventContextFactory());
        }
        if (builder.enableDeviceStateEventContextProvider) {
            coreEventContextFactories.add(createDeviceStateEventContextFactory());
        }
    }


    /**
     * The returned factory resolves its plugin again on every create() call, so the result depends
     * on when create() runs. Example: with SpeechRecognizer enabled, create() before onInitialized
     * returns unknownServicePlugin, and after it returns the PelveniaSpeechRecognizerServicePlugin
     * registered there.
     */
    @NonNull
    private PelveniaServicePlugin.Factory createCoreServicePluginFactory(@NonNull final PelveniaNamespace namespace) {
        return new PelveniaServicePlugin.Factory() {
            @Override
            @NonNull
            public PelveniaServicePlugin create() {
                return getCoreServicePlugin(namespace);
            }

            @NonNull
            @Override
            public PelveniaNamespace getSupportNamespace() {
                return namespace;
            }
        };
    }

    /**
     * Wrapper advertising namespace "Device" and name "DeviceState". createContextData forwards to
     * the field of the same name, so it returns null until onInitialized sets that field.
     */
    @NonNull
    private PelveniaEventContextProvider.PelveniaEventContextFactory createDeviceStateEventContextFactory() {
        return new PelveniaEventContextProvider.PelveniaEventContextFactory() {

            @Nullable
            @Override
            public ContextDataModel createContextData() {
                return deviceStateEventContextFactory != null ? deviceStateEventContextFactory.createContextData() : null;
            }

            @NonNull
            @Override
            public String getNameSpace() {
                return "Device";
            }

            @NonNull
            @Override
            public String getName() {
                return "DeviceState";
            }
        };
    }

    /**
     * Same delegation pattern, with the namespace taken from Pelvenia.NameSpace and the name
     * "Location". If enableLocationTracker is off, the field is never set, but this wrapper is
     * then never registered either.
     */
    @NonNull
    private PelveniaEventContextProvider.PelveniaEventContextFactory createLocationEventContextFactory() {
        return new PelveniaEventContextProvider.PelveniaEventContextFactory() {

            @Nullable
            @Override
            public ContextDataModel createContextData() {
                return locationEventContextFactory != null ? locationEventContextFactory.createContextData() : null;
            }

            @NonNull
            @Override
            public String getNameSpace() {
                return Pelvenia.NameSpace;
            }

            @NonNull
            @Override
            public String getName() {
                return "Location";
            }
        };
    }

    /**
     * Wrapper for the speech-synthesizer state under SpeechSynthesizer.NameSpace. Its source is
     * the DefaultSpeechSynthesizerEventContextFactory built in onInitialized around the
     * speech-synthesizer manager.
     */
    @NonNull
    private PelveniaEventContextProvider.PelveniaEventContextFactory createSpeechSynthesizerEventContextFactory() {

        return new PelveniaEventContextProvider.PelveniaEventContextFactory() {
            @NonNull
            @Override
            public String getNameSpace() {
                return SpeechSynthesizer.NameSpace;
            }

            @NonNull
            @Override
            public String getName() {
                return "SpeechState";
            }

            @Nullable
            @Override
            public ContextDataModel createContextData() {
                return speechSynthesizerEventContextFactory != null ? speechSynthesizerEventContextFactory.createContextData() : null;
            }
        };
    }

    /**
     * Wrapper under namespace "Speaker" and name "VolumeState". It delegates to the volume-state
     * source that onInitialized builds from the DeviceInfoController.
     */
    @NonNull
    private PelveniaEventContextProvider.PelveniaEventContextFactory createVolumeStateEventContextFactory() {

        return new PelveniaEventContextProvider.PelveniaEventContextFactory() {
            @NonNull
            @Override
            public String getNameSpace() {
                return "Speaker";
            }

            @NonNull
            @Override
            public String getName() {
                return "VolumeState";
            }

            @Nullable
            @Override
            public ContextDataModel createContextData() {
                return volumeStateEventContextFactory != null ? volumeStateEventContextFactory.createContextData() : null;
            }
        };
    }

    /**
     * Returns the field itself rather than a copy, so any change a caller makes to the list
     * changes this instance's list.
     */
    @Override
    @NonNull
    public List<PelveniaEventContextProvider.PelveniaEventContextFactory> getPelveniaEventContextFactories() {
        return coreEventContextFactories;
    }

    /**
     * Likewise returns the set itself; its contents are settled once the constructor finishes.
     */
    @Override
    @NonNull
    public Set<PelveniaServicePlugin.Factory> getPelveniaServicePluginFactories() {
        return coreServicePluginFactories;
    }

    /**
     * Linear search by service type over the registered managers, returning the first match in
     * HashSet iteration order. The cast to T is unchecked: T is taken from the call site, and a
     * manager of another class surfaces as a ClassCastException where the result is used.
     */
    @NonNull
    public <T extends PelveniaPresenter.PelveniaPresenterManager<?>> T getCorePelveniaPresenterManager(@NonNull PelveniaServiceType serviceType) {
        for (PelveniaPresenter.PelveniaPresenterManager<?> pelveniaPresenterManager : presenterManagers) {
            if (serviceType.equals(pelveniaPresenterManager.getPelveniaServiceType())) {
                return (T) pelveniaPresenterManager;
            }
        }
        // Reached when the plugin for that type was disabled, or when onInitialized has not yet
        // run.
        throw new IllegalStateException("PresenterManager not found! PelveniaServiceType: " + serviceType);
    }

    /**
     * Unlike the presenter lookup, a miss returns the fallback instead of throwing. This keeps the
     * factories' create() results non-null.
     */
    @NonNull
    public PelveniaServicePlugin getCoreServicePlugin(@NonNull PelveniaNamespace pelveniaNamespace) {
        for (PelveniaServicePlugin servicePlugin : coreServicePlugins) {
            // Namespaces are compared by reference.
            if (servicePlugin.getSupportNamespace() == pelveniaNamespace) {
                return servicePlugin;
            }
        }
        return unknownServicePlugin;
    }

    /**
     * Must run before onStarted, because it creates the managers that onStarted starts. Every
     * collaborator comes from the two module singletons or from the extension set, so those must
     * already be ready when this runs.
     */
    @Override
    @MainThread
    public void onInitialized(@NonNull PelveniaModule.ExtensionSet extensionSet) {
        PelveniaModule pelveniaModule = PelveniaModule.getInstance();
        PelveniaInternalModule pelveniaInternalModule = PelveniaInternalModule.getInstance();
        // The EventBus comes from the extension set, not from a module. It is passed to the
        // speech-recognizer, speech-synthesizer and music-recognizer managers.
        EventBus eventBus = extensionSet.getEventBus();

        if (builder.enableSpeechRecognizerPlugin) {
            PelveniaMultiturnManager pelveniaMultiturnManager = pelveniaModule.getPelveniaMultiturnManager();
            InternalSpeechRecognizeManager internalSpeechRecognizeManager = pelveniaInternalModule.getInternalSpeechRecognizeManager();
            PelveniaExecutor pelveniaExecutor = pelveniaInternalModule.getPelveniaExecutor();
            SoundEffectManager soundEffectManager = pelveniaInternalModule.getSoundEffectManager();
            // Receives the multiturn manager, the internal speech and vision recognizers, the
            // executor and the sound-effect manager. The music recognizer below gets the same set,
            // with the internal music recognizer in place of the speech one.
            defaultSpeechRecognizerManager = new DefaultSpeechRecognizerManager(
                    eventBus,
                    pelveniaMultiturnManager,
                    internalSpeechRecognizeManager,
                    pelveniaInternalModule.getInternalVisionRecognizerManager(),
                    pelveniaExecutor,
                    soundEffectManager);
            {
                // The manager serves both as a presenter manager and as the backing object of its
                // plugin, so both lookups reach the same instance. The same pairing is repeated
                // for each plugin below.
                presenterManagers.add(defaultSpeechRecognizerManager);
                coreServicePlugins.add(new PelveniaSpeechRecognizerServicePlugin(defaultSpeechRecognizerManager));
            }
        }
        // Speech synthesis combines the shared voice speaker from the internal module with the
        // event client from the public module.
        if (builder.enableSpeechSynthesizerPlugin) {
            DefaultVoiceSpeaker defaultVoiceSpeaker = pelveniaInternalModule.getDefaultVoiceSpeaker();
            PelveniaEventClient pelveniaEventClient = pelveniaModule.getPelveniaEventClient();
            defaultSpeechSynthesizerManager = new DefaultSpeechSynthesizerManager(
                    eventBus,
                    defaultVoiceSpeaker,
                    pelveniaEventClient);
            // Set here rather than in the constructor because it needs the manager. Until this
            // line runs, the SpeechState wrapper returns null.
            speechSynthesizerEventContextFactory = new DefaultSpeechSynthesizerEventContextFactory(defaultSpeechSynthesizerManager);
            {
                presenterManagers.add(defaultSpeechSynthesizerManager);
                coreServicePlugins.add(new PelveniaSpeechSynthesizerServicePlugin(defaultSpeechSynthesizerManager));
            }
        }
        if (builder.enableVisionRecognizerPlugin) {
            // The vision manager wraps only the internal vision recognizer. Unlike the other three
            // managers, it gets no start or stop call in onStarted or onStopped.
            defaultVisionRecognizerManager = new DefaultVisionRecognizerManager(pelveniaInternalModule.getInternalVisionRecognizerManager());
            {
                presenterManagers.add(defaultVisionRecognizerManager);
                coreServicePlugins.add(new PelveniaVisionRecognizerServicePlugin(defaultVisionRecognizerManager));
            }
        }
        if (builder.enableMusicRecognizerPlugin) {
            PelveniaMultiturnManager pelveniaMultiturnManager = pelveniaModule.getPelveniaMultiturnManager();
            InternalMusicRecognizeManager internalMusicRecognizeManager = pelveniaInternalModule.getInternalMusicRecognizeManager();
            PelveniaExecutor pelveniaExecutor = pelveniaInternalModule.getPelveniaExecutor();
            SoundEffectManager soundEffectManager = pelveniaInternalModule.getSoundEffectManager();
            defaultMusicRecognizerManager = new DefaultMusicRecognizerManager(
                    eventBus,
                    pelveniaMultiturnManager,
                    internalMusicRecognizeManager,
                    pelveniaInternalModule.getInternalVisionRecognizerManager(),
                    pelveniaExecutor,
                    soundEffectManager);
            {
                presenterManagers.add(defaultMusicRecognizerManager);
                coreServicePlugins.add(new PelveniaMusicRecognizerServicePlugin(defaultMusicRecognizerManager));
            }
        }
        // Fetched regardless of flags, even when all three provider flags below are off.
        DefaultKeyValueStorage defaultKeyValueStorage = pelveniaInternalModule.getDefaultKeyValueStorage();
        DeviceInfoController deviceInfoController = pelveniaInternalModule.getDeviceInfoController();
        // The location context reads from key-value storage, while volume state and device state
        // both read from the same DeviceInfoController.
        if (builder.enableLocationTracker) {
            locationEventContextFactory = new DefaultLocationEventContextFactory(defaultKeyValueStorage);
        }
        if (builder.enableVolumeStateEventContextProvider) {
            volumeStateEventContextFactory = new DefaultVolumeStateEventContextFactory(deviceInfoController);
        }
        if (builder.enableDeviceStateEventContextProvider) {
            deviceStateEventContextFactory = new DefaultDeviceStateEventContextFactory(deviceInfoController);
        }
    }

    /**
     * Starts the speech-recognizer, speech-synthesizer and music-recognizer managers in that
     * order. A null check skips each manager whose flag is off or that onInitialized has not
     * created, so calling this before initialization does nothing.
     */
    @Override
    @MainThread
    public void onStarted() {
        if (defaultSpeechRecognizerManager != null) {
            defaultSpeechRecognizerManager.start();
        }
        if (defaultSpeechSynthesizerManager != null) {
            defaultSpeechSynthesizerManager.start();
        }
        if (defaultMusicRecognizerManager != null) {
            defaultMusicRecognizerManager.start();
        }
    }

    /**
     * Stops the same three managers in the same order as onStarted, skipping null ones the same
     * way.
     */
    @Override
    @MainThread
    public void onStopped() {
        if (defaultSpeechRecognizerManager != null) {
            defaultSpeechRecognizerManager.stop();
        }
        if (defaultSpeechSynthesizerManager != null) {
            defaultSpeechSynthesizerManager.stop();
        }
        if (defaultMusicRecognizerManager != null) {
            defaultMusicRecognizerManager.stop();
        }
    }

    /**
     * Collects configuration for PelveniaCoreApi. The four built-in plugins and the volume and
     * device-state providers default to on; location and every other option default to off.
     */
    public static final class Builder extends PelveniaApi.Builder {
        /**
         * Set only by the varargs enabledRequestAudioFocus; null means no actions were chosen.
         */
        @Nullable
        EnumSet<AudioFocusAction> audioFocusActions;
        @Nullable
        PelveniaAudioCaptureFactory pelveniaAudioCaptureFactory;
        @Nullable
        PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory;
        @Nullable
        PelveniaKeywordDetector.Factory pelveniaKeywordDetectorFactory;
        @Nullable
        PelveniaAuthCallback pelveniaAuthCallback;
        @Nullable
        PelveniaCaptureCallback pelveniaCaptureCallback;
        @Nullable
        PelveniaErrorCallback pelveniaErrorCallback;
        @Nullable
        PelveniaKeywordDetectorCallback pelveniaKeywordDetectorCallback;
        @Nullable
        PelveniaModuleCallback pelveniaModuleCallback;
        @Nullable
        PelveniaMultiturnConversationCallback pelveniaMultiturnConversationCallback;
        @Nullable
        PelveniaMultiturnDelegate pelveniaMultiturnDelegate;
        @Nullable
        PelveniaMultiturnDelegate2 pelveniaMultiturnDelegate2;
        @Nullable
        PelveniaNetworkCallback pelveniaNetworkCallback;
        @Nullable
        PelveniaSpeakerCallback pelveniaSpeakerCallback;
        @Nullable
        PelveniaRequestCallback pelveniaRequestCallback;
        @Nullable
        PelveniaResponseCallback pelveniaResponseCallback;
        @Nullable
        PelveniaCapabilities pelveniaCapabilities;
        @Nullable
        PelveniaEnvironment.PelveniaLoginMode pelveniaLoginMode;
        @Nullable
        Uri customAttendingSoundUri;
        /**
         * Filled by addPelveniaEnvironmentVariable and holds one value per key.
         */
        @NonNull
        final Map<PelveniaEnvironment.Key, String> pelveniaEnvironmentVariables = new HashMap<>();

        /**
         * These six flags have no setter on this final Builder and are package-private, so only
         * code in this package can turn them off. Otherwise the four plugins and the volume and
         * device-state providers stay on.
         */
        boolean enableSpeechRecognizerPlugin = true;
        boolean enableSpeechSynthesizerPlugin = true;
        boolean enableVisionRecognizerPlugin = true;
        boolean enableMusicRecognizerPlugin = true;
        boolean enableVolumeStateEventContextProvider = true;
        boolean enableDeviceStateEventContextProvider = true;
        boolean enableKitkatSupport = false;
        boolean enableLocationTracker = false;
        boolean enableFlashLightFeatureUnderMarshmallow = false;
        boolean enabledRequestAudioFocus = false;
        boolean enableKeywordDetection = false;
        boolean enableEchoCancellation = false;
        boolean enableTopMicrophone = false;
        boolean enableAttendingSound = false;
        boolean enableMicDump = false;

        /**
         * getApplicationContext yields the process-wide context, so a short-lived context such as
         * an Activity passed to the constructor is not retained.
         */
        @NonNull
        final Context applicationContext;

        public Builder(@NonNull Context context) {
            this.applicationContext = context.getApplicationContext();
        }

        /**
         * Despite the name, this assigns rather than adds: a second call replaces the first value.
         */
        @NonNull
        public Builder addPelveniaCapabilities(@NonNull PelveniaCapabilities pelveniaCapabilities) {
            this.pelveniaCapabilities = pelveniaCapabilities;
            return this;
        }

        /**
         * Stored in a HashMap, so repeating a key keeps only the last value given.
         */
        @NonNull
        public Builder addPelveniaEnvironmentVariable(@NonNull PelveniaEnvironment.Key key, @NonNull String value) {
            this.pelveniaEnvironmentVariables.put(key, value);
            return this;
        }

        /**
         * Each call makes a new PelveniaCoreApi that shares this builder. The constructor reads
         * the plugin flags now, and onInitialized reads them again later.
         */
        @Override
        @NonNull
        public PelveniaCoreApi build() {
            return new PelveniaCoreApi(this);
        }

        @NonNull
        public Builder enableAttendingSound(boolean enabled) {
            this.enableAttendingSound = enabled;
            return this;
        }

        @NonNull
        public Builder enableEchoCancellation(boolean enabled) {
            // Below Lollipop (API 21) the call has no effect, and echo cancellation stays false
            // whatever value is passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.enableEchoCancellation = enabled;
            }
            return this;
        }

        @NonNull
        public Builder enableFlashLightFeatureUnderMarshmallow(boolean enabled) {
            this.enableFlashLightFeatureUnderMarshmallow = enabled;
            return this;
        }

        @NonNull
        public Builder enableKeywordDetection(boolean enabled) {
            this.enableKeywordDetection = enabled;
            return this;
        }

        @NonNull
        public Builder enableKitkatSupport(boolean enabled) {
            this.enableKitkatSupport = enabled;
            return this;
        }

        @NonNull
        public Builder enableLocationTracker(boolean enabled) {
            this.enableLocationTracker = enabled;
            return this;
        }

        @NonNull
        public Builder enableMicDump(boolean enabled) {
            // The flag is ignored; mic dump stays off.
            return this;
        }

        @NonNull
        public Builder enableTopMicrophone(boolean enabled) {
            this.enableTopMicrophone = enabled;
            return this;
        }

        /**
         * The boolean form sets a different field from the varargs overload, so calling one does
         * not reset the other.
         */
        @Deprecated
        @NonNull
        public Builder enabledRequestAudioFocus(boolean enabled) {
            this.enabledRequestAudioFocus = enabled;
            return this;
        }

        @NonNull
        public Builder enabledRequestAudioFocus(@NonNull AudioFocusAction... audioFocusActions) {
            // EnumSet.copyOf on a plain List throws IllegalArgumentException when the list is
            // empty, so at least one action must be passed. Duplicates collapse: passing the same
            // action twice gives a set of one.
            this.audioFocusActions = EnumSet.copyOf(Arrays.asList(audioFocusActions));
            return this;
        }

        /**
         * The three replace* setters each keep the single factory passed; a later call overwrites
         * an earlier one, and a field left unset stays null.
         */
        @NonNull
        public Builder replacePelveniaAudioCaptureFactory(@NonNull PelveniaAudioCaptureFactory pelveniaAudioCaptureFactory) {
            this.pelveniaAudioCaptureFactory = pelveniaAudioCaptureFactory;
            return this;
        }

        @NonNull
        public Builder replacePelveniaKeywordDetectorFactory(@NonNull PelveniaKeywordDetector.Factory keywordDetectorFactory) {
            this.pelveniaKeywordDetectorFactory = keywordDetectorFactory;
            return this;
        }

        @NonNull
        public Builder replacePelveniaMediaPlayerFactory(@NonNull PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory) {
            this.pelveniaMediaPlayerFactory = pelveniaMediaPlayerFactory;
            return this;
        }

        /**
         * Each callback setter keeps a single reference; calling it again replaces the earlier
         * callback rather than adding a second one.
         */
        @NonNull
        public Builder setPelveniaAuthCallback(@NonNull PelveniaAuthCallback pelveniaAuthCallback) {
            this.pelveniaAuthCallback = pelveniaAuthCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaCaptureCallback(@NonNull PelveniaCaptureCallback pelveniaCaptureCallback) {
            this.pelveniaCaptureCallback = pelveniaCaptureCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaErrorCallback(@NonNull PelveniaErrorCallback pelveniaErrorCallback) {
            this.pelveniaErrorCallback = pelveniaErrorCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaKeywordDetectorCallback(@NonNull PelveniaKeywordDetectorCallback pelveniaKeywordDetectorCallback) {
            this.pelveniaKeywordDetectorCallback = pelveniaKeywordDetectorCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaLoginMode(@NonNull PelveniaEnvironment.PelveniaLoginMode pelveniaLoginMode) {
            this.pelveniaLoginMode = pelveniaLoginMode;
            return this;
        }

        @NonNull
        public Builder setPelveniaModuleCallback(@NonNull PelveniaModuleCallback pelveniaModuleCallback) {
            this.pelveniaModuleCallback = pelveniaModuleCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaMultiturnConversationCallback(@NonNull PelveniaMultiturnConversationCallback callback) {
            this.pelveniaMultiturnConversationCallback = callback;
            return this;
        }

        @NonNull
        public Builder setPelveniaMultiturnDelegate(@NonNull PelveniaMultiturnDelegate pelveniaMultiturnDelegate) {
            this.pelveniaMultiturnDelegate = pelveniaMultiturnDelegate;
            return this;
        }

        @NonNull
        public Builder setPelveniaMultiturnDelegate2(@NonNull PelveniaMultiturnDelegate2 pelveniaMultiturnDelegate2) {
            this.pelveniaMultiturnDelegate2 = pelveniaMultiturnDelegate2;
            return this;
        }

        @NonNull
        public Builder setPelveniaNetworkCallback(@NonNull PelveniaNetworkCallback pelveniaNetworkCallback) {
            this.pelveniaNetworkCallback = pelveniaNetworkCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaRequestCallback(@NonNull PelveniaRequestCallback pelveniaRequestCallback) {
            this.pelveniaRequestCallback = pelveniaRequestCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaResponseCallback(@NonNull PelveniaResponseCallback pelveniaResponseCallback) {
            this.pelveniaResponseCallback = pelveniaResponseCallback;
            return this;
        }

        @NonNull
        public Builder setPelveniaSpeakerCallback(@NonNull PelveniaSpeakerCallback pelveniaSpeakerCallback) {
            this.pelveniaSpeakerCallback = pelveniaSpeakerCallback;
            return this;
        }

        /**
         * Stored separately from enableAttendingSound, so setting the URI does not turn that flag
         * on.
         */
        @NonNull
        public Builder setCustomAttendingSound(@NonNull Uri attendingSoundUri) {
            this.customAttendingSoundUri = attendingSoundUri;
            return this;
        }
    }
}
