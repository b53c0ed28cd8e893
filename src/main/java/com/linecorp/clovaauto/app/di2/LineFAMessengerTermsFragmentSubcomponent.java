package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerTermsFragment;

public interface LineFAMessengerTermsFragmentSubcomponent extends d.c.b_2<LineFAMessengerTermsFragment> {
    /**
     * This builder is empty; all of its behavior is inherited from its supertype.
     */
    abstract class LineFAMessengerTermsFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerTermsFragment> {
    }
}
