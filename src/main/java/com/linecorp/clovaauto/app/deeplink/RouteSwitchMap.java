package com.linecorp.clovaauto.app.deeplink;

import com.linecorp.clovaauto.app.deeplink.model.DeeplinkPath;
import com.linecorp.clovaauto.app.deeplink.model.DeeplinkTarget;

// Ordinal-to-case tables for switches over DeeplinkTarget and DeeplinkPath.
public final class RouteSwitchMap {
    /**
     * Filled by ordinal at class initialization, so reordering DeeplinkTarget is harmless; an
     * added constant reads 0 and reaches the default case.
     */
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget = new int[DeeplinkTarget.values().length];
    public static final int[] $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath;

    static {
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget[DeeplinkTarget.HOME.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget[DeeplinkTarget.NAVI.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkTarget[DeeplinkTarget.NONE.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath = new int[DeeplinkPath.values().length];
        // Case numbers follow listing order, not enum order: ROOT gets 3 whatever its ordinal is.
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeeplinkPath.UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeeplinkPath.WEB.ordinal()] = 2;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeeplinkPath.ROOT.ordinal()] = 3;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeeplinkPath.SDL.ordinal()] = 4;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeeplinkPath.SEARCH.ordinal()] = 5;
        $SwitchMap$com$linecorp$clovaauto$app$deeplink$model$DeeplinkPath[DeeplinkPath.FIND_ROUTE.ordinal()] = 6;
    }
}
