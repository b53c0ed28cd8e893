/*
 * Shows the my-spot genres in a three-column grid, taken from the application-scoped
 * SdlSearchViewModel. On attach it stops early if a search screen was closed. Otherwise it wires
 * the tabs and the cancel button, subscribes to categoryPublisher, and only then calls
 * getCategory. A genre click sets the tracking screen type, starts searchPlaces and navigates to
 * the result screen. The subscription lives in composite and is cleared on detach.
 */
package com.linecorp.clovaauto.app.sdl.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.e.c.f.viewmodel.ViewModelFactory
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.common.data.Category
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The search screen's "my spots" tab on the head unit: the genres of places in a grid; a genre
 * searches its places and shows them in the results.
 */
class SdlSearchMySpotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SdlSearchViewModel

    private val composite = CompositeDisposable()
    /**
     * Built at construction, but the lambda touches viewModel only on a click, after attach has
     * set it. Line breaks are dropped from the search keyword, so a genre named "Cafe\nBar"
     * searches "CafeBar".
     */
    private val adapter = GenreAdapter { category ->
        viewModel.setScreenViewType(SdlTrackingServiceLog.ScreenNameType.SEARCH_MY_SPOT_GENRE)
        viewModel.searchPlaces(category.name.replace("\n", ""))
        // searchPlaces answers asynchronously. The result screen still gets the list, because
        // searchResultPublisher is a BehaviorSubject that replays it to later subscribers.
        Navigation.findNavController(this).navigate(R.id.sdl_search_result_dest)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.sdl_search_myspot_view, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory)[SdlSearchViewModel::class.java]
        // Returning here leaves no listeners, no adapter and no subscription. This view never
        // resets the flag; the result screen's close button sets it.
        if (viewModel.isCloseButtonPressed.get()) return

        findViewById<View>(R.id.sdl_tab_history).setOnClickListener {
            Navigation.findNavController(this).navigate(R.id.action_to_history)
        }
        findViewById<View>(R.id.sdl_tab_favorite).setOnClickListener {
            Navigation.findNavController(this).navigate(R.id.action_to_favorite)
        }
        findViewById<View>(R.id.cancel_search_on_my_spot).setOnClickListener {
            SdlTrackingServiceLog.sendClick(R.id.cancel_search_on_my_spot)
            // inclusive = false keeps the search start destination itself on the stack as the top
            // screen.
            Navigation.findNavController(this).popBackStack(R.id.sdl_search_start_dest, false)
            SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
            SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_SEARCH_VIEW, null))
        }
        findViewById<RecyclerView>(R.id.sdl_search_myspot_grid).let {
            it.layoutManager = GridLayoutManager(context, COLUMNS)
            it.adapter = adapter
        }
        // Subscribing before getCategory matters: categoryPublisher is a PublishSubject and drops
        // anything emitted before a subscriber exists. A repository error arrives as an empty
        // list, which shows the empty layout.
        composite.add(viewModel.categoryPublisher
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { categories ->
                adapter.setItems(categories)
                findViewById<View>(R.id.search_list_empty_layout).visibility =
                    if (categories.isEmpty()) View.VISIBLE else View.GONE
            })
        viewModel.getCategory()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the subscription but leaves the CompositeDisposable usable, so a later
        // attach can add a new one.
        composite.clear()
    }

    private class GenreViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<AppCompatTextView>(R.id.name)
    }

    private class GenreAdapter(private val onClick: (Category) -> Unit) : RecyclerView.Adapter<GenreViewHolder>() {
        private val items = ArrayList<Category>()

        /**
         * Replaces the whole list, and notifyDataSetChanged rebinds every visible row.
         */
        fun setItems(newItems: List<Category>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GenreViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.sdl_search_myspot_grid_item, parent, false))

        override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
            val item = items[position]
            holder.name.text = item.name
            // The listener is set on every bind, so a recycled holder always reports its current
            // item.
            holder.view.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private const val COLUMNS = 3
    }
}
