package com.linecorp.clovaauto.app.home;

import com.linecorp.clovaauto.app.command.CommandDetailFragment;

import dagger.android.AndroidInjector;

public interface CommandDetailFragmentSubcomponent extends AndroidInjector<CommandDetailFragment> {

  /**
   * seedInstance() takes the CommandDetailFragment, then build() returns the injector that
   * fills its fields.
   */
  abstract class Builder extends AndroidInjector.Builder<CommandDetailFragment> {}
}
