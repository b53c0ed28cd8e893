/*
 * Dagger members injector that fills a NaviSdlDisplay's dependencies from seven providers. The
 * constructor or create stores the providers; injectMembers then pulls one value from each and
 * hands them to static helpers, four of which assign fields directly and one of which calls the
 * display's initQuerySuggestionManager with the application and two repositories. The static
 * helpers can also be called on their own to set a single dependency.
 */
package com.linecorp.clovaauto.app.sdl;

import android.app.Application;

import c.e.c.f.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.ralmetro.hmi.data.extraction.ExtractionRepository;
import jp.co.ralmetro.hmi.data.setting.NaviSettingsRepository;

public final class NaviSdlDisplay_MembersInjector implements MembersInjector<NaviSdlDisplay> {
    private final Provider<NaviSettingsViewModel> naviSettingsViewModelProvider;

    private final Provider<SdlViewModel> sdlViewModelProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Supplies the VoiceGuidanceManager interface; which implementation arrives depends on the
     * binding that builds this provider.
     */
    private final Provider<com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager> voiceGuidanceManagerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ExtractionRepository> extractionRepositoryProvider;

    private final Provider<NaviSettingsRepository> naviSettingsRepositoryProvider;

    public NaviSdlDisplay_MembersInjector(
        Provider<NaviSettingsViewModel> naviSettingsViewModelProvider,
        Provider<SdlViewModel> sdlViewModelProvider,
        Provider<ViewModelFactory> viewModelFactoryProvider,
        Provider<com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager> voiceGuidanceManagerProvider,
        Provider<Application> applicationProvider,
        Provider<ExtractionRepository> extractionRepositoryProvider,
        Provider<NaviSettingsRepository> naviSettingsRepositoryProvider) {
        // Providers are kept rather than resolved here; values are fetched only when injectMembers
        // runs.
        this.naviSettingsViewModelProvider = naviSettingsViewModelProvider;
        this.sdlViewModelProvider = sdlViewModelProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.voiceGuidanceManagerProvider = voiceGuidanceManagerProvider;
        this.applicationProvider = applicationProvider;
        this.extractionRepositoryProvider = extractionRepositoryProvider;
        this.naviSettingsRepositoryProvider = naviSettingsRepositoryProvider;
    }

    public static MembersInjector<NaviSdlDisplay> create(
        Provider<NaviSettingsViewModel> naviSettingsViewModelProvider,
        Provider<SdlViewModel> sdlViewModelProvider,
        Provider<ViewModelFactory> viewModelFactoryProvider,
        Provider<com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager> voiceGuidanceManagerProvider,
        Provider<Application> applicationProvider,
        Provider<ExtractionRepository> extractionRepositoryProvider,
        Provider<NaviSettingsRepository> naviSettingsRepositoryProvider) {
        return new NaviSdlDisplay_MembersInjector(naviSettingsViewModelProvider, sdlViewModelProvider, viewModelFactoryProvider, voiceGuidanceManagerProvider, applicationProvider, extractionRepositoryProvider, naviSettingsRepositoryProvider);
    }

    @Override
    public void injectMembers(NaviSdlDisplay instance) {
        // Each provider is read once per injection, so unscoped bindings give this display fresh
        // instances each time injectMembers runs.
        injectNaviSettingsViewModel(instance, naviSettingsViewModelProvider.get());
        injectSdlViewModel(instance, sdlViewModelProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectVoiceGuidanceManager(instance, voiceGuidanceManagerProvider.get());
        // Runs last, after the four fields are set, so initQuerySuggestionManager is called with
        // those fields already assigned; its three arguments are obtained just for this call and
        // are not stored by this injector.
        injectInitQuerySuggestionManager(instance, applicationProvider.get(), extractionRepositoryProvider.get(), naviSettingsRepositoryProvider.get());
    }

    /**
     * Each field helper overwrites the target field with whatever value it is given, so calling
     * one again replaces the earlier dependency.
     */
    public static void injectNaviSettingsViewModel(NaviSdlDisplay instance,
            NaviSettingsViewModel naviSettingsViewModel) {
        instance.naviSettingsViewModel = naviSettingsViewModel;
    }

    public static void injectSdlViewModel(NaviSdlDisplay instance, SdlViewModel sdlViewModel) {
        instance.sdlViewModel = sdlViewModel;
    }

    public static void injectViewModelFactory(NaviSdlDisplay instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectVoiceGuidanceManager(NaviSdlDisplay instance,
            com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager voiceGuidanceManager) {
        instance.voiceGuidanceManager = voiceGuidanceManager;
    }

    public static void injectInitQuerySuggestionManager(NaviSdlDisplay instance,
            Application application, ExtractionRepository extractionRepository,
            NaviSettingsRepository naviSettingsRepository) {
        // Method injection: rather than storing the application and repositories here, the display
        // receives them as arguments, and what it keeps is up to initQuerySuggestionManager.
        instance.initQuerySuggestionManager(application, extractionRepository, naviSettingsRepository);
    }
}
