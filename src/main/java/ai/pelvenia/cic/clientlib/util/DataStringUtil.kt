/*
 * Converts between epoch milliseconds and ISO 8601 strings; formatting uses the JVM default time
 * zone.
 */
@file:JvmName("DataStringUtil")

package ai.pelvenia.cic.clientlib.util

import org.threeten.bp.ZonedDateTime

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * To ISO 8601 date string
 * e.g 2013-09-17T12:00:07+08:00
 */
internal fun getIso8601DateFromMilliSecond(time: Long) =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT)
        .format(Date(time))

/**
 * A string without an offset or zone fails to parse and throws.
 */
internal fun parseIso8601DateString(dateString: String): Long {
    return ZonedDateTime.parse(dateString).toInstant().toEpochMilli()
}
