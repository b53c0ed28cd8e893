package com.linecorp.clovaauto.app.notice;

import app.ixmezo.IxmeZoStateManager;

// Maps the root screen's constants (IxmeZoStateManager.RootScreen) to switch case indices.
public final class ModeSwitchMap {
    /**
     * Indexed by ordinal and sized to the enum. Slots not set stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$ModeState$Mode = new int[IxmeZoStateManager.RootScreen.values().length];

    static {
        // Only NONE maps to case 1. Every other mode reads 0.
        $SwitchMap$com$linecorp$clovaauto$common$ModeState$Mode[IxmeZoStateManager.RootScreen.NONE.ordinal()] = 1;
    }
}
