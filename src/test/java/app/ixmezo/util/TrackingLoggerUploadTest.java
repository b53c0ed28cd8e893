/*
 * Checks that tracking events, and the tracking library's own error logs, reach the local tracking
 * endpoint. The test points the library at the local server through system properties, initialises
 * the app's logger, resumes an activity to start delivery, sends twenty view events, and polls
 * what the server received. It then logs an error and waits for it to be stored in the library's
 * database. Finally it clears the library logger's static instance by reflection and initialises
 * it again, so the stored error is sent.
 */
package app.ixmezo.util;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.JsonElement;
import com.linecorp.trackingservice.android.db.DatabaseHelper;
import com.linecorp.trackingservice.android.TrackingServiceContext;
import com.linecorp.trackingservice.android.log.Logger;
import com.linecorp.trackingservice.android.network.HttpURLConnectionClient;

import java.lang.reflect.Field;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import localservers.LocalServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackingLoggerUploadTest {

    /**
     * Polls up to 150 times at 100 ms, about 15 seconds, calling the supplier again each round so
     * newly received batches are seen; a match is a substring test on each element's JSON text.
     */
    private static boolean arrives(Supplier<List<JsonElement>> received, String text) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            for (JsonElement e : received.get()) {
                if (e.toString().contains(text)) return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    @Test
    public void eventsAndErrorsReachTheLocalEndpoint() throws Exception {
        LocalServers servers = LocalServers.start();
        // Both properties are set before TrackingLogger is initialised below.
        System.setProperty("trackingservice.phase", "local");
        System.setProperty("trackingservice.localHost", servers.trackingBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // As the app's start does.
        TrackingLogger.INSTANCE.init(app, "release");
        // The first visible activity resumes the app, which starts delivery.
        Robolectric.buildActivity(Activity.class).setup();

        // Enough views for one batch over 4 KB, which goes out deflated.
        for (int i = 0; i < 20; i++) {
            Map<String, String> keys = new HashMap<>();
            keys.put("screenname", "home" + i);
            TrackingLogger.sendEvent("app", "view", keys);
        }

        // home19 is the screen name of the last of the twenty events sent, so finding it shows
        // more than the first event got through.
        assertTrue(arrives(() -> servers.app().trackingEvents(), "linecarnavi.app.view"));
        assertTrue(arrives(() -> servers.app().trackingEvents(), "home19"));

        // The tracking library's own error logs are stored, and go out when its logger starts at
        // the next launch.
        Logger.error("TestError", "delivery check", "TrackingLoggerUploadTest");
        DatabaseHelper stored = new DatabaseHelper(app, "TsLog");
        // Waits up to 50 rounds of 100 ms for the error row to be written before the logger is
        // reset.
        for (int i = 0; i < 50 && stored.count() == 0; i++) Thread.sleep(100);
        Field instance = Logger.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static instance lets Logger.init build a new logger, as at the next launch.
        instance.set(null, null);
        Logger.init(app, TrackingServiceContext.getInstance(), servers.trackingBaseUrl(), "/error", new HttpURLConnectionClient());
        assertTrue(arrives(() -> servers.app().trackingErrors(), "delivery check"));
    }
}
