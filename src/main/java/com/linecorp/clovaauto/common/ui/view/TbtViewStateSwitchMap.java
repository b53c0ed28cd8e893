/*
 * Holds nine ordinal-to-case tables: six over TBTViewState and three over
 * BaseFragment.TBTScreenType, each read as table[value.ordinal()] to pick a switch branch. The
 * static initializer allocates and fills them in sequence the first time the class is touched.
 * Case numbers are local to each table, so the same state can be 1 in one table and 4 in another.
 * Any constant a table leaves out reads 0.
 */
package com.linecorp.clovaauto.common.ui.view;

import com.linecorp.clovaauto.common.data.tbt.TBTViewState;
import app.ixmezo.BaseFragment;

/* Ordinal-to-case lookup tables for switches over TBTViewState and BaseFragment.TBTScreenType. */
public final class TbtViewStateSwitchMap {
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState = new int[TBTViewState.values().length];
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$;
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$;
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$;
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$;
    /**
     * These three fields are indexed by BaseFragment.TBTScreenType ordinals and sized from its
     * values().length.
     */
    public static final int[] $SwitchMap$core$engine$common$feature$TbtController$DisplayMode;
    public static final int[] $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$;
    public static final int[] $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$$;
    public static final int[] $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$;

    static {
        // First TBTViewState table: SHOWING_MINI 1, SHOWING_FULL 2, HIDING 3, while HIDE,
        // SHOW_FULL and SHOW_MINI read 0.
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState[TBTViewState.SHOWING_MINI.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState[TBTViewState.SHOWING_FULL.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState[TBTViewState.HIDING.ordinal()] = 3;
        // Second and third tables both mark only SHOWING_MINI as 1 and SHOWING_FULL as 2, leaving
        // HIDING and the rest at 0.
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$ = new int[TBTViewState.values().length];
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$[TBTViewState.SHOWING_MINI.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$[TBTViewState.SHOWING_FULL.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$ = new int[TBTViewState.values().length];
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$[TBTViewState.SHOWING_MINI.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$[TBTViewState.SHOWING_FULL.ordinal()] = 2;
        // Fourth table covers only the hide pair: HIDING 1, HIDE 2.
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$ = new int[TBTViewState.values().length];
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$[TBTViewState.HIDING.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$[TBTViewState.HIDE.ordinal()] = 2;
        // Fifth table numbers SHOWING_MINI, SHOWING_FULL, SHOW_FULL and SHOW_MINI from 1 to 4 in
        // that order; HIDING and HIDE read 0.
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$ = new int[TBTViewState.values().length];
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$[TBTViewState.SHOWING_MINI.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$[TBTViewState.SHOWING_FULL.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$[TBTViewState.SHOW_FULL.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$[TBTViewState.SHOW_MINI.ordinal()] = 4;
        // FULL is the only entry, so a switch on this table separates FULL from every other screen
        // type.
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode = new int[BaseFragment.TBTScreenType.values().length];
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode[BaseFragment.TBTScreenType.FULL.ordinal()] = 1;
        // The next two tables are identical: MINI 1, RESIZE 2, FULL 3. Each is allocated right
        // before its writes, since the array must exist before any slot can be set.
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$ = new int[BaseFragment.TBTScreenType.values().length];
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$[BaseFragment.TBTScreenType.MINI.ordinal()] = 1;
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$[BaseFragment.TBTScreenType.RESIZE.ordinal()] = 2;
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$[BaseFragment.TBTScreenType.FULL.ordinal()] = 3;
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$$ = new int[BaseFragment.TBTScreenType.values().length];
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$$[BaseFragment.TBTScreenType.MINI.ordinal()] = 1;
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$$[BaseFragment.TBTScreenType.RESIZE.ordinal()] = 2;
        $SwitchMap$core$engine$common$feature$TbtController$DisplayMode$$[BaseFragment.TBTScreenType.FULL.ordinal()] = 3;
        // Last table numbers six states: SHOW_MINI 1, SHOWING_MINI 2, SHOW_FULL 3, SHOWING_FULL 4,
        // HIDING 5, HIDE 6. Example: for HIDE, table[HIDE.ordinal()] is 6, so the switch takes
        // case 6.
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$ = new int[TBTViewState.values().length];
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$[TBTViewState.SHOW_MINI.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$[TBTViewState.SHOWING_MINI.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$[TBTViewState.SHOW_FULL.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$[TBTViewState.SHOWING_FULL.ordinal()] = 4;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$[TBTViewState.HIDING.ordinal()] = 5;
        $SwitchMap$com$linecorp$clovaauto$common$data$tbt$TBTViewState$$$$$[TBTViewState.HIDE.ordinal()] = 6;
    }
}
