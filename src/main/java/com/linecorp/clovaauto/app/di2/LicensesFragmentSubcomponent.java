/*
 * Dagger Android injector for LicensesFragment, paired with an empty Builder subclass of
 * AndroidInjector.Builder.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.info.LicensesFragment;

public interface LicensesFragmentSubcomponent extends dagger.android.AndroidInjector<LicensesFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<LicensesFragment> {
    }
}
