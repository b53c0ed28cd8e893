/*
 * Wires the app's object graph with Dagger. A root component builds app-wide singletons in
 * initialize: preference helpers, two OkHttp clients, three Retrofit clients, the remote services
 * and the repositories over them. Three activity subcomponents (login, navigation, launcher) each
 * build their own cached view-model providers on top of those singletons. Injection flows down one
 * level at a time: the application gets a dispatcher keyed by activity class, each activity gets a
 * dispatcher keyed by fragment class, and each fragment gets a short-lived subcomponent that draws
 * on its activity's graph. Every factory captures the provider references present when it is
 * created, so fields must be assigned in dependency order.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.ViewModel;

import app.map.data.repository.CategoryRepository;
import app.category.data.CategoryRepositoryImpl;
import app.map.data.repository.CategoryRepositoryImpl_Factory;
import app.category.data.UserLocationRepository;
import app.map.data.repository.UserLocationRepositoryImpl;
import app.map.data.repository.UserLocationRepositoryImpl_Factory;
import app.ui.common.SheetController;
import c.e.c.f.viewmodel.ViewModelFactory;

import com.linecorp.clovaauto.app.AppSettingViewModel;
import com.linecorp.clovaauto.app.AppSettingViewModel_Factory;
import com.linecorp.clovaauto.app.PelveniaAutoApp;
import com.linecorp.clovaauto.app.MainFragment;
import com.linecorp.clovaauto.app.MainFragment_MembersInjector;
import com.linecorp.clovaauto.app.NavigationActivity;
import com.linecorp.clovaauto.app.NavigationActivity_MembersInjector;
import com.linecorp.clovaauto.app.NavigationViewModel;
import com.linecorp.clovaauto.app.NavigationViewModel_Factory;
import com.linecorp.clovaauto.app.ToyotaSessionManager;
import com.linecorp.clovaauto.app.ToyotaSessionManagerFactory;
import com.linecorp.clovaauto.app.pelvenia.PelveniaModule;
import com.linecorp.clovaauto.app.pelvenia.PelveniaModule_ProvideConnectionFactory;
import com.linecorp.clovaauto.app.command.CommandDetailFragment;
import com.linecorp.clovaauto.app.command.CommandFragment;
import com.linecorp.clovaauto.app.command.CommandFragment_MembersInjector;
import com.linecorp.clovaauto.app.command.CommandViewModel;
import com.linecorp.clovaauto.app.command.CommandViewModel_Factory;
import com.linecorp.clovaauto.app.data.agreement.AgreementRepositoryImpl;
import com.linecorp.clovaauto.app.data.agreement.AgreementRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.agreement.AgreementService;
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl;
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl;
import com.linecorp.clovaauto.app.data.appsetting.NaviSettingsRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.auth.LoginRepositoryImpl;
import com.linecorp.clovaauto.app.data.auth.LoginRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepositoryImpl;
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.calendar.PimsCalendarService;
import com.linecorp.clovaauto.app.data.command.CommandRepositoryImpl;
import com.linecorp.clovaauto.app.data.command.CommandRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.command.CommandService;
import com.linecorp.clovaauto.app.data.extraction.ExtractionRepositoryImpl;
import com.linecorp.clovaauto.app.data.extraction.ExtractionRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.geo.GeoAddressRepositoryImpl;
import com.linecorp.clovaauto.app.data.geo.GeoAddressRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.home.HomeRepositoryImpl;
import com.linecorp.clovaauto.app.data.home.HomeRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepositoryImpl;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountService;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepositoryImpl;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerService;
import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepositoryImpl;
import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.linemusic.LineMusicService;
import com.linecorp.clovaauto.app.data.music.MusicRepositoryImpl;
import com.linecorp.clovaauto.app.data.music.MusicRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.music.MusicService;
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl;
import com.linecorp.clovaauto.app.data.notification.NotificationRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.notification.NotificationService;
import com.linecorp.clovaauto.app.data.places.PlaceRepositoryImpl;
import com.linecorp.clovaauto.app.data.places.PlaceRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.poi.PoiRepositoryImpl;
import com.linecorp.clovaauto.app.data.profile.UserProfileRepositoryImpl;
import com.linecorp.clovaauto.app.data.profile.UserProfileRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.profile.UserProfileService;
import com.linecorp.clovaauto.app.data.radiko.RadikoRepositoryImpl;
import com.linecorp.clovaauto.app.data.radiko.RadikoRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.radiko.RadikoService;
import com.linecorp.clovaauto.app.data.settings.HistoryRepositoryImpl;
import com.linecorp.clovaauto.app.data.settings.ToyotaSessionRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_AgreementServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_CommandServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_DeskHomeWeatherServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetCicNetworkInfoFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetPelveniaEnvironmentFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetLoginManagerFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetOkHttpClientFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetOkHttpClientNoRedirectFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_GetRequestHeaderInterceptorFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_LineAccountServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_LineMessageServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_LineMusicServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_MusicServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_NotificationServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_PimsCalendarServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_PlacesServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_ProvideAppServerGateWayRetrofitClientFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_ProvideNoRedirectAuthRetrofitClientFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_RadikoServiceFactory;
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule_UserProfileServiceFactory;
import com.linecorp.clovaauto.app.data.source.local.preferences.DeviceInfoPreferences_Factory;
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesHelper;
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule;
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule_ProvideDeviceSharedPreferencesHelperFactory;
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences_Factory;
import com.linecorp.clovaauto.app.data.source.remote.RequestHeaderInterceptor;
import com.linecorp.clovaauto.app.data.suggestion.SuggestionRepositoryImpl;
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherRepositoryImpl;
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherRepositoryImpl_Factory;
import com.linecorp.clovaauto.app.data.weather.DeskHomeWeatherService;
import com.linecorp.clovaauto.app.home.CommandDetailFragmentSubcomponent;
import com.linecorp.clovaauto.app.p.CommandFragmentSubcomponent;
import com.linecorp.clovaauto.app.p.HomeEditFragmentSubcomponent;
import com.linecorp.clovaauto.app.p.HomeFragment;
import com.linecorp.clovaauto.app.home.HomeFragmentSubcomponent;
import com.linecorp.clovaauto.app.home.HomeFragment_MembersInjector;
import com.linecorp.clovaauto.app.p.HomeViewModel;
import com.linecorp.clovaauto.app.home.HomeViewModel_Factory;
import com.linecorp.clovaauto.app.p.TutorialFragmentSubcomponent;
import com.linecorp.clovaauto.app.launcher.AppLauncherActivity;
import com.linecorp.clovaauto.app.launcher.AppLauncherActivity_MembersInjector;
import com.linecorp.clovaauto.app.launcher.AppLauncherFragment;
import com.linecorp.clovaauto.app.launcher.AppLauncherFragment_MembersInjector;
import com.linecorp.clovaauto.app.launcher.AppLauncherViewModel;
import com.linecorp.clovaauto.app.launcher.AppLauncherViewModel_Factory;
import com.linecorp.clovaauto.app.main.MainFragmentSubcomponent;
import com.linecorp.clovaauto.app.media.music.MusicFeaturedListFragment;
import com.linecorp.clovaauto.app.media.music.MusicFeaturedListFragment_MembersInjector;
import com.linecorp.clovaauto.app.media.music.MusicGenreListFragment;
import com.linecorp.clovaauto.app.media.music.MusicGenreListFragment_MembersInjector;
import com.linecorp.clovaauto.app.media.music.MusicPanelListFragment;
import com.linecorp.clovaauto.app.media.music.MusicPanelListFragment_MembersInjector;
import com.linecorp.clovaauto.app.media.music.MusicViewModel;
import com.linecorp.clovaauto.app.media.music.MusicViewModel_Factory;
import com.linecorp.clovaauto.app.media.player.PlayerFragment;
import com.linecorp.clovaauto.app.media.player.PlayerFragment_MembersInjector;
import com.linecorp.clovaauto.app.media.player.PlayerViewModel;
import com.linecorp.clovaauto.app.media.player.PlayerViewModel_Factory;
import com.linecorp.clovaauto.app.media.radiko.RadikoListFragment;
import com.linecorp.clovaauto.app.media.radiko.RadikoListFragment_MembersInjector;
import com.linecorp.clovaauto.app.media.radiko.RadikoViewModel;
import com.linecorp.clovaauto.app.media.radiko.RadikoViewModel_Factory;
import com.linecorp.clovaauto.app.mediamodule.MusicFeaturedListFragmentSubcomponent;
import com.linecorp.clovaauto.app.mediamodule.MusicGenreListFragmentSubcomponent;
import com.linecorp.clovaauto.app.mediamodule.MusicPanelListFragmentSubcomponent;
import com.linecorp.clovaauto.app.mediamodule.PlayerFragmentSubcomponent;
import com.linecorp.clovaauto.app.mediamodule.RadikoListFragmentSubcomponent;
import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl;
import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager;
import com.linecorp.clovaauto.app.onboarding.AppLauncherFragmentSubcomponent;
import com.linecorp.clovaauto.app.onboarding.LoginActivity;
import com.linecorp.clovaauto.app.onboarding.LoginActivity_MembersInjector;
import com.linecorp.clovaauto.app.onboarding.LoginViewModel;
import com.linecorp.clovaauto.app.onboarding.LoginViewModel_Factory;
import com.linecorp.clovaauto.app.onboarding.OnboardingFragment;
import com.linecorp.clovaauto.app.onboarding.OnboardingFragmentSubcomponent;
import com.linecorp.clovaauto.app.onboarding.OnboardingFragment_MembersInjector;
import com.linecorp.clovaauto.app.root.MainRootFragment;
import com.linecorp.clovaauto.app.root.MainRootFragmentSubcomponent;
import com.linecorp.clovaauto.app.root.MainRootFragment_MembersInjector;
import com.linecorp.clovaauto.app.root.MainRootViewModel;
import com.linecorp.clovaauto.app.root.MainRootViewModel_Factory;
import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingFragment;
import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingViewModel;
import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingViewModel_Factory;
import com.linecorp.clovaauto.app.settings.info.AppInfoFragment;
import com.linecorp.clovaauto.app.settings.info.AppInfoFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.info.AppInfoViewModel;
import com.linecorp.clovaauto.app.settings.info.AppInfoViewModel_Factory;
import com.linecorp.clovaauto.app.settings.info.LicensesFragment;
import com.linecorp.clovaauto.app.settings.info.LicensesFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.LineFAMessengerDetailFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.LineFAMessengerDetailFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.LineFAMessengerViewModel;
import com.linecorp.clovaauto.app.settings.linemessenger.LineFAMessengerViewModel_Factory;
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountViewModel;
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountViewModel_Factory;
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerCropImageFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerCropImageFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupListFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupListFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupViewModel;
import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupViewModel_Factory;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerAutoReplyFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerAutoReplyFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerGuideFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerGuideFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerOthersViewModel;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerOthersViewModel_Factory;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPresetFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPresetFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPushSettingFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPushSettingFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerTermsFragment;
import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerTermsFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.main.MainSettingFragment;
import com.linecorp.clovaauto.app.settings.main.MainSettingFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.main.MainSettingViewModel;
import com.linecorp.clovaauto.app.settings.main.MainSettingViewModel_Factory;
import com.linecorp.clovaauto.app.settings.music.MusicTicketFragment;
import com.linecorp.clovaauto.app.settings.music.MusicTicketFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.music.MusicTicketViewModel;
import com.linecorp.clovaauto.app.settings.music.MusicTicketViewModel_Factory;
import com.linecorp.clovaauto.app.settings.navigation.NavigationSettingFragment;
import com.linecorp.clovaauto.app.settings.navigation.NavigationSettingFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.navigation.NavigationSettingViewModel;
import com.linecorp.clovaauto.app.settings.navigation.NavigationSettingViewModel_Factory;
import com.linecorp.clovaauto.app.settings.pims.CalendarProviderListFragment;
import com.linecorp.clovaauto.app.settings.pims.CalendarProviderListFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.pims.CalendarSettingFragment;
import com.linecorp.clovaauto.app.settings.pims.CalendarSettingFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.pims.CalendarSettingViewModel;
import com.linecorp.clovaauto.app.settings.pims.CalendarSettingViewModel_Factory;
import com.linecorp.clovaauto.app.settings.profile.ProfileSettingFragment;
import com.linecorp.clovaauto.app.settings.profile.ProfileSettingFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.profile.ProfileSettingViewModel;
import com.linecorp.clovaauto.app.settings.profile.ProfileSettingViewModel_Factory;
import com.linecorp.clovaauto.app.settings.search.ClipBoardSearchSettingFragment;
import com.linecorp.clovaauto.app.settings.search.ClipBoardSearchSettingFragment_MembersInjector;
import com.linecorp.clovaauto.app.settings.search.ClipBoardSearchSettingViewModel;
import com.linecorp.clovaauto.app.settings.search.ClipBoardSearchSettingViewModel_Factory;
import com.linecorp.clovaauto.app.di2.AppInfoFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.CalendarProviderListFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.CalendarSettingFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.ClipBoardSearchSettingFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.PelveniaSettingFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LicensesFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerAccountFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerAutoReplyFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerCropImageFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerDetailFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerGroupListFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerGuideFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerPresetFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerPushSettingFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.LineFAMessengerTermsFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.MainSettingFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.MusicTicketFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.NavigationSettingFragmentSubcomponent;
import com.linecorp.clovaauto.app.di2.ProfileSettingFragmentSubcomponent;
import com.linecorp.clovaauto.app.subhome.HomeEditFragment;
import com.linecorp.clovaauto.app.subhome.HomeEditFragment_MembersInjector;
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel;
import com.linecorp.clovaauto.app.subhome.HomeEditViewModel_Factory;
import com.linecorp.clovaauto.app.tutorial.TutorialFragment;
import com.linecorp.clovaauto.app.tutorial.TutorialFragment_MembersInjector;
import com.linecorp.clovaauto.app.tutorial.TutorialViewModel;
import com.linecorp.clovaauto.app.tutorial.TutorialViewModel_Factory;
import com.linecorp.clovaauto.common.data.poi.PlacesService;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import jp.co.ralmetro.hmi.BaseMapFragment;
import jp.co.ralmetro.hmi.BaseMapFragment_MembersInjector;
import jp.co.ralmetro.hmi.BasePopupFragment;
import jp.co.ralmetro.hmi.MapModule_BaseMapFragment;
import jp.co.ralmetro.hmi.PopupModule_BasePopupFragment;
import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository;
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository;

import retrofit2.Retrofit;

/**
 * Root component, created only through AppComponentBuilder.build(). Its provider fields are the
 * app-wide layer of the graph. Every nested subcomponent reads them through
 * DaggerAppComponent.this, so a provider added here becomes visible to all three activity graphs
 * once initialize assigns it.
 */
