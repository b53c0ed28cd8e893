/*
 * The client-status reply; both result and its active flag may be null.
 */
package com.linecorp.clovaauto.app.data.calendar.model

class ClientStatusResponse(val status: String, val result: Result?) {
    class Result(val active: Boolean?)
}
