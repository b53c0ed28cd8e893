/*
 * Maps each listed GreenDotAnimationView.GreenDotAnimationState constant to a case number from 1
 * to 9 in one static table, so a switch can read table[state.ordinal()] and branch on an int. The
 * table is built once in the static initializer when the class is first used. A constant with no
 * entry reads 0 and takes the default branch.
 */
package com.linecorp.clovaauto.common.ui.greendot;

/* Ordinal-to-case lookup table for switches over GreenDotAnimationView.GreenDotAnimationState. */
public final class GreenDotAnimationStateSwitchMap {
    /**
     * Sized by values().length so every ordinal is a valid index; a constant added to the enum
     * later keeps 0 here until an entry is written below.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState = new int[GreenDotAnimationView.GreenDotAnimationState.values().length];

    static {
        // Example: IDLE gets 1, so table[IDLE.ordinal()] yields 1 wherever IDLE sits in the enum,
        // because the index comes from ordinal() at run time.
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.IDLE.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.WAITING.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.SPEAKING.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.LOADING.ordinal()] = 4;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.ANSWER_IN.ordinal()] = 5;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.ANSWER_LOOP.ordinal()] = 6;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.ANSWER_OUT.ordinal()] = 7;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.ERROR.ordinal()] = 8;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotAnimationView$GreenDotAnimationState[GreenDotAnimationView.GreenDotAnimationState.IDLE_IN.ordinal()] = 9;
    }
}
