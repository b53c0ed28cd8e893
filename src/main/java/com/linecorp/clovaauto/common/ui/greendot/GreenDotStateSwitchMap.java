/*
 * Three tables turn a GreenDotState ordinal into a case number for switch statements: the first
 * marks only LOADING, and the other two number all six constants identically from NONE as 1 to
 * LOADING as 6. All are filled once in the static initializer, and entries left unset read 0.
 */
package com.linecorp.clovaauto.common.ui.greendot;

/* Ordinal-to-case lookup tables for switches over GreenDotState. */
public final class GreenDotStateSwitchMap {
    /**
     * LOADING is case 1 here and every other state reads 0, so a switch on this table splits
     * LOADING from the rest.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState = new int[GreenDotState.values().length];
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$;
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$;

    static {
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState[GreenDotState.LOADING.ordinal()] = 1;
        // Each later table is allocated before its entries are written, since the array must exist
        // before any slot can be set.
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$ = new int[GreenDotState.values().length];
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$[GreenDotState.NONE.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$[GreenDotState.WAITING.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$[GreenDotState.SPEAKING_IN.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$[GreenDotState.SPEAKING.ordinal()] = 4;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$[GreenDotState.SPEAKING_OUT.ordinal()] = 5;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$[GreenDotState.LOADING.ordinal()] = 6;
        // Same numbering as the previous table but a separate array, so each switch reads its own
        // table.
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$ = new int[GreenDotState.values().length];
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$[GreenDotState.NONE.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$[GreenDotState.WAITING.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$[GreenDotState.SPEAKING_IN.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$[GreenDotState.SPEAKING.ordinal()] = 4;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$[GreenDotState.SPEAKING_OUT.ordinal()] = 5;
        $SwitchMap$com$linecorp$clovaauto$common$ui$greendot$GreenDotState$$[GreenDotState.LOADING.ordinal()] = 6;
    }
}
