/*
 * Types ClipBoardSearchSettingFragment injection through Dagger Android: the interface is an
 * AndroidInjector and its Builder extends AndroidInjector.Builder unchanged.
 */
package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.search.ClipBoardSearchSettingFragment;

public interface ClipBoardSearchSettingFragmentSubcomponent extends dagger.android.AndroidInjector<ClipBoardSearchSettingFragment> {
    abstract class Builder extends dagger.android.AndroidInjector.Builder<ClipBoardSearchSettingFragment> {
    }
}
