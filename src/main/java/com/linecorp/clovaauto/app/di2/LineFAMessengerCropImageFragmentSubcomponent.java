package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.linemessenger.account.LineFAMessengerCropImageFragment;

public interface LineFAMessengerCropImageFragmentSubcomponent extends d.c.b_2<LineFAMessengerCropImageFragment> {
    /**
     * No members are declared here; the builder only fixes the type argument to this fragment.
     */
    abstract class LineFAMessengerCropImageFragmentSubcomponentBuilder extends d.c.b_2.a_2<LineFAMessengerCropImageFragment> {
    }
}
