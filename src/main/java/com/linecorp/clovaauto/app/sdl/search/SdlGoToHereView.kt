/*
 * Fills a card from the shared search view model's goToHerePlace each time the view is attached to
 * a window, then wires two buttons. The view model is taken from the application scope, so it is
 * the same instance where other search screens stored the place. Cancel pops one back-stack entry.
 * "Go here" passes the place to reportSearchRoute, which records it as the route destination and
 * publishes it on searchRoutePublisher.
 */
package com.linecorp.clovaauto.app.sdl.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import c.e.c.f.viewmodel.ViewModelFactory
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import javax.inject.Inject

/**
 * The card of a place picked on the head unit's map: its name, address and distance; "go here"
 * searches the routes there, cancel closes the card.
 */
class SdlGoToHereView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set only in onAttachedToWindow; the click listeners read it afterwards, so they never run
     * before it is set.
     */
    private lateinit var viewModel: SdlSearchViewModel

    init {
        LayoutInflater.from(context).inflate(R.layout.sdl_go_to_here_view, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keyed on the application, so every search view receives one SdlSearchViewModel;
        // viewModelFactory must be injected by now, or the lateinit access throws.
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory)[SdlSearchViewModel::class.java]
        val place = viewModel.goToHerePlace

        // With no place, all three texts are set to null, which a TextView shows as empty.
        findViewById<TextView>(R.id.text_go_to_here_destination).text = place?.name
        findViewById<TextView>(R.id.text_go_to_here).text = place?.address
        findViewById<TextView>(R.id.text_go_to_here_distance).text = place?.distance
        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            SdlTrackingServiceLog.sendClick(R.id.btn_cancel)
            Navigation.findNavController(this).popBackStack()
        }
        findViewById<View>(R.id.btn_go_to_here).setOnClickListener {
            SdlTrackingServiceLog.sendClick(R.id.btn_go_to_here)
            // Without a place, the button only logs the click.
            place?.let { viewModel.reportSearchRoute(it) }
        }
    }
}
