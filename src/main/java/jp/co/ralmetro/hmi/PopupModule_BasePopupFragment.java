/*
 * Declares a dagger-android subcomponent for BasePopupFragment and binds its builder into the
 * injector factory map under the fragment's class. A component that includes this module uses that
 * builder when a BasePopupFragment is injected.
 */
package jp.co.ralmetro.hmi;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injector of BasePopupFragment (the dagger-android module for it).
 */
@Module(subcomponents = PopupModule_BasePopupFragment.BasePopupFragmentSubcomponent.class)
public abstract class PopupModule_BasePopupFragment {
  /**
   * Never instantiated; Dagger only reads the abstract bindings.
   */
  private PopupModule_BasePopupFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(BasePopupFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BasePopupFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BasePopupFragmentSubcomponent extends AndroidInjector<BasePopupFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BasePopupFragment> {
    }
  }
}
