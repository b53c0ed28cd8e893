package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.info.LicensesFragment;

public interface LicensesFragmentSubcomponent extends d.c.b_2<LicensesFragment> {
    /**
     * Empty builder; its only job is binding the LicensesFragment type argument.
     */
    abstract class LicensesFragmentSubcomponentBuilder extends d.c.b_2.a_2<LicensesFragment> {
    }
}
