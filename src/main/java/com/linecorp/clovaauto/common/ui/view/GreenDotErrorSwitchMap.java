/*
 * Numbers three GreenDotAnimationView.GreenDotAnimationState constants for a switch: ERROR 1,
 * ANSWER_OUT 2, IDLE_IN 3. Every other state reads 0 and falls to the default branch.
 */
package com.linecorp.clovaauto.common.ui.view;

import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView;

/* Ordinal-to-case lookup table for switches over GreenDotAnimationView.GreenDotAnimationState. */
public final class GreenDotErrorSwitchMap {
    /**
     * Numbering here is independent of GreenDotAnimationStateSwitchMap, where the same three
     * constants carry 8, 7 and 9.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState = new int[GreenDotAnimationView.GreenDotAnimationState.values().length];

    static {
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.ERROR.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.ANSWER_OUT.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.IDLE_IN.ordinal()] = 3;
    }
}
