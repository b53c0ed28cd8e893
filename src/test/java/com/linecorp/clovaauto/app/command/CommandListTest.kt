package com.linecorp.clovaauto.app.command

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import c.f.a.a.b.SigningKeyHolder
import c.f.a.b.CrashlyticsKey
import com.linecorp.clovaauto.app.command.list.CommandBindingAdapters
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
        SigningKeyHolder.loadKey(CrashlyticsKey.KEY, "YOUR_SECRET_KEY")
        val app = RuntimeEnvironment.getApplication()
        val prefs = UserInfoPreferences(SharedPreferencesModule().provideUserSharedPreferencesHelper(app))
        val model = CommandViewModel(app, CommandRepositoryImpl(LocalGateway.commandList(CommandService::class.java)), prefs)
        model.create()
        VoiceTestSupport.waitFor("command list loaded") { model.commands.value!!.isNotEmpty() }
        val categories = model.commands.value!!
        assertTrue(categories.all { it.title.isNotEmpty() })

        val row = RecyclerView(app).apply { adapter = model.listAdapter }
        CommandBindingAdapters.bindCommandList(row, categories)
        assertEquals(categories.size, model.listAdapter.itemCount)
        assertEquals(0, model.selectedPosition.value)
        model.selectCommand(categories.size - 1)
        assertEquals(categories.size - 1, model.selectedPosition.value)
        model.selectCommand(-1)
        assertEquals(categories.size - 1, model.selectedPosition.value)
    }
}
