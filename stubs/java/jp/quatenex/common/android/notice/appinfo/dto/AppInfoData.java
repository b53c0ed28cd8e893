// Small working replacement for the notice SDK (not served by any registry): app info as the server answers it.
package jp.quatenex.common.android.notice.appinfo.dto;

import org.json.JSONException;
import org.json.JSONObject;

/** The latest published version of the app and where to get it (server fields latestVersion, marketUrl). */
public class AppInfoData {
    public final String version;
    public final String marketBrowserLink;

    public AppInfoData(String version, String marketBrowserLink) {
        this.version = version;
        this.marketBrowserLink = marketBrowserLink;
    }

    public static AppInfoData fromJson(JSONObject json) throws JSONException {
        return new AppInfoData(json.getString("latestVersion"), json.optString("marketUrl", null));
    }
}
