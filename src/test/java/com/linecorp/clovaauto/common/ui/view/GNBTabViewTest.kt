/*
 * Drives the bottom tab bar and the snack bar inside a real Robolectric activity. Tab clicks go
 * out as IxmeZoEvents on the shared IxmeZoStateManager publisher. Values pushed into the manager's
 * subjects (TBT running, green dot, badge) come back into the bar. Each change is followed by
 * running the main looper, because the bar's reactions are queued there and the asserts would
 * otherwise see stale views. The manager is a process-wide singleton, so the test clears it before
 * and after, and it disposes its subscription so later tests start from the initial states.
 */
package com.linecorp.clovaauto.common.ui.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.IxmeZoStateManager.IxmeZoEvent
import app.ui.common.SnackBar
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen's tab bar and snack bar, driven through IxmeZoStateManager as the screens drive them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GNBTabViewTest {

    /**
     * Runs every task queued on the main looper, so anything the views or subscriptions posted has
     * happened before the next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun tabsReportEventsAndTheBarFollowsTheStates() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val gnb = GNBTabView(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(gnb) })
        val manager = IxmeZoStateManager.getInstance()
        // The states as at the app's start (the sandbox keeps them from earlier tests).
        manager.clear()
        val events = mutableListOf<IxmeZoEvent>()
        // Collects every published event in order; it is disposed at the end so that events from
        // later tests never land in this list.
        val subscription = manager.getEventPublisher().subscribe { events.add(it) }

        gnb.findViewById<View>(R.id.gnb_home_frame).performClick()
        gnb.findViewById<View>(R.id.gnb_assistant).performClick()
        gnb.findViewById<View>(R.id.gnb_map_frame).performClick()
        idle()
        // The order is the click order: home, assistant, map.
        assertEquals(listOf(IxmeZoEvent.HOME, IxmeZoEvent.ASSISTANT, IxmeZoEvent.MAP), events)
        assertTrue(gnb.findViewById<View>(R.id.gnb_map_frame).isSelected)
        // Guidance is not running yet, so the map tab stands for the plain map and not the
        // turn-by-turn view.
        assertFalse(gnb.isTbtSelected())

        // While guidance runs, the map tab opens the turn-by-turn view.
        manager.keepTBTRunning.onNext(true)
        idle()
        assertTrue(gnb.isTbtSelected())
        // The same map tab is clicked again, but with TBT running it now publishes TBT_VIEW
        // instead of MAP.
        gnb.findViewById<View>(R.id.gnb_map_frame).performClick()
        idle()
        assertEquals(IxmeZoEvent.TBT_VIEW, events.last())

        manager.keepGNBGreenDotState.onNext(GreenDotAnimationView.GreenDotAnimationState.SPEAKING)
        manager.keepGNBBadgeState.onNext(true)
        idle()
        assertEquals(GreenDotAnimationView.GreenDotAnimationState.SPEAKING,
            gnb.findViewById<GreenDotAnimationView>(R.id.gnb_green_dot).animationState)
        assertEquals(View.VISIBLE, gnb.findViewById<View>(R.id.gnb_badge).visibility)

        // setMicOnly takes effect without a looper pass: the home tab is already GONE on the next
        // line.
        gnb.setMicOnly(true)
        assertEquals(View.GONE, gnb.findViewById<View>(R.id.gnb_home_frame).visibility)
        subscription.dispose()
        // Clearing again leaves the shared manager at its initial states for the tests that
        // follow.
        manager.clear()
    }

    @Test
    fun snackBarShowsTheMessageAndRunsItsActionOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val bar = SnackBar(parent, activity, true, 0)
        var actions = 0
        // The event carries a message, an action label and a callback; the callback only counts
        // its runs.
        bar.show(SnackbarEvent("No network", "Retry") { actions++ })
        idle()
        val text = parent.findViewById<android.widget.TextView>(R.id.text)
        val action = parent.findViewById<android.widget.TextView>(R.id.action)
        assertEquals("No network", text.text.toString())
        assertEquals(View.VISIBLE, action.visibility)
        // Two clicks on the action still run the callback once, as the assert below shows.
        action.performClick()
        action.performClick()
        idle()
        assertEquals(1, actions)

        // An event without an action label hides the action view that the earlier event made
        // visible.
        bar.show(SnackbarEvent("Plain"))
        idle()
        assertEquals(View.GONE, action.visibility)
    }
}
