/*
 * Forwards debug, warning and error calls to the SDK logger unchanged. @JvmStatic lets Java
 * callers write Logger.debug(...) without going through INSTANCE.
 */
package ai.pelvenia.cic.clientlib.util

import ai.pelvenia.cic.clientlib.builtins.internal.util.Logger as SdkLogger

/**
 * The Kotlin face of the SDK's logger (builtins.internal.util.Logger).
 */
object Logger {
    @JvmStatic
    fun debug(tag: String, message: String) = SdkLogger.d(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = SdkLogger.w(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String, t: Throwable?) = SdkLogger.w(tag, message, t)

    @JvmStatic
    fun errors(tag: String, message: String, t: Throwable?) = SdkLogger.e(tag, message, t)
}
