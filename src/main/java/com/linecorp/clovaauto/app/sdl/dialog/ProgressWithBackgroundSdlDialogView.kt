/*
 * Inflates the progress-with-background layout into this frame. The frame itself is made
 * transparent on each attach, so any visible backdrop must come from the inflated children.
 */
package com.linecorp.clovaauto.app.sdl.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.linecorp.clovaauto.R

class ProgressWithBackgroundSdlDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.sdl_dialog_progress_with_background, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Reset on every attach, which overrides any background given through attributes.
        setBackgroundColor(Color.TRANSPARENT)
    }
}
