// Small working replacement for the notice SDK (not served by any registry): board screen settings.
package jp.quatenex.common.android.notice.board;

import android.content.pm.ActivityInfo;

public class BoardConfig {
    private static Class<?> boardActivity = NoticeBoardActivity.class;
    private static int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private BoardConfig() {}

    public static void setBoardActivity(Class<?> activity) { boardActivity = activity; }
    public static Class<?> getBoardActivity() { return boardActivity; }

    public static void setOrientation(int value) { orientation = value; }
    public static int getOrientation() { return orientation; }
}
