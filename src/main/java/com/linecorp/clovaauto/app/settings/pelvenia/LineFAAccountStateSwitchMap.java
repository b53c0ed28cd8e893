/*
 * Holds three int tables over LineFAAccountState ordinals, each numbering a different subset of
 * constants from 1. All three are filled in the static block at class initialization.
 */
package com.linecorp.clovaauto.app.settings.pelvenia;

import com.linecorp.clovaauto.app.data.linemessenger.model.LineFAAccountState;

// Ordinal-to-case tables for switches over LineFAAccountState
public final class LineFAAccountStateSwitchMap {
  /**
   * Numbers NOTHING as 1 and EXIST as 2. DISAGREED, AGREED and any other constant stay 0, the int
   * array default.
   */
  public static final int[] $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState = new int[LineFAAccountState.values().length];
  /**
   * A blank static final field, assigned exactly once in the static block below.
   */
  public static final int[] $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$;
  public static final int[] $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$$;

  static {
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState[LineFAAccountState.NOTHING.ordinal()] = 1;
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState[LineFAAccountState.EXIST.ordinal()] = 2;
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$ = new int[LineFAAccountState.values().length];
    // Here EXIST is 1 rather than 2, so numbers taken from different tables are not comparable.
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$[LineFAAccountState.EXIST.ordinal()] = 1;
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$[LineFAAccountState.DISAGREED.ordinal()] = 2;
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$[LineFAAccountState.AGREED.ordinal()] = 3;
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$$ = new int[LineFAAccountState.values().length];
    // The third table numbers only AGREED as 1 and DISAGREED as 2, so NOTHING and EXIST stay 0.
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$$[LineFAAccountState.AGREED.ordinal()] = 1;
    $SwitchMap$com$linecorp$clovaauto$app$data$linemessenger$model$LineFAAccountState$$[LineFAAccountState.DISAGREED.ordinal()] = 2;
  }
}
