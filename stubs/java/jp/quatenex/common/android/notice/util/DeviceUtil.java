// Small working replacement for the notice SDK (not served by any registry): device facts sent with each page request.
package jp.quatenex.common.android.notice.util;

import android.content.Context;
import android.os.Build;

import jp.quatenex.common.android.notice.LineNoticeConfig;

public class DeviceUtil {
    private DeviceUtil() {}

    public static String getPlatformVer() {
        return Build.VERSION.RELEASE;
    }

    /** The app's version name; "" before LineNotice.init. */
    public static String getAppVer() {
        Context context = LineNoticeConfig.getContext();
        if (context == null) return "";
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDevice() {
        return Build.MODEL;
    }
}
