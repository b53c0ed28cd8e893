package com.linecorp.trackingservice.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.linecorp.trackingservice.android.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import localservers.LocalServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackingUploadTest {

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
        System.setProperty(TrackingServiceConfig.LOCAL_HOST_SETTING, servers.trackingBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        TrackingService.init(app, "YOUR_TRACKING_APP_ID", TrackingServicePhase.LOCAL, null);
        // The first visible activity resumes the app, which starts delivery.
        Robolectric.buildActivity(Activity.class).setup();

        Map<String, String> keys = new HashMap<>();
        keys.put("screenname", "home");
        TrackingService.logEvent("linecarnavi.app.view", keys);
        Logger.error("TestError", "delivery check", "TrackingUploadTest");

        assertTrue(arrives(() -> servers.app().trackingEvents(), "linecarnavi.app.view"));
        assertTrue(arrives(() -> servers.app().trackingErrors(), "delivery check"));
    }
}
