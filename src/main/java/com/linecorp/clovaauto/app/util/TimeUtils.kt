package com.linecorp.clovaauto.app.util

/**
 * The clock the voice contexts are stamped with.
 */
object TimeUtils {

    @JvmStatic
    val instance: TimeUtils
        get() = this

    /** Now, as epoch milliseconds. */
    fun getCurrentTimestamp(): Long = System.currentTimeMillis()
}
