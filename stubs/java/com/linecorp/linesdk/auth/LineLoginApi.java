// Plain stand-in for the LINE SDK (no registry serves it): the login intent and its result.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

/**
 * The login "screen" is {@link LineLoginStandInActivity}: it signs the one local user in at once and
 * returns the access token under {@link #EXTRA_ACCESS_TOKEN}; a result without it is a cancelled login.
 */
public final class LineLoginApi {
    static final String EXTRA_CHANNEL_ID = "com.linecorp.linesdk.channelId";
    static final String EXTRA_ACCESS_TOKEN = "com.linecorp.linesdk.accessToken";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config, LineAuthenticationParams params) {
        return new Intent(context, LineLoginStandInActivity.class).putExtra(EXTRA_CHANNEL_ID, config.channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String token = intent == null ? null : intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        if (token == null || token.isEmpty()) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, "login cancelled");
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)), null);
    }
}
