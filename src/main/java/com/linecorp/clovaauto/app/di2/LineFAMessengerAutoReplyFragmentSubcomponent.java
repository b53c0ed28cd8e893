package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.others.LineFAMessengerAutoReplyFragment;

public interface LineFAMessengerAutoReplyFragmentSubcomponent extends d.c.b_2<LineFAMessengerAutoReplyFragment> {
    /**
     * This abstract builder adds no members; its behavior comes entirely from the inherited type.
     */
    abstract class LineFAMessengerAutoReplyFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerAutoReplyFragment> {
    }
}
