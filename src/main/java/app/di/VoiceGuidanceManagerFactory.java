package app.di;

import android.content.Context;

import javax.inject.Provider;

import com.linecorp.clovaauto.app.navi.voice.AudioPlayer;
import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository;

/**
 * Unscoped: every get() calls providePlayer again. SdlSubcomponentImpl wraps this factory in
 * DoubleCheck, so that component keeps one manager.
 */
public final class VoiceGuidanceManagerFactory implements Factory<VoiceGuidanceManager> {
    private final NavigationModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AudioPlayer.UriAudioPlayer> uriAudioPlayerProvider;

    private final Provider<NaviSettingsRepository> navigationSettingsRepositoryProvider;

    public VoiceGuidanceManagerFactory(
        NavigationModule module,
        Provider<Context> context,
        Provider<AudioPlayer.UriAudioPlayer> uriAudioPlayer,
        Provider<NaviSettingsRepository> navigationSettingsRepository
    ) {
        this.module = module;
        this.contextProvider = context;
        this.uriAudioPlayerProvider = uriAudioPlayer;
        this.navigationSettingsRepositoryProvider = navigationSettingsRepository;
    }

    public static VoiceGuidanceManagerFactory create(
        NavigationModule module,
        Provider<Context> context,
        Provider<AudioPlayer.UriAudioPlayer> uriAudioPlayer,
        Provider<NaviSettingsRepository> navigationSettingsRepository
    ) {
        return new VoiceGuidanceManagerFactory(module, context, uriAudioPlayer, navigationSettingsRepository);
    }

    /**
     * Calls get() on all three providers on each invocation. The first call can therefore trigger
     * building the settings repository and its preferences.
     */
    public static VoiceGuidanceManager provideVoiceGuidanceManagerProxy(
        NavigationModule instance,
        Provider<Context> context,
        Provider<AudioPlayer.UriAudioPlayer> uriAudioPlayer,
        Provider<NaviSettingsRepository> navigationSettingsRepository
    ) {
        return provideVoiceGuidanceManager(instance, context.get(), uriAudioPlayer.get(), navigationSettingsRepository.get());
    }

    /**
     * Calls {@link NavigationModule#providePlayer} and rejects a null result.
     */
    public static VoiceGuidanceManager provideVoiceGuidanceManager(
        NavigationModule instance,
        Context context,
        AudioPlayer.UriAudioPlayer uriAudioPlayer,
        NaviSettingsRepository navigationSettingsRepository
    ) {
        // A null from providePlayer becomes a NullPointerException carrying this message. A null
        // manager is never returned.
        VoiceGuidanceManager playerImpl = instance.providePlayer(context, uriAudioPlayer, navigationSettingsRepository);
        return Preconditions.checkNotNull(playerImpl, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public VoiceGuidanceManager get() {
        return provideVoiceGuidanceManagerProxy(module, contextProvider, uriAudioPlayerProvider, navigationSettingsRepositoryProvider);
    }

}
