// Small working replacement for the notice SDK (not served by any registry): how a board is shown.
package jp.quatenex.common.android.notice.board.model;

public class BoardInfo {
    public String category;
    public String headerTitle;
    public int headerResId;
    public boolean pcView;
    public int listSize = 20;
    public int newMarkTerm = 7;
}
