package com.linecorp.clovaauto.app.onboarding;

import dagger.android.AndroidInjector;

public interface OnboardingFragmentSubcomponent extends AndroidInjector<OnboardingFragment> {

  /**
   * seedInstance() takes the OnboardingFragment, then build() returns the injector that fills its
   * fields.
   */
  abstract class Builder extends AndroidInjector.Builder<OnboardingFragment> {}
}
