package com.linecorp.clovaauto.app.data.linemessenger;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0004", d2 = {"LINE_MESSENGER_V1_PATH", "", "LINE_MESSENGER_V2_PATH", "LINE_MESSENGER_V3_PATH", "app_realRelease"}, k = 2, mv = {1, 1, 16})
public final class LineMessengerConstKt {
    public static final String LINE_MESSENGER_V1_PATH = "/shared_accounts/";
    public static final String LINE_MESSENGER_V2_PATH = "/shared_accounts/v2/";
    public static final String LINE_MESSENGER_V3_PATH = "/v3/shared_accounts";
}
