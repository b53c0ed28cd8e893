/*
 * Declares the Dagger Android injector for HomeEditFragment; its Builder receives the fragment
 * instance and produces that injector.
 */
package com.linecorp.clovaauto.app.p;

import com.linecorp.clovaauto.app.subhome.HomeEditFragment;

import dagger.android.AndroidInjector;

public interface HomeEditFragmentSubcomponent extends AndroidInjector<HomeEditFragment> {

  abstract class Builder extends AndroidInjector.Builder<HomeEditFragment> {}
}
