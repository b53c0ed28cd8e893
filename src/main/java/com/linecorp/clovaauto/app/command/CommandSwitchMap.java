package com.linecorp.clovaauto.app.command;

import app.ixmezo.IxmeZoStateManager;

// Maps enum ordinals to switch case labels for switches over IxmeZoStateManager.IxmeZoEvent.
public final class CommandSwitchMap {
  public static final int[] $SwitchMap$c$e$c$f$d_2$b_2 = new int[IxmeZoStateManager.IxmeZoEvent.values().length];

  static {
    // Only MAP gets label 1; every other constant keeps the array default 0 and falls to the
    // default branch.
    $SwitchMap$c$e$c$f$d_2$b_2[IxmeZoStateManager.IxmeZoEvent.MAP.ordinal()] = 1;
  }
}
