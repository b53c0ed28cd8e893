package app.ixmezo.util

import android.app.Application

/**
 * Sends crashes to NELO: an uncaught exception is reported through NeloLogger before the previous
 * handler (the platform's, which ends the process) runs.
 */
object NeloLoggingWrapper {
    fun init(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            NeloLogger.logError("Crash", "Uncaught exception in ${thread.name}", throwable)
            previous?.uncaughtException(thread, throwable)
        }
    }
}
