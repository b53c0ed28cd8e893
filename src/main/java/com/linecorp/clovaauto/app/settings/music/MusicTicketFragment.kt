/*
 * Fragment for the music ticket settings. It inflates music_ticket_fragment and binds a
 * MusicTicketViewModel made by the injected factory. On each new view it connects the snackbar,
 * gives the view model the NavController and calls create; stop runs when the view goes.
 */
package com.linecorp.clovaauto.app.settings.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.MusicSettingsBinding
import app.ixmezo.BaseFragment
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** Music ticket state: the ticket the gateway reports, and a button to the music app's ticket page. */
class MusicTicketFragment : BaseFragment() {
    /**
     * Must be injected before the lazy view model is first read in createContentLayout.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Made on first use and scoped to this fragment, so it outlives view recreation.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[MusicTicketViewModel::class.java]
    }

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MusicSettingsBinding>(
            inflater, R.layout.music_ticket_fragment, wrapperContainer, false
        )
        binding.setViewModel(viewModel)
        // Lets the layout's LiveData bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setSnackBar takes a MutableLiveData, so the event is cast; the annotation above silences
        // the unchecked cast warning.
        setSnackBar(viewModel.snackbarEvent as MutableLiveData<SnackbarEvent>)
        viewModel.navigator = findNavController()
        viewModel.create()
    }

    override fun onDestroyView() {
        // Called before super, pairing with create in onViewCreated.
        viewModel.stop()
        super.onDestroyView()
    }
}
