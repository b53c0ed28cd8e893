/*
 * ViewModel for the tutorial screen. create() fills tutorialItemList from TutorialItemsProvider.
 * tooltipText holds a string resource id for the microphone tooltip. On construction it subscribes
 * to the green dot state stream and switches to the second tooltip once SPEAKING arrives, which
 * also ends that subscription. stop() and clear() dispose of the subscription, and goCommand()
 * only navigates after navigator has been set.
 */
package com.linecorp.clovaauto.app.tutorial

import android.content.Context
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.tutorial.model.Tutorial
import com.linecorp.clovaauto.app.tutorial.adapter.TutorialAdapter as TutorialRecyclerAdapter
import app.ixmezo.IxmeZoStateManager
import app.ui.common.SnackbarEvent
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class TutorialViewModel @Inject constructor(
        private val context: Context)
    : ViewModel() {

    private val disposables = CompositeDisposable()
    private var navController: NavController? = null

    /**
     * The adapter is given this view model, so it can call back into it.
     */
    private val adapter = TutorialRecyclerAdapter(this)
    val tutorialRecyclerAdapter: TutorialRecyclerAdapter
        get() = adapter
    var tutorialItemList = MutableLiveData<List<Tutorial>>()
    val snackbarEvent = MutableLiveData<SnackbarEvent>()
    val tooltipText = MutableLiveData<Int>()

    fun closeTooltip() {
        // 0 is the no-tooltip value. It is never a resource id set by the show methods.
        this.tooltipText.value = 0
    }

    private fun showSecondTooltip() {
        this.tooltipText.value = R.string.tutorial_tooltip_mic_tap_to_cancel
    }

    fun showFirstTooltip() {
        this.tooltipText.value = R.string.tutorial_tooltip_mic_tap_to_say
    }

    /**
     * Returns false so the touch is not consumed and the view still handles it. Only ACTION_DOWN
     * closes the tooltip.
     */
    fun tutorialTouchListener(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            closeTooltip()
        }
        return false
    }

    init {
        // Listens to the green dot state until it reaches SPEAKING
        disposables.add(IxmeZoStateManager.getInstance().keepGNBGreenDotState
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(Predicate<GreenDotAnimationView.GreenDotAnimationState> {
                    // takeUntil passes the matching SPEAKING item downstream before completing.
                    // The subscriber therefore still shows the second tooltip, and later states
                    // are ignored.
                    it == GreenDotAnimationView.GreenDotAnimationState.SPEAKING
                })
                .subscribe(Consumer<GreenDotAnimationView.GreenDotAnimationState> { state ->
                    when (state) {
                        GreenDotAnimationView.GreenDotAnimationState.SPEAKING -> showSecondTooltip()
                        else -> {}
                    }
                }))
    }

    fun create() {
        tutorialItemList.value = TutorialItemsProvider.buildItems(context)
    }

    var navigator: NavController?
        get() {
            return navController
        }
        set(value) {
            navController = value
        }

    fun start() {
    }

    fun stop() {
        // Clearing disposables ends the green dot subscription, which is only made in init. After
        // stop(), the second tooltip can no longer appear for this instance.
        IxmeZoStateManager.getInstance().setVisibleVAView(true)
        disposables.clear()
    }

    fun clear() {
        disposables.clear()
        // Resets the snackbar event to null, so the last event is not left in the LiveData.
        snackbarEvent.value = null
    }

    fun goCommand() {
        // Does nothing while navController is null. popUpTo with inclusive false pops the back
        // stack down to popup_root_dest, keeps it, and then pushes command_dest on top.
        navController?.navigate(R.id.command_dest, null,
                NavOptions.Builder()
                        .setEnterAnim(R.anim.fragment_enter)
                        .setPopExitAnim(R.anim.fragment_popup_out)
                        .setPopUpTo(R.id.popup_root_dest, false)
                        .build()
        )
    }
}
