/*
 * Five item types, each carrying a fixed integer code from 0 to 4 in declaration order.
 */
package com.linecorp.clovaauto.app.settings.main;

public enum SettingItemType {
    PROFILE(0),
    DEFAULT(1),
    DIVIDER(2),
    SUB_TITLE(3),
    SWITCH(4);

    /**
     * Holds plain codes, not string resource ids.
     */
    private final int labelRes;

    SettingItemType(int labelRes) {
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return labelRes;
    }
}
