package jp.co.ralmetro.hmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.category.data.UserLocationRepository;
import com.linecorp.clovaauto.common.data.LocationType;
import com.linecorp.clovaauto.common.data.UserLocation;
import jp.co.ralmetro.hmi.event.BassEventHandler;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.navi.MapController;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PointsSortType;
import jp.co.ralmetro.navi.RequestPointsType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * My spots as the my-spot screens ask for them through EventManager: kept by the places server
 * and shown on the map as the engine's memory points (UserLocationManager, UserLocationNaviManager).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MySpotsTest {
    private UserLocationRepository places;

    @Before
    public void setUp() throws Exception {
        HmiEngine.attach(RuntimeEnvironment.getApplication());
        places = HmiEngine.signInPlaces();
        HmiEngine.showMap();
    }

    @After
    public void tearDown() {
        HmiEngine.stop();
    }

    /** The names of the memory points the engine shows on the map. */
    private static List<String> pointsOnMap() {
        final List<String> names = new ArrayList<>();
        BassEventHandler.BaseMapEventListener map = new BassEventHandler.BaseMapEventListener() {
            @Override
            public void onResultPointsList(int result, int requestId, int count, boolean hasNext, ArrayList<MemoryPoint> points) {
                for (MemoryPoint point : points) {
                    names.add(point.getPoi().getName());
                }
            }
        };
        EventManager.getInstance().getMapInfoProxy().addMapEventListener(map);
        MapController.getInstance().requestPoints(EventManager.getInstance().getMapInfo(), PointsSortType.DATE, RequestPointsType.MEMORY);
        HmiEngine.idle();
        EventManager.getInstance().getMapInfoProxy().removeMapEventListener(map);
        return names;
    }

    @Test
    public void homeIsAddedRenamedAndRemoved() {
        EventManager.getInstance().requestAddMySpot(RequestLocationType.HOME,
                new UserLocation.RequestParam("Home", 35.6895, 139.6917, "Nishishinjuku", null));
        HmiEngine.idle();
        assertEquals("Home", places.getMySpot(LocationType.MySpot.Home.INSTANCE).blockingGet().getName());
        assertEquals(Collections.singletonList("Home"), pointsOnMap());

        EventManager.getInstance().requestUpdateMySpot(RequestLocationType.HOME,
                new UserLocation.RequestParam("Our flat", 35.6895, 139.6917, "Nishishinjuku", null));
        HmiEngine.idle();
        assertEquals(Collections.singletonList("Our flat"), pointsOnMap());

        EventManager.getInstance().requestDeleteMySpot(RequestLocationType.HOME);
        HmiEngine.idle();
        assertTrue(pointsOnMap().isEmpty());
        assertTrue(places.getAllMySpots().blockingGet().isEmpty());
    }
}
