/*
 * Shows the profile screen and carries out the requests its view model raises. It inflates a
 * data-bound layout for the view model, then gives the view model the nav controller and this
 * fragment as its navigator before calling create(). Each navigator callback opens either a date
 * picker or a confirmation dialog, and their confirm actions call back into the view model
 * (setBirthday, logout, deleteBirthday). onDestroyView dismisses an open picker, detaches this
 * fragment from the view model and stops it.
 */
package com.linecorp.clovaauto.app.settings.profile

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.databinding.ProfileSettingBinding
import app.dialog.ActionDialog
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/**
 * Profile: the birthday (set through a date picker, deleted after a confirmation) and logout.
 * The view model reports its three requests through [ProfileSettingNavigator].
 */
class ProfileSettingFragment : BaseFragment(), ProfileSettingNavigator {
    /**
     * Set by the members injector; it must be in place before viewModel is first read, because the
     * lazy block below uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first use in createContentLayout; ViewModelProviders scopes it to this fragment,
     * so the same instance outlives view recreation.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[ProfileSettingViewModel::class.java]
    }

    /**
     * Held so onDestroyView can dismiss a picker that is still open.
     */
    private var datePicker: DatePickerDialog? = null
    private var dialog: ActionDialog? = null

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ProfileSettingBinding>(
            inflater, R.layout.profile_setting_fragment, wrapperContainer, false
        )
        binding.setProfile(viewModel)
        // Without a lifecycle owner, LiveData in the layout would not update the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.getSnackbarEvent())
        // Both navigators are set before create() so anything create starts can already reach
        // them.
        viewModel.navigator = findNavController()
        viewModel.profileSettingNavigator = this
        viewModel.create()
    }

    /** The birthday row: a date picker on the stored birthday ("yyyy-MM-dd"), or 1990-01-01 when none. */
    override fun onNicknameChanged(nickname: String?) {
        // "1985-07-23" gives [1985, 7, 23]; "1985-07" gives two parts and falls back to the
        // default, and a part that is not a number is dropped before the size check.
        val parts = nickname?.split("-")?.mapNotNull { it.toIntOrNull() }?.takeIf { it.size == 3 }
        val (year, month, day) = parts ?: listOf(DEFAULT_YEAR, 1, 1)
        // DatePickerDialog months are zero-based, so July (7) is passed as 6; the picked month
        // reaches setBirthday still zero-based.
        datePicker = DatePickerDialog(requireContext(), { picker, y, m, d ->
            viewModel.setBirthday(picker, y, m, d)
        }, year, month - 1, day).apply { show() }
    }

    /** The logout row: logs out after a confirmation. */
    override fun onRefresh() {
        dialog = ActionDialog.Builder(requireActivity())
            .setTitle(R.string.account_setting_logout_title)
            .setMessage(R.string.account_setting_logout_content)
            .setNegativeButton(R.string.common_cancel)
            .setPositiveButton(R.string.common_logout, listener = View.OnClickListener { viewModel.logout() })
            .show()
    }

    /** The delete button of the birthday: deletes it after a confirmation. */
    override fun onLogout() {
        dialog = ActionDialog.Builder(requireActivity())
            .setWarningMode()
            .setTitle(R.string.account_setting_birthday_remove_title)
            .setMessage(R.string.account_setting_birthday_remove_content)
            .setNegativeButton(R.string.common_cancel)
            .setPositiveButton(R.string.common_delete, listener = View.OnClickListener { viewModel.deleteBirthday() })
            .show()
    }

    override fun onDestroyView() {
        // The picker is dismissed and the navigator cleared before stop(), so no callback reaches
        // this fragment after its view is gone.
        datePicker?.dismiss()
        viewModel.profileSettingNavigator = null
        viewModel.stop()
        super.onDestroyView()
    }

    private companion object {
        /**
         * Year of the picker's starting date (1 January) when no birthday is stored.
         */
        const val DEFAULT_YEAR = 1990
    }
}
