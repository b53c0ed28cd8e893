package com.linecorp.clovaauto.app.p;

import com.linecorp.clovaauto.app.command.CommandViewpagerFragment;

import dagger.android.AndroidInjector;

public interface CommandSubcomponent extends AndroidInjector<CommandViewpagerFragment> {

  /**
   * seedInstance() takes the CommandViewpagerFragment, then build() returns the injector that
   * fills its fields.
   */
  abstract class CommandSubcomponentBuilder extends AndroidInjector.Builder<CommandViewpagerFragment> {}
}
