package com.linecorp.clovaauto.app.data.linemusic.model

/** The user's music ticket: its title and type, when it runs out and how many seconds remain. */
data class LineMusicTicket(val title: String, val ticketType: String?, val expiredDate: Long, val remain: Int)
