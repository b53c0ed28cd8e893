/*
 * Gives HIDE, SHOWING_FULL and SHOWING_MINI the case numbers 1, 2 and 3, indexed by their
 * ordinals.
 */
package app.ixmezo;

import com.linecorp.clovaauto.common.data.tbt.TBTViewState;

/**
 * TBTViewState의 ordinal을 switch 분기 번호로 매핑한다.
 */
public final class TbtViewStateSwitchMap {
    public static final int[] tbtViewStateOrdinalMap;

    static {
        // Sized from values(), so any other state keeps 0 and matches no numbered case.
        tbtViewStateOrdinalMap = new int[TBTViewState.values().length];
        tbtViewStateOrdinalMap[TBTViewState.HIDE.ordinal()] = 1;
        TbtViewStateSwitchMap.tbtViewStateOrdinalMap[TBTViewState.SHOWING_FULL.ordinal()] = 2;
        TbtViewStateSwitchMap.tbtViewStateOrdinalMap[TBTViewState.SHOWING_MINI.ordinal()] = 3;
    }
}
