/*
 * Produces a VoiceGuidanceManager on demand. It reads a context, an audio player and a navi
 * settings repository from their providers and passes them to NavigationModule.providePlayer. The
 * providers are read again on each get(), and nothing is cached here, so SdlSubcomponentImpl wraps
 * this factory in DoubleCheck to keep a single instance. A null result from providePlayer becomes
 * a NullPointerException.
 */
package app.di;

import android.content.Context;

import javax.inject.Provider;

import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl;
import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository;

public final class VoiceGuidanceManagerFactory implements Factory<VoiceGuidanceManager> {
    private final NavigationModule module;

    private final Provider<? extends Context> contextProvider;

    private final Provider<? extends NavigationPlayerImpl.Player> uriAudioPlayerProvider;

    private final Provider<? extends NaviSettingsRepository> navigationSettingsRepositoryProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public VoiceGuidanceManagerFactory(
        NavigationModule module,
        Provider<? extends Context> context,
        Provider<? extends NavigationPlayerImpl.Player> uriAudioPlayer,
        Provider<? extends NaviSettingsRepository> navigationSettingsRepository
    ) {
        this.module = module;
        this.contextProvider = context;
        this.uriAudioPlayerProvider = uriAudioPlayer;
        this.navigationSettingsRepositoryProvider = navigationSettingsRepository;
    }

    public static VoiceGuidanceManagerFactory create(
        NavigationModule module,
        Provider<? extends Context> context,
        Provider<? extends NavigationPlayerImpl.Player> uriAudioPlayer,
        Provider<? extends NaviSettingsRepository> navigationSettingsRepository
    ) {
        return new VoiceGuidanceManagerFactory(module, context, uriAudioPlayer, navigationSettingsRepository);
    }

    /**
     * Resolves all three providers, in the order context, player, repository, before calling the
     * module.
     */
    public static VoiceGuidanceManager provideVoiceGuidanceManagerProxy(
        NavigationModule instance,
        Provider<? extends Context> context,
        Provider<? extends NavigationPlayerImpl.Player> uriAudioPlayer,
        Provider<? extends NaviSettingsRepository> navigationSettingsRepository
    ) {
        return provideVoiceGuidanceManager(instance, context.get(), uriAudioPlayer.get(), navigationSettingsRepository.get());
    }

    /**
     * Calls {@link NavigationModule#providePlayer} and rejects a null result.
     */
    public static VoiceGuidanceManager provideVoiceGuidanceManager(
        NavigationModule instance,
        Context context,
        NavigationPlayerImpl.Player uriAudioPlayer,
        NaviSettingsRepository navigationSettingsRepository
    ) {
        return Preconditions.checkNotNull(instance.providePlayer(context, uriAudioPlayer, navigationSettingsRepository), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call runs providePlayer again, so a caller that wants one shared manager must cache it,
     * as the DoubleCheck wrapper in the subcomponent does.
     */
    @Override
    public VoiceGuidanceManager get() {
        return provideVoiceGuidanceManagerProxy(module, contextProvider, uriAudioPlayerProvider, navigationSettingsRepositoryProvider);
    }

}
