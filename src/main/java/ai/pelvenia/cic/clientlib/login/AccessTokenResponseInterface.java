package ai.pelvenia.cic.clientlib.login;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

/**
 * Result of a token request; called on the main thread. On success the token is already stored.
 */
public interface AccessTokenResponseInterface {
    @MainThread
    void onSuccess();

    @MainThread
    void onError(@NonNull Exception exception);
}
