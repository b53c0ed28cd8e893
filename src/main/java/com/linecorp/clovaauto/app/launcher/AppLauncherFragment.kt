/*
 * Shows the launcher's loading layout, bound to an AppLauncherViewModel, and passes the fragment's
 * start, pause and stop on to that view model.
 */
package com.linecorp.clovaauto.app.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.LoadingLauncherBinding
import com.linecorp.clovaauto.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The launcher's loading screen (launcher_fragment), shown while the launcher routes. */
class AppLauncherFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first read, which onCreateView makes, so viewModelFactory has to be injected by
     * then; the view model is scoped to this fragment.
     */
    private val viewModel: AppLauncherViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AppLauncherViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: LoadingLauncherBinding =
            DataBindingUtil.inflate(inflater, R.layout.launcher_fragment, container, false)
        binding.setViewModel(viewModel)
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    /**
     * Clears the view model's disposables each time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }
}
