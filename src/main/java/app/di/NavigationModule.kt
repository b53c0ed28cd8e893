/*
 * Dagger module that supplies the VoiceGuidanceManager as a NavigationPlayerImpl built from the
 * context, the player and the navigation settings repository.
 */
package app.di

import android.content.Context
import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl
import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository

@Module
class NavigationModule {
    /**
     * Singleton scope means every injection point shares one voice guidance manager.
     */
    @Singleton
    @Provides
    fun providePlayer(
        context: Context,
        player: NavigationPlayerImpl.Player,
        naviSettingsRepository: NaviSettingsRepository
    ): VoiceGuidanceManager {
        return NavigationPlayerImpl(context, player, naviSettingsRepository)
    }
}
