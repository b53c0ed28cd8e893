// Small working replacement for the notice SDK (not served by any registry): the page-load error view with its reload button.
package jp.quatenex.common.android.notice.notification.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.common.android.notice.res.NoticeLanguage;

public class WebViewErrorView extends LinearLayout {
    private final Button reloadButton;

    public WebViewErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        TextView message = new TextView(context);
        message.setText(NoticeLanguage.getString("error_network"));
        message.setTextColor(Color.DKGRAY);
        addView(message);
        reloadButton = new Button(context);
        reloadButton.setText(NoticeLanguage.getString("error_retry"));
        addView(reloadButton);
    }

    public void setReloadOnClickListener(View.OnClickListener listener) {
        reloadButton.setOnClickListener(listener);
    }
}
