/*
 * Supplies the device SharedPreferencesHelper to Dagger by delegating to
 * SharedPreferencesModule.provideDeviceSharedPreferencesHelper. get() resolves a Context from the
 * provider and passes it, with the stored module, to the static proxy. The proxy calls the module
 * and rejects a null result. Nothing is cached here, so every get() asks the module again.
 */
package com.linecorp.clovaauto.app.data.source.local.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesModule_ProvideDeviceSharedPreferencesHelperFactory implements Factory<SharedPreferencesHelper> {
    private final Provider<Context> contextProvider;
    /**
     * Module instance whose provide method does the actual work; held so that get() can call it.
     */
    private final SharedPreferencesModule module;

    public SharedPreferencesModule_ProvideDeviceSharedPreferencesHelperFactory(SharedPreferencesModule sharedPreferencesModule, Provider<Context> provider) {
        this.module = sharedPreferencesModule;
        this.contextProvider = provider;
    }

    @Override
    public SharedPreferencesHelper get() {
        return provideInstance(this.module, this.contextProvider);
    }

    public static SharedPreferencesModule_ProvideDeviceSharedPreferencesHelperFactory create(SharedPreferencesModule sharedPreferencesModule, Provider<Context> provider) {
        return new SharedPreferencesModule_ProvideDeviceSharedPreferencesHelperFactory(sharedPreferencesModule, provider);
    }

    public static SharedPreferencesHelper provideInstance(SharedPreferencesModule sharedPreferencesModule, Provider<Context> provider) {
        return proxyProvideDeviceSharedPreferencesHelper(sharedPreferencesModule, provider.get());
    }

    /**
     * Wraps the module call so that a null return fails here with a NullPointerException stating
     * the broken contract, instead of reaching a consumer later.
     */
    public static SharedPreferencesHelper proxyProvideDeviceSharedPreferencesHelper(SharedPreferencesModule sharedPreferencesModule, Context context) {
        SharedPreferencesHelper provideDeviceSharedPreferencesHelper = sharedPreferencesModule.provideDeviceSharedPreferencesHelper(context);
        Preconditions.checkNotNull(provideDeviceSharedPreferencesHelper, "Cannot return null from a non-@Nullable @Provides method");
        return provideDeviceSharedPreferencesHelper;
    }
}
