package com.linecorp.clovaauto.common.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.linecorp.clovaauto.R

/** An on/off switch drawn as a text with the toggle image at its end. */
class TextSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setChecked(checked: Boolean) {
        isActivated = checked
        setCompoundDrawablesWithIntrinsicBounds(0, 0, if (checked) R.drawable.ic_toggle_btn_on else R.drawable.ic_toggle_btn_off, 0)
    }
}
