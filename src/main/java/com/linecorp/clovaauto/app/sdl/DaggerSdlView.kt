package com.linecorp.clovaauto.app.sdl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view of the head-unit screen whose members come from the SDL graph: they are injected when it
 * is attached, before the view reads them.
 */
abstract class DaggerSdlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        SdlInjector.inject(this)
    }
}
