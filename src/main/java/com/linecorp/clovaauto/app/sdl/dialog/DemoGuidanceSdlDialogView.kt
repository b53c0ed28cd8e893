/*
 * The dialog layout is inflated into the view at construction. On attach, the view gets
 * SdlSearchViewModel from the application's ViewModel store, sets the demo message and wires both
 * buttons. Each button pops the dialog off the nav controller found from this view.
 */
package com.linecorp.clovaauto.app.sdl.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.binding.ViewIds
import c.e.c.f.viewmodel.ViewModelFactory
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.SdlStateHolder
import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel
import javax.inject.Inject

/**
 * Asks whether to run the chosen route as a demo: "No" only closes the dialog; "Yes" starts the
 * guidance in demo mode.
 */
class DemoGuidanceSdlDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_sdl_dialog, this, true)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SdlSearchViewModel

    override fun onAttachedToWindow() {
        // super injects viewModelFactory, so it must run before the factory is read below.
        super.onAttachedToWindow()
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory).get(SdlSearchViewModel::class.java)
        findViewById<AppCompatTextView>(ViewIds.message).setText(R.string.sdl_notification_demomode)

        // The listeners are set again on every attach, replacing the earlier ones.
        findViewById<View>(ViewIds.button_no).setOnClickListener {
            Navigation.findNavController(this).popBackStack()
        }
        findViewById<View>(ViewIds.button_yes).setOnClickListener {
            // The run mode is set before the start event is sent, so whatever handles the event
            // already sees DEMO.
            SdlStateHolder.setRunMode(SdlStateHolder.RUN_MODE.DEMO)
            viewModel.startGuidanceEventPublisher.onNext(true)
            Navigation.findNavController(this).popBackStack()
        }
    }
}
