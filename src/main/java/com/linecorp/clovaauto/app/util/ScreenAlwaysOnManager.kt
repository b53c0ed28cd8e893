/*
 * Keeps the window's keep-screen-on flag, and the content view's keepScreenOn, in step with the
 * chosen mode and the charger state. The lifecycle passed in drives it. On start it registers for
 * battery broadcasts, reads the plug state from the sticky intent and reapplies, and on stop it
 * unregisters. setMode and each battery broadcast also reapply, so the flags follow whichever
 * input changed last.
 */
package com.linecorp.clovaauto.app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.linecorp.clovaauto.app.settings.navigation.e.AutoLockPreventionMode

/**
 * Keeps the screen on as the navigation setting says: always, only while the device charges, or
 * never. Follows the charger while the screen is started.
 */
class ScreenAlwaysOnManager(
    private val context: Context,
    private val window: Window,
    private val contentView: View?,
    lifecycle: Lifecycle
) : LifecycleObserver {

    /**
     * Starts at NONE, so the first apply clears the flag until setMode picks another mode.
     */
    private var mode = AutoLockPreventionMode.NONE
    /**
     * This is the last plug state seen, and it stays false until the first start reads the sticky
     * battery intent.
     */
    private var charging = false
    /**
     * Stops a second start from registering the receiver again, and stops a stop from
     * unregistering a receiver that was never registered.
     */
    private var registered = false

    private val powerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            charging = isCharging(intent)
            apply()
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    fun setMode(mode: AutoLockPreventionMode) {
        this.mode = mode
        apply()
    }

    val isScreenKeptOn: Boolean
        get() = when (mode) {
            AutoLockPreventionMode.ALWAYS -> true
            AutoLockPreventionMode.CHARGE -> charging
            AutoLockPreventionMode.NONE -> false
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (!registered) {
            val sticky = context.registerReceiver(powerReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            registered = true
            // registerReceiver returns the last sticky ACTION_BATTERY_CHANGED intent, so the plug
            // state is known at once without waiting for a broadcast; a null result leaves
            // charging false.
            charging = sticky != null && isCharging(sticky)
        }
        apply()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (registered) {
            context.unregisterReceiver(powerReceiver)
            registered = false
        }
    }

    /**
     * EXTRA_PLUGGED is 0 on battery and nonzero for any charger source; a missing extra defaults
     * to 0 and is read as not charging.
     */
    private fun isCharging(intent: Intent): Boolean =
        intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0

    private fun apply() {
        if (isScreenKeptOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        contentView?.keepScreenOn = isScreenKeptOn
    }
}
