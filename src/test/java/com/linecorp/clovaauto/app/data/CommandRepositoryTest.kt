/*
 * Checks that the command repository's signed queries to the local app server return a non-empty
 * briefing title and a command help list in which every category has groups and every group has
 * commands.
 */
package com.linecorp.clovaauto.app.data

import c.f.a.a.b.SigningKeyHolder
import c.f.a.b.KeySource
import com.linecorp.clovaauto.app.data.command.CommandRepositoryImpl
import com.linecorp.clovaauto.app.data.command.CommandService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The voice command list: signed queries to the app server, categories then their commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CommandRepositoryTest {
    @Test
    fun commandListComesByCategory() {
        // The queries are signed, so a key is loaded first.
        SigningKeyHolder.loadKey(KeySource.KEY, "YOUR_SECRET_KEY")
        val repository = CommandRepositoryImpl(LocalGateway.commandList(CommandService::class.java))

        assertTrue(repository.getBriefingTitle().blockingGet().isNotEmpty())
        val results = repository.getCommandHelp().blockingGet()
        assertTrue(results.isNotEmpty())
        // No result may have an empty group list, and no group an empty command list.
        assertTrue(results.all { result -> result.groups.isNotEmpty() && result.groups.all { it.commands.isNotEmpty() } })
    }
}
