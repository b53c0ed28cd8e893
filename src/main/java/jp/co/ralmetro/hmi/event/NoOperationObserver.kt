/*
 * Detects touch inactivity and, after a per-type delay, reports a no-operation event through
 * EventManager. start picks the type and delay, and startObservation is fed each MotionEvent: the
 * timer is held while a finger is down and rearmed on ACTION_UP. stop clears the type so nothing
 * fires. TimeoutAction wraps a self-arming delayed action, such as scrolling the turn list back to
 * its top.
 */
package jp.co.ralmetro.hmi.event

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import jp.co.ralmetro.hmi.fragment.parts.TurnInfoRecyclerView

object NoOperationObserver {

    private const val WAITTIME_SET_FOLLOWCARMODE = 5 * 1000L

    private const val WAITTIME_ICONMENU = 5 * 1000L

    private const val WAITTIME_HIDE_ACTIONPANEL = 5 * 1000L

    private const val WAITTIME_HIDE_ALL_ROUTE = 5 * 1000L

    private const val WAITING_RETURN_TURN_LIST_POSITION = 5 * 1000L

    var turnInfoRecyclerView:TurnInfoRecyclerView? = null

    enum class NoOperationType {
        DO_NOTHING,
        ICONMENU_TRANSPARENT,
        SET_FOLLOWCARMODE,
        HIDE_ACTIONPANEL,
        HIDE_ALL_ROUTE
    }

    private var delayMillis = 0L

    private var noOperationType = NoOperationType.DO_NOTHING

    /**
     * Handler() binds to the looper of the thread that first initializes this object, so that
     * thread needs a Looper; both timers here run on it.
     */
    private val handler = Handler()
    private val runnable = Runnable {
        // The type is read when the delay fires, not when it is posted, so a later start or stop
        // changes or suppresses the event.
        if (noOperationType != NoOperationType.DO_NOTHING) {
            EventManager.getInstance().notifyNoOperation(noOperationType)
        }
    }

    /**
     * Constructing it arms the timer at once during object initialization; when it fires it
     * scrolls whatever view is set then, and does nothing if that is null.
     */
    val turnListReturnTimer = TimeoutAction(WAITING_RETURN_TURN_LIST_POSITION,{ turnInfoRecyclerView?.scrollToPosition(0) },handler)

    private var isNoOperation = true

    private fun notifyTouchTimerStarted(){
        EventManager.getInstance().onTouchTimerStarted()
    }

    private fun startTimer() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayMillis)
    }

    private fun stopTimer(){
        handler.removeCallbacks(runnable)
    }

    fun restart(){
        if (noOperationType != NoOperationType.DO_NOTHING) {
            startTimer()
        }
    }

    /**
     * 無操作の監視開始
     */
    @Synchronized
    fun start(noOperationType_: NoOperationType):Boolean {
        this.noOperationType = noOperationType_
        // 無操作時間の設定
        when(this.noOperationType){
            NoOperationType.DO_NOTHING -> {
                delayMillis = 0L
                return false
            }
            NoOperationType.ICONMENU_TRANSPARENT -> delayMillis = WAITTIME_ICONMENU
            NoOperationType.SET_FOLLOWCARMODE -> delayMillis = WAITTIME_SET_FOLLOWCARMODE
            NoOperationType.HIDE_ACTIONPANEL -> delayMillis = WAITTIME_HIDE_ACTIONPANEL
            NoOperationType.HIDE_ALL_ROUTE -> delayMillis = WAITTIME_HIDE_ALL_ROUTE
        }
        // If the last touch was not ACTION_UP, arming waits and this returns false; the next
        // ACTION_UP starts the timer.
        return if(isNoOperation) {
            startTimer()
            true
        }
        else{
            stopTimer()
            false
        }
    }

    @Synchronized
    fun startObservation(motionEvent:MotionEvent){
        // Any other action, for example MOVE or CANCEL, counts as operating and cancels the
        // pending timer.
        isNoOperation = motionEvent.action == MotionEvent.ACTION_UP
        if (noOperationType != NoOperationType.DO_NOTHING) {
            if(isNoOperation) {
                startTimer()
                notifyTouchTimerStarted()
            }
            else{
                stopTimer()
            }
        }
    }

    fun stop(){
        noOperationType = NoOperationType.DO_NOTHING
        delayMillis = 0L

        handler.removeCallbacks(runnable)
    }

    class TimeoutAction(private var timeout:Long,private var action: () -> Unit,callBackHandler:Handler? = null){

        private val handler = callBackHandler ?: Handler(Looper.getMainLooper())
        private val runnable = Runnable { action() }

        init{
            restart()
        }

        fun restart(){
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, timeout)
        }

        fun stop(){
            handler.removeCallbacks(runnable)
        }

    }
}
