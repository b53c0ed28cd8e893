/*
 * Builds the object graph for the SDL display screens and fills the injected members of each view.
 * The builder supplies the Application and default modules, and the constructor wires every
 * provider once in initialize. After that, each public inject method hands off to a private helper
 * that sets fields through the matching members injector. Network objects form one chain: login
 * manager and network info feed the header interceptor, which feeds the OkHttp client, and
 * together with the environment that feeds a single cached Retrofit. That Retrofit is shared by
 * the messenger, notification and places services. Most providers are wrapped in DoubleCheck, so
 * their first instance is reused for the life of this component, while view models and view model
 * factories are built afresh for each injection.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl;
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.extraction.ExtractionRepositoryImpl;
import com.linecorp.clovaauto.app.data.extraction.ExtractionRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepositoryImpl;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerService;
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl;
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.notification.NotificationService;
import com.linecorp.clovaauto.app.data.poi.PoiRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.settings.HistoryRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetCicNetworkInfoFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetPelveniaEnvironmentFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetLoginManagerFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetOkHttpClientFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetRequestHeaderInterceptorFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_LineMessageServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_NotificationServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_PlacesServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory;
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesHelper;
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule;
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences_Factory;
import com.linecorp.clovaauto.app.data.source.remote.RequestHeaderInterceptor;
import com.linecorp.clovaauto.app.media.voice.UriVoiceGuidanceManager;
import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager;
import com.linecorp.clovaauto.app.sdl.NaviSdlDisplay;
import com.linecorp.clovaauto.app.sdl.NaviSdlDisplay_MembersInjector;
import com.linecorp.clovaauto.app.sdl.NaviSettingsViewModel;
import com.linecorp.clovaauto.app.sdl.SdlUriAudioPlayerModule;
import com.linecorp.clovaauto.app.sdl.SdlUriAudioPlayerModule_UriAudioPlayerFactory;
import com.linecorp.clovaauto.app.sdl.SdlViewModel;
import com.linecorp.clovaauto.app.sdl.dialog.DemoGuidanceSdlDialogView;
import com.linecorp.clovaauto.app.sdl.dialog.DemoGuidanceSdlDialogView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.dialog.GuidanceCancelSdlDialogView;
import com.linecorp.clovaauto.app.sdl.dialog.GuidanceCancelSdlDialogView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.dialog.SearchEndSdlDialogView;
import com.linecorp.clovaauto.app.sdl.dialog.SearchEndSdlDialogView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.search.SdlGoToHereView;
import com.linecorp.clovaauto.app.sdl.search.SdlGoToHereView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.search.SdlRouteSelectionView;
import com.linecorp.clovaauto.app.sdl.search.SdlRouteSelectionView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchFavoriteView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchFavoriteView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchHistoryView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchHistoryView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchMySpotView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchMySpotView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchResultView;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchResultView_MembersInjector;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel;
import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel_Factory;
import com.linecorp.clovaauto.app.sdl.start.SdlStartView;
import com.linecorp.clovaauto.app.sdl.start.SdlStartView_MembersInjector;
import com.linecorp.clovaauto.common.data.poi.PlacesService;

import app.map.data.repository.CategoryRepositoryImpl_Factory;
import app.category.data.CategoryRepositoryImpl;
import app.map.data.repository.UserLocationRepositoryImpl;
import app.map.data.repository.UserLocationRepositoryImpl_Factory;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Instances come only through builder(), because the constructor is private and finishes all
 * provider wiring before any inject call can run.
 */
public final class SdlSubcomponentImpl implements SdlSubcomponent {
    private Provider<ExtractionRepositoryImpl> extractionRepositoryProvider;

    private Provider<LineMessengerRepositoryImpl> lineMessengerRepositoryProvider;

    private Provider<SharedPreferencesHelper> userSharedPreferencesHelperProvider;

    /**
     * A single cached Retrofit client backs the messenger, notification and places services.
     */
    private Provider<Retrofit> retrofitProvider;

    private Provider<NotificationRepositoryImpl> notificationRepositoryProvider;

