/*
 * Inflates the search start layout into this view, and on each attach to a window fetches the
 * search view model through the injected factory and clears its close-button flag, so the screen
 * opens without a stale close request.
 */
package com.linecorp.clovaauto.app.sdl.start

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.search.SdlSearchViewModel
import c.e.c.f.viewmodel.ViewModelFactory
import javax.inject.Inject

class SdlStartView @JvmOverloads constructor(context: Context,
                   attrs: AttributeSet? = null,
                   defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.sdl_search_start_view, this, true)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: SdlSearchViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The application is the owner, so every caller using it shares this instance;
        // viewModelFactory must be injected before attach.
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory)[SdlSearchViewModel::class.java]

        // clean up data
        viewModel.isCloseButtonPressed.set(false)
    }
}
