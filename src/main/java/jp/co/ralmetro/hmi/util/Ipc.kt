package jp.co.ralmetro.hmi.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Hands work to other apps. */
object Ipc {
    /** Opens the dialler with the number filled in; the user places the call. */
    @JvmStatic
    fun callTelephone(context: Context, number: String): Boolean {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number)))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
