/*
 * Shows the clipboard search setting. createContentLayout inflates the data-bound layout and binds
 * the view model with this fragment as lifecycle owner. onViewCreated then connects the snackbar,
 * hands over the nav controller and reloads the switch state.
 */
package com.linecorp.clovaauto.app.settings.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.ClipboardSearchBinding
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** Clipboard search setting: one switch, saved at once. */
class ClipBoardSearchSettingFragment : BaseFragment() {
    /**
     * Filled by the members injector before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment, so a recreated view gets the same view model.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ClipBoardSearchSettingViewModel::class.java]
    }

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ClipboardSearchBinding>(
            inflater, R.layout.clipboard_search_setting_fragment, wrapperContainer, false
        )
        binding.setModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.items)
        viewModel.setNavController(findNavController())
        // Runs on every view creation, so the switch reflects the stored setting each time the
        // screen returns.
        viewModel.refreshClipBoardSearchEnabled()
    }
}
