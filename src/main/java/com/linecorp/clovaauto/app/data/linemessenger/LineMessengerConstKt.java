/*
 * Holds the shared-account path fragments for three API versions; only the V3 path lacks a
 * trailing slash.
 */
package com.linecorp.clovaauto.app.data.linemessenger;


public final class LineMessengerConstKt {
    public static final String LINE_MESSENGER_V1_PATH = "/shared_accounts/";
    public static final String LINE_MESSENGER_V2_PATH = "/shared_accounts/v2/";
    public static final String LINE_MESSENGER_V3_PATH = "/v3/shared_accounts";
}
