/*
 * Supplies the briefing title and the command-help categories, each as a one-shot Single.
 */
package com.linecorp.clovaauto.app.data.command

import com.linecorp.clovaauto.app.data.command.model.CommandResult
import io.reactivex.Single

interface CommandRepository {
    fun getBriefingTitle(): Single<String>

    fun getCommandHelp(): Single<List<CommandResult>>
}
