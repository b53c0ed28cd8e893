package jp.co.ralmetro.navi;

/**
 * 表示なし・ありid。
 */
public enum Visibility {
    /**
     * 未設定
     */
    UNKNOWN, /**
     * 表示なし
     */
    INVISIBLE, /**
     * 表示あり。
     */
    VISIBLE
}
