package com.linecorp.clovaauto.app.data.source.local;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\n\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0003"}, d2 = {"DEVICE_PREFERENCES_NAMED", "", "USER_PREFERENCES_NAMED", "app_realRelease"}, k = 2, mv = {1, 1, 16})
public final class LocalDataExtKt {
    public static final String DEVICE_PREFERENCES_NAMED = "device_info";
    public static final String USER_PREFERENCES_NAMED = "user_info";
}