    private Provider<UriVoiceGuidanceManager.UriAudioPlayer> uriAudioPlayerProvider;

    /**
     * Fields typed as concrete factory classes are not wrapped in DoubleCheck, so nothing here
     * caches what they produce. These are this one and the history, network info, login manager
     * and search view model factories.
     */
    private PelveniaCicClientModule_GetPelveniaEnvironmentFactory pelveniaEnvironmentProvider;

    private HistoryRepositoryImpl_Factory historyRepositoryImplProvider;

    private PelveniaCicClientModule_GetCicNetworkInfoFactory getCicNetworkInfoProvider;

    private Provider<Application> applicationProvider;

    private Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider;

    private Provider<NaviSettingsRepositoryImpl> naviSettingsRepositoryImplProvider;

    /**
     * Cached, so every NaviSdlDisplay injected by this component receives the same
     * VoiceGuidanceManager.
     */
    private Provider<VoiceGuidanceManager> voiceGuidanceManagerProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<UserInfoPreferences> userInfoPreferencesProvider;

    private Provider<NotificationService> notificationServiceProvider;

    private Provider<RequestHeaderInterceptor> getRequestHeaderInterceptorProvider;

    /**
     * Holds the same object that applicationProvider returns; injectNaviSdlDisplay reads it
     * directly.
     */
    private Application application;

    private Provider<LineMessengerService> lineMessengerServiceProvider;

    private PelveniaCicClientModule_GetLoginManagerFactory getLoginManagerProvider;

    private Provider<UserLocationRepositoryImpl> userLocationRepositoryProvider;

    private Provider<PlacesService> placesServiceProvider;

    /**
     * Also the only value in viewModelProviderMap.
     */
    private SdlSearchViewModel_Factory sdlSearchViewModelProvider;

    /**
     * Reached only from Builder.build, which has already checked that an Application was set.
     */
    private SdlSubcomponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns a fresh Builder; setApplication must be called before build, or build throws.
     */
    public static SdlSubcomponent.Builder builder() {
        return new Builder();
    }

    /**
     * Maps only SdlSearchViewModel.class. The raw cast lets the typed factory stand in as a
     * Provider<ViewModel>. A new map is made on each call, but its single value is always the same
     * provider field.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviderMap() {
        return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SdlSearchViewModel.class,
                (Provider) sdlSearchViewModelProvider);
    }

    /**
     * Builds a new NaviSettingsViewModel on each call. The repository it wraps is cached, so
     * separate view models share one NaviSettingsRepositoryImpl.
     */
    private NaviSettingsViewModel naviSettingsViewModel() {
        return new NaviSettingsViewModel(naviSettingsRepositoryImplProvider.get());
    }

    /**
     * Also new on each call, built over three cached dependencies: the messenger repository, the
     * notification repository and the user info preferences.
     */
    private SdlViewModel sdlViewModel() {
        return new SdlViewModel(lineMessengerRepositoryProvider.get(), notificationRepositoryProvider.get(), userInfoPreferencesProvider.get());
    }

    /**
     * Fills five injection points on the display in turn and returns the same object it was given.
     * The two view models and the factory are fresh objects; the voice guidance manager and both
     * repositories used for query suggestions are the component's cached instances.
     */
    private NaviSdlDisplay injectNaviSdlDisplay(NaviSdlDisplay naviSdlDisplay) {
        NaviSdlDisplay_MembersInjector.injectNaviSettingsViewModel(naviSdlDisplay, this.naviSettingsViewModel());
        NaviSdlDisplay_MembersInjector.injectSdlViewModel(naviSdlDisplay, sdlViewModel());
        NaviSdlDisplay_MembersInjector.injectViewModelFactory(naviSdlDisplay, viewModelFactory());
        NaviSdlDisplay_MembersInjector.injectVoiceGuidanceManager(naviSdlDisplay, voiceGuidanceManagerProvider.get());
        // Passes the Application object itself rather than a provider, along with the extraction
        // and navi settings repositories.
        NaviSdlDisplay_MembersInjector.injectInitQuerySuggestionManager(
                naviSdlDisplay,
                application,
                extractionRepositoryProvider.get(),
                naviSettingsRepositoryImplProvider.get()
        );
        return naviSdlDisplay;
    }

