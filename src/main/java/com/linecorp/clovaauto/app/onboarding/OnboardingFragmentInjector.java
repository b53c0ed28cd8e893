package com.linecorp.clovaauto.app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class OnboardingFragmentInjector implements MembersInjector<LoginFragment> {

  /**
   * The target is LoginFragment. The field must stay non-private for this direct write to compile.
   */
  public static void injectViewModelFactory(
      LoginFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Fields are set through the static inject method.
  }
}
