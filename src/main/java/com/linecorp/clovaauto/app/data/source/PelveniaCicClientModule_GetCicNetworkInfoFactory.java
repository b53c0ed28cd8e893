/*
 * Supplies network info straight from the module, which needs no other dependency.
 */
package com.linecorp.clovaauto.app.data.source;

import ai.pelvenia.cic.clientlib.internal.network.CicNetworkInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PelveniaCicClientModule_GetCicNetworkInfoFactory implements Factory<CicNetworkInfo> {
  /**
   * The module is the only state, and every get() asks it again.
   */
  private final PelveniaCicClientModule module;

  public PelveniaCicClientModule_GetCicNetworkInfoFactory(PelveniaCicClientModule module) {
    this.module = module;
  }

  @Override
  public CicNetworkInfo get() {
    return provideInstance(module);
  }

  public static CicNetworkInfo provideInstance(PelveniaCicClientModule module) {
    // Routes through the static proxy so the null check applies on this path too.
    return proxyGetCicNetworkInfo(module);
  }

  public static PelveniaCicClientModule_GetCicNetworkInfoFactory create(PelveniaCicClientModule module) {
    return new PelveniaCicClientModule_GetCicNetworkInfoFactory(module);
  }

  public static CicNetworkInfo proxyGetCicNetworkInfo(PelveniaCicClientModule module) {
    // A null result throws NullPointerException, so consumers of this factory never get null.
    return Preconditions.checkNotNull(module.getCicNetworkInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
