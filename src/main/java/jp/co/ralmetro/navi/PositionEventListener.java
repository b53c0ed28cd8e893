/*
 * Empty abstract base declaring no callbacks; instances are what PositionController adds and
 * removes.
 */
package jp.co.ralmetro.navi;

public abstract class PositionEventListener {
}
