/*
 * Holds shared constants for the login client. These are the auth host and LINE OAuth endpoints
 * and redirect URIs, an intent extra key, HTTP status codes that HttpURLConnection lacks, and the
 * key names for stored token fields.
 */
package ai.pelvenia.cic.clientlib.login.util;

public class AuthConst {
    public static final String NAVER_AUTH_URL = "https://auth.login-service.example/";

    public static final String LINE_AUTHORIZATION_CODE_HOST_NAME =
            "https://access.line.me/oauth2/v2.1/authorize";
    public static final String LINE_REDIRECT_URI =
            "https://app-client.login-service.example/login/line/redirect_uri/v2/";
    /**
     * Same host and path as LINE_REDIRECT_URI, but under the appoauth scheme and without the
     * trailing v2 segment.
     */
    public static final String LINE_PELVENIA_SCHEME_REDIRECT_URI =
            "appoauth://app-client.login-service.example/login/line/redirect_uri/";
    public static final String LINE_CLIENT_ID = "YOUR_LINE_CLIENT_ID";
    public static final String LINE_WEBLOGIN_FRONT_PAGE_URI =
            "https://access.line.me/oauth2/v2.1/login";
    public static final String LINE_AUTH_URL = "https://authgw.login-gateway.example/";

    // intent extra
    public static final String INTENT_EXTRA_AGREED_TERMS_SET = "extra_agreed_terms_set";

    /**
     * HttpURLConnection has no constants for 423 and 451. PelveniaAuthorizationCodeAsyncTask maps
     * them to the account-locked and terms-required outcomes.
     */
    public static final int HTTP_STATUS_LOCKED = 423;
    public static final int HTTP_STATUS_UNAVAILABLE_FOR_LEGAL_REASONS = 451;

    // key strings - for OAuth tokens
    public static final String CLOVATOKEN = "CLOVATOKEN";
    /**
     * Key names for the stored token fields; the V2 suffix separates the access and refresh keys
     * from the deprecated unsuffixed ones below.
     */
    public static final String PELVENIA_ACCESS_TOKEN_KEY_V2 = "accessTokenV2";
    public static final String PELVENIA_REFRESH_TOKEN_KEY_V2 = "refreshTokenV2";
    public static final String PELVENIA_TOKEN_TYPE_KEY = "tokenType";
    public static final String PELVENIA_EXPIRED_AT_KEY = "expiredAt";
    public static final String PELVENIA_EXPIRES_IN_KEY = "expiresIn";

    // default value
    public static final int PELVENIA_TOKEN_DFAULT_INTEGER_VALUE = 0;

    /**
     * Deprecated unsuffixed key names; the V2 keys above are their non-deprecated counterparts.
     */
    @Deprecated
    public static final String PELVENIA_LEGACY_ACCESS_TOKEN_KEY = "accessToken";
    @Deprecated
    public static final String PELVENIA_LEGACY_REFRESH_TOKEN_KEY = "refreshToken";
}
