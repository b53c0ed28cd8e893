/*
 * Lookup table giving each of three TBTViewState constants a fixed case number for switching.
 */
package com.linecorp.clovaauto.app.root;

import com.linecorp.clovaauto.common.data.tbt.TBTViewState;

// Maps TBTViewState constants to switch case indices.
public final class TBTViewStateSwitchMap {
    /**
     * Indexed by ordinal; any constant not set below keeps 0, so a switch over it falls to
     * default.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState = new int[TBTViewState.values().length];

    static {
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState[TBTViewState.HIDE.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState[TBTViewState.SHOWING_FULL.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState[TBTViewState.SHOWING_MINI.ordinal()] = 3;
    }
}
