package com.linecorp.clovaauto.app.onboarding;

import com.linecorp.clovaauto.app.data.auth.LoginRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginRepositoryFactory implements Factory<LoginViewModel> {

  private final Provider<LoginRepository> loginRepositoryProvider;


  /**
   * Only stores the provider. The repository is resolved later, in get().
   */
  public LoginRepositoryFactory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static LoginRepositoryFactory create(Provider<LoginRepository> loginRepositoryProvider) {
    return new LoginRepositoryFactory(loginRepositoryProvider);
  }

  /**
   * The repository is resolved on each call, so every get() yields a new LoginViewModel. If get()
   * throws, nothing is built.
   */
  public static LoginViewModel newInstance(Provider<LoginRepository> loginRepository) {
    return new LoginViewModel(loginRepository.get());
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginRepositoryProvider);
  }
}
