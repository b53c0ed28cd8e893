/*
 * Sends voice commands to CommandProcessor and reads the one CommandResult each produces on
 * NaviStatusManager.commandResult. setUp runs three steps in order. It attaches the test engine,
 * signs in the places repositories, and ends any command still running. Only then does it
 * subscribe, so the error result from that last step is not collected. run() clears the collected
 * results, sends the command and runs the main looper, then expects exactly one result for that
 * same command object. Tests that need an idle HMI call showMap() first; without it the function
 * state stays the InitializingState that attach() sets.
 */
package jp.co.ralmetro.hmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.linecorp.clovaauto.common.command.Command;
import io.reactivex.disposables.Disposable;
import jp.co.ralmetro.hmi.NaviStatusManager.CommandResult;
import jp.co.ralmetro.hmi.NaviStatusManager.Result;
import jp.co.ralmetro.hmi.event.BassEventHandler;
import jp.co.ralmetro.hmi.event.EventManager;
import jp.co.ralmetro.hmi.state.function.IdleState;
import jp.co.ralmetro.navi.GeoCoordinates;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

/**
 * Voice commands as the assistant hands them to CommandProcessor: each ends with a result on
 * NaviStatusManager.commandResult, which the voice side waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CommandProcessorTest {
    /**
     * Every result emitted while subscribed, in order; run() clears it before each command.
     */
    private final List<CommandResult> results = new ArrayList<>();
    private Disposable subscription;

    @Before
    public void setUp() throws Exception {
        HmiEngine.attach(RuntimeEnvironment.getApplication());
        HmiEngine.signInPlaces();
        endRunningCommand();
        subscription = NaviStatusManager.INSTANCE.getCommandResult().subscribe(results::add);
    }

    @After
    public void tearDown() {
        subscription.dispose();
        endRunningCommand();
        HmiEngine.stop();
    }

    /** A command the screens (not here) would end must not hold up the next test's. */
    private static void endRunningCommand() {
        // Reports INVALID_OPERATION for whatever command is running, so the processor takes the
        // next command.
        NaviStatusManager.INSTANCE.notifyCommandError(Result.INVALID_OPERATION);
    }

    private CommandResult run(Command command) {
        results.clear();
        CommandProcessor.INSTANCE.onReceive(command);
        HmiEngine.idle();
        // Exactly one result: none would mean the command is still waiting, and two would mean
        // another command's result slipped in.
        assertEquals(1, results.size());
        // The result must carry the same command instance that was sent, not just an equal one.
        assertSame(command, results.get(0).getCommand());
        return results.get(0);
    }

    @Test
    public void showPoiDetailPutsThePlaceAtTheMapTarget() {
        // Starts the engine and creates the map surface, which brings the HMI to IdleState, as the
        // next line checks.
        HmiEngine.showMap();
        assertTrue(EventManager.getInstance().getFunctionState() instanceof IdleState);
        final List<GeoCoordinates> target = new ArrayList<>();
        BassEventHandler.BaseMapEventListener map = new BassEventHandler.BaseMapEventListener() {
            @Override
            public void onGetTargetPointFinished(int requestCode, int resultCode, GeoCoordinates coordinates) {
                target.add(coordinates);
            }
        };
        EventManager.getInstance().getMapInfoProxy().addMapEventListener(map);

        assertEquals(Result.FINISHED, run(new Command.ShowPoiDetail(35.6586, 139.7454, "Tokyo Tower")).getResult());

        // Asks the map for its target point; the answer reaches the listener during idle(). The
        // listener is then removed so it does not outlive the test on the shared proxy.
        EventManager.getInstance().getTargetPoint();
        HmiEngine.idle();
        EventManager.getInstance().getMapInfoProxy().removeMapEventListener(map);
        // A tolerance of 1e-9 degrees allows only rounding in the engine's coordinates.
        assertEquals(35.6586, target.get(0).getLatitude(), 1e-9);
        assertEquals(139.7454, target.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void commandsWaitForTheEngine() {
        // the app has started, the engine not yet
        assertEquals(Result.UNACCEPTABLE_STATE_NOT_IDLE_STATE, run(Command.Recenter.INSTANCE).getResult());
    }

    @Test
    public void commandsCheckTheirArgumentsAndTheGuidance() {
        HmiEngine.showMap();
        // An empty destination list is rejected as INVALID_ARGS before anything else is checked.
        assertEquals(Result.INVALID_ARGS, run(new Command.FindRoute(Collections.emptyList(), null, null)).getResult());
        // No route guidance has started, so cancelling is refused.
        assertEquals(Result.UNACCEPTABLE_STATE_NOT_GUIDANCE_STARTED, run(Command.CancelGuidance.INSTANCE).getResult());
        // the running command is over, so the next one is taken
        Command.SetAlarm alarm = new Command.SetAlarm(new Command.AlarmTarget(1), 300, new Command.Tts("soon", "ja"));
        assertEquals(Result.FINISHED, run(alarm).getResult());
        // The processor keeps the same alarm instance as the active alarm.
        assertSame(alarm, NaviStatusManager.INSTANCE.getActiveAlarm().get());
    }
}
