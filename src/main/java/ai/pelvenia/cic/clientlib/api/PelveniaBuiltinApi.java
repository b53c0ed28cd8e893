/*
 * Builds the client library's built-in voice-service plugins, their presenter managers,
 * event-context factories and default speakers, and runs their start and stop lifecycle. The
 * Builder chooses which public services are on and whether all private ones are. The constructor
 * turns that choice into one plugin factory per namespace and up to three event-context wrappers,
 * and each of these finds its real target only when it is used. onInitialized then creates the
 * managers and plugins, public ones in enum declaration order, so shared objects such as the music
 * player, template runtime manager and sync-data manager are built once and handed to later
 * services. onStarted and onStopped start and stop the stateful pieces and manage a receiver that
 * pauses music when audio becomes noisy; both do nothing until onInitialized has run.
 */
package ai.pelvenia.cic.clientlib.api;

import ai.pelvenia.cic.clientlib.api.audio.PelveniaAudioLayer;
import ai.pelvenia.cic.clientlib.api.audio.PelveniaMediaPlayer;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaApi;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaEventContextProvider;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaNamespace;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPresenter;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaPublicServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServicePlugin;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaServiceType;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeaker;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaSpeakerCallback;
import ai.pelvenia.cic.clientlib.builtins.alerts.PelveniaAlertsServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.alerts.DefaultAlertSpeaker;
import ai.pelvenia.cic.clientlib.builtins.alerts.DefaultAlertsManager;
import ai.pelvenia.cic.clientlib.builtins.alerts.context.DefaultAlertsEventContextFactory;
import ai.pelvenia.cic.clientlib.builtins.audio.PelveniaAudioPlayerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.audio.PelveniaPlaybackControllerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.audio.context.DefaultMusicEventContextFactory;
import ai.pelvenia.cic.clientlib.builtins.audio.music.DefaultMusicPlayer;
import ai.pelvenia.cic.clientlib.builtins.pelvenia.PelveniaPelveniaServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.pelvenia.DefaultPelveniaManager;
import ai.pelvenia.cic.clientlib.builtins.devicecontrol.PelveniaDeviceControlServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.devicecontrol.DefaultDeviceControlManager;
import ai.pelvenia.cic.clientlib.builtins.devicecontrol.context.DefaultDeviceDisplayEventContextFactory;
import ai.pelvenia.cic.clientlib.builtins.internal.audio.PlaybackControllerManager;
import ai.pelvenia.cic.clientlib.builtins.internal.bookreader.PelveniaBookReaderServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.bookreader.DefaultBookReaderManager;
import ai.pelvenia.cic.clientlib.builtins.internal.cdk.PelveniaCDKServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.cdk.DefaultCDKManager;
import ai.pelvenia.cic.clientlib.builtins.internal.clovaapp.PelveniaPelveniaAppServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.clovaapp.DefaultPelveniaAppManager;
import ai.pelvenia.cic.clientlib.builtins.internal.clovaauto.PelveniaPelveniaAutoServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.clovaauto.DefaultPelveniaAutoManager;
import ai.pelvenia.cic.clientlib.builtins.internal.clovahome.PelveniaHomeServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.clovahome.DefaultPelveniaHomeManager;
import ai.pelvenia.cic.clientlib.builtins.internal.interactionModel.PelveniaInteractionModelServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.interactionModel.DefaultInteractionModelManager;
import ai.pelvenia.cic.clientlib.builtins.internal.line.PelveniaLineAppServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.line.DefaultLineAppManager;
import ai.pelvenia.cic.clientlib.builtins.internal.linemusic.PelveniaLineMusicServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.linemusic.DefaultLineMusicManager;
import ai.pelvenia.cic.clientlib.builtins.internal.mapcontrol.PelveniaMapControlServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.mapcontrol.DefaultMapControlManager;
import ai.pelvenia.cic.clientlib.builtins.internal.media.PelveniaMediaPlayerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.media.DefaultMediaPlayerManager;
import ai.pelvenia.cic.clientlib.builtins.internal.mycommand.DefaultMyCommandManager;
import ai.pelvenia.cic.clientlib.builtins.internal.mycommand.MyCommandServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.naver.PelveniaNaverServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.naver.DefaultNaverManager;
import ai.pelvenia.cic.clientlib.builtins.internal.navermap.PelveniaNaverMapServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.navermap.DefaultNaverMapManager;
import ai.pelvenia.cic.clientlib.builtins.internal.navigation.PelveniaNavigationServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.navigation.DefaultNavigationManager;
import ai.pelvenia.cic.clientlib.builtins.internal.settings.PelveniaSettingsServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.settings.DefaultSettingsManager;
import ai.pelvenia.cic.clientlib.builtins.internal.speaker.PelveniaSpeakerRecognizerServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.speaker.DefaultSpeakerRecognizerManager;
import ai.pelvenia.cic.clientlib.builtins.internal.util.Logger;
import ai.pelvenia.cic.clientlib.builtins.internal.voip.PelveniaVoIPServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.internal.voip.DefaultVoIPManager;
import ai.pelvenia.cic.clientlib.builtins.notifier.PelveniaNotifierServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.notifier.DefaultNotificationSpeaker;
import ai.pelvenia.cic.clientlib.builtins.notifier.DefaultNotifierManager;
import ai.pelvenia.cic.clientlib.builtins.speaker.external.DefaultExternalVoiceSpeaker;
import ai.pelvenia.cic.clientlib.builtins.speaker.external.DefaultExternalVoiceSpeakerManager;
import ai.pelvenia.cic.clientlib.builtins.speaker.feedback.DefaultFeedbackSpeaker;
import ai.pelvenia.cic.clientlib.builtins.speaker.feedback.DefaultFeedbackSpeakerManager;
import ai.pelvenia.cic.clientlib.builtins.system.PelveniaSystemServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.system.DefaultSyncDataManager;
import ai.pelvenia.cic.clientlib.builtins.system.DefaultSystemManager;
import ai.pelvenia.cic.clientlib.builtins.telephone.PelveniaTelephoneServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.telephone.DefaultTelephoneManager;
import ai.pelvenia.cic.clientlib.builtins.templateruntime.PelveniaTemplateRuntimeServicePlugin;
import ai.pelvenia.cic.clientlib.builtins.templateruntime.DefaultTemplateRuntimeManager;
import ai.pelvenia.cic.clientlib.data.models.Alerts;
import ai.pelvenia.cic.clientlib.data.models.AudioPlayer;
import ai.pelvenia.cic.clientlib.data.models.ContextDataModel;
import ai.pelvenia.cic.clientlib.internal.PelveniaInternalModule;
import ai.pelvenia.cic.clientlib.plugin.defaults.UnknownServicePlugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PelveniaBuiltinApi extends PelveniaApi {
    public static final String TAG = "Pelvenia.builtin.";

    /**
     * Api builder class for PelveniaBuiltinApi
     */
    public static final class Builder extends PelveniaApi.Builder {
        /**
         * Public services requested one by one. It is a set, so adding the same service twice
         * changes nothing. The constructor ignores it when enableAllPublicServices is true and
         * takes every BuiltinService value instead.
         */
        @NonNull
        private Set<BuiltinService> builtinServices;
        /**
         * Off by default, so only services passed to addBuiltinService are configured. When on,
         * the explicit set is bypassed, not merged.
         */
        private boolean enableAllPublicServices;
        /**
         * On by default, so every BuiltinPrivateService is configured unless the caller turns this
         * off. Private services cannot be picked one at a time.
         */
        private boolean enableAllPrivateServices;

        /**
         * Optional. When set, onInitialized wraps it in an external voice speaker manager; the
         * speaker itself is created either way.
         */
        @Nullable
        private PelveniaSpeakerCallback pelveniaExternalVoiceSpeakerCallback;
        /**
         * Optional. When set, onInitialized wraps it in a feedback speaker manager; the feedback
         * speaker is created either way.
         */
        @Nullable
        private PelveniaSpeakerCallback pelveniaFeedbackSpeakerCallback;

        /**
         * Starts with no public services, all private services on and no speaker callbacks.
         */
        public Builder() {
            builtinServices = new HashSet<>();
            enableAllPublicServices = false;
            enableAllPrivateServices = true;
        }

        /**
         * Adds one public service to the explicit selection. The public flag is read only when
         * build runs, so enableAllPublicService(true) overrides this whatever the call order.
         */
        @NonNull
        public Builder addBuiltinService(@NonNull BuiltinService builtinService) {
            builtinServices.add(builtinService);
            return this;
        }

        /**
         * Builder for {@link PelveniaBuiltinApi}
         * @return new instance of {@link PelveniaBuiltinApi}
         */
        @NonNull
        @Override
        public PelveniaBuiltinApi build() {
            // The new API keeps a reference to this builder. onInitialized reads the speaker
            // callbacks and the private flag from it again, and when the public flag is off the
            // builder's own service set is used, not a copy.
            return new PelveniaBuiltinApi(this);
        }

        /**
         * The constructor picks the private list from this flag, and onInitialized checks it again
         * before configuring that list. With it false at build time, no private factory or plugin
         * is made.
         */
        @NonNull
        public Builder enableAllPrivateServices(boolean enableAll) {
            enableAllPrivateServices = enableAll;
            return this;
        }

        /**
         * When true, every BuiltinService is selected and anything added through addBuiltinService
         * has no effect.
         */
        @NonNull
        public Builder enableAllPublicService(boolean enableAll) {
            enableAllPublicServices = enableAll;
            return this;
        }

        /**
         * Passing null leaves the external voice speaker without a manager;
         * DefaultExternalVoiceSpeaker is still created and started.
         */
        @NonNull
        public Builder setExternalVoiceSpeakerCallback(@Nullable PelveniaSpeakerCallback pelveniaExternalVoiceSpeakerCallback) {
            this.pelveniaExternalVoiceSpeakerCallback = pelveniaExternalVoiceSpeakerCallback;
            return this;
        }

        /**
         * Passing null leaves the feedback speaker without a manager; the speaker is still created
         * and started.
         */
        @NonNull
        public Builder setFeedbackSpeakerCallback(@Nullable PelveniaSpeakerCallback pelveniaFeedbackSpeakerCallback) {
            this.pelveniaFeedbackSpeakerCallback = pelveniaFeedbackSpeakerCallback;
            return this;
        }
    }

    /**
     * Public action name constant. LocalMediaKeyReceiver does not check the intent action; it
     * reacts only to the key-event extra.
     */
    public static final String ACTION_MEDIA_KEY_LOCAL_RECIEVER = "pelvenia.intent.action.local.MEDIA_KEY";

    /**
     * Services that callers cannot pick one by one: the builder turns all of them on or all off.
     * Each constant carries the namespace that its factory reports and that
     * configureUnselectableBuiltinServicePlugin matches on.
     */
    private enum BuiltinPrivateService {
        VoIP(PelveniaNamespace.VoIP),
        SpeakerRecognizer(PelveniaNamespace.SpeakerRecognizer),
        Settings(PelveniaNamespace.Settings),
        PelveniaHome(PelveniaNamespace.PelveniaHome),
        PelveniaApp(PelveniaNamespace.PelveniaApp),
        CDK(PelveniaNamespace.CDK),
        Naver(PelveniaNamespace.Naver),
        MyCommand(PelveniaNamespace.MyCommand),
        InteractionModel(PelveniaNamespace.InteractionModel),
        Telephone(PelveniaNamespace.Telephone),
        BookReader(PelveniaNamespace.BookReader),
        LINE(PelveniaNamespace.LineApp)
        ;

        @NonNull
        private final PelveniaNamespace namespace;

        BuiltinPrivateService(@NonNull PelveniaNamespace namespace) {
            this.namespace = namespace;
        }
    }

    /**
     * Declaration order is the configuration order. Alert must stay ahead of System for the
     * System plugin to receive the sync-data manager.
     */
    public enum BuiltinService {
        /**
         * AudioPlayer comes first, so when it is selected it creates the shared music player and
         * the notification speaker, and PlaybackController and Pelvenia reuse that player. Each
         * constant's namespace is what its plugin factory reports.
         */
        AudioPlayer(PelveniaNamespace.AudioPlayer),
        PlaybackController(PelveniaNamespace.PlaybackController),
        /**
         * TemplateRuntime comes before Pelvenia, so when both are selected this service builds the
         * template runtime manager that Pelvenia then wraps.
         */
        TemplateRuntime(PelveniaNamespace.TemplateRuntime),
        Alert(PelveniaNamespace.Alerts),
        System(PelveniaNamespace.System),
        DeviceControl(PelveniaNamespace.DeviceControl),
        Notifier(PelveniaNamespace.Notifier),
        MediaPlayer(PelveniaNamespace.MediaPlayer),
        Navigation(PelveniaNamespace.Navigation),
        MapControl(PelveniaNamespace.MapControl),
        /**
         * Pelvenia builds the music player and the template runtime manager itself when
         * AudioPlayer or TemplateRuntime are not selected, so it can be selected alone.
         */
        Pelvenia(PelveniaNamespace.Pelvenia),
        PelveniaAuto(PelveniaNamespace.PelveniaAuto),
        NaverMap(PelveniaNamespace.NaverMap),
        LineMusic(PelveniaNamespace.LineMusic),
        ;

        @NonNull
        private final PelveniaNamespace namespace;

        BuiltinService(@NonNull PelveniaNamespace namespace) {
            this.namespace = namespace;
        }
    }

    /**
     * Maps media-key broadcasts onto the shared music player. As an inner class it reads the outer
     * defaultMusicPlayer field when a broadcast arrives, so it always uses whatever instance
     * onInitialized created.
     */
    private class LocalMediaKeyReceiver extends BroadcastReceiver {
        private final String TAG = LocalMediaKeyReceiver.class.getSimpleName();

        /**
         * Chooses the action from the player's current state, not from the key: pause while music
         * is playing, resume otherwise.
         */
        private void toggoleResumePause() {
            if (defaultMusicPlayer == null) {
                return;
            }
            if (defaultMusicPlayer.isMusicPlaying()) {
                defaultMusicPlayer.pauseMusic();
            } else {
                defaultMusicPlayer.resumeMusic();
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing unless a music player was created by the AudioPlayer,
            // PlaybackController or Pelvenia branch.
            if (defaultMusicPlayer == null) {
                return;
            }
            // The key event is read from the standard EXTRA_KEY_EVENT extra. The key action, down
            // or up, is not checked, so each delivered event with a matching code acts once.
            KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // PLAY, PAUSE and PLAY_PAUSE all go to the toggle, so the key name does not decide the
            // outcome. For example, a PLAY event while music is already playing pauses it. Any
            // other key code matches no case and is ignored.
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    // toggle Play/pause
                    toggoleResumePause();
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    // stop currently playing
                    defaultMusicPlayer.stopMusic(true);
                    break;
            }
        }
    }

    /**
     * Fallback that getBuiltinServicePlugin returns when no configured plugin matches a namespace.
     * The configure methods treat a result that reports Unknown as not configured yet.
     */
    @NonNull
    private final UnknownServicePlugin unknownServicePlugin;
    /**
     * One factory per selected public namespace and enabled private namespace, built in the
     * constructor. Each factory resolves its plugin only when create() is called, so the set can
     * be handed out before onInitialized.
     */
    @NonNull
    private Set<PelveniaServicePlugin.Factory> builtinServicePluginFactories;
    /**
     * Wrappers for AudioPlayer, Alert and DeviceControl context, in that order, each added only if
     * its service is selected. Each one forwards to the matching delegate field that onInitialized
     * sets.
     */
    @NonNull
    private List<PelveniaEventContextProvider.PelveniaEventContextFactory> builtinEventContextFactories;
    /**
     * Plugins registered by the configure methods. Lookups scan this set for the first plugin that
     * reports the requested namespace.
     */
    @NonNull
    private final Set<PelveniaServicePlugin> builtinServicePlugins;
    /**
     * Managers that getBuiltinPelveniaPresenterManager searches. Shared instances such as the
     * music player are added only by the branch that creates them, so each object appears once.
     */
    @NonNull
    private final Set<PelveniaPresenter.PelveniaPresenterManager<?>> presenterManagers;
    @NonNull
    private final LocalMediaKeyReceiver localMediaKeyReceiver;

    /**
     * Shared by the AudioPlayer, PlaybackController and Pelvenia services, the media-key receiver
     * and the becoming-noisy receiver. It stays null when none of those three services is
     * configured.
     */
    @Nullable
    private DefaultMusicPlayer defaultMusicPlayer;
    /**
     * Created only by the AudioPlayer branch, then started and stopped with the other components
     * in onStarted and onStopped.
     */
    @Nullable
    private DefaultNotificationSpeaker defaultNotificationSpeaker;

    /**
     * Created together with defaultAlertsManager in the Alert branch. The lifecycle methods start
     * or stop the pair only when both exist.
     */
    @Nullable
    private DefaultAlertSpeaker defaultAlertSpeaker;
    @Nullable
    private DefaultAlertsManager defaultAlertsManager;

    /**
     * Shared by TemplateRuntime and Pelvenia; whichever is configured first creates it.
     */
    @Nullable
    private DefaultTemplateRuntimeManager defaultTemplateRuntimeManager;

    /**
     * Created only in the Alert branch. onStarted and onStopped start and stop it whenever it
     * exists.
     */
    @Nullable
    private DefaultSyncDataManager defaultSyncDataManager;

    /**
     * Created by onInitialized whatever services are selected, so it is null only before
     * initialization.
     */
    @Nullable
    private DefaultExternalVoiceSpeaker defaultExternalVoiceSpeaker;

    /**
     * Non-null only when the builder had an external voice speaker callback. It is started before
     * its speaker and stopped before it.
     */
    @Nullable
    private DefaultExternalVoiceSpeakerManager defaultExternalVoiceSpeakerManager;

    /**
     * Created by onInitialized whatever services are selected, so it is null only before
     * initialization.
     */
    @Nullable
    private DefaultFeedbackSpeaker defaultFeedbackSpeaker;

    /**
     * Non-null only when the builder had a feedback speaker callback. It is started and stopped
     * ahead of its speaker.
     */
    @Nullable
    private DefaultFeedbackSpeakerManager defaultFeedbackSpeakerManager;

    /**
     * Kept so that onInitialized can read the callbacks and the private-services flag after
     * construction.
     */
    @NonNull
    private final PelveniaBuiltinApi.Builder builder;
    /**
     * Either every BuiltinService value as a fixed-size list, or the builder's own set. contains()
     * checks on it decide which wrappers and plugins exist.
     */
    @NonNull
    private final Collection<BuiltinService> selectedBuiltinServices;
    /**
     * Either every private service or an empty list, chosen once in the constructor.
     */
    @NonNull
    private final Collection<BuiltinPrivateService> privateBuiltinServices;
    /**
     * Assigned in onInitialized from the extension set before any plugin is configured, because
     * the music player and all the speakers are built with it.
     */
    @NonNull
    private PelveniaMediaPlayer.Factory pelveniaMediaPlayerFactory;
    /**
     * Created in onInitialized before the configure loop, because the PlaybackController and
     * DeviceControl plugins both take it.
     */
    @NonNull
    private PlaybackControllerManager playbackControllerManager;
    /**
     * Set first in onInitialized. The configure methods and both lifecycle methods return without
     * doing anything while it is null.
     */
    @Nullable
    private PelveniaModule.ExtensionSet extensionSet;

    // Event Context
    @Nullable
    private PelveniaEventContextProvider.PelveniaEventContextFactory musicPlayerEventContextFactory;
    /**
     * Real alerts context factory. onInitialized builds it only when Alert is selected and its
     * manager exists; until then the wrapper from createAlertsEventContextFactory returns null.
     */
    @Nullable
    private PelveniaEventContextProvider.PelveniaEventContextFactory alertsEventContextFactory;
    /**
     * Real display context factory. onInitialized sets it whenever DeviceControl is selected,
     * since it needs only the application context.
     */
    @Nullable
    private PelveniaEventContextProvider.PelveniaEventContextFactory deviceDisplayEventContextFactory;

    /**
     * Records the selection and builds the lazy wrappers only. No manager or plugin exists until
     * onInitialized, because those need the extension set and the module singletons.
     */
    private PelveniaBuiltinApi(@NonNull PelveniaBuiltinApi.Builder builder) {
        super(builder);
        this.builder = builder;
        this.builtinServicePluginFactories = new HashSet<>();
        this.builtinEventContextFactories = new ArrayList<>();
        this.builtinServicePlugins = new HashSet<>();
        this.presenterManagers = new HashSet<>();

        this.localMediaKeyReceiver = new LocalMediaKeyReceiver();
        // With the public flag off, this keeps the builder's set object itself. Services added to
        // the builder after build would be seen by onInitialized but would get no plugin factory.
        this.selectedBuiltinServices = builder.enableAllPublicServices ? Arrays.asList(BuiltinService.values()) : builder.builtinServices;
        this.privateBuiltinServices = builder.enableAllPrivateServices ? Arrays.asList(BuiltinPrivateService.values()) :Collections.emptyList();
        this.unknownServicePlugin = new UnknownServicePlugin();

        // Iteration order does not matter here, since each factory holds only its namespace and
        // looks up the plugin when asked.
        for (BuiltinService selectedBuiltinService : selectedBuiltinServices) {
            builtinServicePluginFactories.add(createBuiltinServicePluginFactory(selectedBuiltinService.namespace));
        }

        for (BuiltinPrivateService privateBuiltinService : privateBuiltinServices) {
            builtinServicePluginFactories.add(createBuiltinServicePluginFactory(privateBuiltinService.namespace));
        }

        // The context wrappers are registered now, before any real context factory exists. Each
        // returns null until onInitialized fills its delegate field.
        if (selectedBuiltinServices.contains(BuiltinService.AudioPlayer)) {
            builtinEventContextFactories.add(createMusicPlayerEventContextFactory());
        }
        if (selectedBuiltinServices.contains(BuiltinService.Alert)) {
            builtinEventContextFactories.add(createAlertsEventContextFactory());
        }
        if (selectedBuiltinServices.contains(BuiltinService.DeviceControl)) {
            builtinEventContextFactories.add(createDeviceDisplayEventContextFactory());
        }
    }

    /**
     * Builds the manager and plugin for one public namespace and registers both. The manager is
     * what getBuiltinPelveniaPresenterManager finds, and the plugin is what the namespace's factory
     * returns. Namespaces without a branch get nothing.
     */
    private void configureSelectableBuiltinServicePlugin(@NonNull PelveniaNamespace namespace) {
        // Returns early before onInitialized has stored the extension set, because the branches
        // need its application context.
        if (extensionSet == null) {
            return;
        }
        PelveniaModule pelveniaModule = PelveniaModule.getInstance();
        PelveniaInternalModule pelveniaInternalModule = PelveniaInternalModule.getInstance();
        // Worked out from the environment on every call, though only the music player constructors
        // use it.
        PelveniaAudioLayer pelveniaAudioLayer = PelveniaAudioLayer.findByValue(pelveniaModule.getPelveniaEnvironment().getValue(PelveniaEnvironment.Key.audioLayerType));

        // Skips a namespace that already has a plugin. Once a branch has registered one, the
        // lookup returns that plugin instead of the Unknown fallback, so repeated calls add
        // nothing.
        if (getBuiltinServicePlugin(namespace).getSupportNamespace() != PelveniaNamespace.Unknown) {
            return;
        }

        if (BuiltinService.AudioPlayer.namespace == namespace) {
            // The music player is shared by the AudioPlayer, PlaybackController and Pelvenia
            // branches. Whichever runs first creates it and registers it once as a presenter
            // manager, and the later ones reuse that instance.
            if (defaultMusicPlayer == null) {
                defaultMusicPlayer = new DefaultMusicPlayer(
                        pelveniaModule.getEventBus(),
                        extensionSet.getApplicationContext(),
                        pelveniaModule.getPelveniaEventClient(),
                        pelveniaInternalModule.getPelveniaExecutor(),
                        pelveniaInternalModule.getDefaultVoiceSpeaker(),
                        pelveniaMediaPlayerFactory,
                        pelveniaInternalModule.getAudioFocusManager(),
                        pelveniaModule.getSpeechRecognizeManager(),
                        pelveniaAudioLayer,
                        pelveniaInternalModule.getAudioLayerManager(),
                        pelveniaInternalModule.getInternalVolumeManager()
                );
                presenterManagers.add(defaultMusicPlayer);
            }
            // In onInitialized's enum-order loop this branch runs before PlaybackController and
            // Pelvenia, so when AudioPlayer is selected, this branch creates the player.
            PelveniaAudioPlayerServicePlugin audioPlayerServicePlugin = new PelveniaAudioPlayerServicePlugin(defaultMusicPlayer);
            // Next the branch builds the notification speaker. Only this branch creates it, so
            // without AudioPlayer getDefaultNotificationSpeaker returns null.
            builtinServicePlugins.add(audioPlayerServicePlugin);
            //set NotificationSpeaker
            defaultNotificationSpeaker = new DefaultNotificationSpeaker(
                    pelveniaModule.getEventBus(),
                    pelveniaInternalModule.getPelveniaExecutor(),
                    pelveniaMediaPlayerFactory,
                    pelveniaModule.getPelveniaLoginManager(),
                    pelveniaInternalModule.getAudioLayerManager()
            );
        } else if (BuiltinService.PlaybackController.namespace == namespace) {
            // Same creation and single registration as in the AudioPlayer branch. It is needed
            // when PlaybackController is selected without AudioPlayer.
            if (defaultMusicPlayer == null) {
                defaultMusicPlayer = new DefaultMusicPlayer(
                        pelveniaModule.getEventBus(),
                        extensionSet.getApplicationContext(),
                        pelveniaModule.getPelveniaEventClient(),
                        pelveniaInternalModule.getPelveniaExecutor(),
                        pelveniaInternalModule.getDefaultVoiceSpeaker(),
                        pelveniaMediaPlayerFactory,
                        pelveniaInternalModule.getAudioFocusManager(),
                        pelveniaModule.getSpeechRecognizeManager(),
                        pelveniaAudioLayer,
                        pelveniaInternalModule.getAudioLayerManager(),
                        pelveniaInternalModule.getInternalVolumeManager()
                );
                presenterManagers.add(defaultMusicPlayer);
            }
            // Hands the player to the manager that onInitialized built before the loop. The
            // DeviceControl plugin, configured later, receives that same manager.
            playbackControllerManager.setDefaultMusicPlayer(defaultMusicPlayer);

            PelveniaPlaybackControllerServicePlugin playbackControllerServicePlugin = new PelveniaPlaybackControllerServicePlugin(
                    defaultMusicPlayer, playbackControllerManager
            );
            builtinServicePlugins.add(playbackControllerServicePlugin);
        } else if (BuiltinService.TemplateRuntime.namespace == namespace) {
            // The null check lets Pelvenia reuse this manager. TemplateRuntime runs before
            // Pelvenia in enum order, so when both are selected the manager is created here.
            if (defaultTemplateRuntimeManager == null) {
                defaultTemplateRuntimeManager = new DefaultTemplateRuntimeManager(pelveniaModule.getPelveniaEventClient());
                presenterManagers.add(defaultTemplateRuntimeManager);
            }
            PelveniaTemplateRuntimeServicePlugin templateRuntimeServicePlugin = new PelveniaTemplateRuntimeServicePlugin(
                    defaultTemplateRuntimeManager
            );
            builtinServicePlugins.add(templateRuntimeServicePlugin);
        } else if (BuiltinService.Alert.namespace == namespace) {
            //set Default Alert Speaker
            defaultAlertSpeaker = new DefaultAlertSpeaker(
                    pelveniaModule.getEventBus(),
                    pelveniaInternalModule.getPelveniaExecutor(),
                    pelveniaMediaPlayerFactory,
                    pelveniaInternalModule.getAudioLayerManager(),
                    pelveniaInternalModule.getInternalVolumeManager()
            );

            //set Default Alert Manager
            defaultAlertsManager = new DefaultAlertsManager(
                    extensionSet.getApplicationContext(),
                    pelveniaModule.getEventBus(),
                    pelveniaModule.getPelveniaEventClient(),
                    pelveniaModule.getPelveniaEnvironment(),
                    defaultAlertSpeaker
            );

            //set SyncData
            if (defaultSyncDataManager == null) {
                // The null check keeps a single sync-data instance even if this branch is reached
                // more than once.
                defaultSyncDataManager = new DefaultSyncDataManager(
                        pelveniaModule.getEventBus(),
                        pelveniaModule.getPelveniaEventClient(),
                        pelveniaModule.getPelveniaEnvironment(),
                        pelveniaInternalModule.getDefaultKeyValueStorage()
                );
            }

            // Only the alerts manager is registered as a presenter manager. The alert speaker is
            // reached through getDefaultAlertSpeaker instead.
            presenterManagers.add(defaultAlertsManager);
            PelveniaAlertsServicePlugin alertsServicePlugin = new PelveniaAlertsServicePlugin(defaultAlertsManager);
            builtinServicePlugins.add(alertsServicePlugin);
        } else if (BuiltinService.System.namespace == namespace) {
            //set Default System Manager
            DefaultSystemManager systemManager = new DefaultSystemManager();
            presenterManagers.add(systemManager);
            // The System plugin gets whatever sync-data manager exists at this moment, and only
            // the Alert branch creates one. onInitialized configures public services in enum
            // order, so Alert is configured before System, and null is passed only if Alert is
            // absent.
            PelveniaSystemServicePlugin systemServicePlugin = new PelveniaSystemServicePlugin(defaultSyncDataManager, systemManager);
            builtinServicePlugins.add(systemServicePlugin);
        } else if (BuiltinService.DeviceControl.namespace == namespace) {
            //set DeviceControl
            DefaultDeviceControlManager deviceControlManager = new DefaultDeviceControlManager(extensionSet.getApplicationContext());
            presenterManagers.add(deviceControlManager);
            // Gets the playback controller manager that onInitialized creates before the loop, so
            // the DeviceControl and PlaybackController plugins share one instance.
            PelveniaDeviceControlServicePlugin deviceControlServicePlugin = new PelveniaDeviceControlServicePlugin(deviceControlManager, playbackControllerManager);
            builtinServicePlugins.add(deviceControlServicePlugin);
        } else if (BuiltinService.Notifier.namespace == namespace) {
            //set Default Notifier Manager
            DefaultNotifierManager notifierManager = new DefaultNotifierManager();
            // This branch and most that follow share one pattern: a manager with a no-argument
            // constructor is registered as a presenter manager and wrapped in its plugin, with
            // nothing shared between services.
            presenterManagers.add(notifierManager);
            PelveniaNotifierServicePlugin notifierServicePlugin = new PelveniaNotifierServicePlugin(notifierManager);
            builtinServicePlugins.add(notifierServicePlugin);
        } else if (BuiltinService.MediaPlayer.namespace == namespace) {
            //set Default MediaPlayer Manager
            DefaultMediaPlayerManager mediaPlayerManager = new DefaultMediaPlayerManager();
            presenterManagers.add(mediaPlayerManager);
            PelveniaMediaPlayerServicePlugin mediaPlayerServicePlugin = new PelveniaMediaPlayerServicePlugin(mediaPlayerManager);
            builtinServicePlugins.add(mediaPlayerServicePlugin);
        } else if (BuiltinService.Navigation.namespace == namespace) {
            //set Default Navigation Manager
            DefaultNavigationManager navigationManager = new DefaultNavigationManager();
            presenterManagers.add(navigationManager);
            PelveniaNavigationServicePlugin navigationServicePlugin = new PelveniaNavigationServicePlugin(navigationManager);
            builtinServicePlugins.add(navigationServicePlugin);
        } else if (BuiltinService.MapControl.namespace == namespace) {
            //set Default MapControl Manager
            DefaultMapControlManager mapControlManager = new DefaultMapControlManager();
            presenterManagers.add(mapControlManager);
            PelveniaMapControlServicePlugin mapControlServicePlugin = new PelveniaMapControlServicePlugin(mapControlManager);
            builtinServicePlugins.add(mapControlServicePlugin);
        } else if (BuiltinService.Pelvenia.namespace == namespace) {
            //set PelveniaManager Dependency
            //AudioPlayer
            if (defaultMusicPlayer == null) {
                defaultMusicPlayer = new DefaultMusicPlayer(
                        pelveniaModule.getEventBus(),
                        extensionSet.getApplicationContext(),
                        pelveniaModule.getPelveniaEventClient(),
                        pelveniaInternalModule.getPelveniaExecutor(),
                        pelveniaInternalModule.getDefaultVoiceSpeaker(),
                        pelveniaMediaPlayerFactory,
                        pelveniaInternalModule.getAudioFocusManager(),
                        pelveniaModule.getSpeechRecognizeManager(),
                        pelveniaAudioLayer,
                        pelveniaInternalModule.getAudioLayerManager(),
                        pelveniaInternalModule.getInternalVolumeManager()
                );
                presenterManagers.add(defaultMusicPlayer);
            }
            //TemplateRuntime
            if (defaultTemplateRuntimeManager == null) {
                defaultTemplateRuntimeManager = new DefaultTemplateRuntimeManager(pelveniaModule.getPelveniaEventClient());
                presenterManagers.add(defaultTemplateRuntimeManager);
            }

            // The Pelvenia manager wraps the shared music player and template runtime manager. Both
            // are created above if their own services were not configured first.
            DefaultPelveniaManager pelveniaManager = new DefaultPelveniaManager(
                    pelveniaModule.getEventBus(),
                    defaultMusicPlayer,
                    defaultTemplateRuntimeManager,
                    pelveniaModule.getPelveniaEventClient()
            );
            // Registered as its own presenter manager, alongside the music player and template
            // runtime manager that it wraps.
            presenterManagers.add(pelveniaManager);
            PelveniaPelveniaServicePlugin pelveniaServicePlugin = new PelveniaPelveniaServicePlugin(pelveniaManager);
            builtinServicePlugins.add(pelveniaServicePlugin);
        } else if (BuiltinService.PelveniaAuto.namespace == namespace) {
            DefaultPelveniaAutoManager pelveniaAutoManager = new DefaultPelveniaAutoManager();
            presenterManagers.add(pelveniaAutoManager);
            PelveniaPelveniaAutoServicePlugin pelveniaAutoServicePlugin = new PelveniaPelveniaAutoServicePlugin(pelveniaAutoManager);
            builtinServicePlugins.add(pelveniaAutoServicePlugin);
        } else if (BuiltinService.NaverMap.namespace == namespace) {
            DefaultNaverMapManager naverMapManager = new DefaultNaverMapManager();
            presenterManagers.add(naverMapManager);
            PelveniaNaverMapServicePlugin naverMapServicePlugin = new PelveniaNaverMapServicePlugin(naverMapManager);
            builtinServicePlugins.add(naverMapServicePlugin);
        } else if (BuiltinService.LineMusic.namespace == namespace) {
            DefaultLineMusicManager lineMusicManager = new DefaultLineMusicManager();
            presenterManagers.add(lineMusicManager);
            PelveniaLineMusicServicePlugin lineMusicServicePlugin = new PelveniaLineMusicServicePlugin(lineMusicManager);
            builtinServicePlugins.add(lineMusicServicePlugin);
        } else {
            // Reached only for namespaces outside the branches above. Nothing is registered, so
            // that namespace's factory keeps returning the Unknown fallback.
            return;
        }
    }

    /**
     * Counterpart for private services, with the same early return and duplicate guard. Each
     * branch builds its own manager and plugin, so the order of private services does not matter.
     */
    private void configureUnselectableBuiltinServicePlugin(@NonNull PelveniaNamespace namespace) {
        if (extensionSet == null) {
            return;
        }
        PelveniaModule pelveniaModule = PelveniaModule.getInstance();
        PelveniaInternalModule.getInstance();

        if (getBuiltinServicePlugin(namespace).getSupportNamespace() != PelveniaNamespace.Unknown) {
            return;
        }

        if (BuiltinPrivateService.VoIP.namespace == namespace) {
            DefaultVoIPManager voIPServiceManager = new DefaultVoIPManager();
            presenterManagers.add(voIPServiceManager);
            PelveniaVoIPServicePlugin voipServicePlugin = new PelveniaVoIPServicePlugin(voIPServiceManager);
            builtinServicePlugins.add(voipServicePlugin);
        } else if (BuiltinPrivateService.SpeakerRecognizer.namespace == namespace) {
            // The only private manager that takes dependencies: the event client and the
            // environment from the module singleton.
            DefaultSpeakerRecognizerManager speakerRecognizerManager = new DefaultSpeakerRecognizerManager(
                    pelveniaModule.getPelveniaEventClient(), pelveniaModule.getPelveniaEnvironment()
            );
            presenterManagers.add(speakerRecognizerManager);
            PelveniaSpeakerRecognizerServicePlugin speakerRecognizerServicePlugin = new PelveniaSpeakerRecognizerServicePlugin(speakerRecognizerManager);
            builtinServicePlugins.add(speakerRecognizerServicePlugin);
        } else if (BuiltinPrivateService.Settings.namespace == namespace) {
            DefaultSettingsManager settingsManager = new DefaultSettingsManager();
            presenterManagers.add(settingsManager);
            PelveniaSettingsServicePlugin settingsServicePlugin = new PelveniaSettingsServicePlugin(settingsManager);
            builtinServicePlugins.add(settingsServicePlugin);
        } else if (BuiltinPrivateService.PelveniaHome.namespace == namespace) {
            DefaultPelveniaHomeManager pelveniaHomeManager = new DefaultPelveniaHomeManager();
            presenterManagers.add(pelveniaHomeManager);
            PelveniaHomeServicePlugin pelveniaHomeServicePlugin = new PelveniaHomeServicePlugin(pelveniaHomeManager);
            builtinServicePlugins.add(pelveniaHomeServicePlugin);
        } else if (BuiltinPrivateService.PelveniaApp.namespace == namespace) {
            DefaultPelveniaAppManager pelveniaAppManager = new DefaultPelveniaAppManager();
            presenterManagers.add(pelveniaAppManager);
            PelveniaPelveniaAppServicePlugin pelveniaAppServicePlugin = new PelveniaPelveniaAppServicePlugin(pelveniaAppManager);
            builtinServicePlugins.add(pelveniaAppServicePlugin);
        } else if (BuiltinPrivateService.CDK.namespace == namespace) {
            DefaultCDKManager cdkManager = new DefaultCDKManager();
            presenterManagers.add(cdkManager);
            PelveniaCDKServicePlugin cdkServicePlugin = new PelveniaCDKServicePlugin(cdkManager);
            builtinServicePlugins.add(cdkServicePlugin);
        } else if (BuiltinPrivateService.Naver.namespace == namespace) {
            DefaultNaverManager naverManager = new DefaultNaverManager();
            presenterManagers.add(naverManager);
            PelveniaNaverServicePlugin naverServicePlugin = new PelveniaNaverServicePlugin(naverManager);
            builtinServicePlugins.add(naverServicePlugin);
        } else if (BuiltinPrivateService.MyCommand.namespace == namespace) {
            DefaultMyCommandManager myCommandManager = new DefaultMyCommandManager();
            presenterManagers.add(myCommandManager);
            MyCommandServicePlugin myCommandServicePlugin = new MyCommandServicePlugin(myCommandManager);
            builtinServicePlugins.add(myCommandServicePlugin);
        } else if (BuiltinPrivateService.InteractionModel.namespace == namespace) {
            DefaultInteractionModelManager interactionModelManager = new DefaultInteractionModelManager();
            presenterManagers.add(interactionModelManager);
            PelveniaInteractionModelServicePlugin interactionModelServicePlugin = new PelveniaInteractionModelServicePlugin(interactionModelManager);
            builtinServicePlugins.add(interactionModelServicePlugin);
        } else if (BuiltinPrivateService.Telephone.namespace == namespace) {
            DefaultTelephoneManager telephoneManager = new DefaultTelephoneManager();
            presenterManagers.add(telephoneManager);
            PelveniaTelephoneServicePlugin telephoneServicePlugin = new PelveniaTelephoneServicePlugin(telephoneManager);
            builtinServicePlugins.add(telephoneServicePlugin);
        } else if (BuiltinPrivateService.BookReader.namespace == namespace) {
            DefaultBookReaderManager bookReaderManager = new DefaultBookReaderManager();
            presenterManagers.add(bookReaderManager);
            PelveniaBookReaderServicePlugin bookReaderServicePlugin = new PelveniaBookReaderServicePlugin(bookReaderManager);
            builtinServicePlugins.add(bookReaderServicePlugin);
        } else if (BuiltinPrivateService.LINE.namespace == namespace) {
            DefaultLineAppManager lineManager = new DefaultLineAppManager();
            presenterManagers.add(lineManager);
            PelveniaLineAppServicePlugin lineAppServicePlugin = new PelveniaLineAppServicePlugin(lineManager);
            builtinServicePlugins.add(lineAppServicePlugin);
        } else {
            return;
        }
    }

    /**
     * Builds the factory handed out for one namespace. create() looks up the plugin on every call,
     * so before onInitialized, or when configuration skipped the namespace, it returns the shared
     * unknown plugin. getSupportNamespace reports the requested namespace in every case.
     */
    @NonNull
    private PelveniaServicePlugin.Factory createBuiltinServicePluginFactory(@NonNull final PelveniaNamespace namespace) {
        return new PelveniaServicePlugin.Factory() {
            @NonNull
            @Override
            public PelveniaServicePlugin create() {
                return getBuiltinServicePlugin(namespace);
            }

            @NonNull
            @Override
            public PelveniaNamespace getSupportNamespace() {
                return namespace;
            }
        };
    }

    /**
     * Wrapper that reports AudioPlayer's namespace and the name PlaybackState. It forwards to
     * musicPlayerEventContextFactory at call time and yields null while that field is null, for
     * example before onInitialized.
     */
    @NonNull
    private PelveniaEventContextProvider.PelveniaEventContextFactory createMusicPlayerEventContextFactory() {
        return new PelveniaEventContextProvider.PelveniaEventContextFactory() {
            @NonNull
            @Override
            public String getName() {
                return "PlaybackState";
            }

            @NonNull
            @Override
            public String getNameSpace() {
                return AudioPlayer.NameSpace;
            }

            @Nullable
            @Override
            public ContextDataModel createContextData() {
                return musicPlayerEventContextFactory != null
                        ? musicPlayerEventContextFactory.createContextData() : null;
            }
        };
    }

    /**
     * Wrapper that reports the Alerts namespace and the name AlertsState. It forwards to
     * alertsEventContextFactory at call time and yields null while that field is unset.
     */
    @NonNull
    private PelveniaEventContextProvider.PelveniaEventContextFactory createAlertsEventContextFactory() {
        return new PelveniaEventContextProvider.PelveniaEventContextFactory() {
            @NonNull
            @Override
            public String getName() {
                return "AlertsState";
            }

            @NonNull
            @Override
            public String getNameSpace() {
                return Alerts.NameSpace;
            }

            @Nullable
            @Override
            public ContextDataModel createContextData() {
                return alertsEventContextFactory != null
                        ? alertsEventContextFactory.createContextData() : null;
            }
        };
    }

    /**
     * Display context under the literal namespace Device. It returns null until onInitialized sets
     * the delegate.
     */
    @NonNull
    private PelveniaEventContextProvider.PelveniaEventContextFactory createDeviceDisplayEventContextFactory() {
        return new PelveniaEventContextProvider.PelveniaEventContextFactory() {
            @NonNull
            @Override
            public String getName() {
                return "Display";
            }

            @NonNull
            @Override
            public String getNameSpace() {
                return "Device";
            }

            @Nullable
            @Override
            public ContextDataModel createContextData() {
                return deviceDisplayEventContextFactory != null
                        ? deviceDisplayEventContextFactory.createContextData() : null;
            }
        };
    }

    /**
     * Stays null until onInitialized copies it from the extension set.
     */
    @NonNull
    public PelveniaMediaPlayer.Factory getPelveniaMediaPlayerFactory() {
        return pelveniaMediaPlayerFactory;
    }

    /**
     * Scans presenterManagers for the first one whose service type equals the request and casts it
     * to the caller's type unchecked, so a wrong type shows up as ClassCastException where the
     * caller uses the result. Throws IllegalStateException when nothing matches, which is true for
     * every type before onInitialized and for services that were not configured.
     */
    @NonNull
    public <T extends PelveniaPresenter.PelveniaPresenterManager<? extends PelveniaPresenter>> T getBuiltinPelveniaPresenterManager(@NonNull final PelveniaServiceType pelveniaServiceType) {
        for (PelveniaPresenter.PelveniaPresenterManager<?> presenterManager : presenterManagers) {
            if (pelveniaServiceType.equals(presenterManager.getPelveniaServiceType())) {
                return (T) presenterManager;
            }
        }
        throw new IllegalStateException("PresenterManager not found! PelveniaServiceType: " + pelveniaServiceType);
    }

    /**
     * Returns the live set built in the constructor, not a copy.
     */
    @Override
    public Set<PelveniaServicePlugin.Factory> getPelveniaServicePluginFactories() {
        return builtinServicePluginFactories;
    }

    /**
     * Live list in constructor order: AudioPlayer, then Alert, then DeviceControl, each present
     * only if selected.
     */
    @Override
    public List<PelveniaEventContextProvider.PelveniaEventContextFactory> getPelveniaEventContextFactories() {
        return builtinEventContextFactories;
    }

    /**
     * Linear scan that compares namespaces by identity. It falls back to the unknown plugin, never
     * null, and the configure methods' guard relies on that.
     */
    @AnyThread
    @NonNull
    public PelveniaServicePlugin getBuiltinServicePlugin(@NonNull final PelveniaNamespace namespace) {
        for (PelveniaServicePlugin plugin : builtinServicePlugins) {
            if (plugin.getSupportNamespace() == namespace) {
                return plugin;
            }
        }
        return unknownServicePlugin;
    }

    /**
     * Matches on the namespace string only and returns the first wrapper in list order, or null
     * when that service was not selected. For example, "Device" finds the display wrapper only
     * when DeviceControl is selected.
     */
    @AnyThread
    @Nullable
    public PelveniaEventContextProvider.PelveniaEventContextFactory getBuiltinEventContextFactory(@NonNull final String namespace) {
        for (PelveniaEventContextProvider.PelveniaEventContextFactory factory : builtinEventContextFactories) {
            if (factory.getNameSpace().equals(namespace)) {
                return factory;
            }
        }
        return null;
    }

    /**
     * Null unless the Alert service was configured.
     */
    @Nullable
    public PelveniaSpeaker getDefaultAlertSpeaker() {
        return defaultAlertSpeaker;
    }

    /**
     * Set by onInitialized in every configuration, so it is null only before that call.
     */
    @Nullable
    public PelveniaSpeaker getDefaultFeedbackSpeaker() {
        return defaultFeedbackSpeaker;
    }

    /**
     * Set by onInitialized in every configuration, so it is null only before that call.
     */
    @Nullable
    public PelveniaSpeaker getDefaultExternalVoiceSpeaker() {
        return defaultExternalVoiceSpeaker;
    }

    /**
     * Goes through the presenter-manager lookup, not the field. It throws IllegalStateException
     * when no manager reports the AudioPlayer service type, and the cast fails if the match is not
     * a DefaultMusicPlayer.
     */
    @Deprecated
    @NonNull
    public DefaultMusicPlayer getDefaultMusicPlayer() {
        return (DefaultMusicPlayer) getBuiltinPelveniaPresenterManager(PelveniaPublicServiceType.AudioPlayer);
    }

    /**
     * Null unless AudioPlayer was configured; PlaybackController or Pelvenia alone do not create
     * this speaker.
     */
    @Nullable
    public PelveniaSpeaker getDefaultNotificationSpeaker() {
        return defaultNotificationSpeaker;
    }

    /**
     * Builds everything the constructor put off, and the order matters. The extension set is
     * stored first because the configure methods return early without it. The media player factory
     * and the playback controller manager are set before the loops because the branches pass them
     * into players, speakers and plugins.
     */
    @MainThread
    @Override
    public void onInitialized(@NonNull PelveniaModule.ExtensionSet extensionSet) {
        this.extensionSet = extensionSet;
        PelveniaModule pelveniaModule = PelveniaModule.getInstance();
        PelveniaInternalModule pelveniaInternalModule = PelveniaInternalModule.getInstance();

        Logger.setLevel(extensionSet.getLoggerLevel());

        this.pelveniaMediaPlayerFactory = extensionSet.getPelveniaMediaPlayerFactory();
        this.playbackControllerManager = new PlaybackControllerManager(
                pelveniaInternalModule.getDefaultVoiceSpeaker(),
                pelveniaInternalModule.getAudioLayerManager()
        );

        // Walks the enum, not the selection, so configuration follows declaration order even when
        // the selection is a HashSet with arbitrary order. Example: with {System, Alert} selected,
        // Alert is configured first, and System receives the sync-data manager it just created.
        for (BuiltinService selectedbuiltinService : BuiltinService.values()) {
            if (selectedBuiltinServices.contains(selectedbuiltinService)) {
                configureSelectableBuiltinServicePlugin(selectedbuiltinService.namespace);
            }
        }
        // Reads the builder flag live. privateBuiltinServices is already empty when the flag was
        // false at build time, so the flag must be true at both points for private plugins to be
        // made.
        if (builder.enableAllPrivateServices) {
            for (BuiltinPrivateService privateBuiltinService : privateBuiltinServices) {
                configureUnselectableBuiltinServicePlugin(privateBuiltinService.namespace);
            }
        }

        // The real context factories are made only now, once the managers exist. The music context
        // needs AudioPlayer selected as well as a player, so a player created only for
        // PlaybackController or Pelvenia gets none. The constructor made the wrapper only for
        // AudioPlayer too.
        if (selectedBuiltinServices.contains(BuiltinService.AudioPlayer) && defaultMusicPlayer != null) {
            musicPlayerEventContextFactory = new DefaultMusicEventContextFactory(defaultMusicPlayer);
        }
        if (selectedBuiltinServices.contains(BuiltinService.Alert) && defaultAlertsManager != null) {
            alertsEventContextFactory = new DefaultAlertsEventContextFactory(defaultAlertsManager);
        }
        // The display context needs no manager, only the application context, so selection alone
        // decides.
        if (selectedBuiltinServices.contains(BuiltinService.DeviceControl)) {
            deviceDisplayEventContextFactory = new DefaultDeviceDisplayEventContextFactory(extensionSet.getApplicationContext());
        }

        // Callback managers exist only when callbacks were given. The two speakers are created
        // regardless, so their getters return non-null after this method.
        if (builder.pelveniaExternalVoiceSpeakerCallback != null) {
            defaultExternalVoiceSpeakerManager = new DefaultExternalVoiceSpeakerManager(pelveniaModule.getEventBus(), builder.pelveniaExternalVoiceSpeakerCallback);
        }
        defaultExternalVoiceSpeaker = new DefaultExternalVoiceSpeaker(
                pelveniaModule.getEventBus(),
                pelveniaInternalModule.getPelveniaExecutor(),
                pelveniaMediaPlayerFactory,
                pelveniaModule.getPelveniaLoginManager(),
                pelveniaInternalModule.getInternalVolumeManager(),
                pelveniaInternalModule.getAudioLayerManager()
        );

        if (builder.pelveniaFeedbackSpeakerCallback != null) {
            defaultFeedbackSpeakerManager = new DefaultFeedbackSpeakerManager(pelveniaModule.getEventBus(), builder.pelveniaFeedbackSpeakerCallback);
        }
        defaultFeedbackSpeaker = new DefaultFeedbackSpeaker(
                pelveniaModule.getEventBus(),
                pelveniaInternalModule.getPelveniaExecutor(),
                pelveniaMediaPlayerFactory,
                pelveniaModule.getPelveniaLoginManager(),
                pelveniaInternalModule.getInternalVolumeManager(),
                pelveniaInternalModule.getAudioLayerManager()
        );
    }

    /**
     * Does nothing before onInitialized. It starts each component that exists, callback managers
     * before their speakers, and then registers a fresh becoming-noisy receiver.
     */
    @MainThread
    @Override
    public void onStarted() {
        if (extensionSet == null) {
            return;
        }
        final Context applicationContext = extensionSet.getApplicationContext();

        if (defaultMusicPlayer != null) {
            defaultMusicPlayer.startModule();
        }
        // The alerts manager and speaker are created together, so testing both just confirms that
        // the Alert branch ran.
        if (defaultAlertsManager != null && defaultAlertSpeaker != null) {
            defaultAlertsManager.start();
            defaultAlertSpeaker.start();
        }
        if (defaultSyncDataManager != null) {
            defaultSyncDataManager.start();
        }
        if (defaultNotificationSpeaker != null) {
            defaultNotificationSpeaker.start();
        }
        if (defaultExternalVoiceSpeaker != null) {
            // The manager is optional and starts first; the speaker starts whenever it exists.
            if (defaultExternalVoiceSpeakerManager != null) {
                defaultExternalVoiceSpeakerManager.start();
            }
            defaultExternalVoiceSpeaker.start();
        }
        if (defaultFeedbackSpeaker != null) {
            if (defaultFeedbackSpeakerManager != null) {
                defaultFeedbackSpeakerManager.start();
            }
            defaultFeedbackSpeaker.start();
        }

        // pause music when the audio output becomes noisy (e.g. headphones unplugged)
        if (becomeNoisyReceiver != null) {
            // Drops a receiver left by an earlier onStarted that had no onStopped, so repeated
            // starts never leave two receivers registered that would each pause the music.
            applicationContext.unregisterReceiver(becomeNoisyReceiver);
        }
        // A new anonymous receiver on each start. It checks the action again and reads
        // defaultMusicPlayer when the broadcast arrives, so it ignores the event while no player
        // exists.
        becomeNoisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && defaultMusicPlayer != null) {
                    defaultMusicPlayer.pauseMusic();
                }
            }
        };
        final IntentFilter becomingNoisyIntentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // Registered on the application context, which is the same context onStopped unregisters
        // from.
        applicationContext.registerReceiver(becomeNoisyReceiver, becomingNoisyIntentFilter);
    }

    /**
     * Null whenever no receiver is registered. onStopped clears it after unregistering so that the
     * next onStarted does not unregister it again, which Android rejects with
     * IllegalArgumentException.
     */
    @Nullable
    private BroadcastReceiver becomeNoisyReceiver;

    /**
     * Mirror of onStarted, and does nothing before onInitialized. It removes the noisy receiver
     * before stopping the player, so pauseMusic cannot arrive at a stopped player. It then stops
     * components in the same order they were started.
     */
    @MainThread
    @Override
    public void onStopped() {
        if (extensionSet == null) {
            return;
        }
        if (becomeNoisyReceiver != null) {
            extensionSet.getApplicationContext().unregisterReceiver(becomeNoisyReceiver);
            becomeNoisyReceiver = null;
        }

        if (defaultMusicPlayer != null) {
            defaultMusicPlayer.stopModule();
        }
        // Stops the alerts pair only when both exist, the same test as in onStarted.
        if (defaultAlertsManager != null && defaultAlertSpeaker != null) {
            defaultAlertsManager.stop();
            defaultAlertSpeaker.stop();
        }
        if (defaultSyncDataManager != null) {
            defaultSyncDataManager.stop();
        }
        if (defaultNotificationSpeaker != null) {
            defaultNotificationSpeaker.stop();
        }
        if (defaultExternalVoiceSpeaker != null) {
            // Each callback manager is stopped before its speaker, the same order in which they
            // were started.
            if (defaultExternalVoiceSpeakerManager != null) {
                defaultExternalVoiceSpeakerManager.stop();
            }
            defaultExternalVoiceSpeaker.stop();
        }
        if (defaultFeedbackSpeaker != null) {
            if (defaultFeedbackSpeakerManager != null) {
                defaultFeedbackSpeakerManager.stop();
            }
            defaultFeedbackSpeaker.stop();
        }
    }
}
