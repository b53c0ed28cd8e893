/*
 * Adds, renames and deletes home and favourite places through EventManager, or through the app's
 * screens. Each change is checked in two places: in the places repository, read back with
 * blockingGet(), and in the engine's memory points. pointsOnMap() collects those points by
 * registering a listener, requesting the list and running the looper. showMap() signs in the
 * repositories before the map comes up, and keeps the repository so the tests can read the stored
 * places. The full-app test builds its own repository with the main screen's token and waits up to
 * 15 s for each screen and each result. The others need only a looper pass after each request.
 */
package jp.co.ralmetro.hmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.category.data.UserLocationRepository;
import app.ixmezo.ViewIds;
import app.map.data.repository.UserLocationRepositoryImpl;
import com.linecorp.clovaauto.app.NavigationActivity;
import com.linecorp.clovaauto.app.PelveniaAutoApp;
import com.linecorp.clovaauto.app.data.LocalGateway;
import com.linecorp.clovaauto.app.home.MainScreen;
import com.linecorp.clovaauto.common.command.Command;
import com.linecorp.clovaauto.common.data.LocationType;
import com.linecorp.clovaauto.common.data.UserLocation;
import com.linecorp.clovaauto.common.data.poi.PlacesService;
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
    /**
     * Repository used to read back what the places server stores for the signed-in user.
     */
    private UserLocationRepository places;

    @Before
    public void setUp() throws Exception {
        HmiEngine.attach(RuntimeEnvironment.getApplication());
    }

    /**
     * The repositories are signed in before the map surface is made.
     */
    private void showMap() {
        places = HmiEngine.signInPlaces();
        HmiEngine.showMap();
    }

    @After
    public void tearDown() {
        HmiEngine.stop();
        SdkTestSupport.reset();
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
        // Requests memory points sorted by date; the favourites test shows the most recently added
        // one first.
        MapController.getInstance().requestPoints(EventManager.getInstance().getMapInfo(), PointsSortType.DATE, RequestPointsType.MEMORY);
        HmiEngine.idle();
        EventManager.getInstance().getMapInfoProxy().removeMapEventListener(map);
        return names;
    }

    /** Job, on the main screen: a home registered from the search is kept and shown on the map; deleted in my spots, it goes. */
    @Test
    @Config(application = PelveniaAutoApp.class)
    public void homeRegisteredFromTheSearchIsDeletedInMySpots() {
        MainScreen.INSTANCE.signIn();
        NavigationActivity activity = MainScreen.INSTANCE.openMap();
        // Built with the main screen's own token, so it reads the same user's places that the
        // screens write.
        places = new UserLocationRepositoryImpl(LocalGateway.INSTANCE.gateway(PlacesService.class, MainScreen.INSTANCE.token()));

        // Adding a home by command opens the search screen.
        CommandProcessor.INSTANCE.onReceive(new Command.AddUserLocation(LocationType.MySpot.Home.INSTANCE));
        SdkTestSupport.waitUntil(() -> MainScreen.INSTANCE.screen(activity, "SearchFragment") != null, 15000);
        // The second argument submits the query as well as setting it.
        MainScreen.INSTANCE.screen(activity, "SearchFragment").requireView().<SearchView>findViewById(R.id.search_view).setQuery("池袋駅", true);
        // its one result opens the detail, whose button registers it
        SdkTestSupport.waitUntil(() -> MainScreen.INSTANCE.screen(activity, "SearchResultDetailFragment") != null, 15000);
        // The detail screen's destination button registers the place as home.
        MainScreen.INSTANCE.screen(activity, "SearchResultDetailFragment").requireView().findViewById(R.id.destination_btn).performClick();
        String home = activity.getString(R.string.common_poi_home);
        // On the map the point is named with the localized home string, while the server keeps the
        // station's own name, checked next.
        SdkTestSupport.waitUntil(() -> pointsOnMap().equals(Collections.singletonList(home)), 15000);
        assertEquals("池袋駅", places.getMySpot(LocationType.MySpot.Home.INSTANCE).blockingGet().getPoiName());

        // Showing user locations opens the my-spot settings list, whose first row is the home.
        CommandProcessor.INSTANCE.onReceive(Command.ShowUserLocations.INSTANCE);
        SdkTestSupport.waitUntil(() -> MainScreen.INSTANCE.screen(activity, "MySpotSettingFragment") != null, 15000);
        RecyclerView list = MainScreen.INSTANCE.screen(activity, "MySpotSettingFragment").requireView().findViewById(R.id.my_spot_favorite_list);
        SdkTestSupport.waitUntil(() -> MainScreen.INSTANCE.texts(MainScreen.INSTANCE.row(list, 0)).contains("池袋駅"), 15000);
        MainScreen.INSTANCE.row(list, 0).findViewById(R.id.my_spot_edit_btn).performClick();
        SdkTestSupport.waitUntil(() -> MainScreen.INSTANCE.screen(activity, "MySpotSettingDetailFragment") != null, 15000);
        MainScreen.INSTANCE.screen(activity, "MySpotSettingDetailFragment").requireView().findViewById(R.id.delete_btn).performClick();
        HmiEngine.idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PELVENIA_AUTO_DIALOG_TAG"))
                .getDialog().findViewById(ViewIds.title_dialog_positive).performClick();
        // The point leaves the map and the server keeps no my spots at all.
        SdkTestSupport.waitUntil(() -> pointsOnMap().isEmpty(), 15000);
        assertTrue(places.getAllMySpots().blockingGet().isEmpty());
    }

    @Test
    public void homeIsAddedRenamedAndRemoved() {
        showMap();
        // The home is stored under the name given in the request, "Home", which is also the memory
        // point's name.
        EventManager.getInstance().requestAddMySpot(RequestLocationType.HOME,
                new UserLocation.RequestParam("Home", 35.6895, 139.6917, "Nishishinjuku", null));
        HmiEngine.idle();
        assertEquals("Home", places.getMySpot(LocationType.MySpot.Home.INSTANCE).blockingGet().getName());
        assertEquals(Collections.singletonList("Home"), pointsOnMap());

        // Updating the same type replaces the home: the map still shows one point, now with the
        // new name.
        EventManager.getInstance().requestUpdateMySpot(RequestLocationType.HOME,
                new UserLocation.RequestParam("Our flat", 35.6895, 139.6917, "Nishishinjuku", null));
        HmiEngine.idle();
        assertEquals(Collections.singletonList("Our flat"), pointsOnMap());

        // Deleting the home removes it from both the map and the server.
        EventManager.getInstance().requestDeleteMySpot(RequestLocationType.HOME);
        HmiEngine.idle();
        assertTrue(pointsOnMap().isEmpty());
        assertTrue(places.getAllMySpots().blockingGet().isEmpty());
    }

    @Test
    public void favouritesAreAddedOneAfterAnother() {
        showMap();
        // Each favourite is added and settled with a looper pass before the next is requested.
        EventManager.getInstance().requestAddFavorite(new UserLocation.RequestParam("Tower", 35.6586, 139.7454, null, null));
        HmiEngine.idle();
        EventManager.getInstance().requestAddFavorite(new UserLocation.RequestParam("Chinatown", 35.4437, 139.6380, null, null));
        HmiEngine.idle();
        assertEquals(2, places.getAllFavorites(null).blockingGet().size());
        // Sorted by date, the later "Chinatown" comes before "Tower".
        assertEquals(Arrays.asList("Chinatown", "Tower"), pointsOnMap());
    }
}
