/*
 * Declares the injector contract that fills AppLauncherActivity's members, along with its builder
 * type.
 */
package app.di;

import com.linecorp.clovaauto.app.launcher.AppLauncherActivity;

import dagger.android.AndroidInjector;

public interface AppLauncherSubcomponent extends AndroidInjector<AppLauncherActivity> {
    abstract class Builder extends AndroidInjector.Builder<AppLauncherActivity> {}
}
