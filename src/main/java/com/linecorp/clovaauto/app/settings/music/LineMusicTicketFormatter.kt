/*
 * Turns a possibly null music ticket into display text and a purchased flag. The status line shows
 * either the expiry date or the remaining time. The ticket type decides which, and for unknown
 * types the remaining seconds decide.
 */
package com.linecorp.clovaauto.app.settings.music

import android.content.Context
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.linemusic.model.LineMusicTicket
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Format text of [ticket].
 * [String] item1 is text to display.
 * [Boolean] item2 true if it is purchased ticket.
 */
fun formatTicketText(context: Context, ticket: LineMusicTicket?): Pair<String, Boolean> {
    return if (ticket != null) {
        val ticketType = ticket.ticketType
        val expiredDate = ticket.expiredDate
        val remain = ticket.remain
        // Unknown types fall back on remain: for example, remain 0 shows the expiry date and
        // remain 120 shows the remaining time.
        val ticketStatus = when {
            arrayOf("DAILY_TICKET", "dt").contains(ticketType) -> formatDayTicket(context, expiredDate)
            arrayOf("HOURLY_TICKET", "ht").contains(ticketType) -> formatHourTicket(context, remain)
            else -> when {
                remain <= 0 -> formatDayTicket(context, expiredDate)
                else -> formatHourTicket(context, remain)
            }
        }
        return (ticket.title + "\n" + ticketStatus) to true
    } else {
        context.getString(R.string.pelvenia_setting_music_no_ticket) to false
    }
}

/**
 * expiredDate is read as epoch milliseconds and shown in the device's default time zone.
 */
private fun formatDayTicket(context: Context, expiredDate: Long) =
    context.getString(R.string.pelvenia_setting_music_day_ticket) + " " +
        SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.ROOT).format(Date(expiredDate))

private fun formatHourTicket(context: Context, remain: Int): String {
    // remain is treated as seconds, so 5430 gives hours 1 and minutes (5430 - 3600) / 60 = 30, and
    // the leftover seconds are dropped.
    val hours = remain / 60 / 60
    val minutes = (remain - (hours * 60 * 60)) / 60

    return context.getString(R.string.pelvenia_setting_music_hour_ticket) + " " +
        context.getString(
            R.string.pelvenia_setting_music_hour_ticket_remain_time,
            hours.toString(),
            minutes.toString()
        )
}
