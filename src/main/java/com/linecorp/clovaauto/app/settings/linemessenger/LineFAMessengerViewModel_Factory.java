package com.linecorp.clovaauto.app.settings.linemessenger;

import android.content.Context;

import com.linecorp.clovaauto.app.data.home.HomeRepository;
import com.linecorp.clovaauto.app.data.lineaccount.LineAccountRepository;
import com.linecorp.clovaauto.app.data.linemessenger.LineMessengerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces LineMessengerSettings, not a type named after this class. Every get() builds a new one
 * with no caching.
 */
public final class LineFAMessengerViewModel_Factory implements Factory<LineMessengerSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<LineAccountRepository> lineAccountRepositoryProvider;

  private final Provider<LineMessengerRepository> lineMessengerRepositoryProvider;

  private final Provider<HomeRepository> homeRepositoryProvider;

  public LineFAMessengerViewModel_Factory(Provider<Context> contextProvider,
      Provider<LineAccountRepository> lineAccountRepositoryProvider,
      Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.lineAccountRepositoryProvider = lineAccountRepositoryProvider;
    this.lineMessengerRepositoryProvider = lineMessengerRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public LineMessengerSettings get() {
    // Providers are handed over unresolved, so each call gets the values they supply at that
    // moment.
    return newInstance(contextProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider, homeRepositoryProvider);
  }

  /**
   * Wraps the four providers without calling any of them.
   */
  public static LineFAMessengerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LineAccountRepository> lineAccountRepositoryProvider,
      Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new LineFAMessengerViewModel_Factory(contextProvider, lineAccountRepositoryProvider, lineMessengerRepositoryProvider, homeRepositoryProvider);
  }

  /**
   * Resolves the context, account repository, messenger repository and home repository in that
   * order; a throwing provider leaves no half-built object.
   */
  public static LineMessengerSettings newInstance(Provider<Context> contextProvider,
      Provider<LineAccountRepository> lineAccountRepositoryProvider,
      Provider<LineMessengerRepository> lineMessengerRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider) {
    return new LineMessengerSettings(contextProvider.get(), lineAccountRepositoryProvider.get(), lineMessengerRepositoryProvider.get(), homeRepositoryProvider.get());
  }
}
