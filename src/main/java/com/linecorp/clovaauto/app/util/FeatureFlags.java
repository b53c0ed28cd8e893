/*
 * Holds a single feature switch; isEnabled always returns false.
 */
package com.linecorp.clovaauto.app.util;

public final class FeatureFlags {

    public static final boolean isEnabled() {
        return false;
    }
}
