package ai.pelvenia.cic.clientlib.login;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.UUID;

/**
 * LoginEnvironment is an immutable object that holds all the data necessary for a Login. A builder
 * is provided in order to build instances of this object conveniently.
 */
public class LoginEnvironment {
    /**
     * Returned by getUUID when ANDROID_ID is missing under Robolectric, or when hashing it throws.
     */
    private static final String ERROR_CASE_DUMMY_UUID = "00000000-0000-0000-0000-000000000000";
    public static final String TAG = "Pelvenia.login." + LoginEnvironment.class.getSimpleName();

    /**
     * Login Mode
     */
    public enum PelveniaLoginMode {
        NAVER,
        LINE,
    }

    @NonNull
    public final Builder builder;

    @NonNull
    private final Context context;
    @NonNull
    private final String clientSecret;
    @NonNull
    private final String clientId;
    @Nullable
    private Uri authHostUrl;
    @Nullable
    private Uri cicHostUrl;
    @NonNull
    private String modelId;
    @NonNull
    private String deviceId;
    @NonNull
    private String deviceName;
    @NonNull
    private String lineClientId;
    @NonNull
    private Uri lineRedirectUri;
    @NonNull
    private Uri linePelveniaSchemeRedirectUri;
    @NonNull
    private Uri lineAuthorizationCodeHostName;
    @NonNull
    private Uri lineWebLoginFrontPageUri;
    @Nullable
    private PelveniaLoginMode pelveniaLoginMode;
    @Nullable
    private String deviceRuid;
    @NonNull
    private String userAgent;
    private boolean supportQrCode;
    @Nullable
    private String accessExpireAt;

