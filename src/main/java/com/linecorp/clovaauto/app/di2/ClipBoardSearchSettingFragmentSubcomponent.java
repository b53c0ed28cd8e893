package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.search.ClipBoardSearchSettingFragment;

public interface ClipBoardSearchSettingFragmentSubcomponent extends d.c.b_2<ClipBoardSearchSettingFragment> {
    /**
     * This abstract builder adds nothing; its supertype supplies all methods.
     */
    abstract class ClipBoardSearchSettingFragmentSubcomponentBuilder extends d.c.b_2.a_2<ClipBoardSearchSettingFragment> {
    }
}
