package com.linecorp.trackingservice.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.linecorp.trackingservice.android.db.DatabaseHelper;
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
        // The device id is derived from the device's ANDROID_ID, which a new emulated device lacks.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        TrackingService.init(app, "YOUR_TRACKING_APP_ID", TrackingServicePhase.LOCAL, null);
        // The first visible activity resumes the app, which starts delivery.
        Robolectric.buildActivity(Activity.class).setup();

        // Enough views for one batch over 4 KB, which goes out deflated.
        for (int i = 0; i < 20; i++) {
            Map<String, String> keys = new HashMap<>();
            keys.put("screenname", "home" + i);
            TrackingService.logEvent("linecarnavi.app.view", keys);
        }
        Logger.error("TestError", "delivery check", "TrackingUploadTest");

        assertTrue(arrives(() -> servers.app().trackingEvents(), "home19"));

        // Error logs are stored, and go out when the logger starts at the next launch.
        DatabaseHelper stored = new DatabaseHelper(app, "TsLog");
        for (int i = 0; i < 50 && stored.count() == 0; i++) Thread.sleep(100);
        Field instance = Logger.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Logger.init(app, TrackingServiceContext.getInstance(), TrackingServiceConfig.urlHost(),
                TrackingServiceConfig.urlPathForError(), new HttpURLConnectionClient());
        assertTrue(arrives(() -> servers.app().trackingErrors(), "delivery check"));
    }
}
