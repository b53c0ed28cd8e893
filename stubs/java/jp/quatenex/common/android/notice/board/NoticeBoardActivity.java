// Small working replacement for the notice SDK (not served by any registry): the board screen, a WebView host for NoticeBoardActivityImpl.
package jp.quatenex.common.android.notice.board;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import jp.quatenex.common.android.notice.board.model.BoardInfo;

/** Subclasses may override addHeader to draw their own header; boardInfo is set before it is called. */
public class NoticeBoardActivity extends Activity {
    protected BoardInfo boardInfo;
    private BoardImpl impl;

    private class BoardImpl extends NoticeBoardActivityImpl {
        BoardImpl() {
            super(NoticeBoardActivity.this);
        }

        @Override
        public void addHeader(LinearLayout rootView) {
            NoticeBoardActivity.this.addHeader(rootView);
        }

        void addDefaultHeader(LinearLayout rootView) {
            super.addHeader(rootView);
        }

        void activityResult(int requestCode, int resultCode, Intent data) {
            onActivityResult(requestCode, resultCode, data);
        }
    }

    private class BoardWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return impl.webViewShouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            impl.webViewOnPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            impl.webViewOnPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            impl.webViewOnReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public void addHeader(LinearLayout layout) {
        impl.addDefaultHeader(layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        impl = new BoardImpl();
        boardInfo = impl.initBoardInfo();
        impl.setWebViewClient(new BoardWebViewClient());
        impl.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        impl.onResume();
    }

    @Override
    protected void onPause() {
        impl.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        impl.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        impl.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!impl.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        impl.activityResult(requestCode, resultCode, data);
    }
}
