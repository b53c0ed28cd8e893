/*
 * Dagger Android subcomponent injecting MainRootFragment, built through its nested AndroidInjector
 * builder.
 */
package com.linecorp.clovaauto.app.root;

import dagger.android.AndroidInjector;

public interface MainRootFragmentSubcomponent extends AndroidInjector<MainRootFragment> {
    abstract class Builder extends AndroidInjector.Builder<MainRootFragment> {}
}
