package com.linecorp.clovaauto.app.data.notification;

import kotlin.Metadata;

@Metadata(
        mv = {1, 1, 16},
        bv = {1, 0, 3},
        k = 2,
        d1 = {"\0\u0010\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0003X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"},
        d2 = {"MESSAGE_COUNT_DEFAULT", "", "NOTIFICATION_PATH", "", "TERMS_AD_PUSH_PATH", "app_realRelease"}
)
public final class NotificationConstKt {
    public static final String NOTIFICATION_PATH = "/api/v1/notifications/";
    public static final int MESSAGE_COUNT_DEFAULT = -1;
    public static final String TERMS_AD_PUSH_PATH = "/api/v1/user/terms";
}
