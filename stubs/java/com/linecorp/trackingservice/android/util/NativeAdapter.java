// Plain stand-in for the tracking library's native key/seed holder (its JNI library is not available here).
package com.linecorp.trackingservice.android.util;

/**
 * No native library is loaded, so no key is held: AES256.decrypt answers null and the terminal id
 * is not read from the shared keychain.
 */
public class NativeAdapter {
    private NativeAdapter() {}

    public static boolean isLoaded() {
        return false;
    }

    public static byte[] getSeed() {
        throw new IllegalStateException("native library is not loaded");
    }

    public static String getKey() {
        throw new IllegalStateException("native library is not loaded");
    }
}
