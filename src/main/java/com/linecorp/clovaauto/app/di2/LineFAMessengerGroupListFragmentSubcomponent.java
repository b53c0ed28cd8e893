package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.group.LineFAMessengerGroupListFragment;

public interface LineFAMessengerGroupListFragmentSubcomponent extends d.c.b_2<LineFAMessengerGroupListFragment> {
    /**
     * This abstract builder declares nothing itself; the supertype provides every method it
     * offers.
     */
    abstract class LineFAMessengerGroupListFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerGroupListFragment> {
    }
}
