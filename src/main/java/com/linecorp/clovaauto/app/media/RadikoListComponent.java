package com.linecorp.clovaauto.app.media;

import com.linecorp.clovaauto.app.media.radiko.RadikoListFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for this fragment. Build it through the nested Builder.
 */
public interface RadikoListComponent extends AndroidInjector<RadikoListFragment> {
    abstract class Builder extends AndroidInjector.Builder<RadikoListFragment> {}
}
