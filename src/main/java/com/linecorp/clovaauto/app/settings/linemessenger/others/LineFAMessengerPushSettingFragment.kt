/*
 * Fragment for the LINE messenger push and auto reply settings. It inflates
 * line_fa_push_setting_fragment, binds a LineFAMessengerOthersViewModel made through the injected
 * factory, and calls initAutoReply. Once the view exists, it gives the view model the
 * NavController and connects its snackbar events.
 */
package com.linecorp.clovaauto.app.settings.linemessenger.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.MessengerItemBinding
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** LINE message notifications: the push switch and the auto reply switch. */
class LineFAMessengerPushSettingFragment @Inject constructor() : BaseFragment() {

    /**
     * Set by the member injector before the view model is first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created on first access and scoped to this fragment through ViewModelProviders, so it is
     * kept across configuration changes.
     */
    private val viewModel: LineFAMessengerOthersViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[LineFAMessengerOthersViewModel::class.java]
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MessengerItemBinding>(inflater, R.layout.line_fa_push_setting_fragment, wrapperContainer, false)
        // Throws when the fragment has no activity, before the view model is created.
        activity ?: throw Exception("Invalid Activity")
        binding.setViewModel(viewModel)
        // Lets LiveData-bound views in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        viewModel.initAutoReply()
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
}
