package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerGuideFragment;

public interface LineFAMessengerGuideFragmentSubcomponent extends d.c.b_2<LineFAMessengerGuideFragment> {
    /**
     * Empty builder; it only fixes LineFAMessengerGuideFragment as the type argument.
     */
    abstract class LineFAMessengerGuideFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerGuideFragment> {
    }
}
