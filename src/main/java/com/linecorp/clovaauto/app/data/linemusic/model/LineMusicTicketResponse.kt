/*
 * Ticket reply: non-null result, while error and its message are both nullable.
 */
package com.linecorp.clovaauto.app.data.linemusic.model

class LineMusicTicketResponse(val result: LineMusicTicketResult, val error: Error?) {
    class Error(val errorMessage: String?)
}
