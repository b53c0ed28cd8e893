package com.linecorp.clovaauto.app.command;

// Maps enum ordinals to switch case labels for switches over c.e.c.f.d_2.b_2.
public final class CommandSwitchMap {
  public static final int[] $SwitchMap$c$e$c$f$d_2$b_2 = new int[c.e.c.f.d_2.b_2.values().length];

  static {
    // Only MAP gets label 1; every other constant keeps the array default 0 and falls to the
    // default branch.
    $SwitchMap$c$e$c$f$d_2$b_2[c.e.c.f.d_2.b_2.MAP.ordinal()] = 1;
  }
}
