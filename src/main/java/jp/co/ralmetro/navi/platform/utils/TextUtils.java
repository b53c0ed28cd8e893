package jp.co.ralmetro.navi.platform.utils;

public class TextUtils {
    /**
     * 引数の文字列がnullもしくは空であるかを調べる
     * @param string 判定文字列
     * @return true:null or Empty, false:有効な文字列が存在する
     */
    public static boolean isNullOrEmpty(String string) {
        // Whitespace only also counts as empty, so "  " returns true.
        return (string == null || string.trim().length() <= 0);
    }
}
