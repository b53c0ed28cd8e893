/*
 * Shows the assistant settings screen from pelvenia_setting_fragment, bound to a
 * PelveniaSettingViewModel made lazily from the injected factory. onViewCreated connects the view
 * model's snackbar events, hands it the NavController and calls create, in that order.
 * onDestroyView calls stop before the view goes away.
 */
package com.linecorp.clovaauto.app.settings.pelvenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.PelveniaSettingsBinding
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** Assistant settings. */
class PelveniaSettingFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[PelveniaSettingViewModel::class.java]
    }

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<PelveniaSettingsBinding>(
            inflater, R.layout.pelvenia_setting_fragment, wrapperContainer, false
        )
        // The layout's click and volume bindings call into this view model.
        binding.setSettingsModel(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.snackbarEvent)
        // Until this is set, the view model's navigation calls do nothing, since it reaches the
        // controller only through a null-safe call.
        viewModel.navigator = findNavController()
        viewModel.create()
    }

    override fun onDestroyView() {
        // stop drops the view model's pending subscriptions, so a LINE account lookup still in
        // flight does not write state after the view is gone.
        viewModel.stop()
        super.onDestroyView()
    }
}
