/*
 * Dagger module that builds the network stack in layers. SDK objects feed one shared header
 * interceptor, which goes into two OkHttp clients, one following redirects and one not. These back
 * four Retrofit instances told apart by @Named qualifiers, and each service provider then creates
 * its interface from one of them. Host URLs are read from the SDK environment when each singleton
 * Retrofit is first built, so the environment has to hold them by then. The companion's retrofit
 * function is the only place that sets converters and call adapters.
 */
package com.linecorp.clovaauto.app.data.source

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment
import ai.pelvenia.cic.clientlib.api.PelveniaModule
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager
import ai.pelvenia.cic.clientlib.internal.network.CicNetworkInfo
import com.linecorp.clovaauto.app.data.agreement.AgreementService
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarService
import com.linecorp.clovaauto.app.data.command.CommandService
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerService
import com.linecorp.clovaauto.app.data.linemusic.LineMusicService
import com.linecorp.clovaauto.app.data.music.MusicService
import com.linecorp.clovaauto.app.data.notification.NotificationService
import com.linecorp.clovaauto.app.data.profile.UserProfileService
import com.linecorp.clovaauto.app.data.radiko.RadikoService
import com.linecorp.clovaauto.app.data.source.remote.RequestHeaderInterceptor
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherService
import com.linecorp.clovaauto.common.data.poi.PlacesService
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The HTTP clients of the data layer. The CIC gateway and the auth host are the voice SDK's
 * (PelveniaEnvironment keys cicHostUrl and authHostUrl), called with the SDK's user agent and
 * token; the app-server gateway (command list) is [appServerGatewayUrl].
 */
@Module
class PelveniaCicClientModule {

    /**
     * Unscoped, so every injection reads the environment from the SDK singleton again.
     */
    @Provides
    fun getPelveniaEnvironment(): PelveniaEnvironment = PelveniaModule.getInstance().pelveniaEnvironment

    @Provides
    fun getLoginManager(): PelveniaLoginManager = PelveniaModule.getInstance().pelveniaLoginManager

    /**
     * Unscoped: each injection gets a new CicNetworkInfo built from the current environment.
     */
    @Provides
    fun getCicNetworkInfo(): CicNetworkInfo = CicNetworkInfo(PelveniaModule.getInstance().pelveniaEnvironment)

    /**
     * Singleton within the component, so both OkHttp clients share this one interceptor. Callers
     * such as PoiRepositoryImpl that call these methods directly, outside Dagger, get separate
     * instances.
     */
    @Provides
    @Singleton
    fun getRequestHeaderInterceptor(loginManager: PelveniaLoginManager, cicNetworkInfo: CicNetworkInfo) =
        RequestHeaderInterceptor(loginManager, cicNetworkInfo)

    /**
     * The default client, which follows redirects, backs the CIC gateway, auth and app-server
     * Retrofits.
     */
    @Provides
    @Singleton
    fun getOkHttpClient(requestHeaderInterceptor: RequestHeaderInterceptor): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(requestHeaderInterceptor).build()

