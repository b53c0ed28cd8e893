package com.linecorp.clovaauto.app.data.source.local.preferences;

import com.linecorp.clovaauto.app.data.source.local.LocalDataExtKt;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/** The device's own preference file; it outlives a logout, which clears only the user's file. */
@Singleton
public class DeviceInfoPreferences {
    private final SharedPreferencesHelper helper;

    @Inject
    public DeviceInfoPreferences(@Named(LocalDataExtKt.DEVICE_PREFERENCES_NAMED) SharedPreferencesHelper helper) {
        this.helper = helper;
    }
}
