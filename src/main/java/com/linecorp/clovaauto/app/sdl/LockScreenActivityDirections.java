/*
 * Static-only navigation helper; its private constructor blocks instances, and actionBackFromSdl
 * returns SdlNavigation's back-from-SDL directions.
 */
package com.linecorp.clovaauto.app.sdl;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.binding.SdlNavigation;

public class LockScreenActivityDirections {
    private LockScreenActivityDirections() {}

    @NonNull
    public static NavDirections actionBackFromSdl() {
        return SdlNavigation.backFromSdlDirections();
    }
}
