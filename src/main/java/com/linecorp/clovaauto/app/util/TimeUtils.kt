package com.linecorp.clovaauto.app.util

import ai.pelvenia.cic.clientlib.util.getIso8601DateFromMilliSecond
import java.util.Date

/**
 * The clock the voice contexts are stamped with.
 */
object TimeUtils {

    @JvmStatic
    val instance: TimeUtils
        get() = this

    /** Now, as the ISO 8601 date string the contexts carry (e.g. 2013-09-17T12:00:07+08:00). */
    fun getCurrentTimestamp(): String = getIso8601DateFromMilliSecond(System.currentTimeMillis())
}

/** The date as the ISO 8601 string the voice contexts carry (e.g. 2013-09-17T12:00:07+08:00). */
fun Date.toCicFormatString(): String = getIso8601DateFromMilliSecond(time)
