/*
 * Declares the AndroidInjector for MusicTicketFragment; its Builder extends
 * AndroidInjector.Builder without adding any members.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.music.MusicTicketFragment;

public interface MusicTicketFragmentSubcomponent extends dagger.android.AndroidInjector<MusicTicketFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<MusicTicketFragment> {
    }
}
