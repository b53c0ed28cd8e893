/*
 * Supplies an AppLauncherFragment with its ViewModelProvider.Factory; the static method writes the
 * factory into the fragment's field, and injectMembers assigns nothing on its own.
 */
package com.linecorp.clovaauto.app.launcher;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class AppLauncherFragment_MembersInjector implements MembersInjector<AppLauncherFragment> {

  public static void injectViewModelFactory(
      AppLauncherFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(AppLauncherFragment instance) {
    // Fields are set through the static inject method.
  }
}
