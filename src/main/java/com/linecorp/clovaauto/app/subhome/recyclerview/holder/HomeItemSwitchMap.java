package com.linecorp.clovaauto.app.subhome.recyclerview.holder;

import com.linecorp.clovaauto.app.home.recyclerview.FunctionType;

// Ordinal-to-case table for switches over FunctionType.
public final class HomeItemSwitchMap {
    /**
     * Indexed by FunctionType.ordinal(); only the three constants below get a case number, and any
     * other reads 0 and reaches the default.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType = new int[FunctionType.values().length];

    static {
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType[FunctionType.LINE_MUSIC_CURRENT.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType[FunctionType.RADIKO_CURRENT.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType[FunctionType.LINE.ordinal()] = 3;
    }
}
