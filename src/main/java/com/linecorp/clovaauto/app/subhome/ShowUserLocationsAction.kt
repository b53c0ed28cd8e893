package com.linecorp.clovaauto.app.subhome

import com.linecorp.clovaauto.common.command.Command
import jp.co.ralmetro.hmi.CommandProcessor

/**
 * Sends the ShowUserLocations command to CommandProcessor.onReceive when invoked as a
 * parameterless function.
 */
internal object ShowUserLocationsAction : () -> Unit {
    override fun invoke() {
        CommandProcessor.onReceive(Command.ShowUserLocations)
    }
}
