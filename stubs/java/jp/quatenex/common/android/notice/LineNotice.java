// Small working replacement for the notice SDK (not served by any registry): entry points the app calls.
package jp.quatenex.common.android.notice;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import jp.quatenex.common.android.notice.api.ApiHelper;
import jp.quatenex.common.android.notice.appinfo.dto.AppInfoData;
import jp.quatenex.common.android.notice.board.NoticeBoardActivityImpl;
import jp.quatenex.common.android.notice.commons.CustomAsyncTask;
import jp.quatenex.common.android.notice.commons.CustomSimpleHttpClient;
import jp.quatenex.common.android.notice.commons.NameValuePair;
import jp.quatenex.common.android.notice.model.NoticeCallbackResult;
import jp.quatenex.common.android.notice.util.DeviceUtil;

public class LineNotice {
    private LineNotice() {}

    public static void init(Context context) {
        LineNoticeConfig.setContext(context.getApplicationContext());
    }

    /** Opens one document of a board (for example the terms) in the board activity. */
    public static void showBoardContent(String category, String documentId) {
        Context context = LineNoticeConfig.getContext();
        NoticeBoardActivityImpl.startActivityWithContent(context, category, documentId);
    }

    /** Asks the server for the latest app version; the answer comes on the main thread. */
    public static void getAppInfo(final LineNoticeCallback<AppInfoData> callback) {
        new CustomAsyncTask<Void, Void, NoticeCallbackResult<AppInfoData>>() {
            @Override
            protected NoticeCallbackResult<AppInfoData> doInBackground(Void... params) {
                try {
                    return new NoticeCallbackResult<AppInfoData>(fetchAppInfo(), null);
                } catch (Exception e) {
                    return new NoticeCallbackResult<AppInfoData>(null, e);
                }
            }

            @Override
            protected void onPostExecute(NoticeCallbackResult<AppInfoData> result) {
                callback.onResult(result.error == null, result);
            }
        }.execute();
    }

    private static AppInfoData fetchAppInfo() throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("appId", LineNoticeConfig.getAppId()));
        params.add(new NameValuePair("lang", LineNoticeConfig.getLanguage()));
        params.add(new NameValuePair("country", LineNoticeConfig.getCountry()));
        params.add(new NameValuePair("platform", "android"));
        params.add(new NameValuePair("platformVer", Build.VERSION.RELEASE));
        params.add(new NameValuePair("version", DeviceUtil.getAppVer()));
        params.add(new NameValuePair("marketCode", LineNoticeConfig.getMarketCode()));
        CustomSimpleHttpClient client = new CustomSimpleHttpClient(null);
        try {
            InputStream in = client.get(ApiHelper.getAppInfoUrl(), params);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return AppInfoData.fromJson(new JSONObject(new String(out.toByteArray(), "UTF-8")));
        } finally {
            client.close();
        }
    }
}
