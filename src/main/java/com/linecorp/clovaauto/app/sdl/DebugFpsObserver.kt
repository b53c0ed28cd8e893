/*
 * Live data observer that writes the reported frame rate, with two decimals, into the debug FPS
 * text view.
 */
package com.linecorp.clovaauto.app.sdl

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import app.binding.ViewIds

internal class DebugFpsObserver(private val display: NaviSdlDisplay) : Observer<Double?> {
    override fun onChanged(fps: Double?) {
        // A zero reading is skipped, so the last shown value stays.
        if (fps != null && fps == 0.0) {
            return
        }
        display.findViewById<AppCompatTextView>(ViewIds.tv_debug_fps).text = String.format("%.2f", fps)
    }
}
