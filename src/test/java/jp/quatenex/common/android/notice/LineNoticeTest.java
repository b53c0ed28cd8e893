/*
 * Robolectric tests of the notice library and the app-info screen against local servers. setUp
 * starts the servers, passes their base URL to ApiHelper as a system property, and configures
 * LineNotice with language, country and the board activity class. In the board tests, app code
 * starts the board; the test takes the started Intent from the shadow application, builds that
 * activity and reads the URL its WebView loaded. openStartedBoard also fetches that URL and
 * expects a 200. Other tests follow the version check through AppInfoViewModel and the link rules
 * of the board's WebViewClient.
 */
package jp.quatenex.common.android.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import jp.quatenex.common.android.notice.api.ApiHelper;
import jp.quatenex.common.android.notice.board.NoticeBoardActivity;
import jp.quatenex.common.android.notice.board.NoticeBoardActivityImpl;

import localservers.LocalServers;

import com.linecorp.clovaauto.app.settings.info.AppInfoViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineNoticeTest {
    private Application app;
    private String base;

    @Before
    public void setUp() {
        base = LocalServers.start().noticeBaseUrl();
        // The base URL is set before LineNotice.init and before any request is made.
        System.setProperty(ApiHelper.BASE_URL_SETTING, base);
        app = RuntimeEnvironment.getApplication();
        LineNotice.init(app);
        LineNoticeConfig.setAppId("YOUR_LINE_NOTICE_APP_ID");
        LineNoticeConfig.setLanguage("ja");
        LineNoticeConfig.setCountry("JP");
        LineNoticeConfig.setBoardActivity(NoticeBoardActivity.class);
    }

    /**
     * Searches depth-first and returns the first WebView found, or null when the tree has none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the started board activity and gives the URL its WebView loaded, after checking the server serves it. */
    private String openStartedBoard() throws Exception {
        // getNextStartedActivity takes the earliest started Intent not yet read, so each call
        // pairs with one start.
        Intent started = shadowOf(app).getNextStartedActivity();
        NoticeBoardActivity activity = Robolectric.buildActivity(NoticeBoardActivity.class, started).setup().get();
        // The shadow WebView records the last loadUrl, which is the board page the activity
        // opened.
        String url = shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        connection.disconnect();
        return url;
    }

    @Test
    public void termsOpenFromTheServer() throws Exception {
        new AppInfoViewModel(app).openTerms();

        String url = openStartedBoard();
        // The query begins with the language and country given to LineNoticeConfig in setUp, ja
        // and JP.
        assertTrue(url, url.startsWith(base + "terms?lang=ja&country=JP&"));
        assertTrue(url, url.contains("&documentId=carNavi_termsOfUse"));
    }

    @Test
    public void noticeBoardOpensFromTheServer() throws Exception {
        NoticeBoardActivityImpl.startActivityWithBoard(app, "notice", 0);

        String url = openStartedBoard();
        assertTrue(url, url.startsWith(base + "board?lang=ja&country=JP&"));
        assertTrue(url, url.endsWith("&size=20&newTerm=7"));
    }

    @Test
    public void appInfoComesFromTheServer() throws Exception {
        // The app-info screen asks for the latest version; 1.0 is installed, the server has 2.1.0.
        AppInfoViewModel viewModel = new AppInfoViewModel(app);
        viewModel.loadAppInfoData();
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds, idling the main looper each
        // round so values posted from the background load reach the LiveData. The loop never fails
        // by itself, so a missing update only shows in the assertion below.
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(viewModel.getAppInfoHasNewVersion().getValue()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        viewModel.checkHasNewVersion();
        assertEquals("market://details?id=com.linecorp.clovaauto", viewModel.getHasVersionMarketUrl().getValue());
    }

    @Test
    public void boardLinksGoWhereTheyBelong() {
        NoticeBoardActivityImpl.startActivityWithBoard(app, "notice", 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        NoticeBoardActivity activity = Robolectric.buildActivity(NoticeBoardActivity.class, started).setup().get();
        WebView web = findWebView(activity.getWindow().getDecorView());
        WebViewClient client = shadowOf(web).getWebViewClient();

        // https pages stay in the board, plain http goes to the browser, lan://close ends the board.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://127.0.0.1/notice/board/1"));
        assertTrue(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/page"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1/page", browser.getDataString());
        assertFalse(activity.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "lan://close"));
        assertTrue(activity.isFinishing());
    }
}
