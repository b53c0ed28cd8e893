/*
 * Checks DeepLinkParser.parse on VIEW intents built from lineclovaauto strings and on SEND intents
 * that carry shared text. A result exposes a category, a HomeNaviMode, a host, a path and a bundle
 * of the link's query values, and each test reads the fields its category uses. An unrecognised
 * host still gives a result with the UNKNOWN category, while a SEND intent without text gives
 * null.
 */
package com.linecorp.clovaauto.app.deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.deeplink.model.DeepLinkCategory
import com.linecorp.clovaauto.app.deeplink.model.HomeNaviMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Links of each category DeepLinkParser knows, as another app or a notification sends them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkParserTest {
    private fun parse(link: String) = DeepLinkParser.parse(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

    @Test
    fun searchLinksCarryTheirQueryToTheNaviScreen() {
        // A keyword search lands in NAVI mode, with the keyword kept as a string in the bundle.
        val byKeyword = parse("lineclovaauto://search?keyword=ramen")!!
        assertEquals(DeepLinkCategory.SEARCH, byKeyword.category)
        assertEquals(HomeNaviMode.NAVI, byKeyword.mode)
        assertEquals("ramen", byKeyword.bundle.getString("keyword"))

        // The two-segment host navi/search is kept whole in host, and %20 is decoded in the bundle
        // value.
        val shared = parse("lineclovaauto://navi/search?shared=Tokyo%20Tower")!!
        assertEquals(DeepLinkCategory.SEARCH, shared.category)
        assertEquals("navi/search", shared.host)
        assertEquals("Tokyo Tower", shared.bundle.getString("shared"))

        // Coordinates stay as the link's strings rather than numbers: lat=35.6 reads back as
        // "35.6".
        val route = parse("lineclovaauto://findroute?lat=35.6&lon=139.7&name=Home")!!
        assertEquals(DeepLinkCategory.FIND_ROUTE, route.category)
        assertEquals("35.6", route.bundle.getString("lat"))
    }

    @Test
    fun homeAndNaviHostsBecomeRootWithTheirBaseScreen() {
        // home maps to ROOT with HOME mode; the navi host gives NAVI mode.
        val home = parse("lineclovaauto://home")!!
        assertEquals(DeepLinkCategory.ROOT, home.category)
        assertEquals(HomeNaviMode.HOME, home.mode)
        assertEquals(HomeNaviMode.NAVI, parse("lineclovaauto://navi")!!.mode)
        // The web link's url stays percent-encoded in the link, and it parses to the WEB category.
        assertEquals(DeepLinkCategory.WEB, parse("lineclovaauto://web?url=https%3A%2F%2Fexample.org")!!.category)
    }

    @Test
    fun screenLinksNameTheirDestinationsAndKeepTheLastPathSegment() {
        val player = parse("lineclovaauto://player")!!
        assertEquals(listOf(R.id.player_dest), player.category.destinations)
        // For linemessenger/a/b the category's last destination is the detail screen, and path
        // keeps only the last segment, b.
        val messenger = parse("lineclovaauto://linemessenger/a/b")!!
        assertEquals(R.id.line_fa_detail_dest, messenger.category.destinations.last())
        assertEquals("b", messenger.path)
        assertEquals(DeepLinkCategory.NOTIFICATION, parse("lineclovaauto://notification")!!.category)
    }

    @Test
    fun textSharedFromAnotherAppIsSearchedOnTheNaviScreen() {
        // The text holds a URL with & in its query, yet the bundle keeps the whole text, unsplit.
        val shared = DeepLinkParser.parse(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Tokyo Tower https://example.org/p?a=1&b=2"))!!
        assertEquals(DeepLinkCategory.SEARCH, shared.category)
        assertEquals(HomeNaviMode.NAVI, shared.mode)
        assertEquals("Tokyo Tower https://example.org/p?a=1&b=2", shared.bundle.getString("shared"))
    }

    @Test
    fun sdlMatchesOnlyWithItsDefaultQueryAndUnknownHostsStayUnknown() {
        // sdl parses to SDL only with action=connect; any other action falls to UNKNOWN.
        assertEquals(DeepLinkCategory.SDL, parse("lineclovaauto://sdl?action=connect")!!.category)
        assertEquals(DeepLinkCategory.UNKNOWN, parse("lineclovaauto://sdl?action=other")!!.category)
        assertEquals(DeepLinkCategory.UNKNOWN, parse("lineclovaauto://nothing")!!.category)
        // A SEND intent without EXTRA_TEXT gives null, unlike an unknown VIEW link.
        assertNull(DeepLinkParser.parse(Intent(Intent.ACTION_SEND)))
    }
}
