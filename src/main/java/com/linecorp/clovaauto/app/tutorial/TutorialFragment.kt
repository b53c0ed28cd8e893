/*
 * Shows a portrait-locked tutorial screen whose tooltip follows TutorialViewModel's tooltipText
 * LiveData. A zero string id hides the tooltip. Any other id shows that text and starts a 3-second
 * timer that asks the view model to close it. The view model is started and stopped with onStart
 * and onStop. It receives the NavController in onActivityCreated, and each exit path (close
 * button, back press, a MAP event from IxmeZoStateManager) pops the back stack through it. Rx
 * subscriptions share one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.linecorp.clovaauto.app.tutorial

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.jakewharton.rxbinding2.view.RxView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import app.ixmezo.BaseFragment
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import app.ixmezo.util.TrackingLogger
import app.databinding.TutorialFragmentBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TutorialFragment @Inject constructor() : BaseFragment() {

    /**
     * Created lazily so that viewModelFactory, which is injected after construction, is already
     * set at first access.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TutorialViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: TutorialFragmentBinding

    override fun createContentLayout(
        inflater: LayoutInflater,
        wrapperContainer: ViewGroup,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.tutorial_fragment,
            wrapperContainer,
            false
        )

        // Throws when the fragment has no activity, so the root is never returned without its view
        // model and lifecycle owner.
        activity?.apply {
            // Data binding
            binding.setTutorialViewModel(viewModel)
            binding.lifecycleOwner = this@TutorialFragment
        } ?: throw Exception("Invalid Activity")

        return binding.root
    }

    /**
     * Holds the close-button, tooltip-timer and event subscriptions; cleared in onDestroyView and
     * again in onDetach.
     */
    private val composite = CompositeDisposable()
    /**
     * Keeps the running tooltip timer so that a new tooltip text can cancel it before starting its
     * own.
     */
    private var timeoutDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // throttleFirst drops clicks within 1000 ms of an accepted one, so a double tap pops the
        // back stack only once.
        RxView.clicks(binding.closeButton)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                finishTutorial()
                TrackingLogger.logData(TrackingServiceData.Tutorial.CloseClick)
            }
            .let { composite.add(it) }

        viewModel.tooltipText.observe(viewLifecycleOwner, Observer { stringId ->
            timeoutDisposable?.let {
                // Removing from the composite also disposes the old timer, so a tooltip replaced
                // after 2 seconds is not closed 1 second later by the previous timer.
                composite.remove(it)
                timeoutDisposable = null
            }
            // An id of 0 hides the tooltip; any other id shows it and restarts the 3000 ms
            // countdown.
            if (stringId != 0) {
                binding.tooltip.visibility = View.VISIBLE
                binding.tooltip.setTooltipText(stringId)
                timeoutDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        viewModel.closeTooltip()
                    }
                timeoutDisposable?.let { composite.add(it) }
            } else {
                binding.tooltip.visibility = View.GONE
            }
        })

        // Runs once, just before the tooltip's first draw: shows the first tooltip, marks the
        // tutorial as playing, then unregisters itself so later frames don't repeat this.
        binding.tooltip.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewModel.showFirstTooltip()
                PelveniaManager.getInstance().isTutorialPlaying = true
                binding.tooltip.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })

        // Events are delivered on the main thread; only MAP ends the tutorial, and every other
        // value is ignored.
        IxmeZoStateManager.getInstance().getEventPublisher()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                event?.let {
                    when (it) {
                        IxmeZoStateManager.IxmeZoEvent.MAP -> finishTutorial()
                        else -> {
                        }
                    }
                }
            }
            .let { composite.add(it) }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.stop()
    }


    /**
     * Clearing before super disposes the timer and subscriptions that touch the binding; the
     * handle is reset so the next view starts without a stale timer.
     */
    override fun onDestroyView() {
        composite.clear()
        timeoutDisposable = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.clear()
        composite.clear()
    }

    override fun onDestroy() {
        // Undoes the portrait lock from onViewCreated, but only while a context is still attached.
        if (context != null) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        TrackingLogger.logData(TrackingServiceData.Tutorial.Screen)
    }

    override fun getBaseArguments() = BaseArguments(ScreenType.OTHER, true)

    /**
     * Returning true reports the back press as handled once the tutorial has been popped.
     */
    override fun doBackPressed(): Boolean {
        finishTutorial()
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // navigator must be set before create and before any finishTutorial call; while it is
        // null, finishTutorial does nothing.
        viewModel.navigator = findNavController()
        setSnackBar(viewModel.snackbarEvent)

        viewModel.create()
    }

    private fun finishTutorial() {
        viewModel.navigator?.popBackStack()
    }

    companion object
}
