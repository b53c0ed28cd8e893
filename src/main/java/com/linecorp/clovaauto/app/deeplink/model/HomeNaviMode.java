/*
 * Enumerates three modes, HOME, NAVI and NONE, carrying no extra state.
 */
package com.linecorp.clovaauto.app.deeplink.model;

public enum HomeNaviMode {
    HOME,
    NAVI,
    NONE
}