    /**
     * Copies every builder value once, so later setter calls on the shared builder do not change
     * this instance. The context is set first because the deviceId fallback below calls getUUID
     * with it. An empty modelId falls back to Build.MODEL, an empty deviceId to the UUID derived
     * from ANDROID_ID, and null LINE URIs to fixed defaults. The constructor throws
     * NullPointerException if setContext was never called.
     */
    private LoginEnvironment(@NonNull final LoginEnvironment.Builder builder) {
        // set builder
        this.builder = builder;
        // set application context
        this.context = builder.context.getApplicationContext();
        // set client secret and client id
        this.clientSecret = builder.clientSecret;
        // Client id and secret are not validated here and may be null. LoginManager rejects empty
        // values before it sends a request.
        this.clientId = builder.clientId;

        // && binds tighter than ||, so each clause reads "set and not https". Null values pass
        // this check and get defaults further down, and those defaults are not checked.
        // linePelveniaSchemeRedirectUri is never checked against https.
        if (builder.authHostUrl != null && !(URLUtil.isHttpsUrl(builder.authHostUrl.toString()))
                || builder.lineRedirectUri != null && !(URLUtil.isHttpsUrl(builder.lineRedirectUri.toString()))
                || builder.lineAuthorizationCodeHostName != null && !(URLUtil.isHttpsUrl(builder.lineAuthorizationCodeHostName.toString()))
                || builder.lineWebLoginFrontPageUri != null && !(URLUtil.isHttpsUrl(builder.lineWebLoginFrontPageUri.toString()))) {
            // Thrown out of build(), so no instance exists with a non-https auth or LINE URL.
            throw new SecurityException("Auth URL must be https scheme URL");
        }

        // set auth host url, falling back to the default host of the login mode
        this.authHostUrl = builder.authHostUrl != null
                ? builder.authHostUrl
                : builder.pelveniaLoginMode != null
                        ? Uri.parse(getDefaultAuthHostUrl(builder.pelveniaLoginMode))
                        : null;

        // Checked after the auth URLs, so when both are invalid the auth message is the one
        // reported.
        if (builder.cicHostUrl != null && !(URLUtil.isHttpsUrl(builder.cicHostUrl.toString()))) {
            throw new SecurityException("CIC URL must be https scheme URL");
        }

        // set cic host url
        this.cicHostUrl = builder.cicHostUrl;

        // set modelId
        this.modelId = TextUtils.isEmpty(builder.modelId) ? Build.MODEL : builder.modelId;
        // set deviceId
        this.deviceId = TextUtils.isEmpty(builder.deviceId) ? getUUID(context) : builder.deviceId;
        // set deviceName
        if (!TextUtils.isEmpty(builder.deviceName)) {
            deviceName = builder.deviceName;
        }
        // set lineClientId
        this.lineClientId = TextUtils.isEmpty(builder.lineClientId) ?
                "YOUR_LINE_CHANNEL_ID" :
                builder.lineClientId;
        // set lineRedirectUri
        this.lineRedirectUri = builder.lineRedirectUri == null ? Uri.parse("https://client.example/login/line/redirect_uri/v2/") : builder.lineRedirectUri;
        // set linePelveniaSchemeRedirectUri
        this.linePelveniaSchemeRedirectUri = builder.linePelveniaSchemeRedirectUri == null ? Uri.parse("appoauth://client.example/login/line/redirect_uri/") : builder.linePelveniaSchemeRedirectUri;
        // set lineAuthorizationCodeHostName
        this.lineAuthorizationCodeHostName = builder.lineAuthorizationCodeHostName == null ? Uri.parse("https://login.example/oauth2/v2.1/authorize") : builder.lineAuthorizationCodeHostName;
        // set lineWebLoginFrontPageUri
        this.lineWebLoginFrontPageUri = builder.lineWebLoginFrontPageUri == null ? Uri.parse("https://login.example/oauth2/v2.1/login") : builder.lineWebLoginFrontPageUri;
        // set loginMode
        this.pelveniaLoginMode = builder.pelveniaLoginMode;
        // set device RUID
        this.deviceRuid = builder.deviceRuid;

        this.userAgent = builder.userAgent;

        this.supportQrCode = builder.supportQrCode;

        // An empty string is stored as null, so getAccessExpireAt returns either null or a
        // non-empty value.
        if (!TextUtils.isEmpty(builder.accessExpireAt)) {
            this.accessExpireAt = builder.accessExpireAt;
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public static String buildDefaultDeviceName(@NonNull final String Id, @NonNull final String uuid) {
        // Appends the last three characters of uuid. For Id "abc" and uuid ending "9f8e7d" the
        // result is "abc-e7d". A uuid shorter than three characters throws
        // StringIndexOutOfBoundsException.
        return Id + "-" + uuid.substring(uuid.length() - 3, uuid.length());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public static String getDefaultAuthHostUrl(@NonNull PelveniaLoginMode pelveniaLoginMode) {
        String host;
        // Switching on a null mode throws NullPointerException. The constructor only calls this
        // with a non-null mode. Any value other than LINE gets the NAVER host.
        switch (pelveniaLoginMode) {
            case LINE:
                host = "https://authgw.example/";
                break;
            case NAVER:
            default:
                host = "https://auth.example/";
        }
        return host;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @NonNull
    public static String getUUID(@NonNull Context context) {
        final String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = null;

        // Robolectric can report no ANDROID_ID, so tests get the fixed fallback instead of an
        // exception.
        if (TextUtils.isEmpty(deviceId) && "robolectric".equals(Build.FINGERPRINT)) {
            return ERROR_CASE_DUMMY_UUID;
        }

        try {
            // nameUUIDFromBytes is deterministic, so the same ANDROID_ID always yields the same
            // deviceId. A null ANDROID_ID throws NullPointerException here, which is caught and
            // turned into the fallback.
            UUID deviceUuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf-8"));
            uuid = deviceUuid.toString();
        } catch(Exception e) {
            uuid = ERROR_CASE_DUMMY_UUID;
        }

        return uuid;
    }

    @Nullable
    public String getAccessExpireAt() {
        return accessExpireAt;
    }

    @Nullable
    public Uri getAuthHostUrl() {
        return authHostUrl;
    }

    @Nullable
    public Uri getCicHostUrl() {
        return cicHostUrl;
    }

    @NonNull
    public String getClientId() {
        return clientId;
    }

    @NonNull
    public String getClientSecret() {
        return clientSecret;
    }

    @Nullable
    public PelveniaLoginMode getPelveniaLoginMode() {
        return pelveniaLoginMode;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public String getDeviceId() {
        return deviceId;
    }

    @NonNull
    public String getDeviceName() {
        return deviceName;
    }

    @Nullable
    public String getDeviceRuid() {
        return deviceRuid;
    }

    @NonNull
    public Uri getLineAuthorizationCodeHostName() {
        return lineAuthorizationCodeHostName;
    }

    @NonNull
    public String getLineClientId() {
        return lineClientId;
    }

    @NonNull
    public Uri getLinePelveniaSchemeRedirectUri() {
        return linePelveniaSchemeRedirectUri;
    }

    @NonNull
    public Uri getLineRedirectUri() {
        return lineRedirectUri;
    }

    @NonNull
    public Uri getLineWebLoginFrontPageUri() {
        return lineWebLoginFrontPageUri;
    }

    @NonNull
    public String getModelId() {
        return modelId;
    }

    public boolean getSupportQrCode() {
        return supportQrCode;
    }

    @NonNull
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * The Builder is used to conveniently setup the environment
     */
    public static class Builder {
        @Nullable
        private String accessExpireAt;
        @Nullable
        private Uri authHostUrl;
        @Nullable
        private Uri cicHostUrl;
        @NonNull
        private String clientId;
        @NonNull
        private String clientSecret;
        @Nullable
        private PelveniaLoginMode pelveniaLoginMode;
        @NonNull
        private Context context;
        @Nullable
        private String deviceId;
        @Nullable
        private String deviceName;
        @Nullable
        private Uri lineAuthorizationCodeHostName;
        @Nullable
        private String lineClientId;
        @Nullable
        private Uri linePelveniaSchemeRedirectUri;
        @Nullable
        private Uri lineRedirectUri;
        @Nullable
        private Uri lineWebLoginFrontPageUri;
        @Nullable
        private String modelId;
        @Nullable
        private String deviceRuid;
        @NonNull
        private String userAgent;
        /**
         * Defaults to false when setSupportQrCode is never called.
         */
        private boolean supportQrCode;


        /**
         * Build LoginEnvironment
         *
         * @return LoginEnvironment with the values specified in the builder.
         */
        @NonNull
        public LoginEnvironment build() {
            // May throw SecurityException for non-https URLs, or NullPointerException when no
            // context was set.
            return new LoginEnvironment(this);
        }

        public boolean getSupportQRcode() {
            return supportQrCode;
        }

        /**
         * Null or empty leaves accessExpireAt unset on the built environment.
         */
        public Builder setAccessExpireAt(@Nullable String accessExpireAt) {
            this.accessExpireAt = accessExpireAt;
            return this;
        }

        /**
         * Authentication server host url.
         *
         * @param authHostUrl Authentication server host url.
         * @return Builder used to build LoginEnvironment
         */
        @NonNull
        public Builder setAuthHostUrl(@NonNull Uri authHostUrl) {
            // Must be https or build() throws. When set, it takes precedence over the default host
            // of the login mode.
            this.authHostUrl = authHostUrl;
            return this;
        }

        /**
         * Set the CIC host URL.
         *
         * @param cicHostUrl set the CIC host URL
         * @return Builder used to build LoginEnvironment
         */
        @NonNull
        public Builder setCicHostUrl(@NonNull Uri cicHostUrl) {
            // Must be https or build() throws. There is no default, so leaving it unset gives a
            // null CIC host.
            this.cicHostUrl = cicHostUrl;
            return this;
        }

        /**
         * Client ID.
         * Used in authorization steps of OAuth2 flow.
         *
         * @param clientId client id
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setClientId(@NonNull String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * Client Secret.
         * Used in authorization steps of OAuth2 flow.
         *
         * @param clientSecret Client Secret.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setClientSecret(@NonNull String clientSecret) {
            this.clientSecret = clientSecret;
            return this;
        }

        @NonNull
        public Builder setPelveniaLoginMode(@NonNull PelveniaLoginMode pelveniaLoginMode) {
            // Also picks the default auth host when setAuthHostUrl was not called.
            this.pelveniaLoginMode = pelveniaLoginMode;
            return this;
        }

        /**
         * Application context.
         *
         * @param context Application context.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setContext(@NonNull Context context) {
            // Any context works; the built environment keeps only its application context.
            this.context = context;
            return this;
        }

        /**
         * set Device Id.
         *
         * @param deviceId Device Id.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setDeviceId(@Nullable String deviceId) {
            // Null or empty makes build() derive the id from ANDROID_ID through getUUID.
            this.deviceId = deviceId;
            return this;
        }

        /**
         * set Device Name.
         *
         * @param deviceName Device Name.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setDeviceName(@Nullable String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        /**
         * set Device Ruid.
         *
         * @param deviceRuid Device Ruid.
         * @return Builder used to build LoginEnvironment
         */
        @NonNull
        public Builder setDeviceRuid(@Nullable String deviceRuid) {
            this.deviceRuid = deviceRuid;
            return this;
        }

        /**
         * LINE authorization code host Uri.
         *
         * @param lineAuthorizationCodeHostName LINE authorization code host Uri.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setLineAuthorizationCodeHostName(@Nullable Uri lineAuthorizationCodeHostName) {
            // Must be https or build() throws. Null selects the built-in default.
            this.lineAuthorizationCodeHostName = lineAuthorizationCodeHostName;
            return this;
        }

        /**
         * LINE Client Id.
         *
         * @param lineClientId Line Client Id.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setLineClientId(@Nullable String lineClientId) {
            // Null or empty falls back to a fixed default id.
            this.lineClientId = lineClientId;
            return this;
        }

        /**
         * LINE scheme redirect Uri.
         *
         * @param linePelveniaSchemeRedirectUri LINE scheme redirect Uri.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setLinePelveniaSchemeRedirectUri(@Nullable Uri linePelveniaSchemeRedirectUri) {
            // Not checked for https, unlike the other LINE URIs. Null selects the built-in
            // default.
            this.linePelveniaSchemeRedirectUri = linePelveniaSchemeRedirectUri;
            return this;
        }

        /**
         * LINE redirect Uri.
         *
         * @param lineRedirectUri LINE redirect Uri.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setLineRedirectUri(@Nullable Uri lineRedirectUri) {
            // Must be https or build() throws. Null selects the built-in default.
            this.lineRedirectUri = lineRedirectUri;
            return this;
        }

        /**
         * LINE Web Login Front Page Uri.
         *
         * @param lineWebLoginFrontPageUri LINE Web Login Front Page Uri.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setLineWebLoginFrontPageUri(@Nullable Uri lineWebLoginFrontPageUri) {
            // Must be https or build() throws. Null selects the built-in default.
            this.lineWebLoginFrontPageUri = lineWebLoginFrontPageUri;
            return this;
        }

        /**
         * Device model Id.
         *
         * @param modelId Device model Id.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setModelId(@Nullable String modelId) {
            // Null or empty makes build() use Build.MODEL.
            this.modelId = modelId;
            return this;
        }

        public Builder setSupportQrCode(boolean supportQrCode) {
            this.supportQrCode = supportQrCode;
            return this;
        }

        /**
         * User Agent.
         *
         * @param userAgent User Agent.
         * @return Builder used to build LoginEnvironment.
         */
        @NonNull
        public Builder setUserAgent(@NonNull String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
