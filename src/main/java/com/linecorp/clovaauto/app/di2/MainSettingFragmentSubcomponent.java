/*
 * Dagger Android injector for MainSettingFragment, with an empty abstract Builder over
 * AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.main.MainSettingFragment;

public interface MainSettingFragmentSubcomponent extends dagger.android.AndroidInjector<MainSettingFragment> {
  abstract class Builder extends dagger.android.AndroidInjector.Builder<MainSettingFragment> {}
}
