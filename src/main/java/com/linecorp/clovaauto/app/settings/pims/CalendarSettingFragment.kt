/*
 * Lists the calendar accounts and drives their connect and disconnect flows through
 * CalendarSettingViewModel. The view model is started in onViewCreated and stopped in onDetach.
 * When authIntent emits, the fragment clears the value and launches the intent for result with
 * code 13003. onActivityResult then passes the returned data to handleAuthResponse, or cancels
 * auth when the request code or data does not match. When disconnectAccount emits a non-empty
 * account type, a warning dialog asks for confirmation, and its positive button calls disconnect.
 */
package com.linecorp.clovaauto.app.settings.pims

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import app.ixmezo.BaseFragment
import app.dialog.ActionDialog as ClovaAutoDialog
import app.databinding.PimsBindingBase
import javax.inject.Inject

class CalendarSettingFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[CalendarSettingViewModel::class.java]
    }

    /**
     * Kept so that onDetach can dismiss a dialog still on screen; only the most recently built
     * dialog is held.
     */
    private var dialog: ClovaAutoDialog? = null

    override fun createContentLayout(
        inflater: LayoutInflater,
        wrapperContainer: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<PimsBindingBase>(
            inflater,
            R.layout.calendar_fragment,
            wrapperContainer,
            false
        )
        val activity = activity ?: throw Exception("Invalid Activity")
        binding.setViewModel(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = CalendarAccountAdapter(activity, viewModel)
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(ScreenType.OTHER, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSnackBar(viewModel.snackBar)
        viewModel.setNavController(findNavController())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With code 13003 and data present, the data is handled even if the result is
        // RESULT_CANCELED, and cancelAuth is then called as well. A different request code or null
        // data goes straight to cancelAuth, so 13003 with null data also cancels.
        if (requestCode == 13003 && data != null) {
            viewModel.handleAuthResponse(data)
            if (resultCode == Activity.RESULT_CANCELED) {
                viewModel.cancelAuth()
            }
        } else {
            timber.log.Timber.e("failed to receive necessary response")
            viewModel.cancelAuth()
        }
    }

    override fun onDetach() {
        super.onDetach()
        dialog?.dismiss()
        viewModel.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.start()

        viewModel.authIntent.observe(
            viewLifecycleOwner,
            Observer { intent ->
                intent?.let {
                    // LiveData redelivers its last value to a new observer, so clearing it before
                    // launching stops a recreated view from starting the auth activity a second
                    // time.
                    viewModel.authIntent.value = null
                    // 13003 is the request code checked in onActivityResult
                    startActivityForResult(it, 13003)
                }
            }
        )

        viewModel.disconnectAccount.observe(viewLifecycleOwner, Observer { accountType ->
            if (accountType.isNullOrEmpty()) return@Observer
            // Cleared for the same reason as authIntent, so the confirmation dialog is not shown
            // again when the observer re-attaches.
            viewModel.disconnectAccount.value = null

            activity?.let { ctx ->
                dialog = ClovaAutoDialog.Builder(ctx)
                    .setWarningMode()
                    .setTitle(R.string.calendar_setting_account_disconnect_alert_title)
                    .setMessage(
                        text = ctx.getString(
                            R.string.calendar_setting_account_disconnect_alert_content,
                            when (accountType) {
                                "google" -> "Google"
                                "apple" -> "iCloud"
                                else -> accountType
                            }
                        )
                    )
                    .setNegativeButton(R.string.common_cancel)
                    .setPositiveButton(R.string.common_disconnect, listener = View.OnClickListener {
                        viewModel.disconnect()
                    })
                    .show()
            }
        })
    }

    companion object
}
