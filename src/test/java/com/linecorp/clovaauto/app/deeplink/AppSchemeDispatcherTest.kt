/*
 * Feeds lineclovaauto links to AppSchemeDispatcher over a host activity from SettingsScreens.host,
 * then reads back the NavController's back stack. link wraps a string in an ACTION_VIEW intent.
 * stack unwinds the back stack down to popup_root_dest, recording ids bottom first, so each check
 * also leaves the controller at the root for the next one. Screen links are compared as whole
 * stacks, so intermediate settings screens count. Web links are checked through the activity the
 * host starts, and the landing link through the package manager.
 */
package com.linecorp.clovaauto.app.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.NavigationActivity
import com.linecorp.clovaauto.app.settings.SettingsScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Links of each screen category, as the main screen gets them, land on their screens of the app's graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSchemeDispatcherTest {
    private fun link(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    /** The screens above the empty root, bottom first (popped on the way). */
    private fun stack(nav: NavController): List<Int> {
        // Inserting at 0 while popping from the top gives bottom-first order: a stack of setting
        // then navi setting yields [setting_dest, navi_setting_dest]; the root itself is never
        // recorded.
        val ids = mutableListOf<Int>()
        while (nav.currentDestination!!.id != R.id.popup_root_dest) {
            ids.add(0, nav.currentDestination!!.id)
            nav.popBackStack()
        }
        return ids
    }

    @Test
    fun screenLinksOpenTheirScreensOverTheRoot() {
        // The host starts on player_dest; the pair is destructured into the activity and its
        // NavController.
        val (host, nav) = SettingsScreens.host(R.id.player_dest)
        val dispatcher = AppSchemeDispatcher(host)
        val settings = listOf(R.id.setting_dest)
        // Assistant screens sit over settings and the assistant settings screen, so linemessenger
        // and calendar expect three ids each.
        val assistant = settings + R.id.pelvenia_setting_dest
        val screens = mapOf(
            "setting" to settings, "navisetting" to settings + R.id.navi_setting_dest,
            "assistantsetting" to assistant, "linemessenger" to assistant + R.id.line_fa_detail_dest,
            "calendar" to assistant + R.id.calendar_setting_dest, "appinfo" to settings + R.id.app_info_dest,
            "command" to listOf(R.id.command_dest), "player" to listOf(R.id.player_dest),
            "music" to listOf(R.id.music_panel_dest), "radiko" to listOf(R.id.radiko_list_dest))
        for ((name, expected) in screens) {
            // Each round starts from the player screen, yet the expected stacks hold only the
            // link's screens over the root, so the dispatch replaces what was open.
            nav.navigate(R.id.player_dest)
            dispatcher.checkCreateIntent(link("lineclovaauto://$name"))
            // The link name is the assertion message, so a failure names the link that broke.
            assertEquals(name, expected, stack(nav))
        }
        // root goes back to the map; sdl and unknown hosts leave the screen as it is
        nav.navigate(R.id.setting_dest)
        // root leaves popup_root_dest on top, with nothing above it.
        dispatcher.checkCreateIntent(link("lineclovaauto://root"))
        assertEquals(R.id.popup_root_dest, nav.currentDestination!!.id)
        nav.navigate(R.id.setting_dest)
        dispatcher.checkCreateIntent(link("lineclovaauto://sdl?action=connect"))
        dispatcher.checkCreateIntent(link("lineclovaauto://nothing"))
        assertEquals(R.id.setting_dest, nav.currentDestination!!.id)
        // A MAIN intent with no data is not handled and returns false.
        assertFalse(dispatcher.checkCreateIntent(Intent(Intent.ACTION_MAIN)))
        dispatcher.clearResource()
    }

    @Test
    fun webLinksOpenTheirPageAndPushLandingsReachTheMainScreen() {
        val (host, _) = SettingsScreens.host(R.id.popup_root_dest)
        // The url parameter is percent-encoded; the started VIEW intent carries it decoded.
        AppSchemeDispatcher(host).checkCreateIntent(link("lineclovaauto://web?url=https%3A%2F%2Fexample.org%2Fhelp"))
        val page = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://example.org/help", page.dataString)

        // A push message's (or the player notification's) landing link opens the main screen.
        val app = RuntimeEnvironment.getApplication()
        // Resolved by the package manager, so this checks the manifest's intent filter and not the
        // dispatcher.
        val landing = app.packageManager.resolveActivity(link("lineclovaauto://linemessenger"), 0)
        assertEquals(NavigationActivity::class.java.name, landing!!.activityInfo.name)
    }
}
