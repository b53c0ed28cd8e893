/*
 * Three phases of an operation, BEGIN, UPDATE and END, in declaration order.
 */
package jp.co.ralmetro.navi;

public enum RotateAndZoomOperationType {
    BEGIN,
    UPDATE,
    END
}
