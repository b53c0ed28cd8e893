package com.linecorp.clovaauto.app.onboarding;

import com.linecorp.clovaauto.app.launcher.LauncherActivity;

import dagger.android.AndroidInjector;

public interface LauncherSubcomponent extends AndroidInjector<LauncherActivity> {

  /**
   * seedInstance() takes the LauncherActivity, then build() returns the injector that fills its
   * fields.
   */
  abstract class LauncherSubcomponentBuilder extends AndroidInjector.Builder<LauncherActivity> {}
}
