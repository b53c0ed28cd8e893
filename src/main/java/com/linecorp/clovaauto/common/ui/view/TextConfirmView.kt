package com.linecorp.clovaauto.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The confirm button of the messenger setup screens: a text that can be pressed only when checked. */
class TextConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setChecked(checked: Boolean) {
        isEnabled = checked
        isActivated = checked
    }
}
