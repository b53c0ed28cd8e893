/*
 * Binds two singleton helpers, one per file. Each uses the same name constant as its qualifier and
 * as its file name, so a consumer that selects with @Named gets exactly that file.
 */
package com.linecorp.clovaauto.app.data.source.local.preferences;

import android.content.Context;

import com.linecorp.clovaauto.app.data.source.local.LocalDataExtKt;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/** Provides the two preference files: the user's settings and the device's info. */
@Module
public class SharedPreferencesModule {
    @Provides
    @Singleton
    @Named(LocalDataExtKt.USER_PREFERENCES_NAMED)
    public SharedPreferencesHelper provideUserSharedPreferencesHelper(Context context) {
        return new SharedPreferencesHelper(context, LocalDataExtKt.USER_PREFERENCES_NAMED);
    }

    @Provides
    @Singleton
    @Named(LocalDataExtKt.DEVICE_PREFERENCES_NAMED)
    public SharedPreferencesHelper provideDeviceSharedPreferencesHelper(Context context) {
        // This is a separate file from the user one, so clearing either leaves the other
        // untouched.
        return new SharedPreferencesHelper(context, LocalDataExtKt.DEVICE_PREFERENCES_NAMED);
    }
}
