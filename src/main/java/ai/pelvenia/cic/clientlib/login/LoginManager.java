/*
 * Implements the login-manager interface by turning the values held in a LoginEnvironment into
 * authorization-code and access-token requests, and by running logout and device-management calls.
 * Each code request starts from a shared base, gets a grant type that matches the credential
 * passed in (access token, authorization code, cookie, or none for guest mode), has its client id
 * checked, and is then handed to a new task. Logout and device management wrap a blocking
 * PelveniaAuthUtil call in an RxJava Completable. On success the shared pelveniaAuthCallback hears
 * onLogout, for logout, unbind and unbind-and-reset, before the caller's optional callback gets
 * onSuccess. Token state is read and written through PelveniaAuthUtil with the application
 * context.
 */
package ai.pelvenia.cic.clientlib.login;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLogoutCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaUserDeviceManagementCallback;
import ai.pelvenia.cic.clientlib.login.models.AccessTokenRequest;
import ai.pelvenia.cic.clientlib.login.models.AuthorizationCodeRequest;
import ai.pelvenia.cic.clientlib.login.models.PelveniaToken;
import ai.pelvenia.cic.clientlib.login.tasks.PelveniaAccessTokenAsyncTask;
import ai.pelvenia.cic.clientlib.login.tasks.PelveniaAuthUtil;
import ai.pelvenia.cic.clientlib.login.tasks.PelveniaAuthorizationCodeAsyncTask;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * Network calls for logout and device management run on Schedulers.io(), and their results are
 * delivered on the Android main thread. Code and token requests run through task objects, one per
 * request.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LoginManager implements PelveniaLoginManager {
    private static final String TAG = "Pelvenia.login." + LoginManager.class.getSimpleName();

    /**
     * Always the application context, set in the constructor, so that background requests never
     * hold a shorter-lived context such as an Activity.
     */
    @NonNull
    private final Context context;
    @NonNull
    private final LoginEnvironment loginEnvironment;
    /**
     * Session-wide listener: it gets onLogout after a successful logout, unbind or
     * unbind-and-reset, and it is also handed to every access token task.
     */
    @NonNull
    private final PelveniaAuthCallback pelveniaAuthCallback;

    /**
     * The environment carries its own context, but token storage and device calls here use this
     * one.
     */
    public LoginManager(@NonNull final Context context, @NonNull final LoginEnvironment loginEnvironment, @NonNull final PelveniaAuthCallback pelveniaAuthCallback) {
        this.context = context.getApplicationContext(); // Application level context
        this.loginEnvironment = loginEnvironment;
        this.pelveniaAuthCallback = pelveniaAuthCallback;
    }

    /**
     * Runs on the main thread once the device call has completed. Only Unbind and UnbindAndReset
     * count as a logout, so Reset succeeds without telling pelveniaAuthCallback. It is declared to
     * throw Exception because it runs as an RxJava Action.
     */
    private void finishDeviceManagement(final PelveniaLoginManager.UserDeviceManagement userDeviceManagement, final PelveniaUserDeviceManagementCallback pelveniaUserDeviceManagementCallback) throws Exception {
        switch (userDeviceManagement) {
            case Unbind:
            case UnbindAndReset:
                pelveniaAuthCallback.onLogout();
                break;
            default:
        }
        // This callback is optional and is null when the single-argument overload is used.
        if (pelveniaUserDeviceManagementCallback != null) {
            pelveniaUserDeviceManagementCallback.onSuccess();
        }
    }

    /**
     * With a null callback, the failure is dropped here and pelveniaAuthCallback is not told.
     */
    private static void reportDeviceManagementError(final PelveniaLoginManager.UserDeviceManagement userDeviceManagement, final PelveniaUserDeviceManagementCallback pelveniaUserDeviceManagementCallback, final Throwable t) throws Exception {
        final String errorMessage = "requestDeviceManagement error. " + userDeviceManagement.toString();
        if (pelveniaUserDeviceManagementCallback != null) {
            pelveniaUserDeviceManagementCallback.onError(t);
        }
    }

    /**
     * Runs on the io thread inside Completable.create. If a helper throws, onComplete is never
     * reached and RxJava routes the exception to the error consumer, reportDeviceManagementError.
     * A value outside the three cases makes no network call but still completes, so the success
     * path runs.
     */
    private void runDeviceManagement(final PelveniaLoginManager.UserDeviceManagement userDeviceManagement, final CompletableEmitter emitter) throws Exception {
        switch(userDeviceManagement) {
            case Unbind:
                unbindDevice();
                break;
            case UnbindAndReset:
                unbindAndResetDevice();
                break;
            case Reset:
                resetDevice();
                break;
            default:
        }
        // Completing is what triggers finishDeviceManagement on the main thread.
        emitter.onComplete();
    }

    /**
     * onLogout goes out before the caller's onSuccess, so the session listener sees the logout
     * first.
     */
    private void finishLogout(final PelveniaLogoutCallback pelveniaLogoutCallback) throws Exception {
        pelveniaAuthCallback.onLogout();
        if (pelveniaLogoutCallback != null) {
            pelveniaLogoutCallback.onSuccess();
        }
    }

    /**
     * On failure only the caller's callback hears about it; pelveniaAuthCallback gets no onLogout,
     * so the session is still treated as logged in.
     */
    private static void reportLogoutError(final PelveniaLogoutCallback pelveniaLogoutCallback, final Throwable throwable) throws Exception {
        if (pelveniaLogoutCallback != null) {
            pelveniaLogoutCallback.onError(throwable);
        }
    }

    /**
     * If the revoke throws, the emitter never completes and the exception goes to
     * reportLogoutError instead of finishLogout.
     */
    private void revokeTokenForLogout(final CompletableEmitter emitter) throws Exception {
        revokeAccessToken();
        emitter.onComplete();
    }

    /**
     * Holds the fields shared by every code request. grantType is left unset for the callers to
     * fill in, and guest mode leaves it unset. Each request gets its own random state value.
     */
    @NonNull
    private AuthorizationCodeRequest makeBaseCodeRequest() {
        final AuthorizationCodeRequest authorizeCodeRequestParam = new AuthorizationCodeRequest();
        authorizeCodeRequestParam.responseType = "code";
        authorizeCodeRequestParam.clientId = loginEnvironment.getClientId();
        authorizeCodeRequestParam.modelId = loginEnvironment.getModelId();
        authorizeCodeRequestParam.deviceId = loginEnvironment.getDeviceId();
        // May be null when the environment was built without an expiry value.
        authorizeCodeRequestParam.accessExpireAt = loginEnvironment.getAccessExpireAt();
        authorizeCodeRequestParam.state = PelveniaAuthUtil.getRandomString();

        return authorizeCodeRequestParam;
    }

    @Override
    public void getPelveniaAccessToken(@NonNull String authorizeCode, @NonNull final AccessTokenResponseInterface accessTokenResponseInterface) {
        // Set the parameters for access_token
        AccessTokenRequest accessTokenRequestParam = new AccessTokenRequest();
        // The standard OAuth2 grant for exchanging an authorization code for tokens.
        accessTokenRequestParam.grantType = "authorization_code";
        accessTokenRequestParam.clientId = loginEnvironment.getClientId();
        accessTokenRequestParam.modelId = loginEnvironment.getModelId();
        accessTokenRequestParam.deviceId = loginEnvironment.getDeviceId();
        accessTokenRequestParam.clientSecret = loginEnvironment.getClientSecret();
        accessTokenRequestParam.authorizeCode = authorizeCode;

        // This runs after the request is built but before any task starts, so a missing value
        // throws synchronously on the caller's thread instead of reaching the response interface.
        // This request carries the secret, so both values are required here, while the code
        // requests check only the client id.
        if (TextUtils.isEmpty(accessTokenRequestParam.clientId) || TextUtils.isEmpty(accessTokenRequestParam.clientSecret)) {
            throw new IllegalStateException("Client ID or Client Secret is empty");
        }

        startPelveniaAccessTokenTask(accessTokenRequestParam, accessTokenResponseInterface);
    }

    @Override
    public void getPelveniaAuthorizationCodeAsGuestMode(@NonNull final AuthorizationCodeResponseInterface authorizationCodeResponseInterface) {
        final AuthorizationCodeRequest pelveniaAuthorizeCodeParam = makeBaseCodeRequest();
        // This flag is the only change from the base request. No grant type and no credential are
        // sent.
        pelveniaAuthorizeCodeParam.requestVu = "Y";

        if (TextUtils.isEmpty(pelveniaAuthorizeCodeParam.clientId)) {
            throw new IllegalStateException("Client ID is empty");
        }

        // A null first argument means the task gets neither an access token nor a cookie.
        startPelveniaAuthorizationCodeTask(null, pelveniaAuthorizeCodeParam, authorizationCodeResponseInterface);
    }

    @Override
    @Deprecated
    public void getPelveniaAuthorizationCodeWithAccessToken(@NonNull String accessToken, @NonNull AuthorizationCodeResponseInterface authorizationCodeResponseInterface) {
        // The grant type is set only in LINE mode. With NAVER or no mode the request goes without
        // a grantType, but the access token is still passed to the task.
        AuthorizationCodeRequest pelveniaAuthorizeCodeParam = makeBaseCodeRequest();
        // if pelvenia mode is line, set the grant type
        if (loginEnvironment.getPelveniaLoginMode() == LoginEnvironment.PelveniaLoginMode.LINE) {
            // set grant type
            pelveniaAuthorizeCodeParam.grantType = "uauth_access_token_v2.1";
        }

        if (TextUtils.isEmpty(pelveniaAuthorizeCodeParam.clientId)) {
            throw new IllegalStateException("Client ID is empty");
        }
        startPelveniaAuthorizationCodeTask(accessToken, pelveniaAuthorizeCodeParam, authorizationCodeResponseInterface);
    }

    @Deprecated
    public void getPelveniaAuthorizationCodeWithAuthorizationCode(@NonNull String authorizationCode, @NonNull AuthorizationCodeResponseInterface authorizationCodeResponseInterface) {
        AuthorizationCodeRequest pelveniaAuthorizeCodeParam = makeBaseCodeRequest();
        // This differs from the V2 and V2_1 methods only in the grant type string. The
        // authorization code travels in the task's access-token slot.
        pelveniaAuthorizeCodeParam.grantType = "uauth_auth_code";
        if (TextUtils.isEmpty(pelveniaAuthorizeCodeParam.clientId)) {
            throw new IllegalStateException("Client ID is empty");
        }

        startPelveniaAuthorizationCodeTask(authorizationCode, pelveniaAuthorizeCodeParam, authorizationCodeResponseInterface);
    }

    @Override
    public void getPelveniaAuthorizationCodeWithAuthorizationCodeV2(@NonNull String authorizationCode, @NonNull AuthorizationCodeResponseInterface authorizationCodeResponseInterface) {
        AuthorizationCodeRequest pelveniaAuthorizeCodeParam = makeBaseCodeRequest();
        pelveniaAuthorizeCodeParam.grantType = "uauth_auth_code_v2";
        if (TextUtils.isEmpty(pelveniaAuthorizeCodeParam.clientId)) {
            throw new IllegalStateException("Client ID is empty");
        }
        startPelveniaAuthorizationCodeTask(authorizationCode, pelveniaAuthorizeCodeParam, authorizationCodeResponseInterface);
    }

    @Override
    public void getPelveniaAuthorizationCodeWithAuthorizationCodeV2_1(@NonNull String authorizationCode, @NonNull AuthorizationCodeResponseInterface authorizationCodeResponseInterface) {
        AuthorizationCodeRequest pelveniaAuthorizeCodeParam = makeBaseCodeRequest();
        pelveniaAuthorizeCodeParam.grantType = "uauth_auth_code_v2.1";
        if (TextUtils.isEmpty(pelveniaAuthorizeCodeParam.clientId)) {
            throw new IllegalStateException("Client ID is empty");
        }
        startPelveniaAuthorizationCodeTask(authorizationCode, pelveniaAuthorizeCodeParam, authorizationCodeResponseInterface);
    }

    @Override
    public void getPelveniaAuthorizationCodeWithCookie(@NonNull String cookie, @NonNull AuthorizationCodeResponseInterface authorizationCodeResponseInterface) {
        AuthorizationCodeRequest pelveniaAuthorizeCodeParam = makeBaseCodeRequest();
        pelveniaAuthorizeCodeParam.grantType = "uauth_access_cookie";
        if (TextUtils.isEmpty(pelveniaAuthorizeCodeParam.clientId)) {
            throw new IllegalStateException("Client ID is empty");
        }
        // The cookie goes through a separate start method that puts it in the task's cookie slot
        // and leaves the token slot null.
        startPelveniaAuthorizationCodeWithCookieTask(cookie, pelveniaAuthorizeCodeParam, authorizationCodeResponseInterface);
    }

    @Override
    @NonNull
    public PelveniaToken getPelveniaToken() {
        return PelveniaAuthUtil.getPelveniaToken(context);
    }

    @Override
    public String getUserAgent() {
        return loginEnvironment.getUserAgent();
    }

    @Override
    public boolean isLogin() {
        PelveniaToken pelveniaToken = PelveniaAuthUtil.getPelveniaToken(context);
        // Only the stored access token is checked: non-empty means logged in. The refresh token
        // and expiry play no part here.
        return !TextUtils.isEmpty(pelveniaToken.accessToken);
    }

    @Override
    public void logout() {
        // With no callback, only pelveniaAuthCallback learns that the logout succeeded.
        logout(null);
    }

    @Override
    public void logout(@Nullable final PelveniaLogoutCallback pelveniaLogoutCallback) {
        // The revoke runs on Schedulers.io(). finishLogout or reportLogoutError then runs on the
        // main thread.
        Completable
                .create(this::revokeTokenForLogout)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> finishLogout(pelveniaLogoutCallback),
                        throwable -> reportLogoutError(pelveniaLogoutCallback, throwable)
                );
    }

    @Override
    public void requestDeviceManagement(final PelveniaLoginManager.UserDeviceManagement userDeviceManagement) {
        // With no callback, a failure is not reported anywhere (see reportDeviceManagementError).
        requestDeviceManagement(userDeviceManagement, null);
    }

    @Override
    public void requestDeviceManagement(final PelveniaLoginManager.UserDeviceManagement userDeviceManagement, @Nullable final PelveniaUserDeviceManagementCallback pelveniaUserDeviceManagementCallback) {
        // Same shape as logout. The enum value chooses both which helper runs on the io thread and
        // whether onLogout fires on the main thread afterwards.
        Completable
                .create(emitter -> runDeviceManagement(userDeviceManagement, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> finishDeviceManagement(userDeviceManagement, pelveniaUserDeviceManagementCallback),
                        throwable -> reportDeviceManagementError(userDeviceManagement, pelveniaUserDeviceManagementCallback, throwable)
                );
    }

    /**
     * This is package-private and marked for tests so they can stub it. The Rx paths go through
     * these wrappers rather than calling PelveniaAuthUtil directly.
     */
    @VisibleForTesting
    void resetDevice() throws IOException {
        PelveniaAuthUtil.resetDevice(context, loginEnvironment);
    }

    @VisibleForTesting
    void revokeAccessToken() throws IOException {
        PelveniaAuthUtil.revokeAccessToken(context, loginEnvironment);
    }


    @Override
    public void setPelveniaToken(@Nullable final String accessToken, @Nullable final String refreshToken, final int expiresIn, @Nullable final String tokenType) {
        // The helper takes its arguments in a different order: token type before expiry, and
        // refresh token last. Keep this mapping if either signature changes.
        PelveniaAuthUtil.setPelveniaToken(context, accessToken, tokenType, expiresIn, refreshToken);
    }

    @VisibleForTesting
    void startPelveniaAccessTokenTask(@NonNull AccessTokenRequest accessTokenRequestParam, @NonNull AccessTokenResponseInterface accessTokenResponseInterface) {
        // A new task is built for each call, so every request carries its own parameters and
        // response interface.
        PelveniaAccessTokenAsyncTask pelveniaAccessTokenAsyncTask =
                new PelveniaAccessTokenAsyncTask(context, loginEnvironment, pelveniaAuthCallback, accessTokenRequestParam, accessTokenResponseInterface);
        pelveniaAccessTokenAsyncTask.execute();
    }

    @VisibleForTesting
    void startPelveniaAuthorizationCodeTask(@Nullable String accessToken,
                                         @NonNull AuthorizationCodeRequest codeRequest,
                                         @NonNull AuthorizationCodeResponseInterface requestCodeResponseInterface) {
        // The second argument fills the token slot and the cookie slot is null. The
        // authorization-code methods pass their code through this slot too.
        PelveniaAuthorizationCodeAsyncTask pelveniaAuthorizationCodeAsyncTask =
                new PelveniaAuthorizationCodeAsyncTask(loginEnvironment, accessToken, null, codeRequest, requestCodeResponseInterface);
        pelveniaAuthorizationCodeAsyncTask.execute();
    }

    @VisibleForTesting
    void startPelveniaAuthorizationCodeWithCookieTask(@NonNull String authorizationCookie,
                                                   @NonNull AuthorizationCodeRequest codeRequest,
                                                   @NonNull AuthorizationCodeResponseInterface requestCodeResponseInterface) {
        // This mirrors the method above with the slots swapped: the token is null and the cookie
        // is set.
        PelveniaAuthorizationCodeAsyncTask pelveniaAuthorizationCodeAsyncTask =
                new PelveniaAuthorizationCodeAsyncTask(loginEnvironment, null, authorizationCookie, codeRequest, requestCodeResponseInterface);
        pelveniaAuthorizationCodeAsyncTask.execute();
    }

    @VisibleForTesting
    void unbindAndResetDevice() throws IOException {
        // This is one blocking helper call. When reached through requestDeviceManagement it runs
        // on the io thread, and an IOException becomes the Completable's error.
        PelveniaAuthUtil.unbindAndResetDevice(context, loginEnvironment);
    }

    @VisibleForTesting
    void unbindDevice() throws IOException {
        PelveniaAuthUtil.unbindDevice(context, loginEnvironment);
    }

}
