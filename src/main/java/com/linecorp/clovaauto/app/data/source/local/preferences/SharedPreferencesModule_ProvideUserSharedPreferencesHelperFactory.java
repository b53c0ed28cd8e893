/*
 * Supplies the user SharedPreferencesHelper to Dagger, following the same path as the device
 * factory but calling provideUserSharedPreferencesHelper on the module. get() pulls a Context from
 * its provider, and the static proxy then calls the module with it. The proxy throws a
 * NullPointerException if the module returns null. Each get() calls the module again, with no
 * caching in this class.
 */
package com.linecorp.clovaauto.app.data.source.local.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
    /**
     * Resolved on each get() rather than at construction, so the Context is looked up lazily.
     */
    private final Provider<Context> contextProvider;
    private final SharedPreferencesModule module;

    public SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory(SharedPreferencesModule sharedPreferencesModule, Provider<Context> provider) {
        this.module = sharedPreferencesModule;
        this.contextProvider = provider;
    }

    @Override
    public SharedPreferencesHelper get() {
        return provideInstance(this.module, this.contextProvider);
    }

    public static SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory create(SharedPreferencesModule sharedPreferencesModule, Provider<Context> provider) {
        return new SharedPreferencesModule_ProvideUserSharedPreferencesHelperFactory(sharedPreferencesModule, provider);
    }

    public static SharedPreferencesHelper provideInstance(SharedPreferencesModule sharedPreferencesModule, Provider<Context> provider) {
        return proxyProvideUserSharedPreferencesHelper(sharedPreferencesModule, provider.get());
    }

    /**
     * Usable without a provider when the caller already has a Context; the null check still
     * applies.
     */
    public static SharedPreferencesHelper proxyProvideUserSharedPreferencesHelper(SharedPreferencesModule sharedPreferencesModule, Context context) {
        SharedPreferencesHelper provideUserSharedPreferencesHelper = sharedPreferencesModule.provideUserSharedPreferencesHelper(context);
        Preconditions.checkNotNull(provideUserSharedPreferencesHelper, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserSharedPreferencesHelper;
    }
}
