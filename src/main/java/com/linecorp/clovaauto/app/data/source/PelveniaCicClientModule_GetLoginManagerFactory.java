/*
 * Hands out the login manager by calling the module with no arguments.
 */
package com.linecorp.clovaauto.app.data.source;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PelveniaLoginManager, the type the RequestHeaderInterceptor factory takes. Each get()
 * calls the module again.
 */
public final class PelveniaCicClientModule_GetLoginManagerFactory implements Factory<PelveniaLoginManager> {
  /**
   * The module is shared by every call, and the factory keeps no other state.
   */
  private final PelveniaCicClientModule module;

  public PelveniaCicClientModule_GetLoginManagerFactory(PelveniaCicClientModule module) {
    this.module = module;
  }

  @Override
  public PelveniaLoginManager get() {
    return provideInstance(module);
  }

  public static PelveniaLoginManager provideInstance(PelveniaCicClientModule module) {
    // Routes through the static proxy so both paths apply the null check.
    return proxyGetLoginManager(module);
  }

  public static PelveniaCicClientModule_GetLoginManagerFactory create(PelveniaCicClientModule module) {
    return new PelveniaCicClientModule_GetLoginManagerFactory(module);
  }

  public static PelveniaLoginManager proxyGetLoginManager(PelveniaCicClientModule module) {
    // Throws NullPointerException instead of returning null when the module yields nothing.
    return Preconditions.checkNotNull(module.getLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
