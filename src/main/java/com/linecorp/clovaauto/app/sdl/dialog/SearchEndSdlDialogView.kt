/*
 * As in the demo dialog, the shared layout is inflated at construction, and on attach, after
 * injection, SdlSearchViewModel comes from the application's store and the buttons are wired.
 * "Yes" runs its steps in order: the view model's close flag and clear-map event, the GNB enabled
 * again, and the search-text manager told that the search view ended. Then the search container is
 * sent to its start, and last this dialog is popped.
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
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.app.sdl.search.SdlSearchTextManager
import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel
import javax.inject.Inject

/**
 * Asks whether to end the search: "No" only closes the dialog; "Yes" closes the search screens
 * and clears the searched places from the map.
 */
class SearchEndSdlDialogView @JvmOverloads constructor(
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
        super.onAttachedToWindow()
        // super injects viewModelFactory and must come first.
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory).get(SdlSearchViewModel::class.java)
        findViewById<AppCompatTextView>(ViewIds.message).setText(R.string.sdl_textinput_search_result_text)

        // "No" leaves the search and the map as they are.
        findViewById<View>(ViewIds.button_no).setOnClickListener {
            Navigation.findNavController(this).popBackStack()
        }
        findViewById<View>(ViewIds.button_yes).setOnClickListener {
            viewModel.isCloseButtonPressed.set(true)
            viewModel.sendClearMapEvent()
            SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
            SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_SEARCH_VIEW, null))
            // The search screens have their own controller: this dialog's pops only the dialog.
            Navigation.findNavController(rootView.findViewById<View>(R.id.sdl_search_container)).navigate(R.id.action_to_start)
            Navigation.findNavController(this).popBackStack()
        }
    }
}
