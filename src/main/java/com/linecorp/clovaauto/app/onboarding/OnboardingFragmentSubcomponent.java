package com.linecorp.clovaauto.app.onboarding;

import dagger.android.AndroidInjector;

public interface OnboardingFragmentSubcomponent extends AndroidInjector<LoginFragment> {

  /**
   * seedInstance() takes the LoginFragment, then build() returns the injector that fills its
   * fields.
   */
  abstract class OnboardingFragmentSubcomponentBuilder extends AndroidInjector.Builder<LoginFragment> {}
}
