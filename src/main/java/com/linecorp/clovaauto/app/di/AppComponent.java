/*
 * Dagger injector for the PelveniaAutoApp application, built through its nested AndroidInjector
 * builder.
 */
package com.linecorp.clovaauto.app.di;

import com.linecorp.clovaauto.app.PelveniaAutoApp;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<PelveniaAutoApp> {
    abstract class Builder extends AndroidInjector.Builder<PelveniaAutoApp> {}
}
