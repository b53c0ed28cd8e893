package com.linecorp.clovaauto.common.data.poi;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"NAVIGATION_PATH", "", "TOYOTA_PATH", "common_release"}, k = 2, mv = {1, 1, 16})
public final class PlacesConstKt {
    public static final String NAVIGATION_PATH = "/internal/v1/api-gw/navigation-auto/";
    public static final String TOYOTA_PATH = "/internal/v1/api-gw/toyota-authgw/";
}
