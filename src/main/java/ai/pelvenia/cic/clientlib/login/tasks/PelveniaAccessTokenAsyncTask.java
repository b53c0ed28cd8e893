/*
 * Fetches an access token off the main thread. It builds the auth host URL with a "token" path and
 * the request's parameters as query parameters. It then opens the connection through
 * PelveniaAuthUtil, and an HTTP 200 body is handed to saveAccessToken. doInBackground returns null
 * on success or the failure as an exception. onPostExecute, which AsyncTask runs on the main
 * thread, turns that result into callback calls.
 */
package ai.pelvenia.cic.clientlib.login.tasks;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback;
import ai.pelvenia.cic.clientlib.login.AccessTokenResponseInterface;
import ai.pelvenia.cic.clientlib.login.LoginEnvironment;
import ai.pelvenia.cic.clientlib.login.models.AccessTokenRequest;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONException;

public class PelveniaAccessTokenAsyncTask extends AsyncTask<Void, Void, Exception> {
    private static final String TAG =
            "Pelvenia.login." + PelveniaAccessTokenAsyncTask.class.getSimpleName();

    @NonNull private final Context context;
    @NonNull @VisibleForTesting final LoginEnvironment loginEnvironment;
    @NonNull private final AccessTokenRequest accessTokenRequest;
    @NonNull private final AccessTokenResponseInterface responseInterface;
    @NonNull private final PelveniaAuthCallback pelveniaAuthCallback;

    public PelveniaAccessTokenAsyncTask(@NonNull final Context context,
                                     @NonNull final LoginEnvironment loginEnvironment,
                                     @NonNull final PelveniaAuthCallback pelveniaAuthCallback,
                                     @NonNull final AccessTokenRequest accessTokenRequest,
                                     @NonNull final AccessTokenResponseInterface responseInterface) {
        // Stores the application context rather than the caller's, so the task does not keep an
        // Activity reachable while it runs.
        this.context = context.getApplicationContext();
        this.loginEnvironment = loginEnvironment;
        this.accessTokenRequest = accessTokenRequest;
        this.responseInterface = responseInterface;
        this.pelveniaAuthCallback = pelveniaAuthCallback;
    }


    @Override
    protected @Nullable
    Exception doInBackground(final Void... voids) {
        // Stays null only on success. It is set for a non-200 status or a caught IOException or
        // JSONException.
        Exception failureReason = null;
        HttpURLConnection conn = null;
        try {
            // Any IOException thrown while setting up or connecting lands in the catch below, with
            // conn possibly still null.
            conn = PelveniaAuthUtil.setupTokenConnection(loginEnvironment, makeUrl());

            final int responseCode = conn.getResponseCode();
            final String responseCodeLog = "responseCode : " + responseCode;
            // Only exactly 200 counts as success. Other 2xx codes, such as 201, take the failure
            // path.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // JSONException can only come from this save step, since nothing else in the try
                // throws it.
                PelveniaAuthUtil.saveAccessToken(context, conn.getInputStream());
            } else {
                final String failureLog =
                        "Failed to get access token, response code: "
                                + responseCode
                                + " message: "
                                + (conn.getErrorStream() != null
                                        ? IOUtils.toString(conn.getErrorStream(), "utf-8") : "");

                failureReason =
                        new IOException("http response code is: " + responseCode);
            }
        } catch (IOException | JSONException e) {
            failureReason = e;
        } finally {
            // conn is null when setupTokenConnection itself threw. Otherwise the connection is
            // always disconnected, whether the call succeeded or failed.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return failureReason;
    }

    @NonNull
    @VisibleForTesting
    String makeUrl() {
        final Uri.Builder builder = loginEnvironment.getAuthHostUrl().buildUpon();
        builder.appendPath("token");
        // Parameters come from a map, so their order in the query string depends on its iteration
        // order. appendQueryParameter percent-encodes each key and value.
        for (final Map.Entry<String, String> param : accessTokenRequest.getParams().entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        final String url = builder.toString();

        final String makeUrlLog = "makeUrl : " + url;
        return url;
    }

    @Override
    protected void onPostExecute(@Nullable final Exception exception) {
        // On success onLogin fires before responseInterface.onSuccess. On failure only onError
        // runs, and onLogin is not called.
        if (exception == null) {
            pelveniaAuthCallback.onLogin();
            responseInterface.onSuccess();
        } else {
            responseInterface.onError(exception);
        }
    }

}
