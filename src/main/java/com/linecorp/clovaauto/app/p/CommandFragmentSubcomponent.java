/*
 * Declares the Dagger Android injector for CommandFragment; its Builder receives the fragment
 * instance and produces that injector.
 */
package com.linecorp.clovaauto.app.p;

import com.linecorp.clovaauto.app.command.CommandFragment;

import dagger.android.AndroidInjector;

public interface CommandFragmentSubcomponent extends AndroidInjector<CommandFragment> {

  abstract class Builder extends AndroidInjector.Builder<CommandFragment> {}
}
