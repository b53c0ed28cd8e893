/*
 * Fragment for the device-account terms screen. It inflates line_fa_terms_fragment into a generic
 * ViewDataBinding, sets the view model as the binding's model variable and calls initTerms. Once
 * the view exists, it gives the view model the NavController and connects its snackbar events.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** The terms of the device account, shown before the bot account is made; agree goes on to it. */
class LineFAMessengerTermsFragment @Inject constructor() : BaseFragment() {

    /**
     * Written by the member injector; the lazy view model needs it, so it must be set before
     * createContentLayout runs.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access and scoped to this fragment, so it is kept across configuration
     * changes.
     */
    private val viewModel: LineFAMessengerOthersViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[LineFAMessengerOthersViewModel::class.java]
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        // The binding is untyped, so the model is set by variable id instead of a generated
        // setter.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.line_fa_terms_fragment, wrapperContainer, false)
        // An unattached fragment throws here, before the view model is created.
        activity ?: throw Exception("Invalid Activity")
        binding.setVariable(VARIABLE_MODEL, viewModel)
        // Lets the layout's LiveData bindings, such as the terms URL, update while the fragment is
        // active.
        binding.lifecycleOwner = this
        viewModel.initTerms()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setNavController(findNavController())
        setSnackBar(viewModel.snackBar())
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.release()
    }

    companion object {
        /** The terms binding's variable id of its model (setModel). */
        private const val VARIABLE_MODEL = 9
    }
}
