/*
 * Wraps the Nelo log client. init sets up the client and stores the CIC SDK version, and
 * setNaviSdkVersion stores the navigation one. logError then sends each error with both versions
 * prefixed to the message, along with the current thread's stack.
 */
package app.ixmezo.util

import android.app.Application
import com.nhncorp.nelo2.android.NeloLog

object NeloLogger {
    /**
     * Both versions start empty, so messages logged before they are set show blank versions.
     */
    private var cicSdkVersion = ""
    private var naviSdkVersion = ""

    fun init(
        application: Application,
        projectName: String,
        projectVersion: String,
        cicSdkVersion: String
    ) {
        NeloLog.init(application, "log-collector.example", 10006, projectName, projectVersion)
        NeloLogger.cicSdkVersion = cicSdkVersion
    }

    fun setUserId(userId: String) {
        NeloLog.setUserID(userId)
    }

    fun setNaviSdkVersion(version: String) {
        naviSdkVersion = version
    }

    fun logError(tag: String?, message: String, throwable: Throwable? = null) {
        NeloLog.error(throwable, tag, buildMessage(message), buildStackTrace())
    }

    private fun buildMessage(message: String): String {
        return "CIC SDK Version: $cicSdkVersion" +
            " | Navigation SDK Version: $naviSdkVersion" +
            " | Message: $message"
    }

    /**
     * Gives one frame per line, skipping the frames of the VM and Thread stack-capture calls.
     * Frames of buildStackTrace and logError themselves remain.
     */
    private fun buildStackTrace(): String {
        return StringBuilder().apply {
            Thread.currentThread().stackTrace?.forEach {
                val line = it.toString()
                if (!line.contains("dalvik.system.VMStack.getThreadStackTrace") &&
                    !line.contains("java.lang.Thread.getStackTrace")) {
                    appendLine(line)
                }
            }
        }.toString()
    }
}
