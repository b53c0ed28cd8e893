/*
 * Holds two lookup tables that turn enum ordinals into the case numbers a switch reads: one
 * indexed by HomeNaviMode, one by DeepLinkCategory. Both arrays are filled once in the static
 * initializer, so they are complete before any switch reads them.
 */
package com.linecorp.clovaauto.app.deeplink;

import com.linecorp.clovaauto.app.deeplink.model.DeepLinkCategory;
import com.linecorp.clovaauto.app.deeplink.model.HomeNaviMode;

// Ordinal-to-case tables for switches over DeeplinkTarget and DeeplinkPath.
public final class RouteSwitchMap {
    /**
     * Sized to the number of HomeNaviMode constants so every ordinal is a valid index; HOME reads
     * 1, NAVI 2 and NONE 3.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget = new int[HomeNaviMode.values().length];
    /**
     * Declared without a value and created inside the static block, which runs before any read of
     * the array.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath;

    static {
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget[HomeNaviMode.HOME.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget[HomeNaviMode.NAVI.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget[HomeNaviMode.NONE.ordinal()] = 3;
        // A DeepLinkCategory constant not set below keeps the default 0 and falls to the switch's
        // default branch; for example, ROOT.ordinal() reads 3 here.
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath = new int[DeepLinkCategory.values().length];
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeepLinkCategory.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeepLinkCategory.WEB.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeepLinkCategory.ROOT.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeepLinkCategory.SDL.ordinal()] = 4;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeepLinkCategory.SEARCH.ordinal()] = 5;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeepLinkCategory.FIND_ROUTE.ordinal()] = 6;
    }
}
