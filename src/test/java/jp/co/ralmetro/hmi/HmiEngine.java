package jp.co.ralmetro.hmi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.view.Surface;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import app.category.data.UserLocationRepository;
import app.map.bridge.ApplicationControllerWrapper;
import app.map.data.repository.UserLocationRepositoryImpl;
import com.linecorp.clovaauto.app.di.NaviComponentsManager;
import com.linecorp.clovaauto.app.data.LocalGateway;
import com.linecorp.clovaauto.common.data.poi.PlacesService;
import app.map.bridge.Optional;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.state.function.InitializingState;
import jp.co.ralmetro.hmi.state.guidance.NotGuidanceStartedState;
import jp.co.ralmetro.navi.ApplicationController;
import jp.co.ralmetro.navi.ApplicationEventListener;
import jp.co.ralmetro.navi.GuidanceController;
import jp.co.ralmetro.navi.Language;
import jp.co.ralmetro.navi.MapController;
import jp.co.ralmetro.navi.MapEventListener;
import jp.co.ralmetro.navi.MapMatchedPositionController;
import jp.co.ralmetro.navi.MapMatchedPositionEventListener;
import jp.co.ralmetro.navi.ParkingSearchController;
import jp.co.ralmetro.navi.ParkingSearchEventListener;
import jp.co.ralmetro.navi.platform.NaviComponents;
import standin.device.EmulatedDevice;

/**
 * Test helper: the engine stand-in starts afresh for each test, while the app's singletons
 * (EventManager, its map proxy, NaviStatusManager, ApplicationControllerWrapper) live on in the
 * sandbox. This hands their engine listeners to the new engine, puts the two state machines back
 * where the process starts them, and starts the engine the way the app does (maybeInitNavi).
 * Rx work meant for the io threads runs in place, so a test only has to run the main looper.
 */
public final class HmiEngine {
    private static boolean located;

    private HmiEngine() {
    }

    public static void start(Application app) throws Exception {
        attach(app);
        ApplicationControllerWrapper.INSTANCE.maybeInitNavi(Language.JAPANESE, () -> kotlin.Unit.INSTANCE);
        idle();
    }

    /** As at the process start, before the engine is started. */
    public static void attach(Application app) throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        EventManager em = EventManager.getInstance();
        em.initApplicationContext(app);
        ApplicationController.getInstance().addListener((ApplicationEventListener) field(em, "mApplicationEventListener"));
        MapMatchedPositionController.getInstance().addListener((MapMatchedPositionEventListener) field(em, "mMapMatchedPositionEventListener"));
        ParkingSearchController.getInstance().addListener((ParkingSearchEventListener) field(em, "mParkingSearchEventListener"));
        em.registerEventListener();
        MapController.getInstance().addListener((MapEventListener) field(em.getMapInfoProxy(), "engineListener"));
        GuidanceController.getInstance().addListener(NaviStatusManager.INSTANCE);

        ApplicationControllerWrapper wrapper = ApplicationControllerWrapper.INSTANCE;
        ((BehaviorSubject<Optional<?>>) field(wrapper, "appInfoSubject")).onNext(new Optional<>(null));
        Constructor<?> c = Class.forName(ApplicationControllerWrapper.class.getName() + "$ApplicationEventWrapperListener")
                .getDeclaredConstructor(ApplicationControllerWrapper.class);
        c.setAccessible(true);
        ApplicationController.getInstance().addListener((ApplicationEventListener) c.newInstance(wrapper));

        em.setFunctionState(new InitializingState(null));
        em.setGuidanceState(new NotGuidanceStartedState());
    }

    /** What BaseMapFragment sets up: the user's places of a newly signed-in user, on the local gateway. */
    public static UserLocationRepository signInPlaces() {
        UserLocationRepository places = new UserLocationRepositoryImpl(
                LocalGateway.INSTANCE.gateway(PlacesService.class, LocalGateway.INSTANCE.signIn()));
        UserLocationManager.Companion.getInstance().setRepositories(places);
        UserLocationSynchronizer.Companion.getInstance().setRepositories(places);
        return places;
    }

    /** The map screen's surface comes up once the engine runs: the engine map is made and the HMI goes idle. */
    public static void showMap() {
        ApplicationControllerWrapper.INSTANCE.maybeInitNavi(Language.JAPANESE, () -> kotlin.Unit.INSTANCE);
        idle();
        EventManager.getInstance().getMapInfoProxy().onSurfaceCreated(new Surface(new SurfaceTexture(0)), 800, 480, 2f);
        idle();
    }

    /**
     * The car at a place: a GPS fix on the emulated device, which the platform's location service hands to the
     * engine; the service is started and bound first, as NavigationActivity's start does (NaviComponentsManager).
     */
    public static void carAt(Application app, double latitude, double longitude) {
        if (!located) {
            EmulatedDevice.prepare(app);
            NaviComponents components = NaviComponents.getInstance();
            components.onCreate(null);
            components.setContext(app);
            components.onStart();
            components.onResume();
            idle();
            located = true;
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    /** Ends the location service that {@link #carAt} bound, as NavigationActivity's end does (NaviComponentsManager). */
    public static void endLocation() {
        if (located) {
            NaviComponents.getInstance().onDetach();
            NaviComponents.getInstance().onDestroy();
            try {
                ((AtomicBoolean) field(NaviComponentsManager.INSTANCE, "initialized")).set(false);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            located = false;
        }
    }

    /** Drops the map and leaves the state machines as at the process start, for the tests that follow. */
    public static void stop() {
        endLocation();
        EventManager em = EventManager.getInstance();
        em.getMapInfoProxy().release();
        idle();
        em.setFunctionState(new InitializingState(null));
        em.setGuidanceState(new NotGuidanceStartedState());
        RxJavaPlugins.reset();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
