/*
 * Numbers PhotoSourceType NONE, CAMERA and GALLERY as 1, 2 and 3, filled once at class
 * initialization.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.account;

import com.linecorp.clovaauto.app.settings.linemessenger.image.PhotoSourceType;

// Ordinal-to-case table for switches over PhotoSourceType
public final class PhotoSourceTypeSwitchMap {
  /**
   * The array is sized by values().length and indexed by ordinal(), so reordering or adding
   * constants keeps it aligned. Unlisted constants keep 0, which differs from every assigned
   * number.
   */
  public static final int[] $SwitchMap$com$linecorp$clovaauto$app$settings$linemessenger$image$PhotoSourceType = new int[PhotoSourceType.values().length];

  static {
    $SwitchMap$com$linecorp$clovaauto$app$settings$linemessenger$image$PhotoSourceType[PhotoSourceType.NONE.ordinal()] = 1;
    $SwitchMap$com$linecorp$clovaauto$app$settings$linemessenger$image$PhotoSourceType[PhotoSourceType.CAMERA.ordinal()] = 2;
    $SwitchMap$com$linecorp$clovaauto$app$settings$linemessenger$image$PhotoSourceType[PhotoSourceType.GALLERY.ordinal()] = 3;
  }
}
