/*
 * Deferred route search for a voice FindRoute that picked an item: it logs UTTER_QUERY, then asks
 * the consumer's display to search routes.
 */
package com.linecorp.clovaauto.app.sdl

import com.linecorp.clovaauto.common.command.Command

internal class SearchRouteRunnable(private val consumer: VoiceCommandConsumer,
                                  private val command: Command) : Runnable {
    override fun run() {
        SdlTrackingServiceLog.sendEvent(SdlTrackingServiceLog.EventType.UTTER_QUERY)
        this.consumer.display.searchRoutes(this.command as Command.FindRoute)
    }
}
