/*
 * Wraps one preferences file opened once at construction. Each getter returns the stored value or
 * the caller's default. Each setter opens its own editor for a single key, so two setter calls are
 * two separate commits.
 */
package com.linecorp.clovaauto.app.data.source.local.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file with typed reads and writes. Writes are applied
 * asynchronously; reads see them at once.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context, String name) {
        // MODE_PRIVATE keeps the file to this app. The platform returns one shared object per file
        // name, so helpers built with the same name see the same data.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * If the key holds another type, this throws ClassCastException instead of returning the
     * default.
     */
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * The platform holds listeners only weakly, so the caller must keep its own reference for as
     * long as it wants callbacks.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
