/*
 * Declares the Dagger Android injector for TutorialFragment; its Builder receives the fragment
 * instance and produces that injector.
 */
package com.linecorp.clovaauto.app.p;

import com.linecorp.clovaauto.app.tutorial.TutorialFragment;

import dagger.android.AndroidInjector;

public interface TutorialFragmentSubcomponent extends AndroidInjector<TutorialFragment> {

  abstract class Builder extends AndroidInjector.Builder<TutorialFragment> {}
}
