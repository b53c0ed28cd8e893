package com.linecorp.clovaauto.app.data.radiko;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\b\n\u0000\n\u0002\u0010\u000e\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0002"},
   d2 = {"RADIKO_PATH", "", "app_realRelease"},
   k = 2,
   mv = {1, 1, 16}
)
public final class RadikoConstKt {
   public static final String RADIKO_PATH = "internal/v1/api-gw/radio/";
}
