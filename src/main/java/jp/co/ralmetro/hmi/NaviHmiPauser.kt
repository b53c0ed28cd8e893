package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.NavigationContext
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import jp.co.ralmetro.hmi.event.EventManager
import timber.log.Timber
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object NaviHmiPauser{
    /**
     * The cycle is RESUMED → RESETTING → RESET → PAUSING → PAUSED → RESUMING → RESUMED, and each
     * public call starts its work from only one of these states.
     */
    private enum class State{
        RESETTING, RESET, PAUSING, PAUSED, RESUMING, RESUMED
    }
    class HandOverData(var navigationContext: NavigationContext? = null)
    /**
     * BehaviorSubject replays the current state, so waitFor completes at once when the state
     * already matches.
     */
    private var state = BehaviorSubject.createDefault(State.RESUMED)

    private var standaloneHandoverData: HandOverData? = null // Handover data recorded when entering standalone mode.

    /**
     * Transition to standalone mode.
     * @hide
     */
    suspend fun resetStandalone() {
        // Abort if already in processing.
        when (state.value) {
            State.RESETTING -> {
                waitFor(State.RESET)
                return
            }
            State.RESET -> return
            State.PAUSING -> return
            State.PAUSED -> return
            State.RESUMED -> {
            }
            else -> {
                // Wait until resumed, then try again.
                waitFor(State.RESUMED)
                // Re-enters to check the state again, since another call may have moved it during
                // the wait.
                resetStandalone()
                return
            }
        }

        state.onNext(State.RESETTING)

        // Record current navigation context for handover next process.
        val handoverData = HandOverData(NaviStatusManager.navigationContext)
        standaloneHandoverData = handoverData

        // Repeat requestRecenter until the transition to the initial screen succeeds.
        var result: NaviStatusManager.Result
        do {
            result = requestCommand(
                { EventManager.getInstance().requestRecenter() },
                Command.NullVoice(Command.Recenter)
            )
            // Retries every 40 ms with no limit; any other result, a failure included, ends in
            // RESET.
            if (result == NaviStatusManager.Result.UNABLE_TO_TRANSITION_INITIAL_SCREEN) {
                delay(40L)
                continue
            } else {
                state.onNext(State.RESET)
                return
            }
        }
        while (true)
    }

    /**
     * Pause navigation by unregistering the EventManager listener.
     * Navigation can switch between handover and standalone using pause() and resume().
     * @hide
     */
    suspend fun pause(): HandOverData? {
        // Abort if already in processing.
        when (state.value) {
            State.RESET -> {
            }
            State.PAUSING -> {
                waitFor(State.PAUSED)
                return standaloneHandoverData
            }
            State.PAUSED -> return standaloneHandoverData
            else -> {
                // Wait until reset, then try again.
                waitFor(State.RESET)
                // If RESET does not arrive within 5 s, waitFor forces it and pause carries on from
                // there.
                return pause()
            }
        }

        state.onNext(State.PAUSING)

        val eventManager = EventManager.getInstance()

        // Wait until the map info is cleared before unregistering the listener.
        while (eventManager.getMapInfo() != null) {
            // Polls with no upper bound; pause stays in PAUSING until the map info is cleared.
            delay(40L)
        }
        eventManager.unregisterEventListener()

        // Finish pause
        state.onNext(State.PAUSED)
        return standaloneHandoverData
    }

    /**
     * Transition to handover mode from pause.
     * @param handover handover data of the navigation to continue.
     * @hide
     */
    suspend fun resume(handover: HandOverData) {
        // Abort if already in processing.
        when (state.value ?: return) {
            State.RESETTING -> return
            State.RESET -> return
            State.PAUSING -> {
                waitFor(State.PAUSED)
                resume(handover)
                return
            }
            State.PAUSED -> {
            }
            State.RESUMING -> return
            State.RESUMED -> return
        }

        state.onNext(State.RESUMING)

        val eventManager = EventManager.getInstance()
        eventManager.registerEventListener()

        // Finish resume
        state.onNext(State.RESUMED)
    }

    private suspend fun requestCommand(request: () -> Unit, command: Command): NaviStatusManager.Result {
        // Software mutex (busy waiting)
        while (!NaviStatusManager.trySetCommand(command)) delay(50L)
        val commandResult = waitCommandResult(request)
        // Evaluated only when JVM assertions are enabled.
        assert(commandResult.command == command)
        return commandResult.result
    }

    private suspend fun waitCommandResult(request: () -> Unit) = suspendCoroutine<NaviStatusManager.CommandResult> {
        NaviStatusManager.getCommandResult().observeOn(AndroidSchedulers.mainThread()).take(1)
            .subscribe { result -> it.resume(result) }
        // The observer is attached before the request is sent, and take(1) keeps only the first
        // result that follows.
        request()
    }

    // On timeout the awaited state is forced and returned.
    private suspend fun waitFor(waitState : State) = suspendCoroutine<State> { cont ->
        this@NaviHmiPauser.state.filter { it == waitState }.take(1).timeout(5000, TimeUnit.MILLISECONDS).doOnError {
            Timber.w("[CLVAUTO-4071] timeout: waiting for $waitState")
            // Emitting the awaited state also releases every other waiter filtering for it.
            this@NaviHmiPauser.state.onNext(waitState)
            cont.resume(waitState)
        }.subscribe({ cont.resume(it) }, { })
    }
}
