/*
 * Lists the player kinds: NONE, MUSIC and RADIKO.
 */
package com.linecorp.clovaauto.app.media.player;

public enum PlayerType {
  NONE,
  MUSIC,
  RADIKO
}
