package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.pelvenia.PelveniaSettingFragment;

public interface PelveniaSettingFragmentSubcomponent extends d.c.b_2<PelveniaSettingFragment> {
    /**
     * This builder declares nothing of its own; it only fixes the type argument.
     */
    abstract class PelveniaSettingFragmentSubcomponentBuilder extends d.c.b_2.a_2<PelveniaSettingFragment> {
    }
}
