/*
 * Checks that the Unbind device-management request revokes the access token at the auth server,
 * clears the local sign-in and stops the module. setUp resets the SDK and starts the module
 * without a login. The test signs in, waits until the module is started, keeps the issued access
 * token, sends the unbind request and waits on a flag set by its success callback before checking
 * the three outcomes.
 */
package ai.pelvenia.cic.clientlib.login;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import ai.pelvenia.cic.clientlib.api.PelveniaModule;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaUserDeviceManagementCallback;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import localservers.LocalServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job: device management: unbinding the device ends its sign-in on the server and here, and stops the module. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceManagementTest {
    private LocalServers servers;
    private PelveniaModule module;

    @Before
    public void setUp() {
        servers = SdkTestSupport.servers();
        SdkTestSupport.reset();
        module = PelveniaModule.getInstance();
        module.init(SdkTestSupport.coreApiBuilder(servers).build());
        module.start();
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
    }

    @Test
    public void unbindEndsTheSignInAndStopsTheModule() {
        PelveniaLoginManager loginManager = module.getPelveniaLoginManager();
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-unbind"));
        SdkTestSupport.waitUntil(module::isStarted, 10000);
        // Kept before unbinding so that afterwards the server can be asked about this exact token.
        String accessToken = loginManager.getPelveniaToken().accessToken;

        // Set from the callback and polled by waitUntil, which can be on different threads, hence
        // an atomic flag.
        AtomicBoolean done = new AtomicBoolean();
        loginManager.requestDeviceManagement(PelveniaLoginManager.UserDeviceManagement.Unbind, new PelveniaUserDeviceManagementCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(@NonNull Throwable error) {
                // An error is turned into an AssertionError carrying the cause rather than being
                // ignored.
                throw new AssertionError(error);
            }
        });
        SdkTestSupport.waitUntil(done::get, 10000);

        assertFalse("the server no longer accepts the device's token", servers.auth().isValidAccessToken(accessToken));
        assertFalse(loginManager.isLogin());
        assertFalse(module.isStarted());
    }
}
