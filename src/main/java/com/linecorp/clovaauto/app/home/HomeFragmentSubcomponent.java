/*
 * Gives Dagger's Android injection a builder whose injector fills the fields of a HomeFragment.
 */
package com.linecorp.clovaauto.app.home;

import com.linecorp.clovaauto.app.p.HomeFragment;

import dagger.android.AndroidInjector;

public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

  abstract class Builder extends AndroidInjector.Builder<HomeFragment> {}
}
