/*
 * Binds AppInfoViewModel into the info settings layout through data binding. After the view is
 * created it hooks up the snackbar events and the navigation controller. It then observes
 * hasVersionMarketUrl to open the store page, and only after that starts loadAppInfoData. When the
 * view is destroyed it calls the view model's clear.
 */
package com.linecorp.clovaauto.app.settings.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.InfoSettingsBinding
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** App info: installed and latest version, SDK versions, the store page when newer, licences and terms. */
class AppInfoFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the view model is first requested after injection has set viewModelFactory. It is
     * scoped to this fragment.
     */
    private val viewModel: AppInfoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AppInfoViewModel::class.java]
    }

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<InfoSettingsBinding>(
            inflater, R.layout.app_info_fragment, wrapperContainer, false
        )
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.snackbarEvent)
        viewModel.setNavigator(findNavController())
        // checkHasNewVersion hands over the store link only when a newer version is known.
        viewModel.hasVersionMarketUrl.observe(viewLifecycleOwner, Observer { url ->
            if (url.isNullOrEmpty()) return@Observer
            // Resetting to null before opening keeps the store from opening again when the
            // observer fires once more, for example on a new view. The null is then skipped by the
            // isNullOrEmpty check.
            viewModel.hasVersionMarketUrl.value = null
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // resolveActivity returns null when no installed app handles ACTION_VIEW for the URL;
            // the link is then silently ignored.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            }
        })
        // Called after the observer is registered, so a URL set during loading reaches it.
        viewModel.loadAppInfoData()
    }

    override fun onDestroyView() {
        viewModel.clear()
        super.onDestroyView()
    }
}
