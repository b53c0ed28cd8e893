/*
 * Supplies an AppLauncherActivity with its UserInfoPreferences; the static method assigns the
 * given preferences object directly to the activity's field, while injectMembers leaves the
 * activity unchanged.
 */
package com.linecorp.clovaauto.app.launcher;

import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences;

import dagger.MembersInjector;

public final class AppLauncherActivity_MembersInjector implements MembersInjector<AppLauncherActivity> {

  public static void injectUserInfoPreferences(
      AppLauncherActivity instance, UserInfoPreferences userInfoPreferences) {
    instance.userInfoPreferences = userInfoPreferences;
  }

  @Override
  public void injectMembers(AppLauncherActivity instance) {
    // Fields are set through the static inject method.
  }
}
