/*
 * Inflates the progress layout into this frame and makes the frame's own background transparent
 * each time it is attached.
 */
package com.linecorp.clovaauto.app.sdl.dialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.linecorp.clovaauto.R

class ProgressSdlDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.sdl_dialog_progress, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Reset on every attach, which overrides any background set from XML attributes.
        setBackgroundColor(Color.TRANSPARENT)
    }
}
