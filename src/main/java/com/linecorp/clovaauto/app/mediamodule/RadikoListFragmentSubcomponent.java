/*
 * Dagger Android subcomponent that injects a RadikoListFragment's members, created through its
 * nested AndroidInjector builder.
 */
package com.linecorp.clovaauto.app.mediamodule;

import com.linecorp.clovaauto.app.media.radiko.RadikoListFragment;

import dagger.android.AndroidInjector;

public interface RadikoListFragmentSubcomponent extends AndroidInjector<RadikoListFragment> {
    abstract class Builder extends AndroidInjector.Builder<RadikoListFragment> {}
}
