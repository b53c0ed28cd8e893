/*
 * Declares the injector contract that fills NavigationActivity's members, along with its builder
 * type.
 */
package app.di;

import com.linecorp.clovaauto.app.NavigationActivity;

import dagger.android.AndroidInjector;

public interface NavigationSubcomponent extends AndroidInjector<NavigationActivity> {
    abstract class Builder extends AndroidInjector.Builder<NavigationActivity> {
    }
}
