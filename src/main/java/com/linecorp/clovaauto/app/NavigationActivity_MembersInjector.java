/*
 * Gives NavigationActivity its view-model factory, session manager and voice-guidance manager.
 * Each static method writes its argument straight into the matching field, so a caller must call
 * all three itself. injectMembers touches none of the fields.
 */
package com.linecorp.clovaauto.app;

import androidx.lifecycle.ViewModelProvider;

import com.linecorp.clovaauto.app.media.voice.VoiceGuidanceManager;

import dagger.MembersInjector;

public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {

  public static void injectViewModelFactory(
      NavigationActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectToyotaSessionManager(
      NavigationActivity instance, ToyotaSessionManager toyotaSessionManager) {
    instance.toyotaSessionManager = toyotaSessionManager;
  }

  public static void injectVoiceGuidanceManager(
      NavigationActivity instance, VoiceGuidanceManager voiceGuidanceManager) {
    instance.voiceGuidanceManager = voiceGuidanceManager;
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // Fields are set through the static inject methods.
  }
}
