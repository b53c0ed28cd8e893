package app.ixmezo.util

import timber.log.Timber

/**
 * The app's log façade over Timber: the one class behind every Logger name the app's files
 * import. Debug lines go to whatever trees are planted; errors also reach the crash-report tree.
 */
object Logger {
    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    fun d(message: () -> String) = Timber.d(message())

    @JvmStatic
    fun i(message: String) = Timber.i(message)

    @JvmStatic
    fun w(t: Throwable, message: String) = Timber.w(t, message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun e(message: String) = Timber.e(message)

    @JvmStatic
    fun e(t: Throwable, message: String) = Timber.e(t, message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)
}

fun String.logDebugConditional() = Timber.d(this)

fun String.logError() = Timber.e(this)
