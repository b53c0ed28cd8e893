package com.linecorp.clovaauto.app.onboarding;

import com.linecorp.clovaauto.app.launcher.AppLauncherFragment;

import dagger.android.AndroidInjector;

public interface AppLauncherFragmentSubcomponent extends AndroidInjector<AppLauncherFragment> {

  /**
   * seedInstance() takes the AppLauncherFragment, then build() returns the injector that fills its
   * fields.
   */
  abstract class Builder extends AndroidInjector.Builder<AppLauncherFragment> {}
}
