package com.naver.speech.keyword_base_model;

/**
 * Resource class
 */
public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 0x7f120039;

    private string() {
    }
  }
}