public final class DaggerAppComponent implements PelveniaAutoAppComponent {
    /**
     * Remote services and their repositories. initialize wraps each of them in DoubleCheck, so the
     * first get() builds the object and later calls return that same instance. This holds
     * whichever activity or fragment asks, for as long as this component lives.
     */
    private Provider<LineMessengerService> lineMessengerServiceProvider;
    private Provider<LineMessengerRepositoryImpl> lineMessengerRepositoryImplProvider;
    private Provider<HomeRepositoryImpl> homeRepositoryImplProvider;
    private Provider<AgreementService> agreementServiceProvider;
    private Provider<AgreementRepositoryImpl> agreementRepositoryImplProvider;
    private Provider<LineMusicService> lineMusicServiceProvider;
    private Provider<LineMusicRepositoryImpl> lineMusicRepositoryImplProvider;
    private Provider<MusicService> musicServiceProvider;
    private Provider<MusicRepositoryImpl> musicRepositoryImplProvider;
    private Provider<RadikoService> radikoServiceProvider;
    private Provider<RadikoRepositoryImpl> radikoRepositoryImplProvider;
    /**
     * One of three Retrofit clients. In the shown code it feeds only CommandService. It is built
     * from the shared redirecting OkHttpClient and, unlike the other two Retrofit clients, without
     * the environment factory.
     */
    private Provider<Retrofit> appServerGatewayRetrofitProvider;
    private Provider<CommandService> commandServiceProvider;
    private Provider<CommandRepositoryImpl> commandRepositoryImplProvider;
    private Provider<DeskHomeWeatherService> deskHomeWeatherServiceProvider;
    private Provider<DeskHomeWeatherRepositoryImpl> deskHomeWeatherRepositoryImplProvider;
    private Provider<PlacesService> placesServiceProvider;
    private Provider<PlaceRepositoryImpl> placeRepositoryImplProvider;
    private Provider<UserLocationRepositoryImpl> userLocationRepositoryImplProvider;
    /**
     * Kept as a plain factory rather than a cached provider, so each get() would build a new
     * session repository. Its only consumer here is the cached session-manager provider, so in
     * practice one repository is built, when the manager is first requested.
     */
    private ToyotaSessionRepositoryImpl_Factory toyotaSessionRepositoryImplFactory;
    /**
     * App-wide session manager. Every NavigationActivity instance receives this same object,
     * because the provider is cached at the root rather than in the navigation subcomponent.
     */
    private Provider<ToyotaSessionManager> toyotaSessionManagerProvider;
    /**
     * Connection object supplied by PelveniaModule and cached app-wide. Its only consumer in the
     * shown graph is the voice guidance manager, which captures this provider during initialize.
     */
    private Provider<NavigationPlayerImpl.Player> pelveniaConnectionProvider;
    private Provider<NaviSettingsRepositoryImpl> naviSettingsRepositoryImplProvider;
    /**
     * Holds the app-wide VoiceGuidanceManager. On first get() it is assembled from the navigation
     * module, the application, the connection above and the navi settings repository.
     */
    private Provider<VoiceGuidanceManager> pelveniaControllerProvider;
    private Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider;
    private Provider<ExtractionRepositoryImpl> extractionRepositoryImplProvider;
    /**
     * Plain reference to the application from the builder. applicationProvider wraps the same
     * object, but the BaseMapFragment injection passes this field directly to the query-suggestion
     * injection method.
     */
    private Application application;
    /**
     * Builder providers for the three activity subcomponents. Each get() returns a new builder, so
     * every activity instance that is injected gets a fresh subcomponent with its own view-model
     * caches.
     */
    private Provider<LoginSubcomponent.Builder> loginSubcomponentBuilderProvider;
    private Provider<NavigationSubcomponent.Builder> navigationSubcomponentBuilderProvider;
    private Provider<AppLauncherSubcomponent.Builder> appLauncherSubcomponentBuilderProvider;
    /**
     * Returns the seeded Application on every get(). InstanceFactory only wraps an already known
     * object, so no caching layer is needed, and most view models and both preference helpers take
     * it.
     */
    private Provider<Application> applicationProvider;
    /**
     * User preference helper. It shares its type with deviceSharedPreferencesHelperProvider below,
     * so passing one where the other is expected would compile silently and hand over the wrong
     * helper.
     */
    private Provider<SharedPreferencesHelper> userSharedPreferencesHelperProvider;
    private Provider<UserInfoPreferences> userInfoPreferencesProvider;
    /**
     * Device preference helper. It comes from a different module method than the user helper,
     * though both are built from the same module and application.
     */
    private Provider<SharedPreferencesHelper> deviceSharedPreferencesHelperProvider;
    /**
     * Unscoped module factories: each get() calls the module method again. Their only consumers
     * are the cached interceptor and Retrofit providers, so each method normally runs once per
     * cached consumer that is built.
     */
    private PelveniaCicClientModule_GetLoginManagerFactory loginManagerFactory;
    private PelveniaCicClientModule_GetCicNetworkInfoFactory cicNetworkInfoFactory;
    /**
     * A single interceptor instance is shared by the redirecting and the non-redirecting OkHttp
     * client. Whatever it adds or checks on a request therefore applies equally to both.
     */
    private Provider<RequestHeaderInterceptor> requestHeaderInterceptorProvider;
    /**
     * Redirecting client. The gateway Retrofit and the app-server Retrofit both build on it.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private PelveniaCicClientModule_GetPelveniaEnvironmentFactory pelveniaEnvironmentFactory;
    /**
     * Gateway Retrofit, built from the redirecting client and the environment. Nine of the twelve
     * remote services created in initialize use it.
     */
    private Provider<Retrofit> cicGatewayRetrofitProvider;
    private Provider<PimsCalendarService> pimsCalendarServiceProvider;
    private Provider<PimsCalendarRepositoryImpl> pimsCalendarRepositoryImplProvider;
    /**
     * Separate client that does not follow redirects. The auth Retrofit built on it serves only
     * the user profile and agreement services.
     */
    private Provider<OkHttpClient> okHttpClientNoRedirectProvider;
    /**
     * Auth Retrofit over the no-redirect client. Asking for the profile or agreement repository
     * for the first time builds this whole chain: interceptor, client, Retrofit, service.
     */
    private Provider<Retrofit> noRedirectAuthRetrofitProvider;
    private Provider<UserProfileService> userProfileServiceProvider;
    private Provider<UserProfileRepositoryImpl> userProfileRepositoryImplProvider;
    private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;
    private Provider<AppSettingRepositoryImpl> appSettingRepositoryImplProvider;
    private Provider<NotificationService> notificationServiceProvider;
    private Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;
    private Provider<LineAccountService> lineAccountServiceProvider;
    private Provider<LineAccountRepositoryImpl> lineAccountRepositoryImplProvider;

    /**
     * Only AppComponentBuilder.build() calls this, and only after it has rejected a missing
     * application. initialize can therefore rely on builder.application being non-null and on all
     * four modules being present.
     */
    private DaggerAppComponent(AppComponentBuilder builder) {
        initialize(builder);
    }

