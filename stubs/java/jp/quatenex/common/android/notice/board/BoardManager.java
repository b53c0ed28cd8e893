// Small working replacement for the notice SDK (not served by any registry): board settings per category.
package jp.quatenex.common.android.notice.board;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.common.android.notice.board.model.BoardInfo;
import jp.quatenex.common.android.notice.res.NoticeLanguage;

public class BoardManager {
    private static final Map<String, BoardInfo> boards = new HashMap<String, BoardInfo>();

    private BoardManager() {}

    public static synchronized void setBoardInfo(BoardInfo info) {
        boards.put(info.category, info);
    }

    /** The info the app set for this category, else the default one titled from NoticeLanguage. */
    public static synchronized BoardInfo getBoardInfo(String category) {
        BoardInfo info = boards.get(category);
        if (info == null) {
            info = new BoardInfo();
            info.category = category;
            info.headerTitle = NoticeLanguage.getString("board_title_" + category);
        }
        return info;
    }
}
