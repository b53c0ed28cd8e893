// Small working replacement for the notice SDK (not served by any registry): the SDK's images, as plain placeholders.
package jp.quatenex.common.android.notice.res;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/** One solid colour per image: the header bar is dark blue, anything else grey. */
public class NoticeImages {
    private NoticeImages() {}

    public static Drawable getDrawable(Context context, String path) {
        if (path.contains("topbar")) {
            return new ColorDrawable(Color.parseColor("#2C3A57"));
        }
        return new ColorDrawable(Color.GRAY);
    }
}
