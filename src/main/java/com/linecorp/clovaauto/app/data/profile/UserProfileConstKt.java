package com.linecorp.clovaauto.app.data.profile;

import kotlin.Metadata;

@Metadata(
   bv = {1, 0, 3},
   d1 = {"\u0000\n\n\u0000\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0086T¢\u0006\u0002\n\u0000¨\u0006\u0003"},
   d2 = {"USER_BIRTHDAY_FORMAT", "", "USER_PROFILE_PATH", "app_realRelease"},
   k = 2,
   mv = {1, 1, 16}
)
public final class UserProfileConstKt {
   public static final String USER_PROFILE_PATH = "me";
   public static final String USER_BIRTHDAY_FORMAT = "yyyy-MM-dd";
}
