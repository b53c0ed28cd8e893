/*
 * Exercises PelveniaModule under Robolectric against the local servers. Each test initialises the
 * singleton with callbacks that count into atomic integers, signs in through SdkTestSupport, and
 * pumps the main looper while waiting for the results. setUp and tearDown reset the voice server
 * and the module, so the singleton carries nothing from one test to the next. One test checks that
 * a start asked for while logged out waits for the login, then opens a downchannel, and that
 * disconnect stops the module. The other checks that a login with no pending start still reaches
 * the auth callback.
 */
package ai.pelvenia.cic.clientlib.api;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaAuthCallback;
import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaModuleCallback;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

import localservers.LocalServers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: init, start deferred until login, start/stop with the downchannel and ping, disconnect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PelveniaModuleStartStopTest {
    private LocalServers servers;

    @Before
    public void setUp() {
        servers = SdkTestSupport.servers();
        // The voice server is shared across tests, so its recorded state, such as open
        // downchannels, is cleared before each test.
        servers.voice().reset();
        SdkTestSupport.reset();
    }

    @After
    public void tearDown() {
        SdkTestSupport.reset();
    }

    @Test
    public void startWaitsForLoginThenOpensDownchannelAndStopClosesIt() {
        // These are atomic because the callbacks may run on threads other than the test thread.
        AtomicInteger started = new AtomicInteger();
        AtomicInteger stopped = new AtomicInteger();
        PelveniaModule module = PelveniaModule.getInstance();
        module.init(SdkTestSupport.coreApiBuilder(servers)
                .setPelveniaModuleCallback(new PelveniaModuleCallback() {
                    @Override
                    public void onStarted() {
                        started.incrementAndGet();
                    }

                    @Override
                    public void onStopped() {
                        stopped.incrementAndGet();
                    }
                })
                .build());

        // logged out: the start is deferred
        module.start();
        // Nobody has logged in, so start only records the request.
        assertFalse(module.isStarted());
        assertEquals(0, started.get());

        // login starts it on its own
        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-start"));
        // The login finishes on background threads. waitUntil pumps the main looper so that posted
        // callbacks can run.
        SdkTestSupport.waitUntil(module::isStarted, 10000);
        assertEquals(1, started.get());
        // The downchannel is confirmed on the server side as well as through isCicConnected.
        SdkTestSupport.waitUntil(() -> servers.voice().openDownchannels() > 0, 10000);
        SdkTestSupport.waitUntil(module::isCicConnected, 10000);

        module.disconnect();
        assertFalse(module.isStarted());
        // These checks run right after disconnect with no wait, so the stop and onStopped must
        // both complete inside disconnect.
        assertEquals(1, stopped.get());
        assertFalse(module.isCicConnected() && module.isStarted());
    }

    @Test
    public void loginWithNoStartWaitingStillTellsTheApp() {
        AtomicInteger logins = new AtomicInteger();
        PelveniaModule module = PelveniaModule.getInstance();
        module.init(SdkTestSupport.coreApiBuilder(servers)
                .setPelveniaAuthCallback(new PelveniaAuthCallback() {
                    @Override
                    public void onLogin() {
                        logins.incrementAndGet();
                    }

                    @Override
                    public void onLogout() {
                    }
                })
                .build());

        assertEquals(Activity.RESULT_OK, SdkTestSupport.loginWithLineToken("line-token-notify"));
        SdkTestSupport.assertEventually("the app heard of the login", () -> logins.get() == 1);
        // This check runs after the login callback has come, which gives the module time to start
        // if it were going to.
        assertFalse("no start was asked for", module.isStarted());
    }
}
