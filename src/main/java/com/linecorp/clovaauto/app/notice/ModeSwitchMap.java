package com.linecorp.clovaauto.app.notice;

import com.linecorp.clovaauto.common.ModeState;

// Maps ModeState.Mode constants to switch case indices.
public final class ModeSwitchMap {
    /**
     * Indexed by ordinal and sized to the enum. Slots not set stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$ModeState$Mode = new int[ModeState.Mode.values().length];

    static {
        // Only NONE maps to case 1. Every other mode reads 0.
        $SwitchMap$com$linecorp$clovaauto$common$ModeState$Mode[ModeState.Mode.NONE.ordinal()] = 1;
    }
}
