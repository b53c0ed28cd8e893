/*
 * Creates LineFAMessengerViewModel instances from four providers: a Context,
 * LineAccountRepository, LineMessengerRepository and HomeRepository. The constructor or create
 * stores the providers, and get hands them to the static newInstance. newInstance resolves each
 * provider and passes the results to the view model's constructor, so dependencies are looked up
 * at build time rather than when the factory is made.
 */
package com.linecorp.clovaauto.app.settings.linemessenger;

import android.content.Context;

import com.linecorp.clovaauto.app.data.home.HomeRepository;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new one
 * with no caching.
 */
public final class LineFAMessengerViewModel_Factory implements Factory<LineFAMessengerViewModel> {
  /**
   * Providers are kept rather than resolved values, so each build fetches its dependencies again.
   * The providers' own scoping decides whether repositories are shared between view models.
   */
  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends LineAccountRepository> lineAccountRepositoryProvider;

  private final Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider;

  private final Provider<? extends HomeRepository> homeRepositoryProvider;

  public LineFAMessengerViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.lineAccountRepositoryProvider = lineAccountRepositoryProvider;
    this.lineMessengerRepositoryProvider = lineMessengerRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public LineFAMessengerViewModel get() {
    // newInstance is public and static, so code holding the same providers can build an identical
    // view model without a factory instance.
    return newInstance(contextProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider, homeRepositoryProvider);
  }

  public static LineFAMessengerViewModel_Factory create(Provider<? extends Context> contextProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    return new LineFAMessengerViewModel_Factory(contextProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider, homeRepositoryProvider);
  }

  public static LineFAMessengerViewModel newInstance(Provider<? extends Context> contextProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    // Java evaluates arguments left to right, so the providers are called in the order context,
    // account, messenger, home. If any get throws, the later ones are not called and no view model
    // is made.
    return new LineFAMessengerViewModel(contextProvider.get(), lineAccountRepositoryProvider.get(), lineMessengerRepositoryProvider.get(), homeRepositoryProvider.get());
  }
}
