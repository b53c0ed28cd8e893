/*
 * Builds LoginViewModel objects for Dagger from a stored LoginRepository provider; get() passes
 * that provider to newInstance, which constructs the view model.
 */
package com.linecorp.clovaauto.app.onboarding;

import com.linecorp.clovaauto.app.data.auth.LoginRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {

  private final Provider<? extends LoginRepository> loginRepositoryProvider;


  public LoginViewModel_Factory(Provider<? extends LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  public static LoginViewModel_Factory create(Provider<? extends LoginRepository> loginRepositoryProvider) {
    return new LoginViewModel_Factory(loginRepositoryProvider);
  }

  public static LoginViewModel newInstance(Provider<? extends LoginRepository> loginRepository) {
    // The repository is taken from the provider on each call, so two get() calls build two view
    // models.
    return new LoginViewModel(loginRepository.get());
  }

  @Override
  public LoginViewModel get() {
    return newInstance(loginRepositoryProvider);
  }
}
