package com.linecorp.clovaauto.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents and URIs for other apps and the system settings, and app version comparison.
 */
object AppUtils {

    @JvmStatic
    val instance: AppUtils
        get() = this

    /** The system settings page of this app (permissions). */
    @JvmStatic
    fun createAppSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    /**
     * The URI that opens [uri] in the app [packageName]; the system resolves it to the app, or to
     * its store page through the market URI when no app handles the scheme.
     */
    fun buildLaunchUri(packageName: String, uri: String): Uri = Uri.parse(uri).let {
        if (it.scheme.isNullOrEmpty()) Uri.parse("market://details?id=$packageName") else it
    }

    /**
     * Whether [latest] is a newer version than [current]; both are dotted numbers such as "1.2.10".
     * Missing parts count as 0, parts that are not numbers as 0.
     */
    @JvmStatic
    fun isNewerVersion(current: String?, latest: String?): Boolean {
        if (current.isNullOrEmpty() || latest.isNullOrEmpty()) return false
        val a = current.split('.').map { it.trim().toIntOrNull() ?: 0 }
        val b = latest.split('.').map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return y > x
        }
        return false
    }
}
