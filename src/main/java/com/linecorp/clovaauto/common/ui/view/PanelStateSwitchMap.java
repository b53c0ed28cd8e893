/*
 * Translates a SlidingUpPanelLayout.PanelState into a case number through table[state.ordinal()],
 * filled once when the class is first used.
 */
package com.linecorp.clovaauto.common.ui.view;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/* Ordinal-to-case lookup table for switches over SlidingUpPanelLayout.PanelState. */
public final class PanelStateSwitchMap {
    /**
     * Sized by values().length so every ordinal of the library enum is a valid index.
     */
    public static final int[] $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState = new int[SlidingUpPanelLayout.PanelState.values().length];

    static {
        // EXPANDED 1, ANCHORED 2, HIDDEN 3, COLLAPSED 4; any other panel state reads 0.
        $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.EXPANDED.ordinal()] = 1;
        $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.ANCHORED.ordinal()] = 2;
        $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.HIDDEN.ordinal()] = 3;
        $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.COLLAPSED.ordinal()] = 4;
    }
}
