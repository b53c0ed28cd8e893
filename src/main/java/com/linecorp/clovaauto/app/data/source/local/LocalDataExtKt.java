/*
 * Holds two string constants naming the device and user preference stores.
 */
package com.linecorp.clovaauto.app.data.source.local;


public final class LocalDataExtKt {
    public static final String DEVICE_PREFERENCES_NAMED = "device_info";
    public static final String USER_PREFERENCES_NAMED = "user_info";
}
