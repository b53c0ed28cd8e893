package com.linecorp.clovaauto.app.main;

import com.linecorp.clovaauto.app.MainFragment;

import dagger.android.AndroidInjector;

public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {

  /**
   * seedInstance() takes the MainFragment, then build() returns the injector that fills its fields.
   */
  abstract class Builder extends AndroidInjector.Builder<MainFragment> {}
}
