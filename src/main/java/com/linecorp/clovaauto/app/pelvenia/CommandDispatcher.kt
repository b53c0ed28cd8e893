/*
 * Routes each command that comes back for a Pelvenia request. If a receiver is registered under
 * the request's message id, the command goes to that receiver once. Otherwise it goes to
 * SdlCommandProcessor when ActiveState is active, or to CommandProcessor when it is not. Request
 * errors from PelveniaManager are looked up by message id in the same map, so callers must
 * register a receiver before a reply or error can arrive.
 */
package com.linecorp.clovaauto.app.pelvenia

import ai.pelvenia.cic.clientlib.api.clovainterface.PelveniaRequest
import c.e.c.f.streaming.ActiveState
import com.linecorp.clovaauto.app.sdl.SdlCommandProcessor
import com.linecorp.clovaauto.common.command.Command
import io.reactivex.functions.Consumer
import jp.co.ralmetro.hmi.CommandProcessor
import app.ixmezo.util.logDebugConditional
import java.util.Collections
import java.util.HashMap

object CommandDispatcher {

    interface Receiver {
        fun onReceive(command: Command)

        fun onError(error: Throwable)
    }

    /**
     * Keyed by request message id. unregisterReceiver stores null instead of removing, so the key
     * stays, and containsKey in registerReceiver and dispatch still sees it.
     */
    private val poiRequestsMap = Collections.synchronizedMap(HashMap<String, Receiver?>())

    object ErrorDispatchHandler : Consumer<Pair<PelveniaRequest, Throwable>> {
        override fun accept(errorStuff: Pair<PelveniaRequest, Throwable>) {
            // The entry is removed before the receiver is called, so a receiver gets at most one
            // error or reply. A null receiver is skipped.
            poiRequestsMap[errorStuff.first.messageId].let { receiver ->
                poiRequestsMap.remove(errorStuff.first.messageId)
                receiver?.onError(errorStuff.second)
            }
        }
    }

    /**
     * Runs on first access to the object, so errors are routed only once something has touched
     * CommandDispatcher.
     */
    init {
        PelveniaManager.instance.requestErrors.subscribe(ErrorDispatchHandler)
    }

    /**
     * Returns false and keeps the existing entry when the id is already present, even if its value
     * is null.
     */
    fun registerReceiver(messageId: String, receiver: Receiver): Boolean =
        when (poiRequestsMap.containsKey(messageId)) {
            true -> false
            else -> {
                poiRequestsMap[messageId] = receiver
                true
            }
        }

    fun unregisterReceiver(messageId: String) {
        poiRequestsMap[messageId] = null
    }

    fun dispatch(pelveniaRequest: PelveniaRequest, command: Command) {
        "dispatch command: $command; pelveniaRequest: $pelveniaRequest".logDebugConditional()
        // Example: a reply for id "a" with a receiver registered is removed from the map and
        // delivered to that receiver. With no key for "a", the reply goes to one of the two
        // processors, chosen by ActiveState.
        when (poiRequestsMap.containsKey(pelveniaRequest.messageId)) {
            true -> {
                poiRequestsMap[pelveniaRequest.messageId].let {
                    poiRequestsMap.remove(pelveniaRequest.messageId)
                    it?.onReceive(command)
                }
            }
            else -> when (ActiveState.isActive()) {
                true -> SdlCommandProcessor.onReceive(command)
                else -> CommandProcessor.onReceive(command)
            }
        }
    }

}
