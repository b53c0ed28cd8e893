/*
 * Builds DeviceInfoPreferences objects through Dagger's Factory interface. Each get() asks the
 * stored provider for a SharedPreferencesHelper and hands it to a new DeviceInfoPreferences, so
 * this factory caches no instance.
 */
package com.linecorp.clovaauto.app.data.source.local.preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoPreferences_Factory implements Factory<DeviceInfoPreferences> {
    private final Provider<SharedPreferencesHelper> preferencesHelperProvider;

    public DeviceInfoPreferences_Factory(Provider<SharedPreferencesHelper> provider) {
        this.preferencesHelperProvider = provider;
    }

    @Override
    public DeviceInfoPreferences get() {
        return provideInstance(this.preferencesHelperProvider);
    }

    public static DeviceInfoPreferences_Factory create(Provider<SharedPreferencesHelper> provider) {
        return new DeviceInfoPreferences_Factory(provider);
    }

    public static DeviceInfoPreferences provideInstance(Provider<SharedPreferencesHelper> provider) {
        // The helper is fetched from the provider at this point, not when the factory is created.
        return new DeviceInfoPreferences(provider.get());
    }

    /**
     * Skips the provider and wraps a helper the caller already holds.
     */
    public static DeviceInfoPreferences newDeviceInfoPreferences(SharedPreferencesHelper sharedPreferencesHelper) {
        return new DeviceInfoPreferences(sharedPreferencesHelper);
    }
}
