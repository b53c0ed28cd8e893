/*
 * Process-wide holder for the login environment and login manager. Both getters return null until
 * init has run. Each init call also sets the logger level and builds a new LoginManager, which
 * replaces any earlier one.
 */
package ai.pelvenia.cic.clientlib.login;

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback;
import ai.pelvenia.cic.clientlib.login.util.Logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the login environment and the login manager that PelveniaModule's init sets up.
 */
public final class PelveniaLoginModule {
    private static final PelveniaLoginModule INSTANCE = new PelveniaLoginModule();

    /**
     * volatile, so values that init stores on one thread are seen by readers on other threads.
     */
    @Nullable private volatile LoginEnvironment loginEnvironment;
    @Nullable private volatile LoginManager loginManager;

    private PelveniaLoginModule() {
    }

    @NonNull
    public static PelveniaLoginModule getInstance() {
        return INSTANCE;
    }

    public void init(@NonNull Context context,
                     @NonNull LoginEnvironment loginEnvironment,
                     @NonNull PelveniaAuthCallback pelveniaAuthCallback,
                     @NonNull Integer loggerLevel) {
        Logger.setLevel(loggerLevel);
        this.loginEnvironment = loginEnvironment;
        this.loginManager = new LoginManager(context, loginEnvironment, pelveniaAuthCallback);
    }

    @Nullable
    public LoginManager getLoginManager() {
        return loginManager;
    }

    @Nullable
    public LoginEnvironment getLoginEnvironment() {
        return loginEnvironment;
    }
}
