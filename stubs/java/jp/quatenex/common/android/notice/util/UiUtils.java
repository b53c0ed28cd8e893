// Small working replacement for the notice SDK (not served by any registry): screen-unit helpers.
package jp.quatenex.common.android.notice.util;

import android.content.Context;

public class UiUtils {
    private UiUtils() {}

    public static int dp2Px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
