/*
 * Walks the app by touch on a 360x740 dp phone from the launcher, through guest sign-in, to the
 * home, assistant and map tabs and two screens opened from home cards. After each screen loads,
 * check walks the view tree and asserts that every shown control has a size and fits the window.
 * Each move goes through tap, which first uses hit to find the view a touch at the control's
 * centre would reach, then sends the touch. The companion setup points every client at local
 * servers before any activity is built, and tearDown stops the engine and resets the SDK after
 * each test.
 */
package com.linecorp.clovaauto.app

import ai.pelvenia.cic.clientlib.SdkTestSupport
import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.binding.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.source.PelveniaCicClientModule
import com.linecorp.clovaauto.app.home.MainScreen
import com.linecorp.clovaauto.app.launcher.AppLauncherActivity
import com.linecorp.clovaauto.app.onboarding.LoginActivity
import com.linecorp.clovaauto.app.p.HomeFragment
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.settings.SettingsScreens
import jp.co.ralmetro.hmi.HmiEngine
import jp.quatenex.common.android.notice.api.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import standin.device.EmulatedDevice

/** The way in from the launcher, by touch, on a 360x740 dp phone: each control shown has a size, lies on the screen and is reached. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    /**
     * Runs once before the class, so the clients read these server addresses and system properties
     * the first time they are created.
     */
    companion object {
        @BeforeClass @JvmStatic fun pointAtLocalServers() {
            val servers = SdkTestSupport.servers()
            VoiceTestSupport.point(servers)
            PelveniaCicClientModule.appServerGatewayUrl = servers.commandListBaseUrl()
            System.setProperty("trackingservice.phase", "local")
            System.setProperty("trackingservice.localHost", servers.trackingBaseUrl())
            System.setProperty(ApiHelper.BASE_URL_SETTING, servers.noticeBaseUrl())
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @After fun tearDown() { HmiEngine.stop(); SdkTestSupport.reset() }

    /**
     * Gives the simple class name plus "#entry" when the view has an id, for assertion messages.
     */
    private fun name(v: View) = v.javaClass.simpleName + if (v.id == View.NO_ID) "" else "#" + v.resources.getResourceEntryName(v.id)

    /** Each shown control and text has a size and lies in the window (in a list or pager: has a size), as each list does; [covered] is under the screen. */
    private fun check(activity: Activity, screen: String, covered: Int? = null) {
        SdkTestSupport.idleMain()
        // Window bounds in window coordinates, the same space that getLocationInWindow reports, so
        // both rectangles compare directly.
        val window = Rect(0, 0, activity.window.decorView.width, activity.window.decorView.height)
        fun walk(v: View, scrolled: Boolean) {
            // Returning here skips the whole subtree, so a hidden view or the covered one (the map
            // fragment on home) hides all its children from the checks.
            if (!v.isShown || v.id == covered) return
            val scrolls = v is RecyclerView || v is ViewPager || v is ScrollView || v is NestedScrollView
            // Reads as clickable, or a TextView with non-empty text, because && binds tighter than
            // ||.
            val control = v.isClickable || v is TextView && v.text.isNotEmpty()
            // Only an outermost scroll container is checked; ones nested inside another scroller
            // are skipped, like other non-controls.
            if (control || scrolls && !scrolled) {
                val at = IntArray(2).also { v.getLocationInWindow(it) }
                val r = Rect(at[0], at[1], at[0] + v.width, at[1] + v.height)
                // Scroll containers are exempt from the size rule; only controls must have a
                // non-zero width and height.
                assertTrue("$screen: ${name(v)} is 0 px ($r)", !control || v.width > 0 && v.height > 0)
                // Below a scroll container, children may lie outside the viewport, so only
                // unscrolled views must fit. Example: in a 720x1480 window, a view at (0,1400)
                // that is 100 tall ends at 1500 and fails.
                assertTrue("$screen: ${name(v)} is off the screen ($r)", scrolled || window.contains(r))
            }
            // Children inherit scrolled once any ancestor is a scroller.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), scrolled || scrolls)
        }
        walk(activity.window.decorView, false)
    }

    /** The view a touch at (x, y) goes to: the top child (by Z, then order) holding the point, else the view if it takes touches. */
    private fun hit(v: View, x: Int, y: Int): View? {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // Bounds are half-open: a view at x 0 that is 100 wide takes x from 0 to 99, not 100. Any
        // view that is not VISIBLE takes no touch.
        if (v.visibility != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.width || y >= at[1] + v.height) return null
        // Higher Z comes first, and among equal Z the later child comes first, as it draws on top;
        // the first child whose subtree takes the point wins.
        if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) }.withIndex().sortedWith(compareBy({ -it.value.z }, { -it.index }))
            .firstNotNullOfOrNull { hit(it.value, x, y) }?.let { return it }
        // Reached only when no child took the point.
        return if (v.isClickable || v.isLongClickable) v else null
    }

    /** A real touch (down, up) at the control's centre, which the control itself must get. */
    private fun tap(activity: Activity, control: View) {
        val at = IntArray(2).also { control.getLocationInWindow(it) }
        // Integer centre: a control at (100,200) that is 81x40 is tapped at (140,220).
        val x = at[0] + control.width / 2; val y = at[1] + control.height / 2
        var got = hit(activity.window.decorView, x, y)
        // Climbs from the hit view, so a touch landing on a clickable child inside the control
        // still counts as reaching it.
        while (got != null && got !== control) got = got.parent as? View
        assertTrue("${name(control)} is not reached by a touch at $x,$y (it goes to ${hit(activity.window.decorView, x, y)?.let { name(it) }})", got === control)
        val t = SystemClock.uptimeMillis()
        // Both events share down time t; the up is stamped 50 ms later, and metaState is 0.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x.toFloat(), y.toFloat(), 0))
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x.toFloat(), y.toFloat(), 0))
        // Lets the main thread run the click's work before the caller looks at the result.
        SdkTestSupport.idleMain()
    }

    private fun card(main: NavigationActivity, title: Int): View {
        val list = main.findViewById<RecyclerView>(R.id.home_card_list)
        // Waits for exactly ten home cards before searching.
        VoiceTestSupport.waitFor("home cards") { list.adapter?.itemCount == 10 }
        // First position whose row texts contain the title; first throws if no card carries it.
        val at = (0 until list.adapter!!.itemCount).first { app.getString(title) in MainScreen.texts(MainScreen.row(list, it)) }
        // Scrolling first lets the row get a bound holder, which the !! on the next line requires.
        list.scrollToPosition(at); SdkTestSupport.idleMain()
        // The card is the row's first child, not the row itself.
        return (list.findViewHolderForAdapterPosition(at)!!.itemView as ViewGroup).getChildAt(0)
    }

    @Test fun everyScreenWithinThreeTouchesOfTheStartShowsItsControlsOnThePhone() {
        EmulatedDevice.prepare(app)
        Robolectric.buildActivity(AppLauncherActivity::class.java).setup()
        // The launcher started login; its intent is taken from the application's started-activity
        // queue.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        check(login, "login")
        listOf(ViewIds.startLineSdkLoginButton, ViewIds.startEmailLoginButton, ViewIds.startGuestLoginButton).forEach { assertTrue(login.findViewById<View>(it).isShown) }
        tap(login, login.findViewById(ViewIds.startGuestLoginButton))
        // Guest sign-in starts an activity for result; it is built from that intent, given 15000
        // ms to finish, and its result is handed back to login.
        val signIn = shadowOf(login).nextStartedActivityForResult.intent
        val started = Robolectric.buildActivity(Class.forName(signIn.component!!.className) as Class<Activity>, signIn).setup().get()
        SdkTestSupport.waitUntil({ started.isFinishing }, 15000)
        shadowOf(login).receiveResult(signIn, shadowOf(started).resultCode, shadowOf(started).resultIntent)
        // A second launcher run must now route to NavigationActivity.
        Robolectric.buildActivity(AppLauncherActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        assertEquals(NavigationActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        HmiEngine.attach(app)
        val main = MainScreen.openMap()
        check(main, "home", ViewIds.base_map_fragment)
        // The content container must end at or above the tab bar's top, so the two do not overlap.
        assertTrue("home over the tab bar", main.findViewById<View>(ViewIds.base_container).bottom <= main.findViewById<View>(ViewIds.bottom_gnb_tab).top)
        val home = main.supportFragmentManager.findFragmentById(R.id.base_container)
        tap(main, main.findViewById(ViewIds.gnb_home_frame))
        // Tapping the home tab must put a new HomeFragment instance in the container, not keep the
        // one shown before.
        assertTrue("home tab", main.supportFragmentManager.findFragmentById(R.id.base_container).let { it is HomeFragment && it !== home })
        tap(main, main.findViewById(ViewIds.gnb_assistant))
        // The assistant tab counts as working when it asks for the record-audio permission.
        assertTrue("assistant tab", Manifest.permission.RECORD_AUDIO in shadowOf(main).lastRequestedPermission.requestedPermissions)

        // Each pair is a card title and the destination id its screen must show; back returns home
        // before the next card.
        for ((title, screen) in listOf(R.string.top_command_guide to R.id.command_dest, R.string.top_line_message_setting to R.id.setting_dest)) {
            tap(main, card(main, title))
            SettingsScreens.shown<androidx.fragment.app.Fragment>(main, screen)
            check(main, app.resources.getResourceEntryName(screen), ViewIds.base_map_fragment)
            main.onBackPressedDispatcher.onBackPressed(); SdkTestSupport.idleMain()
        }

        tap(main, main.findViewById(ViewIds.gnb_map_frame))
        VoiceTestSupport.waitFor("map tab") { main.supportFragmentManager.findFragmentById(R.id.base_container) is MainFragment }
        // No covered id here, so the map tab's whole tree is checked.
        check(main, "map")
        // Only the reach assertion inside tap is checked for the settings button.
        tap(main, main.findViewById(ViewIds.action_panel_setting_btn))
    }
}
