/*
 * Fragment for the settings menu. It inflates main_setting_fragment and binds the
 * MainSettingViewModel built by the injected factory. On each new view it connects the snackbar,
 * sets the NavController and calls create to start the profile and badge requests; stop cancels
 * them when the view goes.
 */
package com.linecorp.clovaauto.app.settings.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.SettingsMainBinding
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** Settings menu: profile, navigation, assistant and support rows. */
class MainSettingFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Made on first use and scoped to this fragment, so it outlives view recreation.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[MainSettingViewModel::class.java]
    }

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SettingsMainBinding>(
            inflater, R.layout.main_setting_fragment, wrapperContainer, false
        )
        binding.setSettingsViewModel(viewModel)
        // Lets the layout's LiveData bindings, such as the row list, follow this fragment's
        // lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.snackbarEvent)
        viewModel.navigator = findNavController()
        viewModel.create()
    }

    override fun onDestroyView() {
        // Runs before super so requests end with the view; the next onViewCreated starts them
        // again through create.
        viewModel.stop()
        super.onDestroyView()
    }
}
