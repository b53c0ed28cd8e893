/*
 * Supplies a LoginActivity with its ViewModelProvider.Factory; the static method writes the
 * factory into the activity's field, and injectMembers assigns nothing on its own.
 */
package com.linecorp.clovaauto.app.onboarding;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

  public static void injectViewModelFactory(
      LoginActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are set through the static inject method.
  }
}
