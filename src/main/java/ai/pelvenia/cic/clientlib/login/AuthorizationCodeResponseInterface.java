package ai.pelvenia.cic.clientlib.login;

import ai.pelvenia.cic.clientlib.login.models.AcceptTermRequiredResponse;
import ai.pelvenia.cic.clientlib.login.models.AccountLockedResponse;
import ai.pelvenia.cic.clientlib.login.models.AuthorizationCodeResponse;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Result of an authorization code request; called on the main thread, exactly one of these.
 */
public interface AuthorizationCodeResponseInterface {
    @MainThread
    void onSuccess(@NonNull AuthorizationCodeResponse response);

    @MainThread
    void onAccountLocked(@NonNull AccountLockedResponse response);

    @MainThread
    void onTermsAcceptanceRequired(@NonNull AcceptTermRequiredResponse response);

    @MainThread
    void onError(@NonNull Exception exception);
}
