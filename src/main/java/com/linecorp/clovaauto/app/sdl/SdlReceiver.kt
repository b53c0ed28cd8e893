package com.linecorp.clovaauto.app.sdl

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.smartdevicelink.transport.SdlBroadcastReceiver

/** A head unit is there: the SDL service starts and connects to it. */
class SdlReceiver : SdlBroadcastReceiver() {
    override fun onSdlEnabled(context: Context, intent: Intent) {
        // Started as a foreground service: it may come while the app is in the background.
        ContextCompat.startForegroundService(context, Intent(context, PelveniaSdlService::class.java))
    }
}
