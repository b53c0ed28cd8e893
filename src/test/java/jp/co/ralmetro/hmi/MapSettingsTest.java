/*
 * Checks that display-mode and traffic settings requested through EventManager reach the engine
 * map's MapCarData. Each test starts from attach() and ends with stop() and
 * SdkTestSupport.reset(), because the HMI singletons outlive a test. One test runs the full app:
 * it signs in, opens the map screen and clicks the compass button three times. It expects the mode
 * to walk a fixed three-step cycle back to where it began. The other test calls EventManager
 * directly after showMap() and checks the callback and the map data after one looper pass.
 */
package jp.co.ralmetro.hmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ai.pelvenia.cic.clientlib.SdkTestSupport;
import com.linecorp.clovaauto.app.NavigationActivity;
import com.linecorp.clovaauto.app.PelveniaAutoApp;
import com.linecorp.clovaauto.app.home.MainScreen;
import jp.co.ralmetro.hmi.event.DispModeChangeRequest;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.event.SetDispModeRequest;
import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.MapCarData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Map settings as the map buttons ask for them through EventManager (MapDisplayModeManager, the
 * map proxy): the engine map follows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MapSettingsTest {
    @Before
    public void setUp() throws Exception {
        HmiEngine.attach(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        HmiEngine.stop();
        SdkTestSupport.reset();
    }

    /** Job, on the main screen: the compass button cycles the map's view modes (2D heading up, 3D heading up, 2D north up). */
    @Test
    @Config(application = PelveniaAutoApp.class)
    public void compassCyclesTheViewModes() {
        // This test runs under PelveniaAutoApp, so the real main screen signs in and opens the
        // navigation activity.
        MainScreen.INSTANCE.signIn();
        NavigationActivity activity = MainScreen.INSTANCE.openMap();
        // the mode the screen starts in is the one an earlier screen left
        List<DisplayType> cycle = Arrays.asList(DisplayType.TYPE_2DHU, DisplayType.TYPE_3DHU, DisplayType.TYPE_2DNU);
        DisplayType start = NaviStatusManager.INSTANCE.getDisplayType().get();
        // The position of the starting mode in the cycle; for example, starting at TYPE_2DNU gives
        // 2, so the clicks should give indexes 0, 1, 2: 2DHU, 3DHU, then 2DNU again.
        int at = cycle.indexOf(start);
        List<DisplayType> modes = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.compass_btn_frame).performClick();
            // Each click is followed by a looper pass, so each recorded mode is the one after that
            // click.
            HmiEngine.idle();
            modes.add(NaviStatusManager.INSTANCE.getDisplayType().get());
        }
        assertEquals(Arrays.asList(cycle.get((at + 1) % 3), cycle.get((at + 2) % 3), start), modes);
        // After three clicks the engine map is back in the starting mode, matching what
        // NaviStatusManager reports.
        assertEquals(start, EventManager.getInstance().getMapInfoProxy().getMapCarData().getDisplayType());
    }

    @Test
    public void mapViewAndTrafficFollowTheSettings() {
        HmiEngine.signInPlaces();
        HmiEngine.showMap();
        final List<DisplayType> changed = new ArrayList<>();
        // The returned flag says whether the request was taken; onChanged reports the mode
        // actually applied.
        boolean accepted = EventManager.getInstance().requestSetDispMode(new SetDispModeRequest(DisplayType.TYPE_3DNU,
                DispModeChangeRequest.OperationType.BY_USER, new SetDispModeRequest.CallbackSetDispMode() {
                    @Override public void onChanged(DisplayType displayType) { changed.add(displayType); }
                    @Override public void onCancelled() { }
                }));
        EventManager.getInstance().setVisibilityTrafficJam(true);
        // One looper pass delivers both the mode change and the traffic setting.
        HmiEngine.idle();

        assertTrue(accepted);
        assertEquals(Collections.singletonList(DisplayType.TYPE_3DNU), changed);
        MapCarData map = EventManager.getInstance().getMapInfoProxy().getMapCarData();
        assertEquals(DisplayType.TYPE_3DNU, map.getDisplayType());
        // TYPE_3DNU is a north-up mode, so the camera heading follows it.
        assertEquals(CameraHeadingModeType.NORTH_UP, map.getCameraHeadingModeType());
        // Turning on traffic jam visibility shows up on the map as traffic incidents being
        // visible.
        assertTrue(map.getVisibilityTrafficIncidents());
    }
}