    /**
     * Builds a new dispatcher on every call, backed by the three-activity map. Anything else that
     * asks to be injected through the application (another activity, a receiver, a service, a
     * provider) is rejected.
     */
    private DispatchingAndroidInjector<Object> activityInjector() {
        // The empty second argument is the string-keyed injector map. Only the class-keyed map
        // from activityInjectorFactories takes part in dispatch.
        return DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories(), Collections.emptyMap());
    }

    /**
     * Maps each injectable activity class to the provider of its subcomponent builder. Adding an
     * activity takes four changes: a put here, a builder provider in initialize, a subcomponent
     * implementation with its builder, and a higher size hint.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectorFactories() {
        // The size hint 3 equals the number of puts that follow. MapBuilder presizes its backing
        // map with it, so keep the two in step.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(3);
        mapBuilder.put(LoginActivity.class, loginSubcomponentBuilderProvider);
        mapBuilder.put(NavigationActivity.class, navigationSubcomponentBuilderProvider);
        mapBuilder.put(AppLauncherActivity.class, appLauncherSubcomponentBuilderProvider);
        return mapBuilder.build();
    }

    /**
     * Entry point for callers. Set the application with application(...) and then call build();
     * skipping the application makes build() throw IllegalStateException.
     */
    public static PelveniaAutoAppComponent.Builder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Assigns every root provider but calls no get(), so nothing is constructed here; objects are
     * built lazily on first use. Order matters because each create(...) reads the current field
     * value. For example, userInfoPreferencesProvider is built from
     * userSharedPreferencesHelperProvider; if the helper were assigned afterwards, the factory
     * would capture null and fail on its first use.
     */
    private void initialize(AppComponentBuilder builder) {
        // Deliberately uncached: every get() returns a new builder. dagger.android seeds that
        // builder with the activity being injected and builds it, which yields one subcomponent
        // per activity instance.
        loginSubcomponentBuilderProvider = new Provider<LoginSubcomponent.Builder>() {
            @Override
            public LoginSubcomponent.Builder get() {
                return new LoginSubcomponentBuilder();
            }
        };
        navigationSubcomponentBuilderProvider = new Provider<NavigationSubcomponent.Builder>() {
            @Override
            public NavigationSubcomponent.Builder get() {
                return new NavigationSubcomponentBuilder();
            }
        };
        appLauncherSubcomponentBuilderProvider = new Provider<AppLauncherSubcomponent.Builder>() {
            @Override
            public AppLauncherSubcomponent.Builder get() {
                return new AppLauncherSubcomponentBuilder();
            }
        };
        // Must come first, since the preference helpers and most view models capture it. The raw
        // (Provider) casts below only change the static type; the object handed out is still this
        // Application.
        applicationProvider = InstanceFactory.create(builder.application);
        // Cached user preference helper. UserInfoPreferences, the app-setting repository and the
        // navi-settings repository all reach this one helper, either directly or through
        // UserInfoPreferences.
        userSharedPreferencesHelperProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory.create(builder.sharedPreferencesModule, (Provider) applicationProvider));
        // Cached wrapper over the user helper. The login, home, app-setting and navi-settings
        // repositories all depend on it, as do the profile, main-root, navigation and command view
        // models.
        userInfoPreferencesProvider = DoubleCheck.provider(UserInfoPreferences_Factory.create(userSharedPreferencesHelperProvider));
        // Cached independently of the user helper, although both come from the same module and
        // application.
        deviceSharedPreferencesHelperProvider = DoubleCheck.provider(SharedPreferencesModule_ProvideDeviceSharedPreferencesHelperFactory.create(builder.sharedPreferencesModule, (Provider) applicationProvider));
        DoubleCheck.provider(DeviceInfoPreferences_Factory.create(deviceSharedPreferencesHelperProvider));
        // Both factories are unscoped, and their only consumer is the interceptor on the next
        // lines. The login manager and network info are therefore fetched when the interceptor is
        // first built.
        loginManagerFactory = PelveniaCicClientModule_GetLoginManagerFactory.create(builder.pelveniaCicClientModule);
        cicNetworkInfoFactory = PelveniaCicClientModule_GetCicNetworkInfoFactory.create(builder.pelveniaCicClientModule);
        // Cached. Both OkHttp clients capture this provider, so the first client to be built
        // creates the interceptor and the second reuses it.
        requestHeaderInterceptorProvider = DoubleCheck.provider(PelveniaCicClientModule_GetRequestHeaderInterceptorFactory.create(builder.pelveniaCicClientModule, loginManagerFactory, cicNetworkInfoFactory));
        // Redirecting client, cached. Asking for any gateway or app-server service for the first
        // time goes through here, then through the interceptor and its two module factories.
        okHttpClientProvider = DoubleCheck.provider(PelveniaCicClientModule_GetOkHttpClientFactory.create(builder.pelveniaCicClientModule, requestHeaderInterceptorProvider));
        // Unscoped environment factory. The gateway Retrofit and the no-redirect auth Retrofit
        // each call it once while being built, so the module method can run twice in total.
        pelveniaEnvironmentFactory = PelveniaCicClientModule_GetPelveniaEnvironmentFactory.create(builder.pelveniaCicClientModule);
        // Gateway Retrofit. It serves the calendar, notification, account, messenger, two music,
        // radio-list, weather and places services. Only the profile and agreement services use the
        // auth Retrofit, and only the command service uses the app-server Retrofit.
        cicGatewayRetrofitProvider = DoubleCheck.provider(PelveniaCicClientModule_ProvideCicGateWayRetrofitClientFactory.create(builder.pelveniaCicClientModule, okHttpClientProvider, pelveniaEnvironmentFactory));
        // Calendar service and repository. Both CalendarSettingViewModel providers, one per
        // activity graph, share this repository.
        pimsCalendarServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_PimsCalendarServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        pimsCalendarRepositoryImplProvider = DoubleCheck.provider(PimsCalendarRepositoryImpl_Factory.create(pimsCalendarServiceProvider));
        // Built from the same interceptor as the redirecting client; only the module method that
        // assembles it differs.
        okHttpClientNoRedirectProvider = DoubleCheck.provider(PelveniaCicClientModule_GetOkHttpClientNoRedirectFactory.create(builder.pelveniaCicClientModule, requestHeaderInterceptorProvider));
        // Takes the no-redirect client and the environment, the same pair of inputs the gateway
        // Retrofit takes except for the client.
        noRedirectAuthRetrofitProvider = DoubleCheck.provider(PelveniaCicClientModule_ProvideNoRedirectAuthRetrofitClientFactory.create(builder.pelveniaCicClientModule, okHttpClientNoRedirectProvider, pelveniaEnvironmentFactory));
        // Profile service on the auth Retrofit. The profile repository built from it is used by
        // the profile-setting, main-setting and navigation view models.
        userProfileServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_UserProfileServiceFactory.create(builder.pelveniaCicClientModule, noRedirectAuthRetrofitProvider));
        userProfileRepositoryImplProvider = DoubleCheck.provider(UserProfileRepositoryImpl_Factory.create(userProfileServiceProvider));
        // Reads only UserInfoPreferences and needs no network provider. Its first get() still
        // creates the user preference helper if nothing else has.
        loginRepositoryImplProvider = DoubleCheck.provider(LoginRepositoryImpl_Factory.create(userInfoPreferencesProvider));
        // Takes both UserInfoPreferences and the user helper. Both providers are cached, so the
        // helper UserInfoPreferences was built with and the one passed here are the same object.
        appSettingRepositoryImplProvider = DoubleCheck.provider(AppSettingRepositoryImpl_Factory.create(userInfoPreferencesProvider, userSharedPreferencesHelperProvider));
        // Notification service and repository on the gateway Retrofit. Main settings, the
        // messenger settings, the navigation view model and HomeViewModel all reach this one
        // repository.
        notificationServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_NotificationServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        notificationRepositoryImplProvider = DoubleCheck.provider(NotificationRepositoryImpl_Factory.create(notificationServiceProvider));
        // Account service and repository, also on the gateway Retrofit.
        lineAccountServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_LineAccountServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        lineAccountRepositoryImplProvider = DoubleCheck.provider(LineAccountRepositoryImpl_Factory.create(lineAccountServiceProvider));
        // Messenger service and repository. This is the most widely shared repository in the
        // view-model graphs: seven view models plus HomeViewModel take it.
        lineMessengerServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_LineMessageServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        lineMessengerRepositoryImplProvider = DoubleCheck.provider(LineMessengerRepositoryImpl_Factory.create(lineMessengerServiceProvider));
        // Built from UserInfoPreferences alone, with no remote service. Several messenger view
        // models, the navigation view model and both home view models reach it.
        homeRepositoryImplProvider = DoubleCheck.provider(HomeRepositoryImpl_Factory.create(userInfoPreferencesProvider));
        // Agreement service on the auth Retrofit rather than the gateway one, so its first use
        // builds the no-redirect chain.
        agreementServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_AgreementServiceFactory.create(builder.pelveniaCicClientModule, noRedirectAuthRetrofitProvider));
        agreementRepositoryImplProvider = DoubleCheck.provider(AgreementRepositoryImpl_Factory.create(agreementServiceProvider));
        // Music services and the radio-list service, each with a cached repository, all on the
        // gateway Retrofit.
        lineMusicServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_LineMusicServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        lineMusicRepositoryImplProvider = DoubleCheck.provider(LineMusicRepositoryImpl_Factory.create(lineMusicServiceProvider));
        musicServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_MusicServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        musicRepositoryImplProvider = DoubleCheck.provider(MusicRepositoryImpl_Factory.create(musicServiceProvider));
        radikoServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_RadikoServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        radikoRepositoryImplProvider = DoubleCheck.provider(RadikoRepositoryImpl_Factory.create(radikoServiceProvider));
        // App-server Retrofit. It takes only the redirecting client, so the environment factory
        // plays no part in building it.
        appServerGatewayRetrofitProvider = DoubleCheck.provider(PelveniaCicClientModule_ProvideAppServerGateWayRetrofitClientFactory.create(builder.pelveniaCicClientModule, okHttpClientProvider));
        // Command service. The cached command repository from it feeds CommandViewModel and
        // HomeViewModel in the navigation graph.
        commandServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_CommandServiceFactory.create(builder.pelveniaCicClientModule, appServerGatewayRetrofitProvider));
        commandRepositoryImplProvider = DoubleCheck.provider(CommandRepositoryImpl_Factory.create(commandServiceProvider));
        // Weather service and repository. Only HomeViewModel consumes the repository.
        deskHomeWeatherServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_DeskHomeWeatherServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        deskHomeWeatherRepositoryImplProvider = DoubleCheck.provider(DeskHomeWeatherRepositoryImpl_Factory.create(deskHomeWeatherServiceProvider));
        // One cached PlacesService. It backs the place, user-location, session, category and
        // extraction repositories here and, through NavigationSubcomponentImpl, the geo-address,
        // suggestion and history repositories. All of them must be assigned after this line.
        placesServiceProvider = DoubleCheck.provider(PelveniaCicClientModule_PlacesServiceFactory.create(builder.pelveniaCicClientModule, cicGatewayRetrofitProvider));
        // Cached place repository, shared by HomeViewModel and HomeEditViewModel.
        placeRepositoryImplProvider = DoubleCheck.provider(PlaceRepositoryImpl_Factory.create(placesServiceProvider));
        // Cached user-location repository. HomeEditViewModel and every BaseMapFragment injection
        // receive this same instance.
        userLocationRepositoryImplProvider = DoubleCheck.provider(UserLocationRepositoryImpl_Factory.create(placesServiceProvider));
        // Assigned before the session manager on the next line, which captures it. Without that
        // order the manager's factory would hold null.
        toyotaSessionRepositoryImplFactory = ToyotaSessionRepositoryImpl_Factory.create(placesServiceProvider);
        // Cached app-wide. The raw cast passes the repository factory where a provider of a
        // different declared type is expected.
        toyotaSessionManagerProvider = DoubleCheck.provider(ToyotaSessionManagerFactory.create((Provider) toyotaSessionRepositoryImplFactory));
        // Cached connection from PelveniaModule. It is needed before the voice guidance manager,
        // which captures it two lines below.
        pelveniaConnectionProvider = DoubleCheck.provider(PelveniaModule_ProvideConnectionFactory.create(builder.pelveniaModule));
        // Cached navi-settings repository. It must be set before the voice guidance manager, which
        // captures this provider. BaseMapFragment injection also fetches it twice and gets the
        // same instance both times.
        naviSettingsRepositoryImplProvider = DoubleCheck.provider(NaviSettingsRepositoryImpl_Factory.create(userInfoPreferencesProvider, userSharedPreferencesHelperProvider));
        // Cached VoiceGuidanceManager, built on first get() from four inputs. Its only consumer
        // shown is NavigationActivity's injection, so in the shown code it is created when the
        // first navigation activity is injected.
        pelveniaControllerProvider = DoubleCheck.provider(VoiceGuidanceManagerFactory.create(builder.pelveniaControllerModule, (Provider) applicationProvider, pelveniaConnectionProvider, (Provider) naviSettingsRepositoryImplProvider));
        // Cached category repository; only BaseMapFragment injection uses it.
        categoryRepositoryImplProvider = DoubleCheck.provider(CategoryRepositoryImpl_Factory.create(placesServiceProvider));
        // Same object as applicationProvider's. It is kept as a field because BaseMapFragment
        // injection passes the Application itself rather than a provider.
        application = builder.application;
        // Cached extraction repository. It is handed to BaseMapFragment's query-suggestion setup
        // together with the navi-settings repository.
        extractionRepositoryImplProvider = DoubleCheck.provider(ExtractionRepositoryImpl_Factory.create(placesServiceProvider));
    }

    /**
     * Injects the dagger.android dispatcher into the application object. Each call builds a new
     * dispatcher object.
     */
    private PelveniaAutoApp injectPelveniaAutoApp(PelveniaAutoApp app) {
        // Stores the dispatcher on the application. Activities reach their injector through the
        // application, so each activity lookup then goes through the three-entry activity map.
        DaggerApplication_MembersInjector.injectAndroidInjector(app, activityInjector());
        return app;
    }

    /**
     * The only member-injection method on the root. Every activity graph is reached afterward only
     * through the dispatcher this call stores.
     */
    @Override
    public void inject(PelveniaAutoApp app) {
        injectPelveniaAutoApp(app);
    }

    /**
     * Graph for one AppLauncherActivity. It builds its own cached providers for 18 view models, so
     * each launcher activity instance has a separate set, while the repositories behind them are
     * the root's singletons. Each of its two fragment subcomponents adds its own AppInfoViewModel
     * factory to reach a 19-entry map.
     */
    private final class AppLauncherSubcomponentImpl implements AppLauncherSubcomponent {
        private Provider<OnboardingFragmentSubcomponent.Builder> onboardingFragmentSubcomponentBuilderProvider;
        private Provider<AppLauncherFragmentSubcomponent.Builder> appLauncherFragmentSubcomponentBuilderProvider;
        private Provider<CalendarSettingViewModel> calendarSettingViewModelProvider;
        private Provider<ProfileSettingViewModel> profileSettingViewModelProvider;
        private Provider<MainSettingViewModel> mainSettingViewModelProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        private Provider<LineFAMessengerViewModel> lineFAMessengerViewModelProvider;
        private Provider<PelveniaSettingViewModel> pelveniaSettingViewModelProvider;
        private Provider<NavigationSettingViewModel> navigationSettingViewModelProvider;
        private Provider<MusicTicketViewModel> musicTicketViewModelProvider;
        private Provider<MusicViewModel> musicViewModelProvider;
        private Provider<PlayerViewModel> playerViewModelProvider;
        private Provider<RadikoViewModel> radikoViewModelProvider;
        private Provider<MainRootViewModel> mainRootViewModelProvider;
        private Provider<LineFAMessengerAccountViewModel> lineFAMessengerAccountViewModelProvider;
        private Provider<LineFAMessengerGroupViewModel> lineFAMessengerGroupViewModelProvider;
        private Provider<LineFAMessengerOthersViewModel> lineFAMessengerOthersViewModelProvider;
        private Provider<AppLauncherViewModel> appLauncherViewModelProvider;
        private Provider<AppSettingViewModel> appSettingViewModelProvider;
        private Provider<ClipBoardSearchSettingViewModel> clipBoardSearchSettingViewModelProvider;

        private AppLauncherSubcomponentImpl(AppLauncherSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Only OnboardingFragment and AppLauncherFragment can be injected under this activity.
         * Lookup uses the runtime class of the fragment, so any other class, including a subclass
         * of these two, finds no entry.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
            mapBuilder.put(OnboardingFragment.class, onboardingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(AppLauncherFragment.class, appLauncherFragmentSubcomponentBuilderProvider);
            return mapBuilder.build();
        }

        /**
         * Rebuilt on every call, map included. The activity and each of its fragments get distinct
         * dispatcher objects, but the builder providers inside are the same fields, so they
         * dispatch identically.
         */
        private DispatchingAndroidInjector<Object> supportFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(), Collections.emptyMap());
        }

        /**
         * Runs from the constructor. The root fields it reads are already assigned, because the
         * root's initialize finishes inside the root constructor, before any dispatcher exists.
         */
        private void initialize(AppLauncherSubcomponentBuilder builder) {
            // A new builder per get(). Each fragment instance therefore gets its own fragment
            // subcomponent and, with it, its own AppInfoViewModel factory.
            onboardingFragmentSubcomponentBuilderProvider = new Provider<OnboardingFragmentSubcomponent.Builder>() {
                @Override
                public OnboardingFragmentSubcomponent.Builder get() {
                    return new OnboardingFragmentSubcomponentBuilder();
                }
            };
            appLauncherFragmentSubcomponentBuilderProvider = new Provider<AppLauncherFragmentSubcomponent.Builder>() {
                @Override
                public AppLauncherFragmentSubcomponent.Builder get() {
                    return new AppLauncherFragmentSubcomponentBuilder();
                }
            };
            // Providers from here on are cached per launcher subcomponent: the first get() builds
            // the view model and later calls from either fragment return it.
            // CalendarSettingViewModel here and the one in the navigation graph are different
            // objects, but both wrap the root's single calendar repository.
            calendarSettingViewModelProvider = DoubleCheck.provider(CalendarSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.pimsCalendarRepositoryImplProvider));
            // Five dependencies. The first get() builds the no-redirect chain (interceptor,
            // client, auth Retrofit, profile service) if nothing has done so yet, plus both
            // preference layers.
            profileSettingViewModelProvider = DoubleCheck.provider(ProfileSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.userProfileRepositoryImplProvider, DaggerAppComponent.this.userInfoPreferencesProvider,
                    DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
            // Takes the notification and profile repositories, so its first use may build both the
            // gateway and the auth Retrofit chains.
            mainSettingViewModelProvider = DoubleCheck.provider(MainSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.notificationRepositoryImplProvider, DaggerAppComponent.this.userProfileRepositoryImplProvider));
            // One of two view models in this graph created without the application; it takes only
            // the login repository.
            loginViewModelProvider = DoubleCheck.provider(LoginViewModel_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider));
            // Messenger view model over the account, messenger and home repositories, all cached
            // at the root.
            lineFAMessengerViewModelProvider = DoubleCheck.provider(LineFAMessengerViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineAccountRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider,
                    DaggerAppComponent.this.homeRepositoryImplProvider));
            // Combines the app-setting, agreement, account and messenger repositories. The
            // agreement repository brings in the auth Retrofit, and the other two remote ones
            // bring in the gateway Retrofit.
            pelveniaSettingViewModelProvider = DoubleCheck.provider(PelveniaSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider, DaggerAppComponent.this.agreementRepositoryImplProvider,
                    DaggerAppComponent.this.lineAccountRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider));
            // The other view model built without the application, from the app-setting repository
            // alone.
            navigationSettingViewModelProvider = DoubleCheck.provider(NavigationSettingViewModel_Factory.create(DaggerAppComponent.this.appSettingRepositoryImplProvider));
            musicTicketViewModelProvider = DoubleCheck.provider(MusicTicketViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineMusicRepositoryImplProvider));
            musicViewModelProvider = DoubleCheck.provider(MusicViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.musicRepositoryImplProvider));
            // Needs only the application, so building it never touches the network chain.
            playerViewModelProvider = DoubleCheck.provider(PlayerViewModel_Factory.create(DaggerAppComponent.this.applicationProvider));
            radikoViewModelProvider = DoubleCheck.provider(RadikoViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.radikoRepositoryImplProvider));
            // Takes the application and UserInfoPreferences. Building it creates the user
            // preference helper if needed, but nothing remote.
            mainRootViewModelProvider = DoubleCheck.provider(MainRootViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.userInfoPreferencesProvider));
            // Messenger account view model. Its inputs are the same three repositories as the
            // messenger view model above, but it is a distinct cached provider.
            lineFAMessengerAccountViewModelProvider = DoubleCheck.provider(LineFAMessengerAccountViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineAccountRepositoryImplProvider,
                    DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.homeRepositoryImplProvider));
            lineFAMessengerGroupViewModelProvider = DoubleCheck.provider(LineFAMessengerGroupViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider));
            // Takes the agreement, messenger and notification repositories, so it spans the
            // gateway and the auth Retrofit.
            lineFAMessengerOthersViewModelProvider = DoubleCheck.provider(LineFAMessengerOthersViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.agreementRepositoryImplProvider,
                    DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.notificationRepositoryImplProvider));
            appLauncherViewModelProvider = DoubleCheck.provider(AppLauncherViewModel_Factory.create(DaggerAppComponent.this.applicationProvider));
            // Both this and the clipboard-search view model on the next line take the one cached
            // AppSettingRepositoryImpl, which the profile, Pelvenia and navigation settings view
            // models share too.
            appSettingViewModelProvider = DoubleCheck.provider(AppSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
            clipBoardSearchSettingViewModelProvider = DoubleCheck.provider(ClipBoardSearchSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
        }

        /**
         * Sets the fragment dispatcher and UserInfoPreferences, but no view-model factory.
         * UserInfoPreferences is fetched eagerly, so the first injection of this activity creates
         * the user preference helper if nothing has done so yet.
         */
        private AppLauncherActivity injectAppLauncherActivity(AppLauncherActivity activity) {
            // Gives the activity the two-entry fragment dispatcher, so the onboarding and launcher
            // fragments it hosts can be injected.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, supportFragmentInjector());
            AppLauncherActivity_MembersInjector.injectUserInfoPreferences(activity, (UserInfoPreferences) DaggerAppComponent.this.userInfoPreferencesProvider.get());
            return activity;
        }

        @Override
        public void inject(AppLauncherActivity activity) {
            injectAppLauncherActivity(activity);
        }

        /**
         * Per-fragment graph for AppLauncherFragment under the launcher activity. Its own unscoped
         * AppInfoViewModel factory is the only provider it adds; all others in its map belong to
         * the enclosing activity graph.
         */
        private final class AppLauncherFragmentSubcomponentImpl implements AppLauncherFragmentSubcomponent {
            /**
             * Unscoped factory: each get() constructs a new AppInfoViewModel, unlike the cached
             * providers borrowed from the activity graph.
             */
            private AppInfoViewModel_Factory appInfoViewModelProvider;

            /**
             * Builds a new map and a new ViewModelFactory on each call. Only those two objects are
             * new; the providers inside are shared with the activity graph.
             */
            private ViewModelFactory viewModelFactory() {
                return new ViewModelFactory(viewModelProviders());
            }

            private AppLauncherFragmentSubcomponentImpl(AppLauncherFragmentSubcomponentBuilder builder) {
                initialize(builder);
            }

            /**
             * 19 entries: 18 cached providers from AppLauncherSubcomponentImpl plus this
             * fragment's AppInfoViewModel factory. The size hint must stay equal to the number of
             * puts.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
                MapBuilder mapBuilder = MapBuilder.newMapBuilder(19);
                mapBuilder.put(CalendarSettingViewModel.class, AppLauncherSubcomponentImpl.this.calendarSettingViewModelProvider);
                mapBuilder.put(ProfileSettingViewModel.class, AppLauncherSubcomponentImpl.this.profileSettingViewModelProvider);
                mapBuilder.put(MainSettingViewModel.class, AppLauncherSubcomponentImpl.this.mainSettingViewModelProvider);
                mapBuilder.put(LoginViewModel.class, AppLauncherSubcomponentImpl.this.loginViewModelProvider);
                // The only entry that comes from this fragment graph rather than from the activity
                // graph. Two launcher fragments therefore never share this factory.
                mapBuilder.put(AppInfoViewModel.class, appInfoViewModelProvider);
                mapBuilder.put(LineFAMessengerViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerViewModelProvider);
                mapBuilder.put(PelveniaSettingViewModel.class, AppLauncherSubcomponentImpl.this.pelveniaSettingViewModelProvider);
                mapBuilder.put(NavigationSettingViewModel.class, AppLauncherSubcomponentImpl.this.navigationSettingViewModelProvider);
                mapBuilder.put(MusicTicketViewModel.class, AppLauncherSubcomponentImpl.this.musicTicketViewModelProvider);
                mapBuilder.put(MusicViewModel.class, AppLauncherSubcomponentImpl.this.musicViewModelProvider);
                mapBuilder.put(PlayerViewModel.class, AppLauncherSubcomponentImpl.this.playerViewModelProvider);
                mapBuilder.put(RadikoViewModel.class, AppLauncherSubcomponentImpl.this.radikoViewModelProvider);
                mapBuilder.put(MainRootViewModel.class, AppLauncherSubcomponentImpl.this.mainRootViewModelProvider);
                mapBuilder.put(LineFAMessengerAccountViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerAccountViewModelProvider);
                mapBuilder.put(LineFAMessengerGroupViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerGroupViewModelProvider);
                mapBuilder.put(LineFAMessengerOthersViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerOthersViewModelProvider);
                mapBuilder.put(AppLauncherViewModel.class, AppLauncherSubcomponentImpl.this.appLauncherViewModelProvider);
                mapBuilder.put(AppSettingViewModel.class, AppLauncherSubcomponentImpl.this.appSettingViewModelProvider);
                mapBuilder.put(ClipBoardSearchSettingViewModel.class, AppLauncherSubcomponentImpl.this.clipBoardSearchSettingViewModelProvider);
                return mapBuilder.build();
            }

            /**
             * The fragment receives the activity's fragment dispatcher, so any child fragment it
             * hosts resolves against the same two-entry map. The view-model factory comes from
             * this fragment's own 19-entry map.
             */
            private AppLauncherFragment injectAppLauncherFragment(AppLauncherFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppLauncherSubcomponentImpl.this.supportFragmentInjector());
                AppLauncherFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
                return fragment;
            }

            /**
             * The builder carries only the seed, which is not read here. Setting up the
             * AppInfoViewModel factory is the only work.
             */
            private void initialize(AppLauncherFragmentSubcomponentBuilder builder) {
                appInfoViewModelProvider = AppInfoViewModel_Factory.create(DaggerAppComponent.this.applicationProvider);
            }

            @Override
            public void inject(AppLauncherFragment fragment) {
                injectAppLauncherFragment(fragment);
            }
        }

        /**
         * dagger.android calls seedInstance with the fragment being injected and then build(). The
         * seed is checked but never passed into the graph.
         */
        private final class AppLauncherFragmentSubcomponentBuilder extends AppLauncherFragmentSubcomponent.Builder {
            private AppLauncherFragment seedInstance;

            @Override
            public void seedInstance(AppLauncherFragment instance) {
                // checkNotNull throws NullPointerException on a null fragment, so a null value
                // never becomes the seed.
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public AppLauncherFragmentSubcomponent build() {
                // Catches a builder used directly without seeding. Dispatch through the fragment
                // map always seeds before building.
                if (seedInstance == null) {
                    throw new IllegalStateException(AppLauncherFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new AppLauncherFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Same shape as the launcher fragment graph: its own AppInfoViewModel factory plus the
         * activity's 18 cached view-model providers. An onboarding fragment and a launcher
         * fragment in one activity share every view model except AppInfoViewModel.
         */
        private final class OnboardingFragmentSubcomponentImpl implements OnboardingFragmentSubcomponent {
            /**
             * Per-fragment AppInfoViewModel factory, separate from the launcher fragment's.
             */
            private AppInfoViewModel_Factory appInfoViewModelProvider;

            private ViewModelFactory viewModelFactory() {
                return new ViewModelFactory(viewModelProviders());
            }

            private OnboardingFragmentSubcomponentImpl(OnboardingFragmentSubcomponentBuilder builder) {
                initialize(builder);
            }

            /**
             * Built with the same 19 keys as the launcher fragment's map; only the
             * AppInfoViewModel entry differs, being this graph's own factory.
             */
            private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
                MapBuilder mapBuilder = MapBuilder.newMapBuilder(19);
                mapBuilder.put(CalendarSettingViewModel.class, AppLauncherSubcomponentImpl.this.calendarSettingViewModelProvider);
                mapBuilder.put(ProfileSettingViewModel.class, AppLauncherSubcomponentImpl.this.profileSettingViewModelProvider);
                mapBuilder.put(MainSettingViewModel.class, AppLauncherSubcomponentImpl.this.mainSettingViewModelProvider);
                mapBuilder.put(LoginViewModel.class, AppLauncherSubcomponentImpl.this.loginViewModelProvider);
                mapBuilder.put(AppInfoViewModel.class, appInfoViewModelProvider);
                mapBuilder.put(LineFAMessengerViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerViewModelProvider);
                mapBuilder.put(PelveniaSettingViewModel.class, AppLauncherSubcomponentImpl.this.pelveniaSettingViewModelProvider);
                mapBuilder.put(NavigationSettingViewModel.class, AppLauncherSubcomponentImpl.this.navigationSettingViewModelProvider);
                mapBuilder.put(MusicTicketViewModel.class, AppLauncherSubcomponentImpl.this.musicTicketViewModelProvider);
                mapBuilder.put(MusicViewModel.class, AppLauncherSubcomponentImpl.this.musicViewModelProvider);
                mapBuilder.put(PlayerViewModel.class, AppLauncherSubcomponentImpl.this.playerViewModelProvider);
                mapBuilder.put(RadikoViewModel.class, AppLauncherSubcomponentImpl.this.radikoViewModelProvider);
                mapBuilder.put(MainRootViewModel.class, AppLauncherSubcomponentImpl.this.mainRootViewModelProvider);
                mapBuilder.put(LineFAMessengerAccountViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerAccountViewModelProvider);
                mapBuilder.put(LineFAMessengerGroupViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerGroupViewModelProvider);
                mapBuilder.put(LineFAMessengerOthersViewModel.class, AppLauncherSubcomponentImpl.this.lineFAMessengerOthersViewModelProvider);
                mapBuilder.put(AppLauncherViewModel.class, AppLauncherSubcomponentImpl.this.appLauncherViewModelProvider);
                mapBuilder.put(AppSettingViewModel.class, AppLauncherSubcomponentImpl.this.appSettingViewModelProvider);
                mapBuilder.put(ClipBoardSearchSettingViewModel.class, AppLauncherSubcomponentImpl.this.clipBoardSearchSettingViewModelProvider);
                return mapBuilder.build();
            }

            /**
             * Same member order as the launcher fragment: the shared two-entry dispatcher first,
             * then this graph's view-model factory.
             */
            private OnboardingFragment injectOnboardingFragment(OnboardingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, AppLauncherSubcomponentImpl.this.supportFragmentInjector());
                OnboardingFragment_MembersInjector.injectViewModelFactory(fragment, viewModelFactory());
                return fragment;
            }

            /**
             * The seed on the builder is unused; only the per-fragment AppInfoViewModel factory is
             * created.
             */
            private void initialize(OnboardingFragmentSubcomponentBuilder builder) {
                appInfoViewModelProvider = AppInfoViewModel_Factory.create(DaggerAppComponent.this.applicationProvider);
            }

            @Override
            public void inject(OnboardingFragment fragment) {
                injectOnboardingFragment(fragment);
            }
        }

        /**
         * Seeded with the onboarding fragment. It rejects a null fragment at seed time and an
         * unseeded builder at build time.
         */
        private final class OnboardingFragmentSubcomponentBuilder extends OnboardingFragmentSubcomponent.Builder {
            private OnboardingFragment seedInstance;

            @Override
            public void seedInstance(OnboardingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public OnboardingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(OnboardingFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new OnboardingFragmentSubcomponentImpl(this);
            }
        }
    }

    /**
     * Seeded with the launcher activity. AppLauncherSubcomponentImpl never reads the seed, since
     * nothing in its graph depends on the activity instance.
     */
    private final class AppLauncherSubcomponentBuilder extends AppLauncherSubcomponent.Builder {
        private AppLauncherActivity seedInstance;

        @Override
        public void seedInstance(AppLauncherActivity instance) {
            // NullPointerException for a null activity, raised by checkNotNull before any field is
            // changed.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public AppLauncherSubcomponent build() {
            // Reached only if build() is called without seedInstance; dispatch from the activity
            // map always seeds first.
            if (seedInstance == null) {
                throw new IllegalStateException(AppLauncherActivity.class.getCanonicalName() + " must be set");
            }
            return new AppLauncherSubcomponentImpl(this);
        }
    }

    /**
     * Graph for one NavigationActivity. It caches 22 view models and leaves HomeViewModel and
     * AppInfoViewModel unscoped, for a 24-entry view-model map and a 33-entry fragment map. It is
     * the only activity graph that uses its seeded activity, serving it as the SheetController
     * handed to HomeViewModel. Its fragment subcomponents add no providers of their own.
     */
    private final class NavigationSubcomponentImpl implements NavigationSubcomponent {
        private Provider<MusicPanelListFragmentSubcomponent.Builder> musicPanelListFragmentSubcomponentBuilderProvider;
        private Provider<PlayerFragmentSubcomponent.Builder> playerFragmentSubcomponentBuilderProvider;
        private Provider<RadikoListFragmentSubcomponent.Builder> radikoListFragmentSubcomponentBuilderProvider;
        private Provider<MusicFeaturedListFragmentSubcomponent.Builder> musicFeaturedListFragmentSubcomponentBuilderProvider;
        private Provider<MusicGenreListFragmentSubcomponent.Builder> musicGenreListFragmentSubcomponentBuilderProvider;
        private Provider<MainRootFragmentSubcomponent.Builder> mainRootFragmentSubcomponentBuilderProvider;
        private Provider<MainFragmentSubcomponent.Builder> mainFragmentSubcomponentBuilderProvider;
        private Provider<CalendarSettingViewModel> calendarSettingViewModelProvider;
        private Provider<ProfileSettingViewModel> profileSettingViewModelProvider;
        private Provider<MainSettingViewModel> mainSettingViewModelProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        /**
         * Unscoped and held at activity level. Every fragment here shares this one factory, yet
         * each get() still yields a new AppInfoViewModel.
         */
        private AppInfoViewModel_Factory appInfoViewModelProvider;
        private Provider<LineFAMessengerViewModel> lineFAMessengerViewModelProvider;
        private Provider<PelveniaSettingViewModel> pelveniaSettingViewModelProvider;
        private Provider<NavigationSettingViewModel> navigationSettingViewModelProvider;
        private Provider<MusicTicketViewModel> musicTicketViewModelProvider;
        private Provider<MusicViewModel> musicViewModelProvider;
        private Provider<PlayerViewModel> playerViewModelProvider;
        private Provider<RadikoViewModel> radikoViewModelProvider;
        private Provider<MainRootViewModel> mainRootViewModelProvider;
        private Provider<LineFAMessengerAccountViewModel> lineFAMessengerAccountViewModelProvider;
        private Provider<LineFAMessengerGroupViewModel> lineFAMessengerGroupViewModelProvider;
        private Provider<LineFAMessengerOthersViewModel> lineFAMessengerOthersViewModelProvider;
        private Provider<AppLauncherViewModel> appLauncherViewModelProvider;
        private Provider<AppSettingViewModel> appSettingViewModelProvider;
        private Provider<ClipBoardSearchSettingViewModel> clipBoardSearchSettingViewModelProvider;
        private Provider<CalendarSettingFragmentSubcomponent.Builder> calendarSettingFragmentSubcomponentBuilderProvider;
        private Provider<NavigationViewModel> navigationViewModelProvider;
        private Provider<CalendarProviderListFragmentSubcomponent.Builder> calendarProviderListFragmentSubcomponentBuilderProvider;
        /**
         * Wraps the seeded NavigationActivity, which NavigationSubcomponentBuilder.build() has
         * already checked for null.
         */
        private Provider<NavigationActivity> navigationActivityProvider;
        private Provider<AppInfoFragmentSubcomponent.Builder> appInfoFragmentSubcomponentBuilderProvider;
        /**
         * Cached view of the activity under the SheetController type. HomeViewModel is its only
         * consumer.
         */
        private Provider<SheetController> navigationHostProvider;
        private Provider<LicensesFragmentSubcomponent.Builder> licensesFragmentSubcomponentBuilderProvider;
        /**
         * Unscoped, so each HomeViewModel built gets its own GeoAddressRepositoryImpl over the
         * shared PlacesService.
         */
        private GeoAddressRepositoryImpl_Factory geoAddressRepositoryImplFactory;
        private Provider<MainSettingFragmentSubcomponent.Builder> mainSettingFragmentSubcomponentBuilderProvider;
        /**
         * Unscoped factory rather than a cached provider, so each get() builds a new
         * HomeViewModel.
         */
        private HomeViewModel_Factory homeViewModelProvider;
        private Provider<ProfileSettingFragmentSubcomponent.Builder> profileSettingFragmentSubcomponentBuilderProvider;
        private Provider<HomeEditViewModel> homeEditViewModelProvider;
        private Provider<NavigationSettingFragmentSubcomponent.Builder> navigationSettingFragmentSubcomponentBuilderProvider;
        private Provider<CommandViewModel> commandViewModelProvider;
        private Provider<PelveniaSettingFragmentSubcomponent.Builder> pelveniaSettingFragmentSubcomponentBuilderProvider;
        private Provider<TutorialViewModel> tutorialViewModelProvider;
        private Provider<MusicTicketFragmentSubcomponent.Builder> musicTicketFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerTermsFragmentSubcomponent.Builder> lineFAMessengerTermsFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerAccountFragmentSubcomponent.Builder> lineFAMessengerAccountFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerCropImageFragmentSubcomponent.Builder> lineFAMessengerCropImageFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerDetailFragmentSubcomponent.Builder> lineFAMessengerDetailFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerGroupListFragmentSubcomponent.Builder> lineFAMessengerGroupListFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerGuideFragmentSubcomponent.Builder> lineFAMessengerGuideFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerAutoReplyFragmentSubcomponent.Builder> lineFAMessengerAutoReplyFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerPresetFragmentSubcomponent.Builder> lineFAMessengerPresetFragmentSubcomponentBuilderProvider;
        private Provider<LineFAMessengerPushSettingFragmentSubcomponent.Builder> lineFAMessengerPushSettingFragmentSubcomponentBuilderProvider;
        private Provider<ClipBoardSearchSettingFragmentSubcomponent.Builder> clipBoardSearchSettingFragmentSubcomponentBuilderProvider;
        /**
         * Builder providers for the two map-library fragments. They sit in the same fragment map
         * as the app's own fragments and are dispatched the same way.
         */
        private Provider<MapModule_BaseMapFragment.BaseMapFragmentSubcomponent.Builder> baseMapFragmentSubcomponentBuilderProvider;
        private Provider<PopupModule_BasePopupFragment.BasePopupFragmentSubcomponent.Builder> basePopupFragmentSubcomponentBuilderProvider;
        private Provider<HomeFragmentSubcomponent.Builder> homeFragmentSubcomponentBuilderProvider;
        private Provider<HomeEditFragmentSubcomponent.Builder> homeEditFragmentSubcomponentBuilderProvider;
        private Provider<CommandFragmentSubcomponent.Builder> commandFragmentSubcomponentBuilderProvider;
        private Provider<CommandDetailFragmentSubcomponent.Builder> commandDetailFragmentSubcomponentBuilderProvider;
        private Provider<TutorialFragmentSubcomponent.Builder> tutorialFragmentSubcomponentBuilderProvider;

        /**
         * 24 entries: the 19 keys shared with the other activity graphs plus the navigation, home,
         * home-edit, command and tutorial view models. Every fragment under this activity receives
         * a factory over this same set.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(24);
            mapBuilder.put(CalendarSettingViewModel.class, calendarSettingViewModelProvider);
            mapBuilder.put(ProfileSettingViewModel.class, profileSettingViewModelProvider);
            mapBuilder.put(MainSettingViewModel.class, mainSettingViewModelProvider);
            mapBuilder.put(LoginViewModel.class, loginViewModelProvider);
            mapBuilder.put(AppInfoViewModel.class, appInfoViewModelProvider);
            mapBuilder.put(LineFAMessengerViewModel.class, lineFAMessengerViewModelProvider);
            mapBuilder.put(PelveniaSettingViewModel.class, pelveniaSettingViewModelProvider);
            mapBuilder.put(NavigationSettingViewModel.class, navigationSettingViewModelProvider);
            mapBuilder.put(MusicTicketViewModel.class, musicTicketViewModelProvider);
            mapBuilder.put(MusicViewModel.class, musicViewModelProvider);
            mapBuilder.put(PlayerViewModel.class, playerViewModelProvider);
            mapBuilder.put(RadikoViewModel.class, radikoViewModelProvider);
            mapBuilder.put(MainRootViewModel.class, mainRootViewModelProvider);
            mapBuilder.put(LineFAMessengerAccountViewModel.class, lineFAMessengerAccountViewModelProvider);
            mapBuilder.put(LineFAMessengerGroupViewModel.class, lineFAMessengerGroupViewModelProvider);
            mapBuilder.put(LineFAMessengerOthersViewModel.class, lineFAMessengerOthersViewModelProvider);
            mapBuilder.put(AppLauncherViewModel.class, appLauncherViewModelProvider);
            mapBuilder.put(AppSettingViewModel.class, appSettingViewModelProvider);
            mapBuilder.put(ClipBoardSearchSettingViewModel.class, clipBoardSearchSettingViewModelProvider);
            // From here on the entries exist only in this activity's graph, so asking for them
            // through a launcher or login factory finds no provider.
            mapBuilder.put(NavigationViewModel.class, navigationViewModelProvider);
            // The one unscoped view-model entry besides AppInfoViewModel. Each get() through it
            // creates a new HomeViewModel, with a new geo-address repository inside.
            mapBuilder.put(HomeViewModel.class, homeViewModelProvider);
            mapBuilder.put(HomeEditViewModel.class, homeEditViewModelProvider);
            mapBuilder.put(CommandViewModel.class, commandViewModelProvider);
            mapBuilder.put(TutorialViewModel.class, tutorialViewModelProvider);
            return mapBuilder.build();
        }

        /**
         * Called once per activity or fragment injection, so each caller gets its own factory and
         * map. The cached entries still return the same instance anywhere within this navigation
         * graph.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }

        private NavigationSubcomponentImpl(NavigationSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * New repository per call around the app-wide PlacesService. BaseMapFragment gets one per
         * injection, independent of the geo-address factory HomeViewModel uses.
         */
        private GeoAddressRepositoryImpl geoAddressRepositoryImpl() {
            return new GeoAddressRepositoryImpl((PlacesService) DaggerAppComponent.this.placesServiceProvider.get());
        }

        /**
         * 33 entries, one per builder provider set in initialize. To inject a HomeFragment, the
         * dispatcher finds HomeFragment.class, calls get() on
         * homeFragmentSubcomponentBuilderProvider to obtain a new builder, seeds it with the
         * fragment, builds HomeFragmentSubcomponentImpl and calls its inject.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(33);
            mapBuilder.put(CalendarSettingFragment.class, calendarSettingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(CalendarProviderListFragment.class, calendarProviderListFragmentSubcomponentBuilderProvider);
            mapBuilder.put(AppInfoFragment.class, appInfoFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LicensesFragment.class, licensesFragmentSubcomponentBuilderProvider);
            mapBuilder.put(MainSettingFragment.class, mainSettingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(ProfileSettingFragment.class, profileSettingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(NavigationSettingFragment.class, navigationSettingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(PelveniaSettingFragment.class, pelveniaSettingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(MusicTicketFragment.class, musicTicketFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerTermsFragment.class, lineFAMessengerTermsFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerAccountFragment.class, lineFAMessengerAccountFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerCropImageFragment.class, lineFAMessengerCropImageFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerDetailFragment.class, lineFAMessengerDetailFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerGroupListFragment.class, lineFAMessengerGroupListFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerGuideFragment.class, lineFAMessengerGuideFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerAutoReplyFragment.class, lineFAMessengerAutoReplyFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerPresetFragment.class, lineFAMessengerPresetFragmentSubcomponentBuilderProvider);
            mapBuilder.put(LineFAMessengerPushSettingFragment.class, lineFAMessengerPushSettingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(ClipBoardSearchSettingFragment.class, clipBoardSearchSettingFragmentSubcomponentBuilderProvider);
            // The two map-library fragments dispatch through the same map, so their child
            // fragments also resolve against these 33 entries.
            mapBuilder.put(BaseMapFragment.class, baseMapFragmentSubcomponentBuilderProvider);
            mapBuilder.put(BasePopupFragment.class, basePopupFragmentSubcomponentBuilderProvider);
            mapBuilder.put(HomeFragment.class, homeFragmentSubcomponentBuilderProvider);
            mapBuilder.put(HomeEditFragment.class, homeEditFragmentSubcomponentBuilderProvider);
            mapBuilder.put(CommandFragment.class, commandFragmentSubcomponentBuilderProvider);
            mapBuilder.put(CommandDetailFragment.class, commandDetailFragmentSubcomponentBuilderProvider);
            mapBuilder.put(TutorialFragment.class, tutorialFragmentSubcomponentBuilderProvider);
            mapBuilder.put(MusicPanelListFragment.class, musicPanelListFragmentSubcomponentBuilderProvider);
            mapBuilder.put(PlayerFragment.class, playerFragmentSubcomponentBuilderProvider);
            mapBuilder.put(RadikoListFragment.class, radikoListFragmentSubcomponentBuilderProvider);
            mapBuilder.put(MusicFeaturedListFragment.class, musicFeaturedListFragmentSubcomponentBuilderProvider);
            mapBuilder.put(MusicGenreListFragment.class, musicGenreListFragmentSubcomponentBuilderProvider);
            mapBuilder.put(MainRootFragment.class, mainRootFragmentSubcomponentBuilderProvider);
            mapBuilder.put(MainFragment.class, mainFragmentSubcomponentBuilderProvider);
            return mapBuilder.build();
        }

        /**
         * Rebuilt per call, like the map it wraps. The activity and every fragment in its tree get
         * separate dispatchers with identical contents.
         */
        private DispatchingAndroidInjector<Object> supportFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(), Collections.emptyMap());
        }

        /**
         * Injects four members in order: the dispatcher, the view-model factory, then two root
         * singletons. The root caches both managers, so every navigation activity instance gets
         * the same two objects.
         */
        private NavigationActivity injectNavigationActivity(NavigationActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, supportFragmentInjector());
            NavigationActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            // Same session manager for every navigation activity. Its first get() also builds its
            // repository factory's output over PlacesService.
            NavigationActivity_MembersInjector.injectToyotaSessionManager(activity, (ToyotaSessionManager) DaggerAppComponent.this.toyotaSessionManagerProvider.get());
            // Fetching the voice guidance manager here builds it, unless something else already
            // has, and that in turn creates the connection and the navi-settings repository.
            NavigationActivity_MembersInjector.injectVoiceGuidanceManager(activity, (VoiceGuidanceManager) DaggerAppComponent.this.pelveniaControllerProvider.get());
            return activity;
        }

        /**
         * Assigns 33 fragment builder providers, then the view-model providers. Order matters
         * where one provider captures another: navigationHostProvider and
         * geoAddressRepositoryImplFactory are assigned just before HomeViewModel's factory, which
         * captures both.
         */
        private void initialize(NavigationSubcomponentBuilder builder) {
            // Each of these anonymous providers returns a new builder on every get(). No fragment
            // subcomponent outlives the injection it was built for.
            calendarSettingFragmentSubcomponentBuilderProvider = new Provider<CalendarSettingFragmentSubcomponent.Builder>() {
                @Override
                public CalendarSettingFragmentSubcomponent.Builder get() {
                    return new CalendarSettingFragmentSubcomponentBuilder();
                }
            };
            calendarProviderListFragmentSubcomponentBuilderProvider = new Provider<CalendarProviderListFragmentSubcomponent.Builder>() {
                @Override
                public CalendarProviderListFragmentSubcomponent.Builder get() {
                    return new CalendarProviderListFragmentSubcomponentBuilder();
                }
            };
            appInfoFragmentSubcomponentBuilderProvider = new Provider<AppInfoFragmentSubcomponent.Builder>() {
                @Override
                public AppInfoFragmentSubcomponent.Builder get() {
                    return new AppInfoFragmentSubcomponentBuilder();
                }
            };
            licensesFragmentSubcomponentBuilderProvider = new Provider<LicensesFragmentSubcomponent.Builder>() {
                @Override
                public LicensesFragmentSubcomponent.Builder get() {
                    return new LicensesFragmentSubcomponentBuilder();
                }
            };
            mainSettingFragmentSubcomponentBuilderProvider = new Provider<MainSettingFragmentSubcomponent.Builder>() {
                @Override
                public MainSettingFragmentSubcomponent.Builder get() {
                    return new MainSettingFragmentSubcomponentBuilder();
                }
            };
            profileSettingFragmentSubcomponentBuilderProvider = new Provider<ProfileSettingFragmentSubcomponent.Builder>() {
                @Override
                public ProfileSettingFragmentSubcomponent.Builder get() {
                    return new ProfileSettingFragmentSubcomponentBuilder();
                }
            };
            navigationSettingFragmentSubcomponentBuilderProvider = new Provider<NavigationSettingFragmentSubcomponent.Builder>() {
                @Override
                public NavigationSettingFragmentSubcomponent.Builder get() {
                    return new NavigationSettingFragmentSubcomponentBuilder();
                }
            };
            pelveniaSettingFragmentSubcomponentBuilderProvider = new Provider<PelveniaSettingFragmentSubcomponent.Builder>() {
                @Override
                public PelveniaSettingFragmentSubcomponent.Builder get() {
                    return new PelveniaSettingFragmentSubcomponentBuilder();
                }
            };
            musicTicketFragmentSubcomponentBuilderProvider = new Provider<MusicTicketFragmentSubcomponent.Builder>() {
                @Override
                public MusicTicketFragmentSubcomponent.Builder get() {
                    return new MusicTicketFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerTermsFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerTermsFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerTermsFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerTermsFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerAccountFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerAccountFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerAccountFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerAccountFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerCropImageFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerCropImageFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerCropImageFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerCropImageFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerDetailFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerDetailFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerDetailFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerDetailFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerGroupListFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerGroupListFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerGroupListFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerGroupListFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerGuideFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerGuideFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerGuideFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerGuideFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerAutoReplyFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerAutoReplyFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerAutoReplyFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerAutoReplyFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerPresetFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerPresetFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerPresetFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerPresetFragmentSubcomponentBuilder();
                }
            };
            lineFAMessengerPushSettingFragmentSubcomponentBuilderProvider = new Provider<LineFAMessengerPushSettingFragmentSubcomponent.Builder>() {
                @Override
                public LineFAMessengerPushSettingFragmentSubcomponent.Builder get() {
                    return new LineFAMessengerPushSettingFragmentSubcomponentBuilder();
                }
            };
            clipBoardSearchSettingFragmentSubcomponentBuilderProvider = new Provider<ClipBoardSearchSettingFragmentSubcomponent.Builder>() {
                @Override
                public ClipBoardSearchSettingFragmentSubcomponent.Builder get() {
                    return new ClipBoardSearchSettingFragmentSubcomponentBuilder();
                }
            };
            // Builders for the map-library fragments, implementing the library's own nested
            // subcomponent builder types.
            baseMapFragmentSubcomponentBuilderProvider = new Provider<MapModule_BaseMapFragment.BaseMapFragmentSubcomponent.Builder>() {
                @Override
                public MapModule_BaseMapFragment.BaseMapFragmentSubcomponent.Builder get() {
                    return new BaseMapFragmentSubcomponentBuilder();
                }
            };
            basePopupFragmentSubcomponentBuilderProvider = new Provider<PopupModule_BasePopupFragment.BasePopupFragmentSubcomponent.Builder>() {
                @Override
                public PopupModule_BasePopupFragment.BasePopupFragmentSubcomponent.Builder get() {
                    return new BasePopupFragmentSubcomponentBuilder();
                }
            };
            homeFragmentSubcomponentBuilderProvider = new Provider<HomeFragmentSubcomponent.Builder>() {
                @Override
                public HomeFragmentSubcomponent.Builder get() {
                    return new HomeFragmentSubcomponentBuilder();
                }
            };
            homeEditFragmentSubcomponentBuilderProvider = new Provider<HomeEditFragmentSubcomponent.Builder>() {
                @Override
                public HomeEditFragmentSubcomponent.Builder get() {
                    return new HomeEditFragmentSubcomponentBuilder();
                }
            };
            commandFragmentSubcomponentBuilderProvider = new Provider<CommandFragmentSubcomponent.Builder>() {
                @Override
                public CommandFragmentSubcomponent.Builder get() {
                    return new CommandFragmentSubcomponentBuilder();
                }
            };
            commandDetailFragmentSubcomponentBuilderProvider = new Provider<CommandDetailFragmentSubcomponent.Builder>() {
                @Override
                public CommandDetailFragmentSubcomponent.Builder get() {
                    return new CommandDetailFragmentSubcomponentBuilder();
                }
            };
            tutorialFragmentSubcomponentBuilderProvider = new Provider<TutorialFragmentSubcomponent.Builder>() {
                @Override
                public TutorialFragmentSubcomponent.Builder get() {
                    return new TutorialFragmentSubcomponentBuilder();
                }
            };
            musicPanelListFragmentSubcomponentBuilderProvider = new Provider<MusicPanelListFragmentSubcomponent.Builder>() {
                @Override
                public MusicPanelListFragmentSubcomponent.Builder get() {
                    return new MusicPanelListFragmentSubcomponentBuilder();
                }
            };
            playerFragmentSubcomponentBuilderProvider = new Provider<PlayerFragmentSubcomponent.Builder>() {
                @Override
                public PlayerFragmentSubcomponent.Builder get() {
                    return new PlayerFragmentSubcomponentBuilder();
                }
            };
            radikoListFragmentSubcomponentBuilderProvider = new Provider<RadikoListFragmentSubcomponent.Builder>() {
                @Override
                public RadikoListFragmentSubcomponent.Builder get() {
                    return new RadikoListFragmentSubcomponentBuilder();
                }
            };
            musicFeaturedListFragmentSubcomponentBuilderProvider = new Provider<MusicFeaturedListFragmentSubcomponent.Builder>() {
                @Override
                public MusicFeaturedListFragmentSubcomponent.Builder get() {
                    return new MusicFeaturedListFragmentSubcomponentBuilder();
                }
            };
            musicGenreListFragmentSubcomponentBuilderProvider = new Provider<MusicGenreListFragmentSubcomponent.Builder>() {
                @Override
                public MusicGenreListFragmentSubcomponent.Builder get() {
                    return new MusicGenreListFragmentSubcomponentBuilder();
                }
            };
            mainRootFragmentSubcomponentBuilderProvider = new Provider<MainRootFragmentSubcomponent.Builder>() {
                @Override
                public MainRootFragmentSubcomponent.Builder get() {
                    return new MainRootFragmentSubcomponentBuilder();
                }
            };
            mainFragmentSubcomponentBuilderProvider = new Provider<MainFragmentSubcomponent.Builder>() {
                @Override
                public MainFragmentSubcomponent.Builder get() {
                    return new MainFragmentSubcomponentBuilder();
                }
            };
            // These 19 providers mirror the launcher and login graphs but are separate cached
            // objects. A view model built under this activity is never the one built under another
            // activity.
            calendarSettingViewModelProvider = DoubleCheck.provider(CalendarSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.pimsCalendarRepositoryImplProvider));
            profileSettingViewModelProvider = DoubleCheck.provider(ProfileSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.userProfileRepositoryImplProvider, DaggerAppComponent.this.userInfoPreferencesProvider,
                    DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
            mainSettingViewModelProvider = DoubleCheck.provider(MainSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.notificationRepositoryImplProvider, DaggerAppComponent.this.userProfileRepositoryImplProvider));
            loginViewModelProvider = DoubleCheck.provider(LoginViewModel_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider));
            // The single AppInfoViewModel factory for the whole navigation graph. Unlike the
            // launcher graph, its fragments do not each get their own.
            appInfoViewModelProvider = AppInfoViewModel_Factory.create(DaggerAppComponent.this.applicationProvider);
            lineFAMessengerViewModelProvider = DoubleCheck.provider(LineFAMessengerViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineAccountRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider,
                    DaggerAppComponent.this.homeRepositoryImplProvider));
            pelveniaSettingViewModelProvider = DoubleCheck.provider(PelveniaSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider, DaggerAppComponent.this.agreementRepositoryImplProvider,
                    DaggerAppComponent.this.lineAccountRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider));
            navigationSettingViewModelProvider = DoubleCheck.provider(NavigationSettingViewModel_Factory.create(DaggerAppComponent.this.appSettingRepositoryImplProvider));
            musicTicketViewModelProvider = DoubleCheck.provider(MusicTicketViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineMusicRepositoryImplProvider));
            musicViewModelProvider = DoubleCheck.provider(MusicViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.musicRepositoryImplProvider));
            playerViewModelProvider = DoubleCheck.provider(PlayerViewModel_Factory.create(DaggerAppComponent.this.applicationProvider));
            radikoViewModelProvider = DoubleCheck.provider(RadikoViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.radikoRepositoryImplProvider));
            mainRootViewModelProvider = DoubleCheck.provider(MainRootViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.userInfoPreferencesProvider));
            lineFAMessengerAccountViewModelProvider = DoubleCheck.provider(LineFAMessengerAccountViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineAccountRepositoryImplProvider,
                    DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.homeRepositoryImplProvider));
            lineFAMessengerGroupViewModelProvider = DoubleCheck.provider(LineFAMessengerGroupViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider));
            lineFAMessengerOthersViewModelProvider = DoubleCheck.provider(LineFAMessengerOthersViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.agreementRepositoryImplProvider,
                    DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.notificationRepositoryImplProvider));
            appLauncherViewModelProvider = DoubleCheck.provider(AppLauncherViewModel_Factory.create(DaggerAppComponent.this.applicationProvider));
            appSettingViewModelProvider = DoubleCheck.provider(AppSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
            clipBoardSearchSettingViewModelProvider = DoubleCheck.provider(ClipBoardSearchSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
            // Largest cached view model: eight dependencies covering notifications, messenger,
            // profile, user info, account, app settings and home. Its first get() can build both
            // the gateway and the auth Retrofit chains.
            navigationViewModelProvider = DoubleCheck.provider(NavigationViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.notificationRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.userProfileRepositoryImplProvider, DaggerAppComponent.this.userInfoPreferencesProvider,
                    DaggerAppComponent.this.lineAccountRepositoryImplProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider, DaggerAppComponent.this.homeRepositoryImplProvider));
            // The seed from NavigationSubcomponentBuilder. build() rejects a missing seed, so
            // InstanceFactory is never given null here.
            navigationActivityProvider = InstanceFactory.create(builder.seedInstance);
            // Caches the seeded activity under the SheetController type. The raw cast changes only
            // the static type; the object returned is the activity itself.
            navigationHostProvider = DoubleCheck.provider((Provider) navigationActivityProvider);
            // Plain factory: each get() builds a GeoAddressRepositoryImpl from the app-wide
            // PlacesService.
            geoAddressRepositoryImplFactory = GeoAddressRepositoryImpl_Factory.create(DaggerAppComponent.this.placesServiceProvider);
            // Left unscoped, so each get() creates a new HomeViewModel with a new geo-address
            // repository, while its other ten repositories are root singletons. It is the only
            // view model here that receives the activity, through navigationHostProvider.
            homeViewModelProvider = HomeViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, navigationHostProvider, DaggerAppComponent.this.commandRepositoryImplProvider, DaggerAppComponent.this.deskHomeWeatherRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.notificationRepositoryImplProvider,
                    DaggerAppComponent.this.musicRepositoryImplProvider, DaggerAppComponent.this.homeRepositoryImplProvider, DaggerAppComponent.this.placeRepositoryImplProvider, DaggerAppComponent.this.radikoRepositoryImplProvider, DaggerAppComponent.this.loginRepositoryImplProvider, (Provider) geoAddressRepositoryImplFactory);
            // Cached home-edit view model over the home, place and user-location repositories. It
            // shares the place repository with HomeViewModel.
            homeEditViewModelProvider = DoubleCheck.provider(HomeEditViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.homeRepositoryImplProvider, DaggerAppComponent.this.placeRepositoryImplProvider, DaggerAppComponent.this.userLocationRepositoryImplProvider));
            // Cached command view model. It shares the command repository with HomeViewModel and
            // also reads UserInfoPreferences.
            commandViewModelProvider = DoubleCheck.provider(CommandViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.commandRepositoryImplProvider, DaggerAppComponent.this.userInfoPreferencesProvider));
            tutorialViewModelProvider = DoubleCheck.provider(TutorialViewModel_Factory.create(DaggerAppComponent.this.applicationProvider));
        }

        @Override
        public void inject(NavigationActivity activity) {
            injectNavigationActivity(activity);
        }

        /**
         * Per-injection graph for MainFragment. It holds no state and takes both members from the
         * enclosing navigation graph.
         */
        private final class MainFragmentSubcomponentImpl implements MainFragmentSubcomponent {
            private MainFragment injectMainFragment(MainFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                MainFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            /**
             * The builder's seed is not kept; nothing in this graph depends on the fragment
             * instance.
             */
            private MainFragmentSubcomponentImpl(MainFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(MainFragment fragment) {
                injectMainFragment(fragment);
            }
        }

        /**
         * Seeded by dispatch with the MainFragment being injected. build() rejects an unseeded
         * builder with IllegalStateException.
         */
        private final class MainFragmentSubcomponentBuilder extends MainFragmentSubcomponent.Builder {
            private MainFragment seedInstance;

            @Override
            public void seedInstance(MainFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MainFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MainFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new MainFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Per-injection graph for MainRootFragment. Like its siblings it contributes no providers,
         * so its factory can serve all 24 view models of the navigation graph.
         */
        private final class MainRootFragmentSubcomponentImpl implements MainRootFragmentSubcomponent {
            private MainRootFragment injectMainRootFragment(MainRootFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                MainRootFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private MainRootFragmentSubcomponentImpl(MainRootFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(MainRootFragment fragment) {
                injectMainRootFragment(fragment);
            }
        }

        /**
         * Builder for the main-root graph. A null seed fails in checkNotNull, and a missing seed
         * fails in build().
         */
        private final class MainRootFragmentSubcomponentBuilder extends MainRootFragmentSubcomponent.Builder {
            private MainRootFragment seedInstance;

            @Override
            public void seedInstance(MainRootFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MainRootFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MainRootFragment.class.getCanonicalName() + " must be set");
                }
                return new MainRootFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the music genre list. It passes on the navigation dispatcher and a factory
         * over the activity's 24 view-model entries, including the cached MusicViewModel.
         */
        private final class MusicGenreListFragmentSubcomponentImpl implements MusicGenreListFragmentSubcomponent {
            private MusicGenreListFragment injectMusicGenreListFragment(MusicGenreListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                MusicGenreListFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private MusicGenreListFragmentSubcomponentImpl(MusicGenreListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(MusicGenreListFragment fragment) {
                injectMusicGenreListFragment(fragment);
            }
        }

        /**
         * Builder for the genre-list graph, with the same seed checks as every other fragment
         * builder here.
         */
        private final class MusicGenreListFragmentSubcomponentBuilder extends MusicGenreListFragmentSubcomponent.Builder {
            private MusicGenreListFragment seedInstance;

            @Override
            public void seedInstance(MusicGenreListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MusicGenreListFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MusicGenreListFragment.class.getCanonicalName() + " must be set");
                }
                return new MusicGenreListFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the featured music list. Because MusicViewModel is cached at activity level,
         * any music fragment of one navigation activity that obtains it through its factory gets
         * the same instance.
         */
        private final class MusicFeaturedListFragmentSubcomponentImpl implements MusicFeaturedListFragmentSubcomponent {
            private MusicFeaturedListFragment injectMusicFeaturedListFragment(MusicFeaturedListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                MusicFeaturedListFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private MusicFeaturedListFragmentSubcomponentImpl(MusicFeaturedListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(MusicFeaturedListFragment fragment) {
                injectMusicFeaturedListFragment(fragment);
            }
        }

        /**
         * Builder for the featured-list graph; the seed is validated but not forwarded.
         */
        private final class MusicFeaturedListFragmentSubcomponentBuilder extends MusicFeaturedListFragmentSubcomponent.Builder {
            private MusicFeaturedListFragment seedInstance;

            @Override
            public void seedInstance(MusicFeaturedListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MusicFeaturedListFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MusicFeaturedListFragment.class.getCanonicalName() + " must be set");
                }
                return new MusicFeaturedListFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the radio list fragment, which receives the shared dispatcher and a view-model
         * factory.
         */
        private final class RadikoListFragmentSubcomponentImpl implements RadikoListFragmentSubcomponent {
            private RadikoListFragment injectRadikoListFragment(RadikoListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                RadikoListFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private RadikoListFragmentSubcomponentImpl(RadikoListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(RadikoListFragment fragment) {
                injectRadikoListFragment(fragment);
            }
        }

        /**
         * Builder for the radio-list graph, seeded by dispatch before build().
         */
        private final class RadikoListFragmentSubcomponentBuilder extends RadikoListFragmentSubcomponent.Builder {
            private RadikoListFragment seedInstance;

            @Override
            public void seedInstance(RadikoListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public RadikoListFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(RadikoListFragment.class.getCanonicalName() + " must be set");
                }
                return new RadikoListFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for PlayerFragment. The PlayerViewModel entry in its factory is cached per
         * navigation activity and depends only on the application.
         */
        private final class PlayerFragmentSubcomponentImpl implements PlayerFragmentSubcomponent {
            private PlayerFragment injectPlayerFragment(PlayerFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                PlayerFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private PlayerFragmentSubcomponentImpl(PlayerFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(PlayerFragment fragment) {
                injectPlayerFragment(fragment);
            }
        }

        /**
         * Builder for the player graph; a missing seed makes build() throw IllegalStateException.
         */
        private final class PlayerFragmentSubcomponentBuilder extends PlayerFragmentSubcomponent.Builder {
            private PlayerFragment seedInstance;

            @Override
            public void seedInstance(PlayerFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public PlayerFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(PlayerFragment.class.getCanonicalName() + " must be set");
                }
                return new PlayerFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the music panel list, with the same two members as the other music fragments.
         */
        private final class MusicPanelListFragmentSubcomponentImpl implements MusicPanelListFragmentSubcomponent {
            private MusicPanelListFragment injectMusicPanelListFragment(MusicPanelListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                MusicPanelListFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private MusicPanelListFragmentSubcomponentImpl(MusicPanelListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(MusicPanelListFragment fragment) {
                injectMusicPanelListFragment(fragment);
            }
        }

        /**
         * Builder for the panel-list graph, with the usual seed checks.
         */
        private final class MusicPanelListFragmentSubcomponentBuilder extends MusicPanelListFragmentSubcomponent.Builder {
            private MusicPanelListFragment seedInstance;

            @Override
            public void seedInstance(MusicPanelListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MusicPanelListFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MusicPanelListFragment.class.getCanonicalName() + " must be set");
                }
                return new MusicPanelListFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for TutorialFragment. TutorialViewModel is one of the five entries found only in
         * the navigation graph's map.
         */
        private final class TutorialFragmentSubcomponentImpl implements TutorialFragmentSubcomponent {
            private TutorialFragment injectTutorialFragment(TutorialFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                TutorialFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private TutorialFragmentSubcomponentImpl(TutorialFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(TutorialFragment fragment) {
                injectTutorialFragment(fragment);
            }
        }

        /**
         * Builder for the tutorial graph; the seed is checked, then discarded.
         */
        private final class TutorialFragmentSubcomponentBuilder extends TutorialFragmentSubcomponent.Builder {
            private TutorialFragment seedInstance;

            @Override
            public void seedInstance(TutorialFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public TutorialFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(TutorialFragment.class.getCanonicalName() + " must be set");
                }
                return new TutorialFragmentSubcomponentImpl(this);
            }
        }

        private final class CommandDetailFragmentSubcomponentImpl implements CommandDetailFragmentSubcomponent {
            private CommandDetailFragmentSubcomponentImpl(CommandDetailFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(CommandDetailFragment fragment) {}
        }

        private final class CommandDetailFragmentSubcomponentBuilder extends CommandDetailFragmentSubcomponent.Builder {
            private CommandDetailFragment seedInstance;

            @Override
            public void seedInstance(CommandDetailFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public CommandDetailFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(CommandDetailFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new CommandDetailFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for CommandFragment. The cached CommandViewModel in its factory shares its command
         * repository with HomeViewModel.
         */
        private final class CommandFragmentSubcomponentImpl implements CommandFragmentSubcomponent {
            private CommandFragment injectCommandFragment(CommandFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                CommandFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private CommandFragmentSubcomponentImpl(CommandFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(CommandFragment fragment) {
                injectCommandFragment(fragment);
            }
        }

        /**
         * Builder for the command graph, seeded by dispatch.
         */
        private final class CommandFragmentSubcomponentBuilder extends CommandFragmentSubcomponent.Builder {
            private CommandFragment seedInstance;

            @Override
            public void seedInstance(CommandFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public CommandFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(CommandFragment.class.getCanonicalName() + " must be set");
                }
                return new CommandFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for HomeEditFragment. Its factory exposes the cached HomeEditViewModel together
         * with every other navigation entry.
         */
        private final class HomeEditFragmentSubcomponentImpl implements HomeEditFragmentSubcomponent {
            private HomeEditFragment injectHomeEditFragment(HomeEditFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                HomeEditFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private HomeEditFragmentSubcomponentImpl(HomeEditFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(HomeEditFragment fragment) {
                injectHomeEditFragment(fragment);
            }
        }

        /**
         * Builder for the home-edit graph, with the same null and missing-seed checks.
         */
        private final class HomeEditFragmentSubcomponentBuilder extends HomeEditFragmentSubcomponent.Builder {
            private HomeEditFragment seedInstance;

            @Override
            public void seedInstance(HomeEditFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public HomeEditFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(HomeEditFragment.class.getCanonicalName() + " must be set");
                }
                return new HomeEditFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for HomeFragment. The HomeViewModel entry in the map its factory receives is
         * unscoped, so each get() on that entry builds a new view model.
         */
        private final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
            private HomeFragment injectHomeFragment(HomeFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                HomeFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(HomeFragment fragment) {
                injectHomeFragment(fragment);
            }
        }

        /**
         * Builder for the home graph; a null fragment is rejected in seedInstance and a missing
         * one in build().
         */
        private final class HomeFragmentSubcomponentBuilder extends HomeFragmentSubcomponent.Builder {
            private HomeFragment seedInstance;

            @Override
            public void seedInstance(HomeFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public HomeFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(HomeFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new HomeFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the map library's popup fragment. It receives only the fragment dispatcher: no
         * view-model factory and no repositories.
         */
        private final class BasePopupFragmentSubcomponentImpl implements PopupModule_BasePopupFragment.BasePopupFragmentSubcomponent {
            private BasePopupFragment injectBasePopupFragment(BasePopupFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                return fragment;
            }

            private BasePopupFragmentSubcomponentImpl(BasePopupFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(BasePopupFragment fragment) {
                injectBasePopupFragment(fragment);
            }
        }

        /**
         * Builder for the popup graph, implementing the library's nested builder type.
         */
        private final class BasePopupFragmentSubcomponentBuilder extends PopupModule_BasePopupFragment.BasePopupFragmentSubcomponent.Builder {
            private BasePopupFragment seedInstance;

            @Override
            public void seedInstance(BasePopupFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public PopupModule_BasePopupFragment.BasePopupFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(BasePopupFragment.class.getCanonicalName() + " must be set");
                }
                return new BasePopupFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the map library's map fragment. Instead of a view-model factory it receives
         * seven repositories, one at a time, plus a query-suggestion setup call.
         */
        private final class BaseMapFragmentSubcomponentImpl implements MapModule_BaseMapFragment.BaseMapFragmentSubcomponent {
            /**
             * New repository per call around the app-wide PlacesService, so each map fragment
             * injection gets its own.
             */
            private SuggestionRepositoryImpl suggestionRepositoryImpl() {
                return new SuggestionRepositoryImpl((PlacesService) DaggerAppComponent.this.placesServiceProvider.get());
            }

            private BaseMapFragmentSubcomponentImpl(BaseMapFragmentSubcomponentBuilder builder) {}

            /**
             * Also built fresh per call from the shared PlacesService, just like the suggestion
             * repository.
             */
            private HistoryRepositoryImpl historyRepositoryImpl() {
                return new HistoryRepositoryImpl((PlacesService) DaggerAppComponent.this.placesServiceProvider.get());
            }

            /**
             * Mixes lifetimes. The POI, suggestion, geo-address and history repositories are new
             * for each injection, while the user-location, category, navi-settings and extraction
             * repositories are root singletons shared with the rest of the app.
             */
            private BaseMapFragment injectBaseMapFragment(BaseMapFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                // Constructed with no dependencies, a new instance per injection.
                BaseMapFragment_MembersInjector.injectPoiRepository(fragment, new PoiRepositoryImpl());
                BaseMapFragment_MembersInjector.injectSuggestionRepository(fragment, suggestionRepositoryImpl());
                BaseMapFragment_MembersInjector.injectGeoAddressRepository(fragment, NavigationSubcomponentImpl.this.geoAddressRepositoryImpl());
                BaseMapFragment_MembersInjector.injectHistoryRepository(fragment, historyRepositoryImpl());
                // Cached root providers, so every map fragment gets the same user-location and
                // category repositories, unlike the per-injection ones above.
                BaseMapFragment_MembersInjector.injectUserLocationRepository(fragment,
                        (UserLocationRepository) DaggerAppComponent.this.userLocationRepositoryImplProvider.get());
                BaseMapFragment_MembersInjector.injectCategoryRepository(fragment, (CategoryRepository) DaggerAppComponent.this.categoryRepositoryImplProvider.get());
                // Cached, so this call and the one in the query-suggestion setup below return the
                // same repository.
                BaseMapFragment_MembersInjector.injectNaviSettingsRepository(fragment,
                        (NaviSettingsRepository) DaggerAppComponent.this.naviSettingsRepositoryImplProvider.get());
                // Passes the Application object directly, with the extraction and navi-settings
                // repositories, to the query-suggestion injection method.
                BaseMapFragment_MembersInjector.injectInitQuerySuggestionManager(fragment, DaggerAppComponent.this.application,
                        (ExtractionRepository) DaggerAppComponent.this.extractionRepositoryImplProvider.get(), (NaviSettingsRepository) DaggerAppComponent.this.naviSettingsRepositoryImplProvider.get());
                return fragment;
            }

            @Override
            public void inject(BaseMapFragment fragment) {
                injectBaseMapFragment(fragment);
            }
        }

        /**
         * Builder for the map graph; the seed is only validated, and the map graph reads nothing
         * from it.
         */
        private final class BaseMapFragmentSubcomponentBuilder extends MapModule_BaseMapFragment.BaseMapFragmentSubcomponent.Builder {
            private BaseMapFragment seedInstance;

            @Override
            public void seedInstance(BaseMapFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MapModule_BaseMapFragment.BaseMapFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(BaseMapFragment.class.getCanonicalName() + " must be set");
                }
                return new BaseMapFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the clipboard-search settings fragment. Its cached view model shares the
         * app-setting repository with four other settings view models.
         */
        private final class ClipBoardSearchSettingFragmentSubcomponentImpl implements ClipBoardSearchSettingFragmentSubcomponent {
            private ClipBoardSearchSettingFragment injectClipBoardSearchSettingFragment(ClipBoardSearchSettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                ClipBoardSearchSettingFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private ClipBoardSearchSettingFragmentSubcomponentImpl(ClipBoardSearchSettingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(ClipBoardSearchSettingFragment fragment) {
                injectClipBoardSearchSettingFragment(fragment);
            }
        }

        /**
         * Builder for the clipboard-search graph, seeded by dispatch.
         */
        private final class ClipBoardSearchSettingFragmentSubcomponentBuilder extends ClipBoardSearchSettingFragmentSubcomponent.Builder {
            private ClipBoardSearchSettingFragment seedInstance;

            @Override
            public void seedInstance(ClipBoardSearchSettingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public ClipBoardSearchSettingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ClipBoardSearchSettingFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new ClipBoardSearchSettingFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger push-setting fragment; it takes both members from the navigation
         * graph.
         */
        private final class LineFAMessengerPushSettingFragmentSubcomponentImpl implements LineFAMessengerPushSettingFragmentSubcomponent {
            private LineFAMessengerPushSettingFragment injectLineFAMessengerPushSettingFragment(LineFAMessengerPushSettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerPushSettingFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerPushSettingFragmentSubcomponentImpl(LineFAMessengerPushSettingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerPushSettingFragment fragment) {
                injectLineFAMessengerPushSettingFragment(fragment);
            }
        }

        /**
         * Builder for the push-setting graph, with the standard seed checks.
         */
        private final class LineFAMessengerPushSettingFragmentSubcomponentBuilder extends LineFAMessengerPushSettingFragmentSubcomponent.Builder {
            private LineFAMessengerPushSettingFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerPushSettingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerPushSettingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerPushSettingFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerPushSettingFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger preset fragment, which receives the dispatcher and factory only.
         */
        private final class LineFAMessengerPresetFragmentSubcomponentImpl implements LineFAMessengerPresetFragmentSubcomponent {
            private LineFAMessengerPresetFragment injectLineFAMessengerPresetFragment(LineFAMessengerPresetFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerPresetFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerPresetFragmentSubcomponentImpl(LineFAMessengerPresetFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerPresetFragment fragment) {
                injectLineFAMessengerPresetFragment(fragment);
            }
        }

        /**
         * Builder for the preset graph; a missing seed throws IllegalStateException in build().
         */
        private final class LineFAMessengerPresetFragmentSubcomponentBuilder extends LineFAMessengerPresetFragmentSubcomponent.Builder {
            private LineFAMessengerPresetFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerPresetFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerPresetFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerPresetFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerPresetFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger auto-reply fragment. Its factory shares the three
         * messenger-settings view models with the other messenger fragments of the activity.
         */
        private final class LineFAMessengerAutoReplyFragmentSubcomponentImpl implements LineFAMessengerAutoReplyFragmentSubcomponent {
            private LineFAMessengerAutoReplyFragment injectLineFAMessengerAutoReplyFragment(LineFAMessengerAutoReplyFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerAutoReplyFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerAutoReplyFragmentSubcomponentImpl(LineFAMessengerAutoReplyFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerAutoReplyFragment fragment) {
                injectLineFAMessengerAutoReplyFragment(fragment);
            }
        }

        /**
         * Builder for the auto-reply graph.
         */
        private final class LineFAMessengerAutoReplyFragmentSubcomponentBuilder extends LineFAMessengerAutoReplyFragmentSubcomponent.Builder {
            private LineFAMessengerAutoReplyFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerAutoReplyFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerAutoReplyFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerAutoReplyFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerAutoReplyFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger guide fragment, with the same two members as its siblings.
         */
        private final class LineFAMessengerGuideFragmentSubcomponentImpl implements LineFAMessengerGuideFragmentSubcomponent {
            private LineFAMessengerGuideFragment injectLineFAMessengerGuideFragment(LineFAMessengerGuideFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerGuideFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerGuideFragmentSubcomponentImpl(LineFAMessengerGuideFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerGuideFragment fragment) {
                injectLineFAMessengerGuideFragment(fragment);
            }
        }

        /**
         * Builder for the guide graph; the seed is validated, not forwarded.
         */
        private final class LineFAMessengerGuideFragmentSubcomponentBuilder extends LineFAMessengerGuideFragmentSubcomponent.Builder {
            private LineFAMessengerGuideFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerGuideFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerGuideFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerGuideFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerGuideFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger group list. The group view model in its factory is cached per
         * navigation activity.
         */
        private final class LineFAMessengerGroupListFragmentSubcomponentImpl implements LineFAMessengerGroupListFragmentSubcomponent {
            private LineFAMessengerGroupListFragment injectLineFAMessengerGroupListFragment(LineFAMessengerGroupListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerGroupListFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerGroupListFragmentSubcomponentImpl(LineFAMessengerGroupListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerGroupListFragment fragment) {
                injectLineFAMessengerGroupListFragment(fragment);
            }
        }

        /**
         * Builder for the group-list graph.
         */
        private final class LineFAMessengerGroupListFragmentSubcomponentBuilder extends LineFAMessengerGroupListFragmentSubcomponent.Builder {
            private LineFAMessengerGroupListFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerGroupListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerGroupListFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerGroupListFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerGroupListFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger detail fragment.
         */
        private final class LineFAMessengerDetailFragmentSubcomponentImpl implements LineFAMessengerDetailFragmentSubcomponent {
            private LineFAMessengerDetailFragment injectLineFAMessengerDetailFragment(LineFAMessengerDetailFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerDetailFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerDetailFragmentSubcomponentImpl(LineFAMessengerDetailFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerDetailFragment fragment) {
                injectLineFAMessengerDetailFragment(fragment);
            }
        }

        /**
         * Builder for the detail graph, with the usual null and missing-seed checks.
         */
        private final class LineFAMessengerDetailFragmentSubcomponentBuilder extends LineFAMessengerDetailFragmentSubcomponent.Builder {
            private LineFAMessengerDetailFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerDetailFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerDetailFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerDetailFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerDetailFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the crop-image fragment in the messenger account flow.
         */
        private final class LineFAMessengerCropImageFragmentSubcomponentImpl implements LineFAMessengerCropImageFragmentSubcomponent {
            private LineFAMessengerCropImageFragment injectLineFAMessengerCropImageFragment(LineFAMessengerCropImageFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerCropImageFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerCropImageFragmentSubcomponentImpl(LineFAMessengerCropImageFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerCropImageFragment fragment) {
                injectLineFAMessengerCropImageFragment(fragment);
            }
        }

        /**
         * Builder for the crop-image graph.
         */
        private final class LineFAMessengerCropImageFragmentSubcomponentBuilder extends LineFAMessengerCropImageFragmentSubcomponent.Builder {
            private LineFAMessengerCropImageFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerCropImageFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerCropImageFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerCropImageFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerCropImageFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger account fragment. The account view model in its factory is
         * cached, so another fragment of the same activity that obtains it gets this instance.
         */
        private final class LineFAMessengerAccountFragmentSubcomponentImpl implements LineFAMessengerAccountFragmentSubcomponent {
            private LineFAMessengerAccountFragment injectLineFAMessengerAccountFragment(LineFAMessengerAccountFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerAccountFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerAccountFragmentSubcomponentImpl(LineFAMessengerAccountFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerAccountFragment fragment) {
                injectLineFAMessengerAccountFragment(fragment);
            }
        }

        /**
         * Builder for the account graph.
         */
        private final class LineFAMessengerAccountFragmentSubcomponentBuilder extends LineFAMessengerAccountFragmentSubcomponent.Builder {
            private LineFAMessengerAccountFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerAccountFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerAccountFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerAccountFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerAccountFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the messenger terms fragment.
         */
        private final class LineFAMessengerTermsFragmentSubcomponentImpl implements LineFAMessengerTermsFragmentSubcomponent {
            private LineFAMessengerTermsFragment injectLineFAMessengerTermsFragment(LineFAMessengerTermsFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LineFAMessengerTermsFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LineFAMessengerTermsFragmentSubcomponentImpl(LineFAMessengerTermsFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LineFAMessengerTermsFragment fragment) {
                injectLineFAMessengerTermsFragment(fragment);
            }
        }

        /**
         * Builder for the terms graph, seeded before build() by dispatch.
         */
        private final class LineFAMessengerTermsFragmentSubcomponentBuilder extends LineFAMessengerTermsFragmentSubcomponent.Builder {
            private LineFAMessengerTermsFragment seedInstance;

            @Override
            public void seedInstance(LineFAMessengerTermsFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LineFAMessengerTermsFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LineFAMessengerTermsFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new LineFAMessengerTermsFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the music ticket fragment. Its factory's MusicTicketViewModel wraps the root's
         * music repository.
         */
        private final class MusicTicketFragmentSubcomponentImpl implements MusicTicketFragmentSubcomponent {
            private MusicTicketFragment injectMusicTicketFragment(MusicTicketFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                MusicTicketFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private MusicTicketFragmentSubcomponentImpl(MusicTicketFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(MusicTicketFragment fragment) {
                injectMusicTicketFragment(fragment);
            }
        }

        /**
         * Builder for the music-ticket graph.
         */
        private final class MusicTicketFragmentSubcomponentBuilder extends MusicTicketFragmentSubcomponent.Builder {
            private MusicTicketFragment seedInstance;

            @Override
            public void seedInstance(MusicTicketFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MusicTicketFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MusicTicketFragment.class.getCanonicalName() + " must be set");
                }
                return new MusicTicketFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for PelveniaSettingFragment, sharing the navigation activity's scoped view models.
         */
        private final class PelveniaSettingFragmentSubcomponentImpl implements PelveniaSettingFragmentSubcomponent {
            /**
             * Same two members as the other settings fragments: the shared dispatcher and a new
             * factory over the 24 entries.
             */
            private PelveniaSettingFragment injectPelveniaSettingFragment(PelveniaSettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                PelveniaSettingFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private PelveniaSettingFragmentSubcomponentImpl(PelveniaSettingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(PelveniaSettingFragment fragment) {
                injectPelveniaSettingFragment(fragment);
            }
        }

        /**
         * Builds the PelveniaSettingFragment graph. A seed is required before build().
         */
        private final class PelveniaSettingFragmentSubcomponentBuilder extends PelveniaSettingFragmentSubcomponent.Builder {
            private PelveniaSettingFragment seedInstance;

            @Override
            public void seedInstance(PelveniaSettingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public PelveniaSettingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(PelveniaSettingFragment.class.getCanonicalName() + " must be set");
                }
                return new PelveniaSettingFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the navigation settings fragment. The NavigationSettingViewModel entry in its
         * factory needs only the app-setting repository.
         */
        private final class NavigationSettingFragmentSubcomponentImpl implements NavigationSettingFragmentSubcomponent {
            private NavigationSettingFragment injectNavigationSettingFragment(NavigationSettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                NavigationSettingFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private NavigationSettingFragmentSubcomponentImpl(NavigationSettingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(NavigationSettingFragment fragment) {
                injectNavigationSettingFragment(fragment);
            }
        }

        /**
         * Builder for the navigation-settings graph.
         */
        private final class NavigationSettingFragmentSubcomponentBuilder extends NavigationSettingFragmentSubcomponent.Builder {
            private NavigationSettingFragment seedInstance;

            @Override
            public void seedInstance(NavigationSettingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public NavigationSettingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(NavigationSettingFragment.class.getCanonicalName() + " must be set");
                }
                return new NavigationSettingFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the profile settings fragment. Its cached view model pulls in the auth
         * Retrofit chain on first use.
         */
        private final class ProfileSettingFragmentSubcomponentImpl implements ProfileSettingFragmentSubcomponent {
            private ProfileSettingFragment injectProfileSettingFragment(ProfileSettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                ProfileSettingFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private ProfileSettingFragmentSubcomponentImpl(ProfileSettingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(ProfileSettingFragment fragment) {
                injectProfileSettingFragment(fragment);
            }
        }

        /**
         * Builder for the profile-settings graph.
         */
        private final class ProfileSettingFragmentSubcomponentBuilder extends ProfileSettingFragmentSubcomponent.Builder {
            private ProfileSettingFragment seedInstance;

            @Override
            public void seedInstance(ProfileSettingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public ProfileSettingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ProfileSettingFragment.class.getCanonicalName() + " must be set");
                }
                return new ProfileSettingFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the main settings fragment, with the shared dispatcher and a view-model
         * factory.
         */
        private final class MainSettingFragmentSubcomponentImpl implements MainSettingFragmentSubcomponent {
            private MainSettingFragment injectMainSettingFragment(MainSettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                MainSettingFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private MainSettingFragmentSubcomponentImpl(MainSettingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(MainSettingFragment fragment) {
                injectMainSettingFragment(fragment);
            }
        }

        /**
         * Builder for the main-settings graph.
         */
        private final class MainSettingFragmentSubcomponentBuilder extends MainSettingFragmentSubcomponent.Builder {
            private MainSettingFragment seedInstance;

            @Override
            public void seedInstance(MainSettingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public MainSettingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(MainSettingFragment.class.getCanonicalName() + " must be set");
                }
                return new MainSettingFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the licenses fragment. It still receives the full view-model factory like the
         * other settings fragments.
         */
        private final class LicensesFragmentSubcomponentImpl implements LicensesFragmentSubcomponent {
            private LicensesFragment injectLicensesFragment(LicensesFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                LicensesFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private LicensesFragmentSubcomponentImpl(LicensesFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(LicensesFragment fragment) {
                injectLicensesFragment(fragment);
            }
        }

        /**
         * Builder for the licenses graph.
         */
        private final class LicensesFragmentSubcomponentBuilder extends LicensesFragmentSubcomponent.Builder {
            private LicensesFragment seedInstance;

            @Override
            public void seedInstance(LicensesFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public LicensesFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(LicensesFragment.class.getCanonicalName() + " must be set");
                }
                return new LicensesFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for AppInfoFragment. Its factory's AppInfoViewModel entry is the navigation
         * graph's single unscoped factory.
         */
        private final class AppInfoFragmentSubcomponentImpl implements AppInfoFragmentSubcomponent {
            private AppInfoFragment injectAppInfoFragment(AppInfoFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                AppInfoFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private AppInfoFragmentSubcomponentImpl(AppInfoFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(AppInfoFragment fragment) {
                injectAppInfoFragment(fragment);
            }
        }

        /**
         * Builder for the app-info graph.
         */
        private final class AppInfoFragmentSubcomponentBuilder extends AppInfoFragmentSubcomponent.Builder {
            private AppInfoFragment seedInstance;

            @Override
            public void seedInstance(AppInfoFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public AppInfoFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AppInfoFragment.class.getCanonicalName() + " must be set");
                }
                return new AppInfoFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the calendar provider list. The cached CalendarSettingViewModel in its factory
         * is the same one the calendar settings fragment of this activity would receive.
         */
        private final class CalendarProviderListFragmentSubcomponentImpl implements CalendarProviderListFragmentSubcomponent {
            private CalendarProviderListFragment injectCalendarProviderListFragment(CalendarProviderListFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                CalendarProviderListFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private CalendarProviderListFragmentSubcomponentImpl(CalendarProviderListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(CalendarProviderListFragment fragment) {
                injectCalendarProviderListFragment(fragment);
            }
        }

        /**
         * Builder for the calendar provider list graph.
         */
        private final class CalendarProviderListFragmentSubcomponentBuilder extends CalendarProviderListFragmentSubcomponent.Builder {
            private CalendarProviderListFragment seedInstance;

            @Override
            public void seedInstance(CalendarProviderListFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public CalendarProviderListFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(CalendarProviderListFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new CalendarProviderListFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Graph for the calendar settings fragment.
         */
        private final class CalendarSettingFragmentSubcomponentImpl implements CalendarSettingFragmentSubcomponent {
            private CalendarSettingFragment injectCalendarSettingFragment(CalendarSettingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, NavigationSubcomponentImpl.this.supportFragmentInjector());
                CalendarSettingFragment_MembersInjector.injectViewModelFactory(fragment, NavigationSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private CalendarSettingFragmentSubcomponentImpl(CalendarSettingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(CalendarSettingFragment fragment) {
                injectCalendarSettingFragment(fragment);
            }
        }

        /**
         * Builder for the calendar settings graph, the last of the 33 fragment builders in this
         * activity map.
         */
        private final class CalendarSettingFragmentSubcomponentBuilder extends CalendarSettingFragmentSubcomponent.Builder {
            private CalendarSettingFragment seedInstance;

            @Override
            public void seedInstance(CalendarSettingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public CalendarSettingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(CalendarSettingFragment.class.getCanonicalName() + " must be set");
                }
                return new CalendarSettingFragmentSubcomponentImpl(this);
            }
        }
    }

    /**
     * The only activity builder whose seed is read after build(): NavigationSubcomponentImpl wraps
     * it in InstanceFactory for the SheetController binding.
     */
    private final class NavigationSubcomponentBuilder extends NavigationSubcomponent.Builder {
        private NavigationActivity seedInstance;

        @Override
        public void seedInstance(NavigationActivity instance) {
            // A null activity fails here with NullPointerException rather than later inside
            // InstanceFactory.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public NavigationSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(NavigationActivity.class.getCanonicalName() + " must be set");
            }
            return new NavigationSubcomponentImpl(this);
        }
    }

    /**
     * Graph for one LoginActivity. Unlike the launcher graph, it keeps a single AppInfoViewModel
     * factory at activity level and gives the activity itself a view-model factory. Its onboarding
     * and launcher fragments reuse that 19-entry map instead of building their own.
     */
    private final class LoginSubcomponentImpl implements LoginSubcomponent {
        private Provider<OnboardingFragmentSubcomponent.Builder> onboardingFragmentSubcomponentBuilderProvider;
        private Provider<AppLauncherFragmentSubcomponent.Builder> appLauncherFragmentSubcomponentBuilderProvider;
        private Provider<CalendarSettingViewModel> calendarSettingViewModelProvider;
        private Provider<ProfileSettingViewModel> profileSettingViewModelProvider;
        private Provider<MainSettingViewModel> mainSettingViewModelProvider;
        private Provider<LoginViewModel> loginViewModelProvider;
        private AppInfoViewModel_Factory appInfoViewModelProvider;
        private Provider<LineFAMessengerViewModel> lineFAMessengerViewModelProvider;
        private Provider<PelveniaSettingViewModel> pelveniaSettingViewModelProvider;
        private Provider<NavigationSettingViewModel> navigationSettingViewModelProvider;
        private Provider<MusicTicketViewModel> musicTicketViewModelProvider;
        private Provider<MusicViewModel> musicViewModelProvider;
        private Provider<PlayerViewModel> playerViewModelProvider;
        private Provider<RadikoViewModel> radikoViewModelProvider;
        private Provider<MainRootViewModel> mainRootViewModelProvider;
        private Provider<LineFAMessengerAccountViewModel> lineFAMessengerAccountViewModelProvider;
        private Provider<LineFAMessengerGroupViewModel> lineFAMessengerGroupViewModelProvider;
        private Provider<LineFAMessengerOthersViewModel> lineFAMessengerOthersViewModelProvider;
        private Provider<AppLauncherViewModel> appLauncherViewModelProvider;
        private Provider<AppSettingViewModel> appSettingViewModelProvider;
        private Provider<ClipBoardSearchSettingViewModel> clipBoardSearchSettingViewModelProvider;

        /**
         * Same 19 keys as the launcher fragment maps. Here every value, AppInfoViewModel included,
         * is a field of this activity graph.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(19);
            mapBuilder.put(CalendarSettingViewModel.class, calendarSettingViewModelProvider);
            mapBuilder.put(ProfileSettingViewModel.class, profileSettingViewModelProvider);
            mapBuilder.put(MainSettingViewModel.class, mainSettingViewModelProvider);
            mapBuilder.put(LoginViewModel.class, loginViewModelProvider);
            mapBuilder.put(AppInfoViewModel.class, appInfoViewModelProvider);
            mapBuilder.put(LineFAMessengerViewModel.class, lineFAMessengerViewModelProvider);
            mapBuilder.put(PelveniaSettingViewModel.class, pelveniaSettingViewModelProvider);
            mapBuilder.put(NavigationSettingViewModel.class, navigationSettingViewModelProvider);
            mapBuilder.put(MusicTicketViewModel.class, musicTicketViewModelProvider);
            mapBuilder.put(MusicViewModel.class, musicViewModelProvider);
            mapBuilder.put(PlayerViewModel.class, playerViewModelProvider);
            mapBuilder.put(RadikoViewModel.class, radikoViewModelProvider);
            mapBuilder.put(MainRootViewModel.class, mainRootViewModelProvider);
            mapBuilder.put(LineFAMessengerAccountViewModel.class, lineFAMessengerAccountViewModelProvider);
            mapBuilder.put(LineFAMessengerGroupViewModel.class, lineFAMessengerGroupViewModelProvider);
            mapBuilder.put(LineFAMessengerOthersViewModel.class, lineFAMessengerOthersViewModelProvider);
            mapBuilder.put(AppLauncherViewModel.class, appLauncherViewModelProvider);
            mapBuilder.put(AppSettingViewModel.class, appSettingViewModelProvider);
            mapBuilder.put(ClipBoardSearchSettingViewModel.class, clipBoardSearchSettingViewModelProvider);
            return mapBuilder.build();
        }

        /**
         * New map and factory per call; the activity and each of its two fragments get separate
         * factory objects over the same providers.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }

        private LoginSubcomponentImpl(LoginSubcomponentBuilder builder) {
            initialize(builder);
        }

        /**
         * Two entries, the same fragment classes as under the launcher activity, but pointing at
         * this graph's builders.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectorFactories() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(2);
            mapBuilder.put(OnboardingFragment.class, onboardingFragmentSubcomponentBuilderProvider);
            mapBuilder.put(AppLauncherFragment.class, appLauncherFragmentSubcomponentBuilderProvider);
            return mapBuilder.build();
        }

        /**
         * Rebuilt per call, so the login activity and its fragments each hold their own
         * dispatcher.
         */
        private DispatchingAndroidInjector<Object> supportFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(fragmentInjectorFactories(), Collections.emptyMap());
        }

        /**
         * Same view-model set as the launcher graph, created as separate cached objects, so the
         * login and launcher activities never share a view-model instance.
         */
        private void initialize(LoginSubcomponentBuilder builder) {
            onboardingFragmentSubcomponentBuilderProvider = new Provider<OnboardingFragmentSubcomponent.Builder>() {
                @Override
                public OnboardingFragmentSubcomponent.Builder get() {
                    return new OnboardingFragmentSubcomponentBuilder();
                }
            };
            appLauncherFragmentSubcomponentBuilderProvider = new Provider<AppLauncherFragmentSubcomponent.Builder>() {
                @Override
                public AppLauncherFragmentSubcomponent.Builder get() {
                    return new AppLauncherFragmentSubcomponentBuilder();
                }
            };
            calendarSettingViewModelProvider = DoubleCheck.provider(CalendarSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.pimsCalendarRepositoryImplProvider));
            profileSettingViewModelProvider = DoubleCheck.provider(ProfileSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.userProfileRepositoryImplProvider, DaggerAppComponent.this.userInfoPreferencesProvider,
                    DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
            mainSettingViewModelProvider = DoubleCheck.provider(MainSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.notificationRepositoryImplProvider, DaggerAppComponent.this.userProfileRepositoryImplProvider));
            loginViewModelProvider = DoubleCheck.provider(LoginViewModel_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider));
            // Unscoped like every AppInfoViewModel factory, and shared by both fragment kinds
            // under this activity.
            appInfoViewModelProvider = AppInfoViewModel_Factory.create(DaggerAppComponent.this.applicationProvider);
            lineFAMessengerViewModelProvider = DoubleCheck.provider(LineFAMessengerViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineAccountRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider,
                    DaggerAppComponent.this.homeRepositoryImplProvider));
            pelveniaSettingViewModelProvider = DoubleCheck.provider(PelveniaSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider, DaggerAppComponent.this.agreementRepositoryImplProvider,
                    DaggerAppComponent.this.lineAccountRepositoryImplProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider));
            navigationSettingViewModelProvider = DoubleCheck.provider(NavigationSettingViewModel_Factory.create(DaggerAppComponent.this.appSettingRepositoryImplProvider));
            musicTicketViewModelProvider = DoubleCheck.provider(MusicTicketViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineMusicRepositoryImplProvider));
            musicViewModelProvider = DoubleCheck.provider(MusicViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.musicRepositoryImplProvider));
            playerViewModelProvider = DoubleCheck.provider(PlayerViewModel_Factory.create(DaggerAppComponent.this.applicationProvider));
            radikoViewModelProvider = DoubleCheck.provider(RadikoViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.radikoRepositoryImplProvider));
            mainRootViewModelProvider = DoubleCheck.provider(MainRootViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.userInfoPreferencesProvider));
            lineFAMessengerAccountViewModelProvider = DoubleCheck.provider(LineFAMessengerAccountViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineAccountRepositoryImplProvider,
                    DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.homeRepositoryImplProvider));
            lineFAMessengerGroupViewModelProvider = DoubleCheck.provider(LineFAMessengerGroupViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.lineMessengerRepositoryImplProvider));
            lineFAMessengerOthersViewModelProvider = DoubleCheck.provider(LineFAMessengerOthersViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.agreementRepositoryImplProvider,
                    DaggerAppComponent.this.lineMessengerRepositoryImplProvider, DaggerAppComponent.this.notificationRepositoryImplProvider));
            appLauncherViewModelProvider = DoubleCheck.provider(AppLauncherViewModel_Factory.create(DaggerAppComponent.this.applicationProvider));
            appSettingViewModelProvider = DoubleCheck.provider(AppSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
            clipBoardSearchSettingViewModelProvider = DoubleCheck.provider(ClipBoardSearchSettingViewModel_Factory.create(DaggerAppComponent.this.applicationProvider, DaggerAppComponent.this.appSettingRepositoryImplProvider));
        }

        /**
         * Unlike AppLauncherActivity, LoginActivity receives a view-model factory and nothing
         * directly from the root.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, supportFragmentInjector());
            LoginActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
            return activity;
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * Same fragment class as in the launcher graph but a different implementation. This one
         * holds no state and uses the login graph's dispatcher and factory.
         */
        private final class AppLauncherFragmentSubcomponentImpl implements AppLauncherFragmentSubcomponent {
            private AppLauncherFragment injectAppLauncherFragment(AppLauncherFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, LoginSubcomponentImpl.this.supportFragmentInjector());
                AppLauncherFragment_MembersInjector.injectViewModelFactory(fragment, LoginSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            /**
             * The builder's seed is ignored; no per-fragment provider is set up, in contrast to
             * the launcher graph's constructor.
             */
            private AppLauncherFragmentSubcomponentImpl(AppLauncherFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(AppLauncherFragment fragment) {
                injectAppLauncherFragment(fragment);
            }
        }

        /**
         * Builder for the launcher fragment under the login activity, with the standard seed
         * checks.
         */
        private final class AppLauncherFragmentSubcomponentBuilder extends AppLauncherFragmentSubcomponent.Builder {
            private AppLauncherFragment seedInstance;

            @Override
            public void seedInstance(AppLauncherFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public AppLauncherFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AppLauncherFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new AppLauncherFragmentSubcomponentImpl(this);
            }
        }

        /**
         * Onboarding graph under the login activity. It adds nothing, so its factory serves the
         * login graph's cached view models.
         */
        private final class OnboardingFragmentSubcomponentImpl implements OnboardingFragmentSubcomponent {
            private OnboardingFragment injectOnboardingFragment(OnboardingFragment fragment) {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, LoginSubcomponentImpl.this.supportFragmentInjector());
                OnboardingFragment_MembersInjector.injectViewModelFactory(fragment, LoginSubcomponentImpl.this.viewModelFactory());
                return fragment;
            }

            private OnboardingFragmentSubcomponentImpl(OnboardingFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(OnboardingFragment fragment) {
                injectOnboardingFragment(fragment);
            }
        }

        /**
         * Builder for the onboarding graph here; a missing seed throws IllegalStateException.
         */
        private final class OnboardingFragmentSubcomponentBuilder extends OnboardingFragmentSubcomponent.Builder {
            private OnboardingFragment seedInstance;

            @Override
            public void seedInstance(OnboardingFragment instance) {
                this.seedInstance = Preconditions.checkNotNull(instance);
            }

            @Override
            public OnboardingFragmentSubcomponent build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(OnboardingFragment.class.getCanonicalName()
                            + " must be set");
                }
                return new OnboardingFragmentSubcomponentImpl(this);
            }
        }
    }

    /**
     * Seeded with the login activity. The seed is checked but LoginSubcomponentImpl never reads
     * it.
     */
    private final class LoginSubcomponentBuilder extends LoginSubcomponent.Builder {
        private LoginActivity seedInstance;

        @Override
        public void seedInstance(LoginActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }

        @Override
        public LoginSubcomponent build() {
            if (seedInstance == null) {
                throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginSubcomponentImpl(this);
        }
    }

    /**
     * Collects the application for the root component. No code in this class assigns the four
     * module fields before build(), so build() always fills them with default-constructed modules.
     */
    private static final class AppComponentBuilder implements PelveniaAutoAppComponent.Builder {
        private SharedPreferencesModule sharedPreferencesModule;
        private PelveniaCicClientModule pelveniaCicClientModule;
        private PelveniaModule pelveniaModule;
        private NavigationModule pelveniaControllerModule;
        private Application application;

        @Override
        public PelveniaAutoAppComponent build() {
            // Modules are created on the first build(). A second build() on the same builder
            // reuses those module objects but creates a new component with its own singletons.
            if (sharedPreferencesModule == null) {
                sharedPreferencesModule = new SharedPreferencesModule();
            }
            if (pelveniaCicClientModule == null) {
                pelveniaCicClientModule = new PelveniaCicClientModule();
            }
            if (pelveniaModule == null) {
                pelveniaModule = new PelveniaModule();
            }
            if (pelveniaControllerModule == null) {
                pelveniaControllerModule = new NavigationModule();
            }
            // The application has no default. Calling build() without application(...) throws
            // IllegalStateException, and the root's initialize relies on that check.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        @Override
        public AppComponentBuilder application(Application application) {
            // checkNotNull throws NullPointerException for a null application; returning this lets
            // the call chain straight into build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }
}
