/*
 * Shows the auto-reply settings screen, bound to LineFAMessengerOthersViewModel, and keeps its
 * auto-reply flag in step with LineFAMessengerViewModel. While the layout is built, the main flag
 * is copied into the screen's view model before binding and initAutoReply. Once the view exists,
 * every change to the screen's flag is written back into the main view model. The screen's state
 * goes through the view model's saveState and restoreState. On detach, observers are removed and
 * the view model is released.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.linecorp.clovaauto.R
import app.ixmezo.BaseFragment
import app.databinding.LineFaAutoReplyBinding
import com.linecorp.clovaauto.app.settings.linemessenger.LineFAMessengerViewModel
import javax.inject.Inject

class LineFAMessengerAutoReplyFragment @Inject constructor()
    : BaseFragment() {
    /**
     * Must be injected before either lazy view model below is first read, which happens in
     * createContentLayout.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access from this fragment's own ViewModel store through the injected factory.
     */
    private val mainViewModel: LineFAMessengerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(LineFAMessengerViewModel::class.java)
    }

    private val viewModel: LineFAMessengerOthersViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(LineFAMessengerOthersViewModel::class.java)
    }

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LineFaAutoReplyBinding>(inflater, R.layout.line_fa_auto_reply_fragment, wrapperContainer, false)
        // Throws when the fragment has no activity, before either view model is created.
        activity ?: throw Exception("Invalid Activity")

        // Start from the main screen's current auto-reply state
        viewModel.autoReplyEnabled().value = mainViewModel.autoReplyEnabled().value

        binding.setViewModel(viewModel)

        viewModel.initAutoReply()

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(ScreenType.OTHER, false)
    }

    override fun onDetach() {
        super.onDetach()

        // Removes every observer this fragment owns on the flag, including the write-back set up
        // in onViewCreated.
        viewModel.autoReplyEnabled().removeObservers(this)
        viewModel.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavController(findNavController())

        setSnackBar(viewModel.snackBar())

        // Push changes back to the main screen
        viewModel.autoReplyEnabled().observe(this, Observer<Boolean> {
            // LiveData also delivers the current value when the observer becomes active, so the
            // value copied in during createContentLayout is written back once as well.
            mainViewModel.autoReplyEnabled().value = it
        })
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs only when there is a saved bundle; on a fresh start the view model keeps the state
        // set in createContentLayout.
        savedInstanceState?.let {
            viewModel.restoreState(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
