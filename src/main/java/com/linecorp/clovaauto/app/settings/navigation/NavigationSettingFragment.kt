/*
 * Shows the navigation settings screen bound to a NavigationSettingViewModel and opens the screen
 * wake choice when the view model asks for it. The view model is made lazily from the injected
 * factory, so viewModelFactory must be set before createContentLayout first reads it.
 * onViewCreated then gives the view model the NavController, starts it and watches its wake mode
 * request. onDestroyView closes any open dialog and stops the view model.
 */
package com.linecorp.clovaauto.app.settings.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.NavigationBindingBase
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.settings.navigation.e.AutoLockPreventionMode
import javax.inject.Inject

/**
 * Navigation settings: each switch flips its stored value; the screen wake row asks for one of the
 * AutoLockPreventionMode values.
 */
class NavigationSettingFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * ViewModelProviders keeps the instance in this fragment's store, so a recreated view gets the
     * same view model back.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[NavigationSettingViewModel::class.java]
    }

    private var wakeModeDialog: AlertDialog? = null

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<NavigationBindingBase>(
            inflater, R.layout.navigation_setting_fragment, wrapperContainer, false
        )
        binding.setViewModel(viewModel)
        // Lets LiveData used in the layout's binding expressions update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigator = findNavController()
        viewModel.start()
        // The wake row copies the stored mode here (refreshScreenWakeMode); each copy opens the
        // choice once, with the stored mode checked.
        viewModel.screenWakeMode.observe(viewLifecycleOwner, Observer { current ->
            current ?: return@Observer
            // Clearing the request at once means a reattached observer does not find an old value
            // and open the dialog a second time.
            viewModel.screenWakeMode.value = null
            val context = context ?: return@Observer
            // Rows follow the enum's declaration order, so which indexes straight into modes, and
            // current is the checked row's index (1 checks the second mode).
            val modes = AutoLockPreventionMode.values()
            wakeModeDialog = AlertDialog.Builder(context)
                .setTitle(R.string.setting_navi_prevent_auto_lock)
                .setSingleChoiceItems(modes.map { getString(it.labelRes) }.toTypedArray(), current) { dialog, which ->
                    viewModel.setScreenWakeMode(modes[which])
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        })
    }

    override fun onDestroyView() {
        // Closed here so the dialog does not outlive the view it was shown over.
        wakeModeDialog?.dismiss()
        viewModel.stop()
        super.onDestroyView()
    }
}
