/*
 * Runs a single sign-in request per launch and reports it as the activity result, even if the
 * activity is recreated mid-request. The static current and pendingResult let a callback that
 * outlives its instance still finish the live one: finishWith finishes whichever instance is
 * current, or parks the code for the next onCreate. Control runs from onCreate to the code
 * callback, then requestAccessToken, then the token callback, then finishWith.
 */
package ai.pelvenia.cic.clientlib.login.activity;

import ai.pelvenia.cic.clientlib.api.PelveniaModule;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.login.AccessTokenResponseInterface;
import ai.pelvenia.cic.clientlib.login.AuthorizationCodeResponseInterface;
import ai.pelvenia.cic.clientlib.login.models.AcceptTermRequiredResponse;
import ai.pelvenia.cic.clientlib.login.models.AccountLockedResponse;
import ai.pelvenia.cic.clientlib.login.models.AuthorizationCodeResponse;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * Signs the user in to Pelvenia without UI of its own: with the LINE access token given in the
 * extra "authentication_access_token", or as a guest without it. It gets an authorization code,
 * exchanges it for the Pelvenia token (stored by the login manager) and finishes with RESULT_OK,
 * or RESULT_CANCELED on any failure.
 */
public class PelveniaLoginProxyActivity extends Activity {
    public static final String EXTRA_AUTHENTICATION_ACCESS_TOKEN = "authentication_access_token";

    /**
     * This flag survives recreation through onSaveInstanceState, so a recreated instance waits for
     * the running request instead of starting another one.
     */
    private boolean requested;

    private static PelveniaLoginProxyActivity current;
    /**
     * This is a result that arrived while no instance was current. The next onCreate that finds
     * requested set delivers it and clears it.
     */
    private static Integer pendingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        // Worked case, rotation mid-request: the old instance's onDestroy clears current, and the
        // token callback's finishWith then stores RESULT_OK in pendingResult. The new instance
        // reads requested as true here and finishes with that result.
        requested = savedInstanceState != null && savedInstanceState.getBoolean("requested");
        if (requested) {
            if (pendingResult != null) {
                int resultCode = pendingResult;
                pendingResult = null;
                finishWith(resultCode);
            }
            return;
        }
        requested = true;
        // Drops a result parked by an earlier launch that was never recreated, so it cannot later
        // finish this launch's recreated instance with the wrong code.
        pendingResult = null;

        final PelveniaLoginManager loginManager;
        try {
            loginManager = PelveniaModule.getInstance().getPelveniaLoginManager();
        } catch (IllegalStateException e) {
            finishWith(RESULT_CANCELED);
            return;
        }

        final AuthorizationCodeResponseInterface codeResponse = new AuthorizationCodeResponseInterface() {
            @Override
            public void onSuccess(@NonNull AuthorizationCodeResponse response) {
                requestAccessToken(loginManager, response.code);
            }

            @Override
            public void onAccountLocked(@NonNull AccountLockedResponse response) {
                finishWith(RESULT_CANCELED);
            }

            @Override
            public void onTermsAcceptanceRequired(@NonNull AcceptTermRequiredResponse response) {
                finishWith(RESULT_CANCELED);
            }

            @Override
            public void onError(@NonNull Exception exception) {
                finishWith(RESULT_CANCELED);
            }
        };

        String lineAccessToken = getIntent().getStringExtra(EXTRA_AUTHENTICATION_ACCESS_TOKEN);
        try {
            // TextUtils.isEmpty treats both a missing extra (null) and an empty string as guest
            // mode.
            if (TextUtils.isEmpty(lineAccessToken)) {
                loginManager.getPelveniaAuthorizationCodeAsGuestMode(codeResponse);
            } else {
                loginManager.getPelveniaAuthorizationCodeWithAccessToken(lineAccessToken, codeResponse);
            }
        } catch (IllegalStateException e) {
            // no client id configured
            finishWith(RESULT_CANCELED);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("requested", requested);
    }

    @Override
    protected void onDestroy() {
        // Clears current only if it still points here, so a newer instance that has already taken
        // its place is not dropped.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

    private void requestAccessToken(@NonNull PelveniaLoginManager loginManager, @NonNull String code) {
        try {
            loginManager.getPelveniaAccessToken(code, new AccessTokenResponseInterface() {
                @Override
                public void onSuccess() {
                    finishWith(RESULT_OK);
                }

                @Override
                public void onError(@NonNull Exception exception) {
                    finishWith(RESULT_CANCELED);
                }
            });
        } catch (IllegalStateException e) {
            // no client id or secret configured
            finishWith(RESULT_CANCELED);
        }
    }

    private void finishWith(int resultCode) {
        // Reads the static current rather than this, because the callback may belong to an
        // instance that has since been destroyed.
        PelveniaLoginProxyActivity target = current;
        if (target == null) {
            pendingResult = resultCode;
            return;
        }
        target.setResult(resultCode);
        target.finish();
    }
}
