// Plain stand-in for the LINE SDK (no registry serves it): the login screen, which signs the local user in at once.
package com.linecorp.linesdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class LineLoginStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channelId = getIntent().getStringExtra(LineLoginApi.EXTRA_CHANNEL_ID);
        // One local user per channel: the same token each time, so the auth server keeps its account.
        String token = "line-" + (channelId == null ? "" : channelId) + "-local-user";
        setResult(RESULT_OK, new Intent().putExtra(LineLoginApi.EXTRA_ACCESS_TOKEN, token));
        finish();
    }
}
