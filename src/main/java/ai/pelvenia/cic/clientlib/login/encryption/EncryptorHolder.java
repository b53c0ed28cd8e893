package ai.pelvenia.cic.clientlib.login.encryption;

import ai.pelvenia.cic.clientlib.internal.encryption.StringCipher;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;

/**
 * The static scope class to hold encryptors.
 */
public class EncryptorHolder {

    private static final int DEFAULT_ITERATION_COUNT = 5000;

    /**
     * Shared preference name for the legacy encryption salt.
     */
    @Deprecated
    private static final String LEGACY_ENCRYPTION_SALT_SHARED_PREFERENCE_NAME = "ai.pelvenia.cic.clientlib.sharedpreference.encryptionsalt";

    /**
     * Shared preference name for the current encryption salt.
     */
    private static final String V2_ENCRYPTION_SALT_SHARED_PREFERENCE_NAME
            = "ai.pelvenia.cic.clientlib.sharedpreference.encryptionsalt_v2";

    /**
     * The legacy cipher reads its salt from the older preference name and uses a static salt.
     */
    @Deprecated
    private static final StringCipher LEGACY_ENCRYPTOR;
    private static final StringCipher ENCRYPTOR;

    static {
        // Both ciphers use the same iteration count. They differ only in salt preference name and
        // whether the salt is static.
        LEGACY_ENCRYPTOR = new StringCipher(
                /* sharedPreferenceName= */ LEGACY_ENCRYPTION_SALT_SHARED_PREFERENCE_NAME,
                /* keyIterationCount= */ DEFAULT_ITERATION_COUNT,
                /* useStaticSalt= */ true
        );

        ENCRYPTOR = new StringCipher(
                /* sharedPreferenceName= */ V2_ENCRYPTION_SALT_SHARED_PREFERENCE_NAME,
                /* keyIterationCount= */ DEFAULT_ITERATION_COUNT,
                /* useStaticSalt= */ false
        );
    }

    private static volatile boolean s_isInitializationStarted = false;

    private EncryptorHolder() {
        // Utility classes should not have public constructors.
    }

    /** Gets encryptor to be used for saving tokens. */
    @NonNull
    public static StringCipher getEncryptor() {
        return ENCRYPTOR;
    }

    /**
     * Legacy encryptor, which uses fixed static salt.
     */
    @NonNull
    @Deprecated
    public static StringCipher getLegacyEncryptor() {
        return LEGACY_ENCRYPTOR;
    }

    /**
     * Initializes encryptors on worker thread, only once.
     */
    public static void initializeOnWorkerThread(@NonNull Context context) {
        // The flag is set before the task is queued, so later calls return at once even if
        // initialization has not finished yet.
        if (!s_isInitializationStarted) {
            s_isInitializationStarted = true;

            // A new single-thread executor runs the task off the caller's thread. The application
            // context keeps an activity from being held by it.
            Executors.newSingleThreadExecutor().execute(
                    new EncryptorInitializationTask(context.getApplicationContext()));
        }
    }

    private static class EncryptorInitializationTask implements Runnable {

        @NonNull private final Context context;

        EncryptorInitializationTask(@NonNull Context context) {
            this.context = context;
        }

        /**
         * The current encryptor is initialized whatever the target SDK, and after the legacy one.
         */
        @Override
        public void run() {
            // The legacy encryptor is only initialized for apps targeting API 27 or lower.
            if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.O_MR1) {
                LEGACY_ENCRYPTOR.initialize(context);
            }

            ENCRYPTOR.initialize(context);
        }

    }

}
