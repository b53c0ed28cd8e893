/*
 * Fragment for the LINE messenger settings detail screen, bound to a LineFAMessengerViewModel
 * built by the injected factory. createContentLayout inflates the binding, hands it the view
 * model, starts loadDetail and sets the lifecycle owner. onViewCreated then passes the nav
 * controller and snackbar source to the view model and wires the reset menu to a confirmation
 * dialog. Click subscriptions are kept in one CompositeDisposable, which is cleared when the view
 * is destroyed and again on detach, when the view model is also released.
 */
package com.linecorp.clovaauto.app.settings.linemessenger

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
import app.ixmezo.BaseFragment.BaseArguments
import app.ixmezo.BaseFragment.ScreenType
import app.dialog.ActionDialog
import app.databinding.LineFaDetailBinding
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Settings for line messenger
 */
class LineFAMessengerDetailFragment
@Inject constructor() : BaseFragment() {

    private val composite = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    // Lazy, so the injected factory is only read on first access, after injection has filled it.
    private val viewModel: LineFAMessengerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[LineFAMessengerViewModel::class.java]
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, false)

    override fun createContentLayout(
        inflater: LayoutInflater,
        wrapperContainer: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<LineFaDetailBinding>(
                inflater, R.layout.line_fa_detail_fragment, wrapperContainer, false)

        with(binding) {
            // A null activity throws, so binding and loading only start while the fragment is
            // attached.
            activity?.let {
                setSettings(viewModel)
                viewModel.loadDetail()

                // Without a lifecycle owner, LiveData used in the layout's binding expressions
                // would not push updates to the views.
                setLifecycleOwner(this@LineFAMessengerDetailFragment)
            } ?: throw Exception("Invalid Activity")
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // release runs only at detach, which comes after the view has already been torn down.
        viewModel.release()
        composite.clear()
    }

    override fun onDestroyView() {
        // Clearing here drops the reset-menu click subscription along with its view. onViewCreated
        // adds a fresh one whenever the view is recreated.
        composite.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setNavController(findNavController())
        setSnackBar(viewModel.snackBar)

        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap opens one dialog, not two.
        val disposable = RxView.clicks(view.findViewById<View>(R.id.line_fa_reset_menu))
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    activity?.let { fragmentActivity ->
                        val builder = ActionDialog.Builder(fragmentActivity)
                        builder.setTitle(R.string.line_reset_alert_title)
                        builder.setMessage(R.string.line_reset_description)
                        builder.setNegativeButton(R.string.common_cancel)
                        builder.setWarningMode()
                        // The reset is triggered only from the positive button; the cancel button
                        // is given no listener.
                        builder.setPositiveButton(R.string.line_reset_confirm, listener = View.OnClickListener {
                            viewModel.reset()
                        })
                        builder.show()
                    }
                }
        composite.add(disposable)
    }
}
