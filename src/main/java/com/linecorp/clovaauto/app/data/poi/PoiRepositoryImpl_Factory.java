/*
 * Dagger factory for a repository with no dependencies. The factory therefore keeps no fields and
 * is shared as one instance, while each get() still builds a new repository.
 */
package com.linecorp.clovaauto.app.data.poi;

import dagger.internal.Factory;

public final class PoiRepositoryImpl_Factory implements Factory<PoiRepositoryImpl> {
  /**
   * Returned by every create() call, which is possible because the factory holds no fields.
   */
  private static final PoiRepositoryImpl_Factory INSTANCE = new PoiRepositoryImpl_Factory();

  @Override
  public PoiRepositoryImpl get() {
    return provideInstance();
  }

  public static PoiRepositoryImpl provideInstance() {
    return new PoiRepositoryImpl();
  }

  public static PoiRepositoryImpl_Factory create() {
    return INSTANCE;
  }

  public static PoiRepositoryImpl newPoiRepositoryImpl() {
    return new PoiRepositoryImpl();
  }
}
