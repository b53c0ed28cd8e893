/*
 * Three auto-lock prevention modes, always, while charging, or off, each tied to the string
 * resource id of its label.
 */
package com.linecorp.clovaauto.app.settings.navigation.e;

import com.linecorp.clovaauto.R;

public enum AutoLockPreventionMode {
    ALWAYS(R.string.setting_navi_prevent_auto_lock_always),
    CHARGE(R.string.setting_navi_prevent_auto_lock_charging),
    NONE(R.string.setting_navi_prevent_auto_lock_off);

    private final int labelRes;

    AutoLockPreventionMode(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
