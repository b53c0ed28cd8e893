/*
 * Map screen fragment with a blank content layout, driven by shared state rather than its own
 * views. Once the activity exists, it watches the repository's music player flag to show or hide
 * the host's floating frame, and marks MAP as the kept root screen. From start to stop it listens
 * to two IxmeZoStateManager streams. A disconnect raises a root snackbar, and a true tutorial
 * state logs a screen view. Resumes after the first also log a screen view, so tracking comes from
 * both paths.
 */
package com.linecorp.clovaauto.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.ui.FloatingFrameView
import app.ixmezo.BaseFragment
import app.ixmezo.IxmeZoStateManager
import app.ui.common.SnackbarEvent
import app.ixmezo.util.TrackingLogger
import com.linecorp.clovaauto.common.data.tracking.TrackingServiceData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MainFragment @Inject constructor() : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first use in onActivityCreated, after injection has set viewModelFactory; reading
     * the lateinit factory earlier would throw.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AppSettingViewModel::class.java)
    }

    /**
     * Holds only the onStart subscriptions; onStop clears it so each start adds a fresh pair
     * instead of stacking duplicates.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_blank, wrapperContainer, false)
    }

    override fun getBaseArguments(): BaseArguments {
        return BaseArguments(
                ScreenType.MAP,
                true,
                false,
                false,
                enableRootViewSnackBar = true
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed; the host
        // activity must contain a FloatingFrameView with id floating_frame.
        viewModel.appSettingRepository.isShowMusicPlayer().observe(viewLifecycleOwner, Observer<Boolean> { visible ->
            activity?.let {
                (it.findViewById<View>(R.id.floating_frame) as FloatingFrameView).setVisibleOnMap(visible)
            }
        })
        IxmeZoStateManager.instance.keepScreenState.onNext(IxmeZoStateManager.RootScreen.MAP)
    }

    /**
     * Per instance, so a recreated fragment again skips logging on its first resume.
     */
    private var firstCreated = true
    override fun onResume() {
        super.onResume()
        // The first resume is not tracked; later returns to this screen are.
        if (firstCreated) {
            firstCreated = false
        } else {
            TrackingLogger.logData(TrackingServiceData.Navi.Screen)
        }
    }

    override fun onStart() {
        super.onStart()

        compositeDisposable.add(
                IxmeZoStateManager.instance.sdlDisconnected
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Boolean> {
                            // Only true means a disconnect to report; false values, including the
                            // reset below, are ignored.
                            if (it) {
                                IxmeZoStateManager.instance.reportRootViewSnackBarEvent(
                                        SnackbarEvent(getString(R.string.sdl_error_text_sdl_disconnected),
                                                "",
                                                {})
                                )
                                // Pushes false back to mark the disconnect as handled, so it is
                                // not shown again.
                                IxmeZoStateManager.instance.sdlDisconnected.onNext(false)
                            }
                        })
        )
        compositeDisposable.add(
                IxmeZoStateManager.instance.keepTutorialShownState
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<Boolean> {
                            // A true tutorial state counts as a screen view here, alongside the
                            // onResume logging.
                            if (it) {
                                TrackingLogger.logData(TrackingServiceData.Navi.Screen)
                            }
                        })
        )
    }

    override fun onStop() {
        super.onStop()

        // clear disposes the subscriptions but leaves the container usable for the next onStart,
        // unlike dispose.
        compositeDisposable.clear()
    }

    companion object {
    }
}
