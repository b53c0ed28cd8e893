/*
 * Shows the search history list on the car's search screen and wires up its tabs, its cancel
 * button and its page-scroll buttons. On attach it gets SdlSearchViewModel, sets the listeners,
 * subscribes to the view model's history stream and then asks for the history. Each emission
 * replaces the adapter's list. Tapping a row either reports the keyword as finished text input or
 * asks the view model for a route to the place. The subscription sits in a CompositeDisposable
 * that is cleared on detach.
 */
package com.linecorp.clovaauto.app.sdl.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.common.data.History
import com.linecorp.clovaauto.common.data.HistoryType
import com.linecorp.clovaauto.common.data.PlaceDetail
import c.e.c.f.viewmodel.ViewModelFactory
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SdlSearchHistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    /**
     * Must be injected before onAttachedToWindow runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Assigned again on every attach. The row-click listener below reads it, so it has to be set
     * before any row can be tapped.
     */
    private lateinit var viewModel: SdlSearchViewModel

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The store owner is the application object, not this view. The view model therefore
        // outlives this view, and any other caller that asks the same owner for SdlSearchViewModel
        // gets the same instance.
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory)
            .get(SdlSearchViewModel::class.java)
        // When this flag is set, attaching wires no listeners, makes no subscription and loads no
        // history.
        if (viewModel.isCloseButtonPressed.get()) return

        // The car's field is typed on the phone: the car shows how (or that it can't while driving).
        findViewById<AppCompatEditText>(R.id.edit_text).setOnClickListener { SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.START_INPUT_TEXT, (it as AppCompatEditText).text?.toString())) }
        findViewById<AppCompatTextView>(R.id.sdl_tab_history).setOnClickListener { }
        findViewById<AppCompatTextView>(R.id.sdl_tab_myspot).setOnClickListener {
            Navigation.findNavController(this).navigate(R.id.action_to_myspot)
        }
        findViewById<AppCompatTextView>(R.id.sdl_tab_favorite).setOnClickListener {
            Navigation.findNavController(this).navigate(R.id.action_to_favorite)
        }
        // Logs the click with the view's own id, then pops back to the search start destination.
        // Passing false keeps that destination on the stack. It then re-enables the GNB and ends
        // the search view with no text.
        findViewById<AppCompatTextView>(R.id.cancel_search_on_history).setOnClickListener {
            SdlTrackingServiceLog.sendClick(findViewById<AppCompatTextView>(R.id.cancel_search_on_history).id)
            Navigation.findNavController(this).popBackStack(R.id.sdl_search_start_dest, false)
            SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
            SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_SEARCH_VIEW, null))
        }

        // Scrolls up by one page; disables the top button once the start is reached.
        findViewById<AppCompatImageView>(R.id.btn_scroll_top).setOnClickListener {
            val layoutManager = findViewById<RecyclerView>(R.id.sdl_search_history_list).layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            // Page size is last visible minus first fully visible, plus one. Example: with first
            // fully visible 10 and last visible 15, the page is 6 and the target is 4. If row 15
            // is only partly shown (last fully visible is 14) and row 10 is the first row drawn at
            // all, one is added, giving 5.
            val scrollTo: Int = (firstVisibleItem - (lastVisibleItem - firstVisibleItem + 1)).let {
                if (lastVisibleItem != layoutManager.findLastCompletelyVisibleItemPosition()
                    && firstVisibleItem == layoutManager.findFirstVisibleItemPosition()) it + 1 else it
            }
            // A target of 0 or below means the next page reaches the start, so the list goes to
            // row 0 and the buttons are set for the top.
            if (scrollTo > 0) {
                findViewById<RecyclerView>(R.id.sdl_search_history_list).smoothScrollToPosition(scrollTo)
            } else {
                findViewById<RecyclerView>(R.id.sdl_search_history_list).smoothScrollToPosition(0)
                findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = false
                findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = true
            }

        }
        // Scrolls down by one page; disables the bottom button once the end is reached.
        findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).setOnClickListener {
            val layoutManager = findViewById<RecyclerView>(R.id.sdl_search_history_list).layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

            // This is the mirror of the upward case. Example: with first visible 4 and last fully
            // visible 9, the page is 6 and the target is 15. If row 4 is only partly shown (first
            // fully visible is 5) and row 9 is the last row drawn at all, the target becomes 14.
            val scrollTo: Int = (lastVisibleItem + (lastVisibleItem - firstVisibleItem + 1)).let {
                if (firstVisibleItem != layoutManager.findFirstCompletelyVisibleItemPosition()
                    && lastVisibleItem == layoutManager.findLastVisibleItemPosition()) it - 1 else it
            }
            // A target at or past the last index means the next page reaches the end. The list
            // then goes to the last row, the bottom button is disabled and the top button is
            // enabled.
            if (scrollTo < adapter.itemCount - 1) {
                findViewById<RecyclerView>(R.id.sdl_search_history_list).smoothScrollToPosition(scrollTo)
            } else {
                findViewById<RecyclerView>(R.id.sdl_search_history_list).smoothScrollToPosition(adapter.itemCount - 1)
                findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = true
                findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = false
            }
        }

        // Keeps both buttons in step with the list after every scroll. Top is enabled only while
        // row 0 is not fully visible, and bottom only while the last row is not fully visible.
        findViewById<RecyclerView>(R.id.sdl_search_history_list).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = findViewById<RecyclerView>(R.id.sdl_search_history_list).layoutManager as LinearLayoutManager
                val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = firstVisibleItem > 0
                findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = lastVisibleItem < adapter.itemCount - 1
            }
        })
        // Both buttons start disabled. They change only when the scroll listener or a button click
        // sets them.
        findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = false
        findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = false

        findViewById<RecyclerView>(R.id.sdl_search_history_list).adapter = adapter
        // The scroll handlers cast this manager to LinearLayoutManager, so it must stay a
        // LinearLayoutManager.
        findViewById<RecyclerView>(R.id.sdl_search_history_list).layoutManager = LinearLayoutManager(context)
        // The work runs on the IO scheduler but results arrive on the main thread, because the
        // adapter and the views may only be changed there. An empty list shows the initial title
        // instead.
        composite.add(viewModel.historyPublisher
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { items -> adapter.setItems(items)
                findViewById<AppCompatTextView>(R.id.history_tab_initial_title).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            })
        // This is called only after the subscription exists. If the publisher does not replay, an
        // earlier emission would never reach the adapter.
        viewModel.getHistory()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the subscription but leaves the container usable, so a later attach can
        // add a new one.
        composite.clear()
    }

    /**
     * Lets the adapter pass row taps back to the enclosing view without holding a reference to it.
     */
    private interface OnHistoryListItemClickListener {
        fun onClick(item: History)
    }

    private class HistoryListViewHolder(
        internal val view: View
    ) : RecyclerView.ViewHolder(view) {

        internal val icon: ImageView = view.findViewById<AppCompatImageView>(R.id.icon)
        internal val name: TextView = view.findViewById<AppCompatTextView>(R.id.name)
    }

    private class HistoryListAdapter internal constructor(
        private val context: Context,
        private val listener: OnHistoryListItemClickListener
    ) : RecyclerView.Adapter<HistoryListViewHolder>() {
        private val items: ArrayList<History> = arrayListOf()

        override fun getItemCount(): Int = items.size

        /**
         * Copies the entries into the adapter's own list, so later changes to the caller's list do
         * not affect what is shown. Every row is then rebound.
         */
        fun setItems(newItems: List<History>) {
            this.items.clear()
            this.items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: HistoryListViewHolder, position: Int) {
            val item = items[position]
            // The when is used as an expression, so it must cover every HistoryType. Adding a type
            // makes this fail to compile until an icon is chosen for it.
            holder.icon.setImageResource(
                when (item.type) {
                    HistoryType.SEARCH -> R.drawable.sdl_search_list
                    HistoryType.VISIT -> R.drawable.sdl_poi_list
                }
            )
            // Rows with an empty display text show a placeholder string instead.
            if(item.display.isEmpty()) {
                holder.name.text = context.getText(R.string.sdl_poi_search_history_placeholder_name)
            } else {
                holder.name.text = item.display
            }
            // The listener is reset on each bind, so a recycled row always reports the item it
            // currently shows.
            holder.view.setOnClickListener {
                listener.onClick(item)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryListViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            val view = LayoutInflater.from(context).inflate(R.layout.sdl_search_history_list_item, parent, false)
            return HistoryListViewHolder(view)
        }
    }

    private val adapter: HistoryListAdapter = HistoryListAdapter(context, object : OnHistoryListItemClickListener {
        override fun onClick(item: History) {
            when(item.type) {
                HistoryType.SEARCH -> {
                    SdlTrackingServiceLog.sendHistoryClick(SdlTrackingServiceLog.ClickType.POI_SEARCH_HISTORY_KEYWORD)
                    // The stored keyword is reported as finished text input, which feeds it back
                    // into the search flow.
                    SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_INPUT_TEXT, item.display))
                }
                HistoryType.VISIT -> {
                    SdlTrackingServiceLog.sendHistoryClick(SdlTrackingServiceLog.ClickType.POI_SEARCH_HISTORY_DESTINATION)
                    // For a VISIT entry with a null latitude or longitude, the !! throws
                    // NullPointerException.
                    viewModel.reportSearchRoute(PlaceDetail(
                        item.display, item.latitude!!, item.longitude!!,
                        null, null,
                        item.poiId,
                        "",
                        item.userLocation,
                        null))
                }
            }
        }
    })

    /**
     * Holds the history subscription from attach until detach.
     */
    private val composite = CompositeDisposable()
    init {
        // Inflates the layout directly into this view, so the findViewById calls in
        // onAttachedToWindow can find its children.
        LayoutInflater.from(context).inflate(R.layout.sdl_search_history_view, this, true)
    }
}
