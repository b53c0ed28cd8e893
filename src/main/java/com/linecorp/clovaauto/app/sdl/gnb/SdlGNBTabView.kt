/*
 * Top-bar tab that toggles the assistant and mirrors SdlGNBStateManager events while attached,
 * clearing its subscription on detach. The assistant frame's enabled flag is the shared state:
 * events set it, and activateAssistant reads it to choose which event to report.
 */
package com.linecorp.clovaauto.app.sdl.gnb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.binding.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

// GNB : 디스플레이의 최상단에 노출되며 클로바에 관련된 기능을 다루는 부분
class SdlGNBTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

	companion object {
		private const val ANIMATION_DURATION = 300L
		private const val MAX_ALPHA = 2
		private const val MIN_ALPHA = 0
		private const val FRAME_COUNT = 2
	}

	private val composite = CompositeDisposable()

	init {
		LayoutInflater.from(context).inflate(R.layout.sdl_gnb_tab, this, true)
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()

		// A tap is logged under the mic image's id, not the frame's, before the assistant is
		// toggled.
		findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant).setOnClickListener {
			SdlTrackingServiceLog.sendClick(findViewById<AppCompatImageView>(ViewIds.sdl_gnb_mic).id)
			activateAssistant()
		}
		// This is added on every attach and cleared on detach, so repeated attach cycles do not
		// stack subscriptions from this view.
		composite.add(SdlGNBStateManager.getInstance().eventPublisher
				.subscribeOn(Schedulers.io())
				.subscribe {
					when(it) {
						SdlGNBStateManager.Event.GNB_ENABLE -> {
							findViewById<AppCompatImageView>(ViewIds.sdl_gnb_mic).setImageResource(R.drawable.ic_gnb_mic)
							findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant).isEnabled = true
						}
						SdlGNBStateManager.Event.GNB_DISABLE -> {
							findViewById<AppCompatImageView>(ViewIds.sdl_gnb_mic).setImageResource(R.drawable.sdl_gnb_mic_disable)
							findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant).isEnabled = false
						}
						// START_VOICE, KEY_WORD, STOP_VOICE and ERROR only change the enabled
						// flag; the mic icon stays as last set by GNB_ENABLE or GNB_DISABLE.
						SdlGNBStateManager.Event.START_VOICE -> findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant).isEnabled = false
						SdlGNBStateManager.Event.STOP_VOICE -> findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant).isEnabled = true
                        SdlGNBStateManager.Event.KEY_WORD -> findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant).isEnabled = false
						// HU_BUTTON_VOICE acts like a tap on the frame but sends no click log.
						SdlGNBStateManager.Event.HU_BUTTON_VOICE -> activateAssistant()
						SdlGNBStateManager.Event.ERROR -> findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant).isEnabled = true
					}
				}
		)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()

		// clear() disposes the subscription but, unlike dispose(), keeps the container usable for
		// the next attach.
		composite.clear()
	}

	private fun activateAssistant() {
		with(findViewById<FrameLayout>(ViewIds.sdl_gnb_assistant)) {
			if (isEnabled) SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.START_VOICE)
			else SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.STOP_VOICE)
		}
	}
}
