/*
 * Performs one authorization-code request on a background thread and reports the outcome to a
 * callback on the main thread. doInBackground builds the authorize URL from the login environment
 * and the request parameters. It adds a Bearer token or Cookie header, then sorts the HTTP status
 * into a parsed code, an account-locked result, a terms-required result or an exception. These
 * results reach onPostExecute through three atomic references plus the returned exception, and
 * onPostExecute invokes at most one callback method, in a fixed priority order.
 */
package ai.pelvenia.cic.clientlib.login.tasks;

import ai.pelvenia.cic.clientlib.api.exception.UnexpectedHttpStatusCodeException;
import ai.pelvenia.cic.clientlib.login.AuthorizationCodeResponseInterface;
import ai.pelvenia.cic.clientlib.login.DataParser;
import ai.pelvenia.cic.clientlib.login.LoginEnvironment;
import ai.pelvenia.cic.clientlib.login.models.AcceptTermRequiredResponse;
import ai.pelvenia.cic.clientlib.login.models.AccountLockedResponse;
import ai.pelvenia.cic.clientlib.login.models.AuthorizationCodeRequest;
import ai.pelvenia.cic.clientlib.login.models.AuthorizationCodeResponse;
import ai.pelvenia.cic.clientlib.login.util.AuthConst;
import ai.pelvenia.cic.clientlib.login.util.JsonParser;
import ai.pelvenia.cic.clientlib.login.util.Logger;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class PelveniaAuthorizationCodeAsyncTask extends AsyncTask<Void, Void, Exception> {

    private static final String TAG = "Pelvenia.login." + PelveniaAuthorizationCodeAsyncTask.class.getSimpleName();

    @NonNull
    private final LoginEnvironment loginEnvironment;

    @Nullable
    private final String authenticationToken;

    @Nullable
    private final String authenticationCookie;

    @NonNull
    private final AuthorizationCodeRequest authorizationCodeRequest;

    @NonNull
    private final AuthorizationCodeResponseInterface responseInterface;

    /**
     * Results passed from the worker thread to onPostExecute; each run of doInBackground sets at
     * most one of the three, and the others stay null.
     */
    @NonNull
    private final AtomicReference<AuthorizationCodeResponse> authCodeResponse = new AtomicReference<>();

    @NonNull
    private final AtomicReference<AcceptTermRequiredResponse> authNeedAccepTermResponse = new AtomicReference<>();

    @NonNull
    private final AtomicReference<AccountLockedResponse> accountLockedResponse = new AtomicReference<>();

    public PelveniaAuthorizationCodeAsyncTask(
            @NonNull LoginEnvironment loginEnvironment,
            @Nullable String authenticationToken,
            @Nullable String authenticationCookie,
            @NonNull AuthorizationCodeRequest authorizationCodeRequest,
            @NonNull AuthorizationCodeResponseInterface responseInterface) {
        this.loginEnvironment = loginEnvironment;
        this.authenticationToken = authenticationToken;
        this.authenticationCookie = authenticationCookie;
        this.authorizationCodeRequest = authorizationCodeRequest;
        this.responseInterface = responseInterface;
    }

    @Nullable
    @Override
    @VisibleForTesting
    protected Exception doInBackground(Void... params) {
        HttpURLConnection connection = null;
        Exception exception = null;
        try {
            connection = setupConnectionAndAuthorizationHeader();
            // Sends the request and blocks until the status line arrives; an IOException here
            // lands in the catch and is returned.
            int responseCode = connection.getResponseCode();

            Logger.d(TAG, "responseCode : " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                AuthorizationCodeResponse response =
                        getAuthCodeResponse(connection.getInputStream());

                // for security reason checks if states are equal
                if (!TextUtils.equals(response.state, authorizationCodeRequest.state)) {
                    // A mismatched state returns before authCodeResponse is set, so onPostExecute
                    // falls through to onError with this SecurityException, and the finally block
                    // still disconnects. TextUtils.equals treats two nulls as equal, so a state
                    // missing on both sides passes.
                    return new SecurityException(
                            "state parameter does not match between input and output");
                }
                authCodeResponse.set(response);
            } else if (responseCode == AuthConst.HTTP_STATUS_LOCKED) { // 423 : ACCOUNT_LOCKED
                // A 423 is recorded without reading any response body.
                AccountLockedResponse response = new AccountLockedResponse();
                accountLockedResponse.set(response);
            } else if (responseCode
                    == AuthConst.HTTP_STATUS_UNAVAILABLE_FOR_LEGAL_REASONS) { // 451 : REQUIRE_ACCEPT_TERMS
                // A 451 carries its details in the error stream; getJsonFromStream yields null
                // rather than throwing when that body cannot be read or parsed.
                JSONObject jsonResponse = JsonParser.getJsonFromStream(connection.getErrorStream());
                AcceptTermRequiredResponse response =
                        DataParser.parseAuthNeedAcceptTerms(jsonResponse);

                Logger.d(TAG, "response body : " + jsonResponse);
                authNeedAccepTermResponse.set(response);
            } else {
                // Any other status, for example 500, is logged from the error stream when one
                // exists and becomes an UnexpectedHttpStatusCodeException carrying 500.
                // getErrorStream can be null when the server sent no body.
                InputStream errorStream = connection.getErrorStream();
                if (errorStream != null) {
                    Logger.w(TAG, "Error message: " + IOUtils.toString(errorStream, "utf-8"));
                }
                exception =
                        new UnexpectedHttpStatusCodeException(
                                "http response code is: " + responseCode, responseCode);
            }
        } catch (Exception e) {
            // returned so that onPostExecute() can report it
            exception = e;
        } finally {
            // connection is still null when setup throws, hence the check.
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Null here means one of the three handled-status branches ran without throwing.
        return exception;
    }

    @VisibleForTesting
    AuthorizationCodeResponse getAuthCodeResponse(InputStream is) throws JSONException {
        // getJsonFromStream returns null instead of throwing on unreadable or malformed JSON, so
        // the declared JSONException can only come from DataParser.
        JSONObject jsonResponse = JsonParser.getJsonFromStream(is);
        AuthorizationCodeResponse response = DataParser.parseAuthorizationCode(jsonResponse);
        Logger.d(TAG, "response body : " + jsonResponse);
        return response;
    }

    @NonNull
    @VisibleForTesting
    String makeUrl() {
        // The host gets an authorize path segment, then each request parameter is added in the
        // map's iteration order. For example, params state=s1 and response_type=code yield
        // host/authorize?state=s1&response_type=code, with keys and values percent-encoded.
        Uri.Builder builder = loginEnvironment.getAuthHostUrl().buildUpon();
        builder.appendPath("authorize");

        // add parameters
        for (Map.Entry<String, String> entry : authorizationCodeRequest.getParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        // final url
        String urlString = builder.toString();
        Logger.d(TAG, "makeUrl : " + urlString);
        return urlString;
    }

    @Override
    protected void onPostExecute(@Nullable Exception exception) {

        // The checks run in the order code, lock, terms, error; when no reference is set and
        // exception is null, no callback runs.
        if (authCodeResponse.get() != null) {
            responseInterface.onSuccess(authCodeResponse.get());
        } else if (accountLockedResponse.get() != null) {
            responseInterface.onAccountLocked(accountLockedResponse.get());
        } else if (authNeedAccepTermResponse.get() != null) {
            responseInterface.onTermsAcceptanceRequired(authNeedAccepTermResponse.get());
        } else if (exception != null) {
            responseInterface.onError(exception);
        }
    }

    @NonNull
    HttpURLConnection setupConnection() throws IOException {
        // Delegates connection setup to PelveniaAuthUtil, using the URL from makeUrl.
        return PelveniaAuthUtil.setupConnection(loginEnvironment, makeUrl());
    }

    @NonNull
    @VisibleForTesting
    HttpURLConnection setupConnectionAndAuthorizationHeader() throws IOException {
        // A non-empty token wins over the cookie; when both are null or empty, the request goes
        // out with neither header.
        HttpURLConnection connection = setupConnection();
        // if authentication exists, then set the header
        if (!TextUtils.isEmpty(authenticationToken)) {
            connection.setRequestProperty(
                    "Authorization", "Bearer " + authenticationToken);
        } else if (!TextUtils.isEmpty(authenticationCookie)) {
            connection.setRequestProperty("Cookie", authenticationCookie);
        }
        return connection;
    }
}
