/*
 * Shows a dimmed dialog whose text is filled on each attach. With driver distraction on, only the
 * message becomes a not-available notice, so the title and button keep the layout's text.
 * Otherwise the tips title, message and confirm label are set. The OK view pops the back stack of
 * the navigation controller that hosts this view.
 */
package com.linecorp.clovaauto.app.sdl.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import app.binding.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.ScreenLock

class StartInputTextSdlDialogView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	init {
		LayoutInflater.from(context).inflate(R.layout.sdl_dialog_simple_message, this)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// 외부 사각 영역 dim 처리
		setBackgroundColor(ContextCompat.getColor(context, R.color.black_70))

		// This is read on every attach, so a re-shown dialog reflects the current distraction
		// state.
		if (ScreenLock.isDriverDistractionOn()) {
			findViewById<AppCompatTextView>(ViewIds.message).text = context.getText(R.string.sdl_search_textinput_not_available_while_running)
		} else {
			findViewById<AppCompatTextView>(ViewIds.title).text = context.getText(R.string.sdl_search_textinput_tips_title)
			findViewById<AppCompatTextView>(ViewIds.message).text = context.getText(R.string.sdl_search_textinput_tips)
			findViewById<AppCompatTextView>(ViewIds.button_ok).text = context.getText(R.string.common_confirm)
		}

		findViewById<AppCompatTextView>(ViewIds.button_ok).setOnClickListener {
			Navigation.findNavController(this).popBackStack()
		}
	}
}
