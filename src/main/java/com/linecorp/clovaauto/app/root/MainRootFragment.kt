/*
 * Drives the hosting activity's status bar colour for the main root screen and ties
 * PelveniaManager's start and stop to this fragment's view. onViewCreated starts Pelvenia with the
 * stored keyword-spotting preference, marks the tutorial as shown, and subscribes to several
 * IxmeZoStateManager streams and to the TBTView's state stream. Each subscription is delivered on
 * the main thread and kept in one CompositeDisposable, which onDestroyView clears. Two
 * AtomicBooleans cache the latest stream values so that the snack bar handler and
 * onConfigurationChanged can read the running flag synchronously. The injected factory must be set
 * before viewModel is first read in onViewCreated.
 */
package com.linecorp.clovaauto.app.root

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.PelveniaManager
import com.linecorp.clovaauto.common.data.tbt.TBTViewState
import com.linecorp.clovaauto.common.ui.view.TBTView
import dagger.android.support.DaggerFragment
import app.ixmezo.IxmeZoStateManager
import app.ixmezo.util.setSystemColor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.ralmetro.hmi.NaviStatusManager

class MainRootFragment @Inject constructor() : DaggerFragment() {
    /**
     * DaggerFragment injects this during attach, before onViewCreated reads the lazy viewModel;
     * reading viewModel earlier would fail on the uninitialized lateinit.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Holds every subscription made in onViewCreated. clear() disposes them but leaves the
     * container reusable, so a recreated view can add new subscriptions to it.
     */
    private val composite = CompositeDisposable()
    /**
     * Built on first access in onViewCreated. Because it is scoped to this fragment through
     * ViewModelProviders, the same instance is returned after a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(MainRootViewModel::class.java)
    }

    /**
     * Latest keepTBTRunning value, false until the first emission. The snack bar handler and the
     * portrait branch of onConfigurationChanged read it.
     */
    private val isTBTRunning = AtomicBoolean(false)

    /**
     * Latest value emitted by getTBTHideOnMap, false until the first emission.
     */
    private val isTBTHideOnMap = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_main_root, container, false)

        return rootView
    }

    /**
     * Undoes what onViewCreated started: Pelvenia is stopped and the tutorial-shown state set there
     * goes back to false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PelveniaManager.getInstance().stop()
        // Disposing here stops the handlers below from writing to the activity window after the
        // view is gone.
        composite.clear()

        IxmeZoStateManager.getInstance().setTutorialShownState(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // activity is null when the fragment is detached, and then the call is skipped.
        activity?.let {
            it.setSystemColor(true)
        }

        // The preference is read only once per view creation, so a later change reaches Pelvenia
        // only on the next onViewCreated.
        val isKeywordSpottingEnabled = viewModel.userInfoPreferences.isKeywordSpottingEnabled()
        PelveniaManager.getInstance().start(isKeywordSpottingEnabled)


        // subscribeOn(io) with observeOn(main) makes every handler in this method run on the main
        // thread, which is where the window colour is written.
        val tbtRunningDisposable = IxmeZoStateManager.getInstance().keepTBTRunning
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Boolean> { isRunning ->
                isTBTRunning.set(isRunning)
            }, TbtRunningErrorIgnorer)

        composite.add(tbtRunningDisposable)

        val snackBarHeightDisposable = IxmeZoStateManager.getInstance().keepSnackBarHeight
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Int> { height ->
                if (height <= 0 && !isTBTRunning.get()) {
                    // return@Consumer ends only this emission's handling; the subscription stays
                    // active.
                    if (activity == null) return@Consumer
                    activity?.window?.statusBarColor = ContextCompat.getColor(
                        activity!!,
                        if (NaviStatusManager.isDisplayTurnList()) R.color.turn_list_status_bar else R.color.pelvenia_auto_black_100
                    )
                }

            }, SnackBarHeightErrorIgnorer)

        composite.add(snackBarHeightDisposable)

        IxmeZoStateManager.getInstance().setTutorialShownState(true)
        val tutorialShownDisposable = IxmeZoStateManager.getInstance().keepTutorialShownState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Boolean> { tutorialShown ->
                if (tutorialShown) {
                    // チュートリアル画面に表示されるとステータスバーの色を変更
                    activity?.let {
                        // Only white is swapped for black, so any other current colour, such as
                        // the tbt background, is kept; setSystemColor(true) runs either way.
                        if (it.getWindow().statusBarColor == ContextCompat.getColor(it, R.color.pelvenia_auto_white_100)) {
                            it.getWindow().statusBarColor = ContextCompat.getColor(it, R.color.pelvenia_auto_black_100)
                        }
                        it.setSystemColor(true)
                    }
                }
            }, TutorialShownErrorIgnorer)

        composite.add(tutorialShownDisposable)

        val tbtHideOnMapDisposable = IxmeZoStateManager.getInstance().getTBTHideOnMap()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Boolean> { hide ->
                isTBTHideOnMap.set(hide)
            }, TbtOnMapErrorIgnorer)

        composite.add(tbtHideOnMapDisposable)

        // The layout may lack tbt_view, in which case the lookup gives null and no state
        // subscription is made.
        val tbtView = getView()?.findViewById<TBTView>(R.id.tbt_view)

        tbtView?.let {
            val tbtState = it.viewStateBehavior
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<TBTViewState> { viewState ->
                    viewState?.let {
                        // SHOWING_FULL and SHOWING_MINI both give the tbt background colour, HIDE
                        // gives black, and all other states leave the colour unchanged.
                        when (viewState) {
                            TBTViewState.SHOWING_FULL,
                            TBTViewState.SHOWING_MINI -> {
                                activity?.window?.statusBarColor = ContextCompat.getColor(
                                    activity!!,
                                    R.color.tbt_background
                                )
                            }
                            TBTViewState.HIDE -> {
                                activity?.window?.statusBarColor = ContextCompat.getColor(
                                    activity!!,
                                    R.color.pelvenia_auto_black_100
                                )
                            }
                            // While the panel moves, the colour stays as it is.
                            else -> {}
                        }
                    }
                }, TbtStateErrorIgnorer)

            composite.add(tbtState)
        }
    }

    // Fix status bar color when orientation is changed
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Recomputes the colour after rotation. The default is black; in portrait the turn-list
        // colour wins if the list is shown, otherwise the tbt background applies if the running
        // flag is true. Landscape is therefore always black.
        activity?.let { mActivity ->
            val window = mActivity.window
            var color = R.color.pelvenia_auto_black_100
            // The orientation is read from the fragment's resources.configuration, not from
            // newConfig.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait
                if (NaviStatusManager.isDisplayTurnList()) {
                    color = R.color.turn_list_status_bar
                } else if (isTBTRunning.get()) {
                    color = R.color.tbt_background
                }
            }
            window?.statusBarColor = ContextCompat.getColor(mActivity, color)
        }
        // super is called only after the colour has been applied.
        super.onConfigurationChanged(newConfig);
    }
}
