package jp.co.ralmetro.hmi;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Contributes the injector of BaseMapFragment (the dagger-android module for it).
 */
@Module(subcomponents = MapModule_BaseMapFragment.BaseMapFragmentSubcomponent.class)
public abstract class MapModule_BaseMapFragment {
  private MapModule_BaseMapFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(BaseMapFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BaseMapFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface BaseMapFragmentSubcomponent extends AndroidInjector<BaseMapFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseMapFragment> {
    }
  }
}
