/*
 * Wraps the ticket to display, which is null when absent.
 */
package com.linecorp.clovaauto.app.data.linemusic.model

data class LineMusicTicketResult(val displayMyTicket: LineMusicTicket?)
