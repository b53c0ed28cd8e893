/*
 * One shared AtomicReference, reached through INSTANCE, that holds the SdlManager so threads can
 * set and read it atomically.
 */
package app.sdl.client;

import com.smartdevicelink.managers.SdlManager;

import java.util.concurrent.atomic.AtomicReference;

public final class SdlManagerHolder extends AtomicReference<SdlManager> {

  public static final SdlManagerHolder INSTANCE = new SdlManagerHolder();

  private SdlManagerHolder() {
  }
}
