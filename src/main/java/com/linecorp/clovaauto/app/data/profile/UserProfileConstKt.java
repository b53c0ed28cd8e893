/*
 * Holds the relative request path and the four-digit-year, month, day date pattern used for
 * profile calls.
 */
package com.linecorp.clovaauto.app.data.profile;


public final class UserProfileConstKt {
   public static final String USER_PROFILE_PATH = "me";
   public static final String USER_BIRTHDAY_FORMAT = "yyyy-MM-dd";
}
