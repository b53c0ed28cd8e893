package jp.co.ralmetro.navi;

/**
 * ズーム種別。
 */
public enum ZoomKind {
    /**
     * 拡大。
     */
    ZOOM_IN, /**
     * 縮小。
     */
    ZOOM_OUT
}