    /**
     * Order matters here, because each factory captures the provider fields it is given when it is
     * created. A dependency must therefore be assigned before any line that passes it on, or the
     * dependent factory would hold null. For example, retrofitProvider needs okHttpClientProvider,
     * which needs getRequestHeaderInterceptorProvider, which in turn needs the login manager and
     * network info factories.
     */
    private void initialize(final Builder builder) {
        // Wraps the builder's Application so it can be passed wherever a Provider is expected;
        // every get() returns that same object.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // DoubleCheck caches the first result, so the preferences helper is created at most once
        // per component. It is shared by the user info preferences and the navi settings
        // repository.
        this.userSharedPreferencesHelperProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory.create(
                builder.sharedPreferencesModule, (Provider) this.applicationProvider));
        this.userInfoPreferencesProvider = DoubleCheck.provider(UserInfoPreferences_Factory.create(this.userSharedPreferencesHelperProvider));
        this.getLoginManagerProvider = PelveniaCicClientModule_GetLoginManagerFactory.create(builder.pelveniaCicClientModule);
        this.getCicNetworkInfoProvider = PelveniaCicClientModule_GetCicNetworkInfoFactory.create(builder.pelveniaCicClientModule);
        // The interceptor, OkHttp client and Retrofit are each cached, so one header interceptor
        // serves every request made through the shared client.
        this.getRequestHeaderInterceptorProvider = DoubleCheck.provider(PelveniaCicClientModule_GetRequestHeaderInterceptorFactory.create(builder.pelveniaCicClientModule, getLoginManagerProvider, getCicNetworkInfoProvider));
        this.okHttpClientProvider = DoubleCheck.provider(PelveniaCicClientModule_GetOkHttpClientFactory.create(builder.pelveniaCicClientModule, getRequestHeaderInterceptorProvider));
        this.pelveniaEnvironmentProvider = PelveniaCicClientModule_GetPelveniaEnvironmentFactory.create(builder.pelveniaCicClientModule);
        // The three service providers below all take this same cached Retrofit.
        this.retrofitProvider = DoubleCheck.provider(PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory.create(builder.pelveniaCicClientModule, okHttpClientProvider, pelveniaEnvironmentProvider));
        this.lineMessengerServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_LineMessageServiceFactory.create(builder.pelveniaCicClientModule, retrofitProvider));
        this.lineMessengerRepositoryProvider = DoubleCheck.provider(LineMessengerRepositoryImpl_Factory.create(lineMessengerServiceProvider));
        this.notificationServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_NotificationServiceFactory.create(builder.pelveniaCicClientModule, retrofitProvider));
        this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryImpl_Factory.create(notificationServiceProvider));
        // The places service feeds the history, category, user location and extraction
        // repositories.
        this.placesServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_PlacesServiceFactory.create(builder.pelveniaCicClientModule, retrofitProvider));
        // Unscoped: each get() builds a new HistoryRepositoryImpl. CategoryRepositoryImpl and
        // UserLocationRepositoryImpl below are shared instead.
        this.historyRepositoryImplProvider = HistoryRepositoryImpl_Factory.create(placesServiceProvider);
        this.categoryRepositoryImplProvider = DoubleCheck.provider(CategoryRepositoryImpl_Factory.create(placesServiceProvider));
        this.userLocationRepositoryProvider = DoubleCheck.provider(UserLocationRepositoryImpl_Factory.create(placesServiceProvider));
        // PoiRepositoryImpl_Factory.create() is passed inline and is not kept in a field. The raw
        // casts adapt each typed provider to the factory's parameter types.
        this.sdlSearchViewModelProvider = SdlSearchViewModel_Factory.create((Provider) applicationProvider, (Provider) PoiRepositoryImpl_Factory.create(), (Provider) historyRepositoryImplProvider, (Provider) categoryRepositoryImplProvider, (Provider) userLocationRepositoryProvider);
        // This cached audio player must be set before voiceGuidanceManagerProvider, which captures
        // it.
        this.uriAudioPlayerProvider = DoubleCheck.provider(SdlUriAudioPlayerModule_UriAudioPlayerFactory.create(builder.sdlUriAudioPlayerModule));
        // Needs userInfoPreferencesProvider and userSharedPreferencesHelperProvider, both of which
        // are assigned above.
        this.naviSettingsRepositoryImplProvider = DoubleCheck.provider(NaviSettingsRepositoryImpl_Factory.create(userInfoPreferencesProvider, userSharedPreferencesHelperProvider));
        // Wrapping in DoubleCheck means NavigationModule.providePlayer runs once, on the first
        // get(), and its result is then reused.
        this.voiceGuidanceManagerProvider = DoubleCheck.provider(VoiceGuidanceManagerFactory.create(builder.naviModule, (Provider) applicationProvider, uriAudioPlayerProvider, (Provider) naviSettingsRepositoryImplProvider));
        // Kept as a plain field because injectNaviSdlDisplay passes the Application itself rather
        // than a provider.
        this.application = builder.application;
        // Assigned last; it depends only on placesServiceProvider, and no other line in initialize
        // reads it.
        this.extractionRepositoryProvider = DoubleCheck.provider(ExtractionRepositoryImpl_Factory.create(placesServiceProvider));
    }

    /**
     * Creates a new ViewModelFactory on each call. Each view injected below gets its own factory,
     * built over the same single search view model provider.
     */
    private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(viewModelProviderMap());
    }

    /**
     * Like each of the nine helpers after it, injects only a ViewModelFactory and returns the view
     * it was given.
     */
    private SdlStartView injectSdlStartView(SdlStartView sdlStartView) {
        SdlStartView_MembersInjector.injectViewModelFactory(sdlStartView, viewModelFactory());
        return sdlStartView;
    }

    private SdlSearchHistoryView injectSdlSearchHistoryView(SdlSearchHistoryView sdlSearchHistoryView) {
        SdlSearchHistoryView_MembersInjector.injectViewModelFactory(sdlSearchHistoryView, viewModelFactory());
        return sdlSearchHistoryView;
    }

    private SdlSearchMySpotView injectSdlSearchMySpotView(SdlSearchMySpotView sdlSearchMySpotView) {
        SdlSearchMySpotView_MembersInjector.injectViewModelFactory(sdlSearchMySpotView, viewModelFactory());
        return sdlSearchMySpotView;
    }

    private SdlSearchFavoriteView injectSdlSearchFavoriteView(SdlSearchFavoriteView sdlSearchFavoriteView) {
        SdlSearchFavoriteView_MembersInjector.injectViewModelFactory(sdlSearchFavoriteView, viewModelFactory());
        return sdlSearchFavoriteView;
    }

    private SdlSearchResultView injectSdlSearchResultView(SdlSearchResultView sdlSearchResultView) {
        SdlSearchResultView_MembersInjector.injectViewModelFactory(sdlSearchResultView, viewModelFactory());
        return sdlSearchResultView;
    }

    private SdlGoToHereView injectSdlGoToHereView(SdlGoToHereView sdlGoToHereView) {
        SdlGoToHereView_MembersInjector.injectViewModelFactory(sdlGoToHereView, viewModelFactory());
        return sdlGoToHereView;
    }

    private SdlRouteSelectionView injectSdlRouteSelectionView(SdlRouteSelectionView sdlRouteSelectionView) {
        SdlRouteSelectionView_MembersInjector.injectViewModelFactory(sdlRouteSelectionView, viewModelFactory());
        return sdlRouteSelectionView;
    }

    /**
     * Dialog views are filled the same way as the search views above.
     */
    private GuidanceCancelSdlDialogView injectGuidanceCancelSdlDialogView(GuidanceCancelSdlDialogView guidanceCancelSdlDialogView) {
        GuidanceCancelSdlDialogView_MembersInjector.injectViewModelFactory(guidanceCancelSdlDialogView, viewModelFactory());
        return guidanceCancelSdlDialogView;
    }

    private SearchEndSdlDialogView injectSearchEndSdlDialogView(SearchEndSdlDialogView searchEndSdlDialogView) {
        SearchEndSdlDialogView_MembersInjector.injectViewModelFactory(searchEndSdlDialogView, viewModelFactory());
        return searchEndSdlDialogView;
    }

    private DemoGuidanceSdlDialogView injectDemoGuidanceSdlDialogView(DemoGuidanceSdlDialogView demoGuidanceSdlDialogView) {
        DemoGuidanceSdlDialogView_MembersInjector.injectViewModelFactory(demoGuidanceSdlDialogView, viewModelFactory());
        return demoGuidanceSdlDialogView;
    }

    /**
     * Each public inject overload forwards to its private helper and discards the returned view,
     * since injection changes the passed object in place.
     */
    @Override
    public void inject(NaviSdlDisplay naviSdlDisplay) {
        injectNaviSdlDisplay(naviSdlDisplay);
    }

    @Override
    public void inject(SdlStartView sdlStartView) {
        injectSdlStartView(sdlStartView);
    }

    @Override
    public void inject(SdlSearchHistoryView sdlSearchHistoryView) {
        injectSdlSearchHistoryView(sdlSearchHistoryView);
    }

    @Override
    public void inject(SdlSearchMySpotView sdlSearchMySpotView) {
        injectSdlSearchMySpotView(sdlSearchMySpotView);
    }

    @Override
    public void inject(SdlSearchFavoriteView sdlSearchFavoriteView) {
        injectSdlSearchFavoriteView(sdlSearchFavoriteView);
    }

    @Override
    public void inject(SdlSearchResultView sdlSearchResultView) {
        injectSdlSearchResultView(sdlSearchResultView);
    }

    @Override
    public void inject(SdlGoToHereView sdlGoToHereView) {
        injectSdlGoToHereView(sdlGoToHereView);
    }

    @Override
    public void inject(SdlRouteSelectionView sdlRouteSelectionView) {
        injectSdlRouteSelectionView(sdlRouteSelectionView);
    }

    @Override
    public void inject(GuidanceCancelSdlDialogView guidanceCancelSdlDialogView) {
        injectGuidanceCancelSdlDialogView(guidanceCancelSdlDialogView);
    }

    @Override
    public void inject(SearchEndSdlDialogView searchEndSdlDialogView) {
        injectSearchEndSdlDialogView(searchEndSdlDialogView);
    }

    @Override
    public void inject(DemoGuidanceSdlDialogView demoGuidanceSdlDialogView) {
        injectDemoGuidanceSdlDialogView(demoGuidanceSdlDialogView);
    }

    /**
     * Builder class for {@link SdlSubcomponentImpl}.
     */
    private static final class Builder implements SdlSubcomponent.Builder {
        /**
         * The module fields are assigned nowhere but build, so each build uses newly created
         * default modules.
         */
        private SharedPreferencesModule sharedPreferencesModule;

        private PelveniaCicClientModule pelveniaCicClientModule;

        private SdlUriAudioPlayerModule sdlUriAudioPlayerModule;

        /**
         * Passed to VoiceGuidanceManagerFactory, whose call to providePlayer on this module
         * produces the VoiceGuidanceManager.
         */
        private NavigationModule naviModule;

        /**
         * The only required input; build fails while this is null.
         */
        private Application application;

        @Override
        public SdlSubcomponent build() {
            if (this.sharedPreferencesModule == null) {
                this.sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (this.pelveniaCicClientModule == null) {
                this.pelveniaCicClientModule = new PelveniaCicClientModule();
            }
            if (this.sdlUriAudioPlayerModule == null) {
                this.sdlUriAudioPlayerModule = new SdlUriAudioPlayerModule();
            }
            if (this.naviModule == null) {
                this.naviModule = new NavigationModule();
            }
            // Checked after the module defaults are made, so those defaults are created even when
            // this throws.
            if (this.application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new SdlSubcomponentImpl(this);
        }

        @Override
        public SdlSubcomponent.Builder setApplication(Application application) {
            return bindApplication(application);
        }

        /**
         * Rejects null at once with a NullPointerException, so a missing Application is caught
         * here rather than in build. Returns this so calls can be chained.
         */
        public Builder bindApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

}
