/*
 * Builds the tutorial items directly from the application and checks their shape: eight entries, a
 * title first with image 0, the last command's title at index 7, and every entry after the title
 * carrying one of three command icons.
 */
package com.linecorp.clovaauto.app.tutorial

import android.app.Application
import com.linecorp.clovaauto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The tutorial's list: its title row, then the seven sample commands with their icons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialItemsProviderTest {
    @Test
    fun titleRowThenSevenCommands() {
        val app = RuntimeEnvironment.getApplication()
        val items = TutorialItemsProvider.buildItems(app)
        assertEquals(8, items.size)
        assertEquals(app.getString(R.string.tutorial_title), items[0].mainTitle)
        // imageUrl is compared with drawable resource ids, and the title row's 0 matches none of
        // them.
        assertEquals(0, items[0].imageUrl)
        assertEquals(app.getString(R.string.tutorial_command_item_7_command), items[7].mainTitle)
        val icons = setOf(R.drawable.ic_icon_command_navi, R.drawable.icon_line_message, R.drawable.icon_line_music)
        assertTrue(items.drop(1).all { it.imageUrl in icons })
    }
}
