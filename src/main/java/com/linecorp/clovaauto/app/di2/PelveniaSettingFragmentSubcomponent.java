/*
 * Declares Dagger Android injection for PelveniaSettingFragment, with an abstract Builder that
 * only extends AndroidInjector.Builder and adds nothing.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingFragment;

public interface PelveniaSettingFragmentSubcomponent extends dagger.android.AndroidInjector<PelveniaSettingFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<PelveniaSettingFragment> {
    }
}
