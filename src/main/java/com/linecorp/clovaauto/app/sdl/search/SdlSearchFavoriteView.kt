/*
 * A list screen shows the user's saved favourite places and lets them start a route to one. The
 * constructor inflates the layout; each attach fetches the shared view model, wires the tab,
 * cancel and paging buttons, and subscribes to the favourites stream. Each emitted list goes into
 * the adapter, and an empty list reveals a placeholder title. Each row lays out its one to three
 * text lines depending on which location fields are present. Detaching disposes the subscription,
 * so a later attach subscribes afresh.
 */
package com.linecorp.clovaauto.app.sdl.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.linecorp.clovaauto.common.data.UserLocation
import c.e.c.f.viewmodel.ViewModelFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SdlSearchFavoriteView : DaggerSdlView {

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflating with attachToRoot true makes the layout's children direct descendants of this
        // view, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.sdl_search_favorite_view, this, true)
    }

    /**
     * This must be assigned before the view is attached, because onAttachedToWindow reads it, and
     * an unassigned lateinit throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This comes from a provider owned by the application object, so the same instance outlives
     * this view and is shared with anything else that asks that owner.
     */
    private lateinit var viewModel: SdlSearchViewModel

    /**
     * SNAP_TO_START brings the target item's leading edge to the list's start, and SNAP_TO_END
     * brings its trailing edge to the list's end. Nothing happens if no layout manager is set.
     */
    private fun smoothSnapToPosition(view: RecyclerView, position: Int, snapMode: Int = LinearSmoothScroller.SNAP_TO_START) {
        // Scroller that aligns the target item according to snapMode
        val smoothScroller = object : LinearSmoothScroller(view.context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
        }
        smoothScroller.targetPosition = position
        view.layoutManager?.run { startSmoothScroll(smoothScroller) }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel = ViewModelProvider(PelveniaAutoApp.instance, viewModelFactory).get(SdlSearchViewModel::class.java)
        // Once the close button has been pressed, none of the listeners, the adapter or the
        // subscription below are set up for this attach.
        if (viewModel.isCloseButtonPressed.get()) return

        // The car's field is typed on the phone: the car shows how (or that it can't while driving).
        findViewById<AppCompatEditText>(R.id.edit_text).setOnClickListener { SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.START_INPUT_TEXT, (it as AppCompatEditText).text?.toString())) }
        findViewById<AppCompatTextView>(R.id.sdl_tab_history).setOnClickListener {
            Navigation.findNavController(this).navigate(R.id.action_to_history)
        }
        findViewById<AppCompatTextView>(R.id.sdl_tab_myspot).setOnClickListener {
            Navigation.findNavController(this).navigate(R.id.action_to_myspot)
        }
        // This is the current tab, so the click is consumed and does nothing.
        findViewById<AppCompatTextView>(R.id.sdl_tab_favorite).setOnClickListener { }
        findViewById<AppCompatTextView>(R.id.cancel_search_on_favorite).setOnClickListener {
            findViewById<AppCompatTextView>(R.id.cancel_search_on_favorite).apply {
                SdlTrackingServiceLog.sendClick(id)
            }
            // Passing inclusive as false keeps the search start destination on the stack and
            // removes everything above it.
            Navigation.findNavController(this).popBackStack(R.id.sdl_search_start_dest, false)
            SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
            SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_SEARCH_VIEW, null))
        }
        // This pages upward. If the first fully visible index is 5, item 4 is snapped to the
        // bottom edge, so it becomes the last visible row. At index 1 or 0, or -1 when no row is
        // fully visible, the list instead scrolls to the top and the buttons are set for that end.
        findViewById<AppCompatImageView>(R.id.btn_scroll_top).setOnClickListener {
            val targetView = findViewById<RecyclerView>(R.id.sdl_search_favorite_list)
            val layoutManager = targetView.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstCompletelyVisibleItemPosition() - 2 >= 0) {
                smoothSnapToPosition(targetView, layoutManager.findFirstCompletelyVisibleItemPosition() - 1, LinearSmoothScroller.SNAP_TO_END)
            } else {
                findViewById<RecyclerView>(R.id.sdl_search_favorite_list).smoothScrollToPosition(0)
                findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = false
                findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = true
            }
        }

        // This pages downward. With 10 items and a last fully visible index of 6, the check 8 <= 9
        // passes, so item 7 is snapped to the top. At index 8 the check 10 <= 9 fails, so the list
        // scrolls to item 9 and the down button is disabled.
        findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).setOnClickListener {
            val targetView = findViewById<RecyclerView>(R.id.sdl_search_favorite_list)
            val layoutManager = targetView.layoutManager as LinearLayoutManager
            if (layoutManager.findLastCompletelyVisibleItemPosition() + 2 <= adapter.itemCount - 1) {
                smoothSnapToPosition(targetView, layoutManager.findLastCompletelyVisibleItemPosition() + 1)
            } else {
                findViewById<RecyclerView>(R.id.sdl_search_favorite_list).smoothScrollToPosition(adapter.itemCount - 1)
                findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = true
                findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = false
            }
        }
        // Every scroll recomputes both buttons from what is fully visible, which overrides the
        // states set in the click handlers above.
        findViewById<RecyclerView>(R.id.sdl_search_favorite_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = findViewById<RecyclerView>(R.id.sdl_search_favorite_list).layoutManager as LinearLayoutManager
                val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = firstCompletelyVisibleItemPosition > 0
                findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = lastCompletelyVisibleItemPosition < adapter.itemCount - 1
            }
        })
        // Both buttons start disabled until the scroll listener first reports positions.
        findViewById<AppCompatImageView>(R.id.btn_scroll_top).isEnabled = false
        findViewById<AppCompatImageView>(R.id.btn_scroll_bottom).isEnabled = false
        findViewById<RecyclerView>(R.id.sdl_search_favorite_list).adapter = adapter
        // The button handlers cast this layout manager to LinearLayoutManager, so it must stay a
        // linear one.
        findViewById<RecyclerView>(R.id.sdl_search_favorite_list).layoutManager =
            LinearLayoutManager(context)

        // Each emission replaces the whole list. Work is done on the computation scheduler, but
        // results are delivered on the main thread because they touch views.
        composite.add(viewModel.favoritePublisher
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<UserLocation>> {
                override fun accept(it: List<UserLocation>) {
                    adapter.setItems(it)
                    findViewById<AppCompatTextView>(R.id.favorite_tab_initial_title).visibility =
                        if (it.isEmpty()) View.VISIBLE else View.GONE
                }
            })
        )
        // The request is made only after the subscription exists, so an emission it causes can
        // reach this subscriber.
        viewModel.getFavorite()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, unlike dispose, leaves the container usable, so the next attach can add a new
        // subscription.
        composite.clear()
    }

    private val composite = CompositeDisposable()
    /**
     * The holder looks up its three text views once, so binding does not search the row again.
     */
    private class FavoriteListViewHolder(internal val view: View) : RecyclerView.ViewHolder(view) {
        internal val name: TextView = view.findViewById<AppCompatTextView>(R.id.name)
        internal val address: TextView = view.findViewById<AppCompatTextView>(R.id.address)
        internal val nickName: TextView = view.findViewById<AppCompatTextView>(R.id.nick_name)
    }

    private interface OnFavoriteListItemClickListener {
        fun onClick(item: UserLocation)
    }

    /**
     * The adapter is built with the view, but its click handler reads viewModel, which is assigned
     * only in onAttachedToWindow.
     */
    private val adapter = FavoriteListAdapter(context, object : OnFavoriteListItemClickListener {
        override fun onClick(item: UserLocation) {
            findViewById<RecyclerView>(R.id.sdl_search_favorite_list).apply {
                SdlTrackingServiceLog.sendClick(id)
            }
            // The label falls back from the user-given name to poiName, then to an empty string.
            val poiName = if (item.name.isNotEmpty()) item.name else item.poiName ?: ""
            viewModel.reportSearchRoute(
                PlaceDetail(
                    poiName,
                    item.latitude,
                    item.longitude,
                    null,
                    null,
                    item.poiId,
                    item.address ?: "",
                    item,
                    null
                )
            )
        }
    })

    private class FavoriteListAdapter(
        private val context: Context,
        private val listener: OnFavoriteListItemClickListener
    ) : RecyclerView.Adapter<FavoriteListViewHolder>() {
        // The adapter keeps its own list, which setItems fills by copying the elements in.
        private val items = ArrayList<UserLocation>()

        override fun getItemCount(): Int {
            return items.size
        }

        fun setItems(newItems: List<UserLocation>) {
            items.clear()
            items.addAll(newItems)
            // notifyDataSetChanged rebinds every visible row, since no per-item difference is
            // computed.
            notifyDataSetChanged()
        }

        // Every branch sets all three visibilities and both margins, because a recycled holder
        // keeps whatever the previous item left. Example: a name with no poiName shows the name,
        // then the address on the name line, and hides the address line.
        override fun onBindViewHolder(holder: FavoriteListViewHolder, position: Int) {
            val item = items[position]
            val layoutParams = holder.name.layoutParams as ViewGroup.MarginLayoutParams
            var pixelTop: Int
            var pixelBottom: Int
            when {
                item.name.isNotEmpty() && item.poiName != null -> {
                    holder.nickName.text = item.name
                    holder.name.text = item.poiName
                    holder.address.text = item.address
                    holder.nickName.visibility = View.VISIBLE
                    holder.name.visibility = View.VISIBLE
                    holder.address.visibility = View.VISIBLE
                    // getDimension returns pixels as a float, which toInt truncates.
                    pixelTop = context.resources.getDimension(R.dimen.sdl_favorite_list_margin_top_nickname_address).toInt()
                    pixelBottom = context.resources.getDimension(R.dimen.sdl_favorite_list_margin_bottom_poiname_address).toInt()
                }
                item.name.isNotEmpty() -> {
                    holder.nickName.text = item.name
                    holder.name.text = item.address
                    holder.nickName.visibility = View.VISIBLE
                    holder.name.visibility = View.VISIBLE
                    holder.address.visibility = View.GONE
                    pixelTop = context.resources.getDimension(R.dimen.sdl_favorite_list_margin_top_nickname_address).toInt()
                    pixelBottom = context.resources.getDimension(R.dimen.sdl_favorite_list_margin_top_bottom_for_2lines).toInt()
                }
                item.poiName != null -> {
                    holder.name.text = item.poiName
                    holder.address.text = item.address
                    holder.nickName.visibility = View.GONE
                    holder.name.visibility = View.VISIBLE
                    holder.address.visibility = View.VISIBLE
                    pixelTop = context.resources.getDimension(R.dimen.sdl_favorite_list_margin_top_bottom_for_2lines).toInt()
                    pixelBottom = context.resources.getDimension(R.dimen.sdl_favorite_list_margin_bottom_poiname_address).toInt()
                }
                else -> {
                    // With neither a name nor a poiName, the address alone goes on the name line.
                    // Its top and bottom margins use the same dimension.
                    holder.name.text = item.address
                    holder.nickName.visibility = View.GONE
                    holder.name.visibility = View.VISIBLE
                    holder.address.visibility = View.GONE
                    pixelTop = context.resources.getDimension(R.dimen.sdl_favorite_list_name_marginTop_for_empty_poi_name).toInt()
                    pixelBottom = context.resources.getDimension(R.dimen.sdl_favorite_list_name_marginTop_for_empty_poi_name).toInt()
                }
            }
            // Only the name line's top and bottom margins change; its start and right margins are
            // written back unchanged.
            layoutParams.setMargins(
                layoutParams.marginStart,
                pixelTop,
                layoutParams.rightMargin,
                pixelBottom
            )
            // The listener captures this bound item and is replaced on each rebind, so a recycled
            // row reports its current item.
            holder.view.setOnClickListener { listener.onClick(item) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteListViewHolder {
            // Passing the parent with attachToRoot false gives the row correct layout params while
            // leaving RecyclerView to attach it.
            val view = LayoutInflater.from(context).inflate(
                R.layout.sdl_search_favorite_list_item,
                parent,
                false
            )
            return FavoriteListViewHolder(view)
        }
    }
}
