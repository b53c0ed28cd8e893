/*
 * Supplies a HomeFragment with its ViewModelProvider.Factory; the static method writes the given
 * factory straight into the fragment's field, and injectMembers sets nothing itself.
 */
package com.linecorp.clovaauto.app.home;

import com.linecorp.clovaauto.app.p.HomeFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

  public static void injectViewModelFactory(
      HomeFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Fields are set through the static inject method.
  }
}
