package com.linecorp.clovaauto.app.p;

import dagger.android.AndroidInjector;

public interface AppPageSubcomponent extends AndroidInjector<HomeFragment> {

  /**
   * seedInstance() takes the HomeFragment, then build() returns the injector that fills its
   * fields.
   */
  abstract class AppPageSubcomponentBuilder extends AndroidInjector.Builder<HomeFragment> {}
}
