/*
 * Tests the voice command view model and the command group adapter. The first test loads
 * categories from the local command-list server through the repository and checks that their count
 * and selection reach the list adapter. The second binds one group's rows and checks which date
 * values show the new badge.
 */
package com.linecorp.clovaauto.app.command

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import c.f.a.a.b.SigningKeyHolder
import c.f.a.b.KeySource
import android.view.View
import android.widget.FrameLayout
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.command.list.CommandBindingAdapters
import com.linecorp.clovaauto.app.command.list.CommandGroupAdapter
import com.linecorp.clovaauto.app.data.command.model.Command
import com.linecorp.clovaauto.app.data.command.model.Group
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.linecorp.clovaauto.app.data.LocalGateway
import com.linecorp.clovaauto.app.data.command.CommandRepositoryImpl
import com.linecorp.clovaauto.app.data.command.CommandService
import com.linecorp.clovaauto.app.data.source.local.preferences.SharedPreferencesModule
import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job: the voice command list, its categories in a row and the selected one's commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CommandListTest {
    @Test
    fun categoriesAreListedAndOneIsSelected() {
        // The command list queries are signed, so a key must be loaded before the repository is
        // built.
        SigningKeyHolder.loadKey(KeySource.KEY, "YOUR_SECRET_KEY")
        val app = RuntimeEnvironment.getApplication()
        val prefs = UserInfoPreferences(SharedPreferencesModule().provideUserSharedPreferencesHelper(app))
        val model = CommandViewModel(app, CommandRepositoryImpl(LocalGateway.commandList(CommandService::class.java)), prefs)
        model.create()
        // create loads in the background; the test waits until the category list is filled.
        VoiceTestSupport.waitFor("command list loaded") { model.commands.value!!.isNotEmpty() }
        val categories = model.commands.value!!
        assertTrue(categories.all { it.title.isNotEmpty() })

        val row = RecyclerView(app).apply { adapter = model.listAdapter }
        // The binding adapter hands the categories to the row's adapter, so its item count must
        // match.
        CommandBindingAdapters.bindCommandList(row, categories)
        assertEquals(categories.size, model.listAdapter.itemCount)
        // Selection starts at the first category.
        assertEquals(0, model.selectedPosition.value)
        model.selectCommand(categories.size - 1)
        assertEquals(categories.size - 1, model.selectedPosition.value)
        // A negative position is ignored, so with 5 categories the selection stays at 4.
        model.selectCommand(-1)
        assertEquals(categories.size - 1, model.selectedPosition.value)
    }

    @Test
    fun newBadgeShowsUntilTheEndOfItsDay() {
        val app = RuntimeEnvironment.getApplication()
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        val today = day.format(Date())
        // Yesterday is now minus 86,400,000 ms, in the same yyyyMMdd form as today.
        val yesterday = day.format(Date(System.currentTimeMillis() - 24 * 3600 * 1000L))
        val adapter = CommandGroupAdapter()
        // One group with four commands: dated today, dated yesterday, no date, and a value that is
        // not a date.
        adapter.setGroups(listOf(Group("ナビ", listOf(Command("a", today), Command("b", yesterday), Command("c", null), Command("d", "soon")))))
        val parent = FrameLayout(app)
        // Binding positions 1 to 4 maps to the four commands in order, as the expected list shows;
        // each gets a fresh holder.
        val badges = (1..4).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.itemView.findViewById<View>(R.id.commandVerticalNew).visibility
        }
        // Only today's command shows the badge; the others are INVISIBLE, which keeps their space,
        // rather than GONE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), badges)
    }
}
