package com.linecorp.clovaauto.app.subhome.recyclerview.holder;

import com.linecorp.clovaauto.app.home.recyclerview.MediaSourceType;

// Ordinal-to-case table for switches over MediaSourceType.
public final class HomeItemSwitchMap {
    /**
     * Indexed by MediaSourceType.ordinal(); only the three constants below get a case number, and any
     * other reads 0 and reaches the default.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType = new int[MediaSourceType.values().length];

    static {
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType[MediaSourceType.LINE_MUSIC_CURRENT.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType[MediaSourceType.RADIKO_CURRENT.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$FunctionType[MediaSourceType.LINE.ordinal()] = 3;
    }
}
