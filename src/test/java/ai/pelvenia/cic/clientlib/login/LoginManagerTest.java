/*
 * Covers the login manager's token lifecycle against the local auth server, and the login proxy
 * activity surviving a recreate. The first test signs in and checks that the stored token is one
 * the server issued. It then stores that token again with a zero expiry, calls the refresh helper,
 * and checks that the old token is revoked and the new one valid; after that it logs out and
 * checks that the module stops and the refreshed token is revoked. The second test builds the
 * proxy activity with a sign-in token extra, recreates it at once, and waits for it to finish with
 * RESULT_OK; setUp and tearDown reset the shared SDK state around each test.
 */
package ai.pelvenia.cic.clientlib.login;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import ai.pelvenia.cic.clientlib.api.PelveniaModule;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLoginManager;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaLogoutCallback;
import ai.pelvenia.cic.clientlib.login.activity.PelveniaLoginProxyActivity;
import ai.pelvenia.cic.clientlib.login.models.PelveniaToken;
import ai.pelvenia.cic.clientlib.login.tasks.PelveniaAuthUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import localservers.LocalServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: login with the auth server (token stored), token refresh, logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginManagerTest {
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
    public void loginStoresAnIssuedTokenThatRefreshesAndLogoutRevokes() throws Exception {
        PelveniaLoginManager loginManager = module.getPelveniaLoginManager();
        // The module is started but not yet signed in, which fixes the starting point for the
        // checks that follow.
        assertFalse(loginManager.isLogin());

        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-login"));
        assertTrue(loginManager.isLogin());
        PelveniaToken token = loginManager.getPelveniaToken();
        assertTrue("the stored token is the one the auth server issued", servers.auth().isValidAccessToken(token.accessToken));
        SdkTestSupport.waitUntil(module::isStarted, 10000);

        // an expired token is refreshed before the next CIC call
        loginManager.setPelveniaToken(token.accessToken, token.refreshToken, 0, token.tokenType);
        PelveniaAuthUtil.maybeRefreshAccessToken(SdkTestSupport.context(), module.getLoginEnvrionment());
        PelveniaToken refreshed = loginManager.getPelveniaToken();
        assertNotEquals(token.accessToken, refreshed.accessToken);
        assertTrue(servers.auth().isValidAccessToken(refreshed.accessToken));
        // Refreshing also retires the old access token on the server, not only issues a new one.
        assertFalse(servers.auth().isValidAccessToken(token.accessToken));

        // Set on the logout callback and polled by waitUntil, so an atomic flag is used.
        AtomicBoolean loggedOut = new AtomicBoolean();
        loginManager.logout(new PelveniaLogoutCallback() {
            @Override
            public void onSuccess() {
                loggedOut.set(true);
            }

            @Override
            public void onError(@NonNull Throwable error) {
            }
        });
        SdkTestSupport.waitUntil(loggedOut::get, 10000);
        assertFalse(loginManager.isLogin());
        assertFalse(module.isStarted());
        // Logout revokes the token current at that moment, which is the refreshed one, not the
        // first token issued.
        assertFalse(servers.auth().isValidAccessToken(refreshed.accessToken));
    }

    @Test
    public void loginProxyRecreatedWhileWaitingStillFinishesWithTheResult() {
        Intent intent = new Intent(SdkTestSupport.context(), PelveniaLoginProxyActivity.class)
                .putExtra(PelveniaLoginProxyActivity.EXTRA_AUTHENTICATION_ACCESS_TOKEN, "line-token-login");
        ActivityController<PelveniaLoginProxyActivity> controller =
                Robolectric.buildActivity(PelveniaLoginProxyActivity.class, intent).create().recreate();
        Activity activity = controller.get();
        SdkTestSupport.waitUntil(activity::isFinishing, 10000);
        // The shadow exposes the result code the activity set before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(module.getPelveniaLoginManager().isLogin());
    }
}
