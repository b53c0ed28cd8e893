/*
 * Holds three lookup tables, each indexed by HomeDestinationType ordinal, that give switch
 * statements their case numbers. All three are filled in the static initializer before any switch
 * can read them.
 */
package com.linecorp.clovaauto.app.subhome;

import com.linecorp.clovaauto.app.home.recyclerview.HomeDestinationType;

// Ordinal-to-case tables for switches over HomeDestinationType.
public final class HomeSourceSwitchMap {
    /**
     * Maps HOME, OFFICE and FAVORITE to cases 1, 2 and 3; any other ordinal reads 0 and reaches
     * the default branch.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType = new int[HomeDestinationType.values().length];
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$;
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$$;

    static {
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType[HomeDestinationType.HOME.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType[HomeDestinationType.OFFICE.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType[HomeDestinationType.FAVORITE.ordinal()] = 3;
        // Sized from values().length so every HomeDestinationType ordinal is in range, even for a
        // constant given no case.
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$ = new int[HomeDestinationType.values().length];
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$[HomeDestinationType.HOME.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$[HomeDestinationType.OFFICE.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$[HomeDestinationType.FAVORITE.ordinal()] = 3;
        // This third table maps only HOME and OFFICE, so FAVORITE.ordinal() reads 0 here and a
        // switch using it takes its default branch.
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$$ = new int[HomeDestinationType.values().length];
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$$[HomeDestinationType.HOME.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$home$recyclerview$DestinationType$$[HomeDestinationType.OFFICE.ordinal()] = 2;
    }
}
