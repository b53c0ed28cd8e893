package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.LineFAMessengerDetailFragment;

public interface LineFAMessengerDetailFragmentSubcomponent extends d.c.b_2<LineFAMessengerDetailFragment> {
    /**
     * This builder is empty; all of its behavior is inherited from its supertype.
     */
    abstract class LineFAMessengerDetailFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerDetailFragment> {
    }
}
