/*
 * Exposes the environment object that the module returns and applies a null check to it.
 */
package com.linecorp.clovaauto.app.data.source;

import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependency besides the module. Each get() calls getPelveniaEnvironment() again.
 */
public final class PelveniaCicClientModule_GetPelveniaEnvironmentFactory implements Factory<PelveniaEnvironment> {
  /**
   * The module is the sole source, and the environment itself is not stored by the factory.
   */
  private final PelveniaCicClientModule module;

  public PelveniaCicClientModule_GetPelveniaEnvironmentFactory(PelveniaCicClientModule module) {
    this.module = module;
  }

  @Override
  public PelveniaEnvironment get() {
    return provideInstance(module);
  }

  public static PelveniaEnvironment provideInstance(PelveniaCicClientModule module) {
    // Routes through the static proxy so the instance and static paths share one null check.
    return proxyGetPelveniaEnvironment(module);
  }

  public static PelveniaCicClientModule_GetPelveniaEnvironmentFactory create(
      PelveniaCicClientModule module) {
    return new PelveniaCicClientModule_GetPelveniaEnvironmentFactory(module);
  }

  public static PelveniaEnvironment proxyGetPelveniaEnvironment(PelveniaCicClientModule module) {
    // Throws NullPointerException with this message when the module gives null.
    return Preconditions.checkNotNull(module.getPelveniaEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
