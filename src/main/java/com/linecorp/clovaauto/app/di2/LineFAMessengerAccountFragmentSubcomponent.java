package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerAccountFragment;

public interface LineFAMessengerAccountFragmentSubcomponent extends d.c.b_2<LineFAMessengerAccountFragment> {
    /**
     * This builder declares no members; every method is inherited from its supertype.
     */
    abstract class LineFAMessengerAccountFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerAccountFragment> {
    }
}
