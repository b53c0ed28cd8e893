package ai.pelvenia.cic.clientlib;

import ai.pelvenia.cic.clientlib.api.PelveniaCoreApi;
import ai.pelvenia.cic.clientlib.api.PelveniaEnvironment;
import ai.pelvenia.cic.clientlib.api.PelveniaModule;
import ai.pelvenia.cic.clientlib.login.activity.PelveniaLoginProxyActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import localservers.LocalServers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the local servers, PelveniaModule's init as the app calls it, and waiting on the main looper. */
public final class SdkTestSupport {
    public static final String CLIENT_ID = "test-client-id";
    public static final String CLIENT_SECRET = "test-client-secret";

    private SdkTestSupport() {
    }

    public static LocalServers servers() {
        LocalServers servers = LocalServers.get();
        return servers != null ? servers : LocalServers.start();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** PelveniaModule's init with the environment pointed at the local servers. */
    public static PelveniaCoreApi.Builder coreApiBuilder(LocalServers servers) {
        return new PelveniaCoreApi.Builder(context())
                .addPelveniaEnvironmentVariable(PelveniaEnvironment.Key.cicHostUrl, withSlash(servers.voiceBaseUrl()))
                .addPelveniaEnvironmentVariable(PelveniaEnvironment.Key.authHostUrl, servers.authBaseUrl())
                .addPelveniaEnvironmentVariable(PelveniaEnvironment.Key.clientId, CLIENT_ID)
                .addPelveniaEnvironmentVariable(PelveniaEnvironment.Key.clientSecret, CLIENT_SECRET);
    }

    /** The SDK joins paths to the CIC host by concatenation, so the host URL ends with a slash. */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /** Signs in through the login proxy activity with a LINE access token, as LoginActivity does. */
    public static int loginWithLineToken(String lineAccessToken) {
        Intent intent = new Intent(context(), PelveniaLoginProxyActivity.class);
        intent.putExtra("authentication_access_token", lineAccessToken);
        ActivityController<PelveniaLoginProxyActivity> controller =
                Robolectric.buildActivity(PelveniaLoginProxyActivity.class, intent).create();
        Activity activity = controller.get();
        waitUntil(activity::isFinishing, 10000);
        return shadowOf(activity).getResultCode();
    }

    /** Runs the main looper until the condition holds (background threads do the I/O meanwhile). */
    public static void waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            }
            idleMain();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idleMain();
    }

    public static void idleMain() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
    }

    /** Stops and clears the singleton module, and signs out locally, so the next test starts fresh. */
    public static void reset() {
        PelveniaModule module = PelveniaModule.getInstance();
        try {
            module.deinit();
        } catch (RuntimeException ignored) {
            // not initialised
        }
        context().getSharedPreferences("CLOVATOKEN", Context.MODE_PRIVATE).edit().clear().commit();
        idleMain();
    }

    public static void assertEventually(String what, BooleanSupplier condition) {
        try {
            waitUntil(condition, 10000);
        } catch (AssertionError e) {
            assertTrue(what, condition.getAsBoolean());
        }
    }
}