    /** The auth host answers some calls with a redirect the app reads itself (terms to agree). */
    @Provides
    @Singleton
    @Named(NO_REDIRECT)
    fun getOkHttpClientNoRedirect(requestHeaderInterceptor: RequestHeaderInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(requestHeaderInterceptor)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()

    /**
     * !! throws when the environment has no cicHostUrl, and Retrofit also rejects a base URL that
     * does not end in a slash.
     */
    @Provides
    @Singleton
    @Named(CIC_GATEWAY)
    fun provideCicGateWayRetrofitClient(okHttpClient: OkHttpClient, environment: PelveniaEnvironment): Retrofit =
        retrofit(environment.getValue(PelveniaEnvironment.Key.cicHostUrl)!!, okHttpClient)

    /**
     * Same auth host as the NO_REDIRECT_AUTH client below, but built on the default client, so
     * redirects are followed.
     */
    @Provides
    @Singleton
    @Named(AUTH)
    fun provideAuthRetrofitClient(okHttpClient: OkHttpClient, environment: PelveniaEnvironment): Retrofit =
        retrofit(environment.getValue(PelveniaEnvironment.Key.authHostUrl)!!, okHttpClient)

    @Provides
    @Singleton
    @Named(NO_REDIRECT_AUTH)
    fun provideNoRedirectAuthRetrofitClient(
        @Named(NO_REDIRECT) okHttpClient: OkHttpClient,
        environment: PelveniaEnvironment
    ): Retrofit = retrofit(environment.getValue(PelveniaEnvironment.Key.authHostUrl)!!, okHttpClient)

    /**
     * appServerGatewayUrl is read once, when this singleton is built; changing the var afterwards
     * does not reach a client that already exists.
     */
    @Provides
    @Singleton
    @Named(APP_SERVER_GATEWAY)
    fun provideAppServerGateWayRetrofitClient(okHttpClient: OkHttpClient): Retrofit =
        retrofit(appServerGatewayUrl, okHttpClient)

    /**
     * These providers are unscoped, so each injection creates a new service proxy, while the
     * Retrofit behind it is shared.
     */
    @Provides
    fun pimsCalendarService(@Named(CIC_GATEWAY) retrofit: Retrofit): PimsCalendarService =
        retrofit.create(PimsCalendarService::class.java)

    @Provides
    fun notificationService(@Named(CIC_GATEWAY) retrofit: Retrofit): NotificationService =
        retrofit.create(NotificationService::class.java)

    @Provides
    fun lineAccountService(@Named(CIC_GATEWAY) retrofit: Retrofit): LineAccountService =
        retrofit.create(LineAccountService::class.java)

    @Provides
    fun lineMessageService(@Named(CIC_GATEWAY) retrofit: Retrofit): LineMessengerService =
        retrofit.create(LineMessengerService::class.java)

    @Provides
    fun lineMusicService(@Named(CIC_GATEWAY) retrofit: Retrofit): LineMusicService =
        retrofit.create(LineMusicService::class.java)

    @Provides
    fun musicService(@Named(CIC_GATEWAY) retrofit: Retrofit): MusicService =
        retrofit.create(MusicService::class.java)

    @Provides
    fun radikoService(@Named(CIC_GATEWAY) retrofit: Retrofit): RadikoService =
        retrofit.create(RadikoService::class.java)

    @Provides
    fun deskHomeWeatherService(@Named(CIC_GATEWAY) retrofit: Retrofit): DeskHomeWeatherService =
        retrofit.create(DeskHomeWeatherService::class.java)

    /**
     * PoiRepositoryImpl also calls this directly, outside Dagger, to build its own places service.
     */
    @Provides
    fun placesService(@Named(CIC_GATEWAY) retrofit: Retrofit): PlacesService =
        retrofit.create(PlacesService::class.java)

    /**
     * Agreement and profile calls use the no-redirect auth Retrofit, so a redirect reply reaches
     * the caller instead of being followed.
     */
    @Provides
    fun agreementService(@Named(NO_REDIRECT_AUTH) retrofit: Retrofit): AgreementService =
        retrofit.create(AgreementService::class.java)

    @Provides
    fun userProfileService(@Named(NO_REDIRECT_AUTH) retrofit: Retrofit): UserProfileService =
        retrofit.create(UserProfileService::class.java)

    /**
     * The only service in this module bound to the app-server gateway.
     */
    @Provides
    fun commandService(@Named(APP_SERVER_GATEWAY) retrofit: Retrofit): CommandService =
        retrofit.create(CommandService::class.java)

    companion object {
        const val CIC_GATEWAY = "cicGateway"
        const val AUTH = "auth"
        const val NO_REDIRECT = "noRedirect"
        const val NO_REDIRECT_AUTH = "noRedirectAuth"
        const val APP_SERVER_GATEWAY = "appServerGateway"

        /** Where the command list is served; a setting, so a run can point it elsewhere. */
        @JvmStatic
        var appServerGatewayUrl = "https://apis.naver.com/"

        /** A Retrofit of the data layer: JSON through Gson, calls as RxJava 2 types. */
        @JvmStatic
        fun retrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
