/*
 * Dagger factory for the navigation voice player: get calls provideConnection on the held module
 * each time, with no caching, and a null result throws instead of being returned.
 */
package com.linecorp.clovaauto.app.pelvenia;

import com.linecorp.clovaauto.app.media.voice.NavigationPlayerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PelveniaModule_ProvideConnectionFactory implements Factory<NavigationPlayerImpl.Player> {

  private final PelveniaModule module;

  public PelveniaModule_ProvideConnectionFactory(PelveniaModule module) {
    this.module = module;
  }

  public static PelveniaModule_ProvideConnectionFactory create(PelveniaModule module) {
    return new PelveniaModule_ProvideConnectionFactory(module);
  }

  public static NavigationPlayerImpl.Player provideConnection(PelveniaModule instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideConnection(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NavigationPlayerImpl.Player get() {
    return provideConnection(module);
  }
}
