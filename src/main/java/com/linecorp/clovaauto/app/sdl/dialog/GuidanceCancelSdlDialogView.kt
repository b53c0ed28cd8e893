/*
 * Shows a two-button dialog inside the SDL view hierarchy. The no button only pops the navigation
 * back stack. The yes button asks the shared SdlSearchViewModel to search routes and then pops.
 * The view model and listeners are bound in onAttachedToWindow, which reads the injected factory,
 * so injection must have happened before the view is attached.
 */
package com.linecorp.clovaauto.app.sdl.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.linecorp.clovaauto.R
import app.binding.ViewIds
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel
import c.e.c.f.viewmodel.ViewModelFactory
import javax.inject.Inject

class GuidanceCancelSdlDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    init {
        // With attachToRoot true, the layout's views become children of this view, so findViewById
        // below finds the buttons.
        LayoutInflater.from(context).inflate(R.layout.layout_sdl_dialog, this, true)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SdlSearchViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Using the application as the ViewModelStoreOwner returns the same SdlSearchViewModel
        // instance to every caller that uses that owner, so searchRoutes acts on shared state.
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory).get(SdlSearchViewModel::class.java)

        findViewById<AppCompatButton>(ViewIds.button_no).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Navigation.findNavController(this@GuidanceCancelSdlDialogView).popBackStack()
            }
        })
        findViewById<AppCompatButton>(ViewIds.button_yes).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Routes are searched before navigating back.
                viewModel.searchRoutes()
                Navigation.findNavController(this@GuidanceCancelSdlDialogView).popBackStack()
            }
        })
    }
}
