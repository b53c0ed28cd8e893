/*
 * Declares the injector contract that fills LoginActivity's members, along with its builder type.
 */
package app.di;

import com.linecorp.clovaauto.app.onboarding.LoginActivity;

import dagger.android.AndroidInjector;

public interface LoginSubcomponent extends AndroidInjector<LoginActivity> {
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {
    }
}
