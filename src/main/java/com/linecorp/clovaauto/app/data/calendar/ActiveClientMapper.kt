/*
 * Maps a client status response to a pair of call success and active flag.
 */
package com.linecorp.clovaauto.app.data.calendar

import com.linecorp.clovaauto.app.data.calendar.model.ClientStatusResponse
import io.reactivex.functions.Function

object ActiveClientMapper : Function<ClientStatusResponse, Pair<Boolean, Boolean?>> {
    /**
     * Null result on success gives (true, false); any other status gives (false, null).
     */
    override fun apply(response: ClientStatusResponse): Pair<Boolean, Boolean?>
        = when(response.status) {
            "success" -> Pair(true, response.result?.active ?: false)
            else -> Pair(false, null)
        }
}
