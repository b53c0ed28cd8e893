/*
 * AndroidInjector type for ProfileSettingFragment; its nested Builder subclasses
 * AndroidInjector.Builder and declares nothing further.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.profile.ProfileSettingFragment;

public interface ProfileSettingFragmentSubcomponent extends dagger.android.AndroidInjector<ProfileSettingFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ProfileSettingFragment> {
    }
}
