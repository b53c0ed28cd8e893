/*
 * Holds the relative path that the radio service endpoints post to.
 */
package com.linecorp.clovaauto.app.data.radiko;


public final class RadikoConstKt {
   public static final String RADIKO_PATH = "internal/v1/api-gw/radio/";
}
