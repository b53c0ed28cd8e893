package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerPresetFragment;

public interface LineFAMessengerPresetFragmentSubcomponent extends d.c.b_2<LineFAMessengerPresetFragment> {
    /**
     * This builder adds no members; everything it offers comes from its supertype.
     */
    abstract class LineFAMessengerPresetFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerPresetFragment> {
    }
}
