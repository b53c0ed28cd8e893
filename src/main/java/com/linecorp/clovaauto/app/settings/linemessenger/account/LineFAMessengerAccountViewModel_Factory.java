/*
 * Creates LineFAMessengerAccountViewModel instances from the same four kinds of dependency that
 * LineFAMessengerViewModel_Factory uses: Context, LineAccountRepository, LineMessengerRepository
 * and HomeRepository. The constructor or create stores the providers, and get forwards them to
 * newInstance. Only newInstance resolves them, so every get brings a new view model and fresh
 * provider lookups.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account;

import android.content.Context;

import com.linecorp.clovaauto.app.data.home.HomeRepository;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LineFAMessengerAccountViewModel_Factory implements Factory<LineFAMessengerAccountViewModel> {
  /**
   * The four provider fields are final and set once in the constructor, so every view model this
   * factory builds draws from the same providers.
   */
  private final Provider<? extends Context> contextProvider;

  private final Provider<? extends LineAccountRepository> lineAccountRepositoryProvider;

  private final Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider;

  private final Provider<? extends HomeRepository> homeRepositoryProvider;

  public LineFAMessengerAccountViewModel_Factory(Provider<? extends Context> contextProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.lineAccountRepositoryProvider = lineAccountRepositoryProvider;
    this.lineMessengerRepositoryProvider = lineMessengerRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public LineFAMessengerAccountViewModel get() {
    // Forwards the stored providers rather than their values, so resolution happens inside
    // newInstance on every call.
    return newInstance(contextProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider, homeRepositoryProvider);
  }

  /**
   * Behaves the same as the constructor. A null provider is accepted here and fails with a
   * NullPointerException only when newInstance later calls get on it.
   */
  public static LineFAMessengerAccountViewModel_Factory create(
      Provider<? extends Context> contextProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    return new LineFAMessengerAccountViewModel_Factory(contextProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider, homeRepositoryProvider);
  }

  /**
   * Calls get() on the context, account, messenger and home providers in that order; if one
   * throws, no view model is returned.
   */
  public static LineFAMessengerAccountViewModel newInstance(Provider<? extends Context> contextProvider,
      Provider<? extends LineAccountRepository> lineAccountRepositoryProvider,
      Provider<? extends LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<? extends HomeRepository> homeRepositoryProvider) {
    // Whatever each provider returns, null included, is passed straight into the view model
    // constructor without checks.
    return new LineFAMessengerAccountViewModel(contextProvider.get(), lineAccountRepositoryProvider.get(), lineMessengerRepositoryProvider.get(), homeRepositoryProvider.get());
  }
}
