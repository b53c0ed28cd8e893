/*
 * Builds a vertical list screen driven by CalendarSettingViewModel. createContentLayout inflates
 * the layout with data binding. It hands the view model both to the binding and to
 * CalendarProviderListAdapter, and it makes the fragment the binding's lifecycle owner so that
 * LiveData-backed bindings refresh. Once the view exists, onViewCreated passes the view model's
 * snackBar to the base fragment and gives the view model this fragment's navigation controller.
 */
package com.linecorp.clovaauto.app.settings.pims

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import app.ixmezo.BaseFragment
import app.databinding.PimsListBinding
import javax.inject.Inject

class CalendarProviderListFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * This is lazy so the view model is only resolved on first use, after injection has set
     * viewModelFactory. Reading the factory earlier would throw, because the lateinit property
     * would not yet be initialized.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[CalendarSettingViewModel::class.java]
    }

    override fun createContentLayout(
        inflater: LayoutInflater,
        wrapperContainer: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<PimsListBinding>(
            inflater,
            R.layout.calendar_provider_list_fragment,
            wrapperContainer,
            false
        )
        // The adapter and layout manager need a Context, so inflating while detached from an
        // activity fails here instead of later.
        val activity = activity ?: throw Exception("Invalid Activity")
        binding.setSettingsViewModel(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = CalendarProviderListAdapter(activity, viewModel)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(ScreenType.OTHER, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.snackBar)
        viewModel.setNavController(findNavController())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
