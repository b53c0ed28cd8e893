package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.music.MusicTicketFragment;

public interface MusicTicketFragmentSubcomponent extends d.c.b_2<MusicTicketFragment> {
    /**
     * This builder declares nothing of its own; its supertype supplies everything.
     */
    abstract class MusicTicketFragmentSubcomponentBuilder extends d.c.b_2.a_2<MusicTicketFragment> {
    }
}
