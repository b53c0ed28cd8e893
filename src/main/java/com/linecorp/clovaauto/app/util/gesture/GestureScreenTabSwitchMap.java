/*
 * Holds two tables that turn an IxmeZoStateManager.RootScreen constant into a small case number: a
 * switch reads table[screen.ordinal()] and branches on the int. Any constant without an entry
 * reads 0.
 */
package com.linecorp.clovaauto.app.util.gesture;

import app.ixmezo.IxmeZoStateManager;

/* Ordinal-to-case lookup tables for switches over the root screen (IxmeZoStateManager.RootScreen). */
public final class GestureScreenTabSwitchMap {
    public static final int[] $SwitchMap$core$engine$common$feature$ScreenManager$Screen = new int[IxmeZoStateManager.RootScreen.values().length];
    public static final int[] $SwitchMap$core$engine$common$feature$ScreenManager$Screen$;

    static {
        // In the first table MAP is case 1 and HOME is case 2, while NONE keeps 0; the second
        // table marks only NONE as 1.
        $SwitchMap$core$engine$common$feature$ScreenManager$Screen[IxmeZoStateManager.RootScreen.MAP.ordinal()] = 1;
        $SwitchMap$core$engine$common$feature$ScreenManager$Screen[IxmeZoStateManager.RootScreen.HOME.ordinal()] = 2;
        $SwitchMap$core$engine$common$feature$ScreenManager$Screen$ = new int[IxmeZoStateManager.RootScreen.values().length];
        $SwitchMap$core$engine$common$feature$ScreenManager$Screen$[IxmeZoStateManager.RootScreen.NONE.ordinal()] = 1;
    }
}
