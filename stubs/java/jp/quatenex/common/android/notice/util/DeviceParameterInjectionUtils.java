// Small working replacement for the notice SDK (not served by any registry): fills the user's data into the support form page.
package jp.quatenex.common.android.notice.util;

import android.webkit.WebView;

import org.json.JSONObject;

public class DeviceParameterInjectionUtils {
    private DeviceParameterInjectionUtils() {}

    public static boolean isCsFormUrl(String url) {
        return url != null && url.contains("/cs/form");
    }

    public static void injectDeviceParameterToCsForm(WebView view, String mid, String phoneNumber, String email, String userHash, String udid) {
        StringBuilder js = new StringBuilder("javascript:(function(){function s(n,v){var e=document.getElementsByName(n);if(e.length>0)e[0].value=v;}");
        js.append("s('mid',").append(JSONObject.quote(mid)).append(");");
        js.append("s('phoneNumber',").append(JSONObject.quote(phoneNumber)).append(");");
        js.append("s('email',").append(JSONObject.quote(email)).append(");");
        js.append("s('userHash',").append(JSONObject.quote(userHash)).append(");");
        js.append("s('udid',").append(JSONObject.quote(udid)).append(");})()");
        view.loadUrl(js.toString());
    }
}
