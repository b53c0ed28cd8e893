/*
 * Shows a card listing route options, lets the user page through them with up and down buttons,
 * and either starts guidance on the chosen route or leaves the screen. All wiring happens in
 * onAttachedToWindow: it gets the shared SdlSearchViewModel, installs click and touch listeners,
 * loads the routes, and subscribes to two view model streams that drive the list highlight and the
 * card's visibility. onDetachedFromWindow undoes this by cancelling the pending demo request,
 * stopping the select button's countdown and disposing the subscriptions. Any touch on the card
 * stops that countdown.
 */
package com.linecorp.clovaauto.app.sdl.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.SdlStateHolder
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import c.e.c.f.viewmodel.ViewModelFactory
import app.map.bridge.RouteSearchHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.sdl_route_selection_card.view.*

class SdlRouteSelectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    // Must be injected before onAttachedToWindow, which passes it to ViewModelProvider.
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    // Assigned on each attach. The adapter click listener and the select button read it.
    private lateinit var viewModel: SdlSearchViewModel

    private val composite = CompositeDisposable()
    // A row click records the position, scrolls to it and reports it to the view model. The
    // highlight is not set here: it comes back through the route selection index subscription,
    // which calls selectItem.
    private val routeListAdapter: SdlRouteListAdapter = SdlRouteListAdapter(
        context, object : SdlRouteListAdapter.OnRouteListClickListener {
            override fun onClick(position: Int) {
                currentPosition = position
                sdl_route_selection_list.smoothScrollToPosition(position)
                viewModel.reportRouteSelectionIndex(position)
            }
        })

    // Index last clicked, sent with the select-route tracking log. It starts at 0 to match the
    // default selection reported on attach.
    private var currentPosition = 0

    // Pending long-press demo request of the select button, if any.
    private var demoRunnable: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.sdl_route_selection_card, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Scoped to the application instance, so other views that use the same scope share this
        // view model, and it outlives this view's detach.
        viewModel = ViewModelProvider(
            PelveniaAutoApp.getInstance(), viewModelFactory
        )[SdlSearchViewModel::class.java]

        // default select first route
        viewModel.reportRouteSelectionIndex(0)

        route_selection_scroll_up.setOnClickListener {
            val linearLayoutManager = sdl_route_selection_list.layoutManager as LinearLayoutManager

            val firstCompletelyVisibleItemPosition =
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            // The page size is the count from the first fully visible item through the last
            // visible one, and the target is one page above. For example, with first fully visible
            // 6 and last visible 9, the page is 4 and the target is 2.
            var targetPosition =
                firstCompletelyVisibleItemPosition - (lastVisibleItemPosition - firstCompletelyVisibleItemPosition + 1)

            // If the top row is fully visible and the bottom row is cut off, the jump is shortened
            // by one. In the example above, the target becomes 3.
            if (lastVisibleItemPosition != linearLayoutManager.findLastCompletelyVisibleItemPosition()
                && firstCompletelyVisibleItemPosition == linearLayoutManager.findFirstVisibleItemPosition()
            ) {
                targetPosition += 1
            }

            // At or past the top, scroll to 0 and set the buttons directly. The scroll listener
            // also recomputes them once the list moves.
            if (targetPosition > 0) {
                sdl_route_selection_list.smoothScrollToPosition(targetPosition)
            } else {
                sdl_route_selection_list.smoothScrollToPosition(0)
                route_selection_scroll_up.isEnabled = false
                route_selection_scroll_down.isEnabled = true
            }
        }

        route_selection_scroll_down.setOnClickListener {
            val linearLayoutManager = sdl_route_selection_list.layoutManager as LinearLayoutManager

            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastCompletelyVisibleItemPosition =
                linearLayoutManager.findLastCompletelyVisibleItemPosition()

            // The target is the last fully visible index plus the count from the first visible
            // item through it. For example, with first visible 0 and last fully visible 3, the
            // target is 3 + 4 = 7.
            var targetPosition =
                lastCompletelyVisibleItemPosition + lastCompletelyVisibleItemPosition - firstVisibleItemPosition + 1

            // If the top row is cut off and the bottom row is fully visible, the jump is shortened
            // by one.
            if (firstVisibleItemPosition != linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                && lastCompletelyVisibleItemPosition == linearLayoutManager.findLastVisibleItemPosition()
            ) {
                targetPosition -= 1
            }

            // Near or past the end, clamp to the last index, disable down and enable up.
            if (targetPosition < routeListAdapter.itemCount - 1) {
                sdl_route_selection_list.smoothScrollToPosition(targetPosition)
            } else {
                sdl_route_selection_list.smoothScrollToPosition(routeListAdapter.itemCount - 1)
                route_selection_scroll_up.isEnabled = true
                route_selection_scroll_down.isEnabled = false
            }
        }

        route_selection_select.apply {
            // The countdown restarts on every attach.
            startCountDown()
            setOnClickListener {
                val progressButton = route_selection_select
                SdlTrackingServiceLog.sendClick(progressButton.id)
                // Reports whether the countdown had finished when the route was chosen.
                SdlTrackingServiceLog.sendSelectRoute(
                    currentPosition, progressButton.isProgressFinished()
                )
                // Start guidance on the selected route
                viewModel.startGuidanceEventPublisher.onNext(true)
                SdlStateHolder.setRunMode(SdlStateHolder.RUN_MODE.NORMAL)
                Navigation.findNavController(this).popBackStack(R.id.sdl_search_start_dest, false)
            }

            // A long press on the select button requests the demo start
            setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                    // Every branch except a consumed UP returns false, so the button keeps its
                    // normal press and click handling.
                    when (motionEvent?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Sets up a request for demo start if the press lasts
                            // LONG_PRESS_DURATION_FOR_DEMO. The runnable clears itself when it
                            // runs, which marks the demo as already requested.
                            demoRunnable = object : Runnable {
                                override fun run() {
                                    viewModel.demoStartRequestPublisher.onNext(true)
                                    demoRunnable = null
                                }
                            }
                            handler.postDelayed(demoRunnable, LONG_PRESS_DURATION_FOR_DEMO)
                        }
                        MotionEvent.ACTION_UP -> {
                            // A release before the delay cancels the demo and returns false, so
                            // the click still starts guidance. If the demo already fired,
                            // demoRunnable is null and returning true consumes the release, so no
                            // click follows.
                            demoRunnable?.let {
                                handler.removeCallbacks(it)
                                return false
                            }
                            return true
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            demoRunnable?.let { handler.removeCallbacks(it) }
                            demoRunnable = null
                        }
                    }
                    return false
                }
            })
        }

        // The back button is shown only when the search results were opened, and it returns to
        // that destination.
        route_selection_back.visibility =
            if (viewModel.isSearchResultOpened.get()) View.VISIBLE else View.GONE
        route_selection_back.setOnClickListener {
            SdlTrackingServiceLog.sendClick(route_selection_back.id)
            Navigation.findNavController(this).popBackStack(R.id.sdl_search_result_dest, false)
        }
        route_selection_cancel.setOnClickListener {
            val progressButton = route_selection_cancel
            SdlTrackingServiceLog.sendClick(progressButton.id)
            // Re-enables the GNB before leaving for the start destination and clearing the map.
            SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)

            Navigation.findNavController(this).navigate(R.id.action_to_start)
            viewModel.sendClearMapEvent()
        }

        sdl_route_selection_list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = routeListAdapter
            // Runs after every scroll, including those started by the buttons and by row clicks.
            // It keeps up enabled unless item 0 is fully shown and down enabled unless the last
            // item is.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val firstCompletelyVisibleItemPosition =
                        (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    val lastCompletelyVisibleItemPosition =
                        (layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()

                    this@SdlRouteSelectionView.route_selection_scroll_up.isEnabled =
                        firstCompletelyVisibleItemPosition > 0
                    this@SdlRouteSelectionView.route_selection_scroll_down.isEnabled =
                        lastCompletelyVisibleItemPosition < routeListAdapter.itemCount - 1
                }
            })
        }

        val routeSelectionIndex = viewModel.getRouteSelectionIndexPublisher()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { index -> routeListAdapter.selectItem(index) }
        composite.add(routeSelectionIndex)

        val mapScrollEvent = viewModel.getMapScrollEventPublisher()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { value ->
                this@SdlRouteSelectionView.visibility = if (value) View.GONE else View.VISIBLE
            }
        composite.add(mapScrollEvent)

        // Throws if there are no routes or if any route lacks routeInfo.
        routeListAdapter.setItems(RouteSearchHelper.getRoutes()!!.map { it.routeInfo!! })

        route_destination.text = viewModel.routeSearchDestination
    }

    override fun onDetachedFromWindow() {
        // Removed before super so that a held long press cannot publish a demo request after the
        // view leaves the window.
        demoRunnable?.let { handler?.removeCallbacks(it) }
        demoRunnable = null
        super.onDetachedFromWindow()
        // Pairs with startCountDown on attach.
        route_selection_select.stopCountDown()
        // clear, not dispose, leaves the composite reusable for the next attach.
        composite.clear()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch anywhere on the card, before it reaches a child, halts the select countdown.
        stopGuidanceStartTimer()
        return super.dispatchTouchEvent(ev)
    }

    private fun stopGuidanceStartTimer() {
        if (route_selection_select.isAnimationRunning()) {
            // Posted so the stop runs after the current touch dispatch finishes. It is skipped
            // when no countdown is running.
            handler.post(object : Runnable {
                override fun run() {
                    route_selection_select.stopCountDown(true)
                }
            })
        }
    }

    companion object {
        /**
         * 5000 ms.
         */
        private const val LONG_PRESS_DURATION_FOR_DEMO = 5 * 1000L
    }
}
