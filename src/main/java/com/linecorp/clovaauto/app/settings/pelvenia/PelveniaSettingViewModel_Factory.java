/*
 * Creates PelveniaSettingViewModel instances from five providers: a Context, AppSettingRepository,
 * AgreementRepository, LineAccountRepository and LineMessengerRepository. The constructor or
 * create stores them, and get passes them to the static newInstance. newInstance resolves all five
 * and feeds them to the view model's constructor in that order.
 */
package com.linecorp.clovaauto.app.settings.pelvenia;

import android.content.Context;

import com.linecorp.clovaauto.app.data.agreement.AgreementRepository;
import com.linecorp.clovaauto.app.data.appsetting.AppSettingRepository;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PelveniaSettingViewModel on every get(). Nothing is cached, so each call yields a
 * distinct instance.
 */
public final class PelveniaSettingViewModel_Factory implements Factory<PelveniaSettingViewModel> {
  /**
   * Providers are kept rather than values, so each build looks up its dependencies again. The
   * providers decide whether repositories are shared between view models.
   */
  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends AppSettingRepository> appSettingRepositoryProvider;

  private final Provider<? extends AgreementRepository> agreementRepositoryProvider;

  private final Provider<? extends LineAccountRepository> lineAccountRepositoryProvider;

  private final Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider;

  /**
   * Stores the providers without calling them, so building this factory never triggers a
   * repository lookup.
   */
  public PelveniaSettingViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends AppSettingRepository> appSettingRepositoryProvider,
      Provider<? extends AgreementRepository> agreementRepositoryProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.appSettingRepositoryProvider = appSettingRepositoryProvider;
    this.agreementRepositoryProvider = agreementRepositoryProvider;
    this.lineAccountRepositoryProvider = lineAccountRepositoryProvider;
    this.lineMessengerRepositoryProvider = lineMessengerRepositoryProvider;
  }

  @Override
  public PelveniaSettingViewModel get() {
    // Resolves nothing itself. newInstance does the lookups, which keeps factory-built and
    // directly built view models identical.
    return newInstance(contextProvider, appSettingRepositoryProvider, agreementRepositoryProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider);
  }

  /**
   * The static counterpart of the constructor. A null provider is accepted and fails with a
   * NullPointerException only when newInstance later calls get on it.
   */
  public static PelveniaSettingViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends AppSettingRepository> appSettingRepositoryProvider,
      Provider<? extends AgreementRepository> agreementRepositoryProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider) {
    return new PelveniaSettingViewModel_Factory(contextProvider, appSettingRepositoryProvider, agreementRepositoryProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider);
  }

  public static PelveniaSettingViewModel newInstance(Provider<? extends Context> contextProvider,
      Provider<? extends AppSettingRepository> appSettingRepositoryProvider,
      Provider<? extends AgreementRepository> agreementRepositoryProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider) {
    // Java evaluates the arguments left to right, so the Context is fetched first and the
    // LineMessengerRepository last. An exception from any provider stops the later lookups, and no
    // view model is returned.
    return new PelveniaSettingViewModel(contextProvider.get(), appSettingRepositoryProvider.get(), agreementRepositoryProvider.get(), lineAccountRepositoryProvider.get(), lineMessengerRepositoryProvider.get());
  }
}
