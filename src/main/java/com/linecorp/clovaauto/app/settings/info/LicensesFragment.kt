/*
 * Shows the licenses screen. It binds an AppInfoViewModel to the layout, sends that model's
 * snackbar events to the base fragment and gives it this fragment's nav controller. It then loads
 * a bundled HTML page from the app assets into the layout's WebView.
 */
package com.linecorp.clovaauto.app.settings.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.linecorp.clovaauto.R
import app.ixmezo.BaseFragment
import android.webkit.WebView
import app.databinding.WebInfoBinding
import javax.inject.Inject

class LicensesFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created on first access and scoped to this fragment, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModel: AppInfoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[AppInfoViewModel::class.java]
    }

    override fun createContentLayout(inflater: LayoutInflater,
                                     wrapperContainer: ViewGroup,
                                     savedInstanceState: Bundle?): View {
        val binding: WebInfoBinding = DataBindingUtil.inflate(inflater, R.layout.licenses_fragment, wrapperContainer, false)
        // View creation fails when the fragment has no host activity.
        if (activity == null) throw Exception("Invalid Activity")

        binding.setInfoItem(viewModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(ScreenType.OTHER, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setSnackBar(viewModel.snackbarEvent)
        setSnackBar(viewModel.snackbarEvent)

        // Until this runs, the view model's back and navigation calls do nothing.
        viewModel.setNavigator(findNavController())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val license_content_view = view.findViewById<WebView>(R.id.license_content_view)
        license_content_view.apply {
            settings.javaScriptEnabled = true
            settings.setAllowFileAccessFromFileURLs(true);
        }
        // Loads the page from the app's asset folder through a file URL.
        license_content_view.loadUrl("file:///android_asset/licenses_container.html")
    }

    companion object { }
}
