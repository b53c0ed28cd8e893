/*
 * Drives the map proxy against the navigation engine under Robolectric and checks map creation,
 * the zoom limits, clearing markers by kind, and release. setUp resets the application-controller
 * wrapper's cached info, asks it to initialise navigation, runs the main looper, and builds a
 * proxy whose listener records created maps. Each test calls showMap, which hands the proxy a
 * surface and reads the map the bridge published. Every step that acts on the engine is followed
 * by idle, which runs the main-looper tasks queued so far, before the outcome is read. tearDown
 * releases the proxy after each test.
 */
package app.map.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import jp.co.ralmetro.navi.*;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.Language;
import jp.co.ralmetro.navi.MapCarData;
import jp.co.ralmetro.navi.MapInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The map screen through the map proxy: the engine map is made on the screen's surface once the
 * engine runs, the screens hear of it, and markers and zoom act on that map.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapInfoProxyTest {
    /**
     * Filled by Recorder.onCreateMapFinished, one entry for each map the proxy reports created.
     */
    private final List<MapInfo> created = new ArrayList<>();
    private MapInfoProxy proxy;

    @Before
    public void setUp() throws Exception {
        freshEngineForWrapper();
        // The init callback just returns Unit; idle() then runs whatever the init queued on the
        // main looper.
        ApplicationControllerWrapper.INSTANCE.maybeInitNavi(Language.JAPANESE, () -> kotlin.Unit.INSTANCE);
        idle();
        proxy = new MapInfoProxy(new Recorder());
    }

    @After
    public void tearDown() {
        // Releases the proxy's map after every test, including tests that never showed one.
        proxy.release();
        idle();
    }

    /**
     * The engine stand-in starts afresh for each test, but the wrapper object lives on in the
     * sandbox: it forgets the last test's application info and hears the new engine again, as it
     * would in a new process.
     */
    @SuppressWarnings("unchecked")
    private static void freshEngineForWrapper() throws Exception {
        java.lang.reflect.Field field = ApplicationControllerWrapper.class.getDeclaredField("appInfoSubject");
        field.setAccessible(true);
        final io.reactivex.subjects.BehaviorSubject<Optional<ApplicationInfo>> subject =
                (io.reactivex.subjects.BehaviorSubject<Optional<ApplicationInfo>>) field.get(ApplicationControllerWrapper.INSTANCE);
        // An empty Optional replaces whatever info a previous test left in the BehaviorSubject,
        // whose latest value a new subscriber would otherwise receive at once.
        subject.onNext(new Optional<>(null));
        // The listener is added to this test's engine controller and feeds each init result into
        // the same subject.
        ApplicationController.getInstance().addListener(new jp.co.ralmetro.hmi.event.BassEventHandler.BaseApplicationEventListener() {
            @Override
            public void onInitNaviFinished(int requestId, int result, ApplicationInfo info) {
                subject.onNext(new Optional<>(info));
            }
        });
    }

    private static void idle() {
        // Runs the tasks queued on the main looper now, so results the engine posts there are in
        // place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MapInfo showMap() {
        // An 800x480 surface at density 2; the width reappears in MapCarData, checked in the first
        // test.
        proxy.onSurfaceCreated(new Surface(new SurfaceTexture(0)), 800, 480, 2f);
        idle();
        // The first getValue reads the bridge's current value and the second the map inside it,
        // which releaseForgetsTheMap expects to be null once released.
        return MapBridge.getInstance().mapInfo().getValue().getValue();
    }

    @Test
    public void surfaceCreatesTheMapAndPublishesIt() {
        MapInfo info = showMap();

        assertNotNull(info);
        // Exactly one creation report: one surface makes one map.
        assertEquals(1, created.size());
        assertEquals(info, created.get(0));
        MapCarData data = proxy.getMapCarData();
        assertNotNull(data);
        assertEquals(800, data.getWidth());
    }

    @Test
    public void zoomStopsAtTheFinestScale() {
        showMap();
        // Scale ids count down toward finer scales, so zooming in by 1 lowers the id by 1.
        int before = proxy.getMapCarData().getScaleId();

        assertTrue(proxy.increaseZoomLevel(1));
        idle();
        assertEquals(before - 1, proxy.getMapCarData().getScaleId());

        // Asking for 100 steps stops at scale id 0 and still returns true.
        assertTrue(proxy.increaseZoomLevel(100));
        idle();
        assertEquals(0, proxy.getMapCarData().getScaleId());
        // At id 0 any further zoom-in is refused with false.
        assertFalse("already at the finest scale", proxy.increaseZoomLevel(1));

        // zoomOut from id 0 moves back one step, to id 1.
        proxy.zoomOut();
        idle();
        assertEquals(1, proxy.getMapCarData().getScaleId());
    }

    @Test
    public void markersAreClearedByKind() {
        showMap();
        // Both markers below share this one point.
        GeoCoordinates tokyo = new GeoCoordinates(35.681, 139.767, true);

        // A non-negative id means a marker was placed; -1 comes back when there is no map, as
        // releaseForgetsTheMap shows.
        assertTrue(proxy.addMarker(MapInfoProxy.MapIconType.Poi, tokyo, "marker") >= 0);
        assertTrue(proxy.addMarker(MapInfoProxy.MapIconType.AppointedIcon, tokyo, "pin") >= 0);
        // Removing the Poi kind clears only the Poi marker; the AppointedIcon pin stays, which
        // leaves one position.
        proxy.removeMarker(MapInfoProxy.MapIconKind.Poi);
        idle();

        assertEquals(1, proxy.getMapCarData().getMarkerPosition().size());
    }

    @Test
    public void releaseForgetsTheMap() {
        showMap();

        proxy.release();
        idle();

        assertNull(MapBridge.getInstance().mapInfo().getValue().getValue());
        assertNull(proxy.getMapCarData());
        // -1 is addMarker's result once the map is gone.
        assertEquals(-1, proxy.addMarker(MapInfoProxy.MapIconType.Poi, new GeoCoordinates(0, 0, true), "x"));
    }

    /** Keeps the maps the proxy reports as created; every other map event is ignored. */
    private final class Recorder extends MapEventListener {
        @Override public void onBorderIconChanged(boolean visible, String iconName) { }
        @Override public void onCameraHeadingChanged(HeadingType headingType, int currentAngle) { }
        @Override public void onCameraTiltAngleChanged(int newAngle) { }
        /**
         * The only callback with a body; every other override is empty.
         */
        @Override public void onCreateMapFinished(int requestId, int result, MapInfo info) { created.add(info); }
        @Override public void onDayNightModeChanged(DayNightMode dayOrNight) { }
        @Override public void onDeleteMapFinished(int result, int requestId) { }
        @Override public void onDisplayRoutesFinished(int result, int requestId) { }
        @Override public void onEditPointsFinished(int result, int requestId, ArrayList<MemoryPoint> pointList) { }
        @Override public void onFollowCarModeChanged(boolean isFollowMode) { }
        @Override public void onGetHomeInfoFinished(int result, boolean hasInfo, MemoryPoint home) { }
        @Override public void onGetTargetPointFinished(int result, int requestId, GeoCoordinates target) { }
        @Override public void onHideRoutesFinished(int result, int requestId) { }
        @Override public void onMapViewScaleChanged(short newScale, ScaleChangedCause changedCause) { }
        @Override public void onRemovePointsFinished(int result, int requestId) { }
        @Override public void onResultPointsList(int result, int requestId, int actualDispNum, boolean hasNext, ArrayList<MemoryPoint> itemList) { }
        @Override public void onSavePointsFinished(int result, int requestId, ArrayList<MemoryPoint> pointList) { }
        @Override public void onSelectedStationFloorChanged(StationFloor station) { }
        @Override public void onSetALLInfoFinished(int result, int requestId) { }
        @Override public void onSetCameraHeadingModeFinished(int result, int requestId, CameraHeadingModeType headingMode) { }
        @Override public void onSetDispModeFinished(int result, int requestId, DisplayType dispMode) { }
        @Override public void onSetFollowCarModeFinished(int result, int requestId) { }
        @Override public void onSetMapViewBoundingBoxByCenterPointFinished(int result, int requestId) { }
        @Override public void onSetMapViewBoundingBoxFinished(int result, int requestId) { }
        @Override public void onSetMapViewSaveAreaFinished(int result, int requestId) { }
        @Override public void onShowMapFinished(int result, int requestId, MapInfo nativeId) { }
        @Override public void onStationFloorAvailabilityChanged(boolean available, ArrayList<StationFloor> stationFloorList) { }
    }
}
