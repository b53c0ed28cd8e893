package com.linecorp.clovaauto.app.di2;

import com.linecorp.clovaauto.app.settings.main.MainSettingFragment;

public interface MainSettingFragmentSubcomponent extends d.c.b_2<MainSettingFragment> {
  /**
   * This builder adds no members and only fixes the type argument.
   */
  abstract class MainSettingFragmentSubcomponentBuilder extends d.c.b_2.a_2<MainSettingFragment> {}
}
