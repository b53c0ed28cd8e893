package jp.co.ralmetro.navi.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;


import app.map.bridge.ApplicationControllerWrapper;
import com.linecorp.clovaauto.app.ToyotaSessionManager;
import com.linecorp.clovaauto.app.data.LocalGateway;
import com.linecorp.clovaauto.app.data.settings.ToyotaSessionRepositoryImpl;
import com.linecorp.clovaauto.common.data.poi.PlacesService;
import jp.co.ralmetro.hmi.HmiEngine;
import jp.co.ralmetro.navi.ApplicationInfo;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.Language;
import jp.co.ralmetro.navi.PositionController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * The engine's start and location path as the app drives it: NaviComponentsManager.init and
 * initNaviComponents, its activity callbacks (onStart/onResume), then
 * ApplicationControllerWrapper.maybeInitNavi; the session id as ToyotaSessionManager hands it over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class NaviComponentsTest {
    private Application app;
    private ServiceController<LocationUpdatesService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // NaviComponentsManager.init
        NaviComponents.getInstance().onApplicationCreated();
        NaviComponents.getInstance().setLocationBackgroundEnable(false);
        // NaviComponentsManager.initNaviComponents
        NaviComponents.getInstance().onCreate(null);
        NaviComponents.getInstance().setContext(app);
        NaviComponents.getInstance().initDevices();
        NaviComponents.getInstance().onActivityCreated(null);
        // the system's side of bindService for the location service
        service = Robolectric.buildService(LocationUpdatesService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.get().onBind(new Intent()));
    }

    @After
    public void tearDown() {
        // NaviActivityCallbacks.onActivityDestroyed
        NaviComponents.getInstance().onDetach();
        NaviComponents.getInstance().onDestroy();
        io.reactivex.plugins.RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GPS fix on the device, as its location provider reports it. */
    private void deviceFix(Location fix) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** NavigationActivity.initializeNavi: the engine starts through ApplicationControllerWrapper. */
    private ApplicationInfo maybeInitNavi() throws Exception {
        HmiEngine.attach(app);
        ApplicationControllerWrapper.INSTANCE.maybeInitNavi(Language.JAPANESE, () -> {
            initialised.add(ApplicationControllerWrapper.INSTANCE.getAppInfo());
            return kotlin.Unit.INSTANCE;
        });
        idle();
        return ApplicationControllerWrapper.INSTANCE.getAppInfo();
    }

    /** What the activity's callback saw: the engine's application info each time it was called. */
    private final java.util.List<ApplicationInfo> initialised = new java.util.ArrayList<>();

    @Test
    public void engineStartsFromAppStartPath() throws Exception {
        ApplicationInfo info = maybeInitNavi();
        assertNotNull(info);
        // the activity adds the map once, when the engine is up
        assertEquals(java.util.Collections.singletonList(info), initialised);
        // initDevices unpacked the map data asset where the engine's DB path points
        assertTrue(new File(app.getFilesDir(), "maps/JP").isDirectory());
    }

    /** The bound service's fused location client hands the device's fix on to the engine. */
    @Test
    public void locationFixReachesEngine() {
        NaviComponents.getInstance().onStart();
        NaviComponents.getInstance().onResume();
        idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.6586);
        fix.setLongitude(139.7454);
        fix.setTime(1_600_000_000_000L);
        deviceFix(fix);

        GeoCoordinates position = PositionController.getInstance().getCurrentPosition();
        assertTrue(position.getIsEnable());
        assertEquals(35.6586, position.getLatitude(), 1e-9);
        assertEquals(139.7454, position.getLongitude(), 1e-9);
    }

    @Test
    public void fixBeforeServiceConnectedIsDropped() {
        // the receiver is registered on resume and the service takes the device's fixes, but the engine takes them only once bound
        NaviComponents.getInstance().onResume();
        service.get().requestLocationUpdates();
        idle();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.0);
        fix.setLongitude(139.0);
        deviceFix(fix);

        assertFalse(PositionController.getInstance().getCurrentPosition().getIsEnable());
    }

    @Test
    public void sessionIdGoesOnEngineRequests() throws Exception {
        // NavigationActivity starts the session manager; once the engine runs it gets a session
        // from the car-maker gateway and hands it to the engine
        ToyotaSessionManager sessions = new ToyotaSessionManager(new ToyotaSessionRepositoryImpl(
                LocalGateway.INSTANCE.gateway(PlacesService.class, LocalGateway.INSTANCE.signIn())));
        HmiEngine.attach(app);
        sessions.start();
        maybeInitNavi();
        sessions.stop();

        HttpRequestWithSession request = new HttpRequestWithSession();
        request.setAuthorization();
        assertTrue(request.getHeaderValue("X-Api-Key").endsWith("-local"));
        assertEquals(36, request.getHeaderValue("X-Session-Id").length());
    }
}
