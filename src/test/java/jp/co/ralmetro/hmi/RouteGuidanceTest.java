/*
 * Drives route search and guidance through the singleton EventManager and NaviStatusManager, with
 * the HMI engine started on Robolectric's main looper before each test. searchToTower asks for
 * routes from Tokyo Station to Tokyo Tower and collects the delivered routes into `found`. The
 * tests then start normal or demo guidance on found.get(0) and advance the looper with
 * HmiEngine.idle or idleFor before reading status. Because the managers are singletons, tearDown
 * stops any guidance still running and lets it settle before stopping the engine. That keeps one
 * test's guidance from reaching the next.
 */
package jp.co.ralmetro.hmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.map.bridge.RouteSearchHelper;
import app.map.bridge.RouteSearchHelper.RouteIdentity;
import com.linecorp.clovaauto.common.data.PlaceDetail;
import io.reactivex.disposables.Disposable;
import jp.co.ralmetro.hmi.common.RoutePointInfoProxy;
import jp.co.ralmetro.hmi.common.RouteSearchSetting;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.RoutingManager;
import jp.co.ralmetro.hmi.fragment.AbsFragment;
import jp.co.ralmetro.hmi.state.guidance.GuidanceStartedState;
import jp.co.ralmetro.hmi.state.guidance.NotGuidanceStartedState;
import jp.co.ralmetro.navi.EtaInfo;
import jp.co.ralmetro.navi.RouteOption;
import jp.co.ralmetro.navi.RoutePointType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Route search from a chosen destination and guidance on the found route, as the route screen
 * asks for them: EventManager.requestSearchRoutes (RoutingManager, RouteSearchHelper), then the
 * request's startGuidance, the guidance states and NaviStatusManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteGuidanceTest {
    /**
     * Name, latitude and longitude are the values the tests rely on: the start point here, and the
     * destination name checked after guidance starts.
     */
    private static final PlaceDetail STATION = new PlaceDetail("Tokyo Station", 35.6812, 139.7671, null, null, null, "Marunouchi", null, null);
    private static final PlaceDetail TOWER = new PlaceDetail("Tokyo Tower", 35.6586, 139.7454, null, null, null, "Shibakoen", null, null);

    private Application app;
    /**
     * Filled only by onSearchRoutesFinished; the tests read found.get(0) as the route to guide.
     */
    private final List<RouteIdentity> found = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HmiEngine.start(app);
        RouteSearchHelper.reset();
    }

    @After
    public void tearDown() {
        // Stopping only when guiding, then idling, lets the stop be handled before the engine goes
        // down.
        if (NaviStatusManager.INSTANCE.isGuide()) {
            EventManager.getInstance().requestStopGuidance();
            HmiEngine.idle();
        }
        HmiEngine.stop();
    }

    /**
     * Wraps a place as a route point with the given role (start, via or destination).
     */
    private static RoutePointInfoProxy point(PlaceDetail place, RoutePointType type) {
        AbsFragment.PointOfInterestPoi poi = new AbsFragment.PointOfInterestPoi(null, false);
        poi.setPlaceDetail(place);
        return new RoutePointInfoProxy(poi, type);
    }

    /** What RouteSelectFragment does for its route cards. */
    private RoutingManager.RoutingRequest searchToTower() {
        // One option from the saved route settings, passed three times: one per route card.
        RouteOption option = RouteSearchSetting.load(app).createRouteOption();
        ArrayList<RoutePointInfoProxy> points = new ArrayList<>();
        points.add(point(STATION, RoutePointType.START));
        points.add(point(TOWER, RoutePointType.DESTINATION));
        RoutingManager.RoutingRequest request = EventManager.getInstance()
                .requestSearchRoutes(new RouteOption[]{option, option, option}, points);
        // The callback is attached before the looper is idled below, so the search result arrives
        // after it is in place.
        request.setOnRequestFinishedCallback(new RoutingManager.OnRequestFinishedCallback() {
            @Override public void onSearchRouteFinished(List<RouteIdentity> routes) { }
            @Override public void onSearchRoutesFinished(List<RouteIdentity> routes) { found.addAll(routes); }
            @Override public void onRouteSearchFailed(RouteSearchHelper.RouteSearchError error) { }
            @Override public void onStartGuidanceFinished(RouteIdentity route) { }
        });
        // Runs the queued work so the search finishes and `found` is filled before the request is
        // returned.
        HmiEngine.idle();
        return request;
    }

    @Test
    public void routeSearchFindsRouteToDestination() {
        searchToTower();

        assertFalse(found.isEmpty());
        // about 3.2 km as the crow flies, driven at the stand-in's 40 km/h
        float meters = found.get(0).getRouteProcess().getDistance().getMValue();
        assertTrue(String.valueOf(meters), meters > 3000 && meters < 3500);
        // At 40 km/h, that is 40000 / 3600 ≈ 11.11 m/s. A 3200 m route then takes about 288 s, and
        // the required time must match distance / speed within 2 s.
        assertEquals(meters / (40000.0 / 3600.0), found.get(0).getRouteProcess().getTimeRequired(), 2.0);
    }

    @Test
    public void guidanceStartsAndStops() {
        RoutingManager.RoutingRequest request = searchToTower();

        // false is normal guidance; the demo tests pass true and then see isDemo.
        request.startGuidance(found.get(0), false);
        HmiEngine.idle();
        assertTrue(NaviStatusManager.INSTANCE.isGuide());
        assertTrue(EventManager.getInstance().getGuidanceState() instanceof GuidanceStartedState);
        assertTrue(NaviStatusManager.INSTANCE.getNavigationContext().isGuideInProgress());
        // The destination name comes from TOWER, the DESTINATION point of the search.
        assertEquals("Tokyo Tower", NaviStatusManager.INSTANCE.getNavigationContext().getDestinations().get(0).getName());

        EventManager.getInstance().requestStopGuidance();
        HmiEngine.idle();
        assertFalse(NaviStatusManager.INSTANCE.isGuide());
        assertTrue(EventManager.getInstance().getGuidanceState() instanceof NotGuidanceStartedState);
    }

    @Test
    public void demoGuidanceDrivesTheRouteUntilStopped() {
        RoutingManager.RoutingRequest request = searchToTower();
        List<EtaInfo> etas = new ArrayList<>();
        // Subscribing before guidance starts captures every ETA update; the subscription is
        // disposed after the stop.
        Disposable d = NaviStatusManager.INSTANCE.getEtaInfo().subscribe(etas::add);

        request.startGuidance(found.get(0), true);
        // Ten seconds of looper time. At about 11 m/s the demo car covers roughly 110 m, well past
        // the 50 m drop checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(NaviStatusManager.INSTANCE.isDemo());
        assertTrue(etas.size() > 5);
        // the remaining distance shrinks as the demo car drives
        assertTrue(etas.get(etas.size() - 1).getDistance().getMValue() < etas.get(0).getDistance().getMValue() - 50);

        // The demo is stopped with the route it is currently driving.
        EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
        HmiEngine.idle();
        d.dispose();
        assertFalse(NaviStatusManager.INSTANCE.isGuide());
        assertTrue(EventManager.getInstance().getGuidanceState() instanceof NotGuidanceStartedState);
    }

    @Test
    public void demoStartsOverAtTheDestination() {
        RoutingManager.RoutingRequest request = searchToTower();
        List<Boolean> guiding = new ArrayList<>();
        // Records each guiding/not-guiding change while the demo runs.
        Disposable d = NaviStatusManager.INSTANCE.isGuiding().subscribe(guiding::add);

        request.startGuidance(found.get(0), true);
        // about 290 s at 40 km/h to the tower
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(330));
        d.dispose();

        assertEquals(java.util.Arrays.asList(true, false, true), guiding);
        assertTrue(NaviStatusManager.INSTANCE.isDemo());
        assertTrue(EventManager.getInstance().getGuidanceState() instanceof GuidanceStartedState);
        EventManager.getInstance().requestStopDemoGuidance(NaviStatusManager.INSTANCE.getRouteInfo());
        HmiEngine.idle();
        assertFalse(NaviStatusManager.INSTANCE.isGuide());
    }

    @Test
    public void savedRouteIsResumedIntoGuidance() {
        // as the map screen's resumer hands over the saved points: the destination first
        ArrayList<RoutePointInfoProxy> saved = new ArrayList<>();
        saved.add(point(TOWER, RoutePointType.DESTINATION));
        saved.add(point(STATION, RoutePointType.START));

        // Resuming starts guidance straight from the saved points, with no search callback or
        // route pick in between.
        EventManager.getInstance().requestResumeRoute(RouteSearchSetting.load(app).createRouteOptions(), saved, 0L);
        HmiEngine.idle();

        assertTrue(NaviStatusManager.INSTANCE.isGuide());
        assertTrue(EventManager.getInstance().getGuidanceState() instanceof GuidanceStartedState);
        assertEquals("Tokyo Tower", NaviStatusManager.INSTANCE.getNavigationContext().getDestinations().get(0).getName());
    }
}
