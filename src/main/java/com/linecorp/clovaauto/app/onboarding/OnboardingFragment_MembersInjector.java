package com.linecorp.clovaauto.app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {

  /**
   * The target is OnboardingFragment. The field must stay non-private for this direct write to compile.
   */
  public static void injectViewModelFactory(
      OnboardingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    // Fields are set through the static inject method.
  }
}
