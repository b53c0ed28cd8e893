/*
 * Hosts the home-editing screen, a slide-up panel whose list and dialogs are driven by
 * HomeEditViewModel. createContentLayout inflates and binds the layout. onActivityCreated then
 * gives the view model its snackbar, NavController, this fragment as HomeEditNavigator and the
 * RecyclerView. The start, pause and stop callbacks are forwarded to the view model as well.
 * onViewCreated wires the panel listeners, a throttled tap that collapses the panel, and an
 * observer that turns showDeleteDialog into a confirmation dialog. Rx subscriptions share one
 * CompositeDisposable that is cleared when the view or the fragment goes away.
 */
package com.linecorp.clovaauto.app.subhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding2.view.RxView
import com.linecorp.clovaauto.R
import app.ixmezo.BaseFragment
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import app.ixmezo.util.TrackingLogger
import app.dialog.ActionDialog
import com.linecorp.clovaauto.common.ui.view.SlideUpDownPanelLayout
import app.databinding.HomeEditBinding as FragmentHomeEditBinding
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class HomeEditFragment @Inject constructor() : BaseFragment(), HomeEditNavigator {

    /**
     * Must be injected before viewModel is first read in createContentLayout, or the lazy delegate
     * throws on the uninitialized lateinit.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private val disposables = CompositeDisposable()

    /**
     * Scoped to this fragment, so one instance is shared by every call below and survives
     * configuration changes.
     */
    private val viewModel: HomeEditViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[HomeEditViewModel::class.java]
    }

    /**
     * Assigned in createContentLayout; every later callback reads it, so none of them may run
     * before the layout exists.
     */
    lateinit var binding: FragmentHomeEditBinding

    override fun createContentLayout(
        inflater: LayoutInflater,
        wrapperContainer: ViewGroup,
        savedInstanceState: Bundle?
    ): View {
        // Passing false keeps the inflated root out of wrapperContainer; it is returned for the
        // caller to place.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_home_edit,
            wrapperContainer, false
        )

        // Fails fast when the fragment has no activity, before the binding is connected to the
        // view model.
        if (activity == null) {
            throw Exception("Invalid Activity")
        }

        binding.setViewModel(viewModel)
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    fun requestRefresh() = viewModel.refresh()

    override fun hideEditDialog() {
        binding.rootLayout.visibility = View.GONE
    }

    override fun showEditDialog() {
        binding.rootLayout.visibility = View.VISIBLE
    }

    override fun doBackPressed(): Boolean {
        // Reports the GNB as visible and collapses the panel instead of leaving directly;
        // returning true marks the press as handled.
        IxmeZoStateManager.getInstance().reportGNBVisibility(true)
        binding.slidePanel.panelState = PanelState.COLLAPSED
        return true
    }

    override fun getBaseArguments(): BaseArguments =
        BaseArguments(ScreenType.OTHER, true)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setSnackBar(viewModel.snackbarEvent)
        // create runs before navigator and homeEditNavigator are assigned, so work done inside
        // create cannot reach them yet.
        viewModel.create()

        viewModel.navigator = findNavController()
        viewModel.homeEditNavigator = this

        viewModel.attachItemTouchHelper(binding.editRecyclerView)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here and in onDestroyView; clear, unlike dispose, keeps the container usable for
        // subscriptions added by a later onViewCreated.
        disposables.clear()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.pause()
    }

    override fun onResume() {
        super.onResume()
        TrackingLogger.logData(TrackingServiceData.EditHome.Screen)
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing the panel leaves the screen through the view model's navigator, which stays null
        // until onActivityCreated has run.
        binding.slidePanel.setOnSlideUpDownPanelLayoutListener(object : SlideUpDownPanelLayout.OnSlideUpDownPanelLayoutListener {
            override fun onClose() {
                viewModel.navigator?.popBackStack()
            }
        })
        binding.slidePanel.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(view: View, v: Float) {}

            override fun onPanelStateChanged(view: View, previousState: PanelState, newState: PanelState) {
                if (newState === PanelState.EXPANDED) {
                    // The orientation is read but not acted on.
                    val orientation = resources.configuration.orientation
                }
            }
        })
        // Tapping the dimmed backdrop hides the whole root layout rather than collapsing the
        // panel.
        binding.dimView.setOnClickListener { hideEditDialog() }
        // throttleFirst passes a tap and drops others for 1000 ms: taps at 0, 400 and 1100 ms
        // collapse the panel at 0 and 1100 ms.
        disposables.add(RxView
            .clicks(binding.frameLayout)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { binding.slidePanel.panelState = PanelState.COLLAPSED })

        // Bound to viewLifecycleOwner so the observer goes away with the view and is not stacked
        // when the view is recreated.
        viewModel.showDeleteDialog.observe(viewLifecycleOwner, Observer { showDeleteDialog ->
            if (showDeleteDialog) {
                // Without an activity no dialog appears, but the flag is still reset below.
                activity?.let {
                    ActionDialog.Builder(it).apply {
                        setTitle(text = viewModel.editDialogTitle.value)
                        setMessage(textRes = R.string.top_edit_actionsheet_delete_alert)
                        // Only the positive button deletes; the cancel button has no listener
                        // attached.
                        setPositiveButton(textRes = R.string.common_delete, listener = View.OnClickListener { viewModel.deleteVisitItem() })
                        setPositiveColor(ContextCompat.getColor(it, R.color.warm_pink))
                        setNegativeButton(R.string.common_cancel)
                        show()
                    }
                }
                // Resetting makes the request one-shot: the observer is called again with false,
                // which the if skips.
                viewModel.showDeleteDialog.value = false
            }
        })
    }

    fun onRefreshRequest() {
        viewModel.refresh()
    }

    companion object
}
