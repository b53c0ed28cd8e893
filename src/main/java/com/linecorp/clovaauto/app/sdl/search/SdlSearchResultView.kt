/*
 * Lists the POIs held in searchResultPublisher. Because that is a BehaviorSubject, attaching
 * replays the latest list at once. Each emission refills the adapter, toggles the initial title
 * and tells NaviStatusManager the ShowSearchResult command finished; this also happens when the
 * list is replayed on a re-attach. Attaching resets isSearchResultOpened, and choosing a row sets
 * it before reporting a route search. Close marks the search closed, clears the map, returns to
 * the start destination, re-enables the GNB and ends the search view.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c.e.c.f.viewmodel.ViewModelFactory
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.PelveniaAutoApp
import com.linecorp.clovaauto.app.sdl.DaggerSdlView
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import com.linecorp.clovaauto.app.sdl.gnb.SdlGNBStateManager
import com.linecorp.clovaauto.common.data.PlaceDetail
import com.linecorp.clovaauto.common.data.PointOfInterest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import jp.co.ralmetro.hmi.NaviStatusManager
import javax.inject.Inject

/**
 * The places the last search found, on the head unit; a place searches the routes there. Back
 * returns to the search tabs, close ends the search.
 */
class SdlSearchResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DaggerSdlView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: SdlSearchViewModel

    private val composite = CompositeDisposable()
    /**
     * Builds a PlaceDetail field by field from the POI, with null for the two arguments the POI
     * does not supply.
     */
    private val adapter = ResultAdapter { poi ->
        SdlTrackingServiceLog.sendClick(R.id.sdl_search_result_list)
        // Set before reportSearchRoute, so anything reacting to searchRoutePublisher already sees
        // it as true.
        viewModel.isSearchResultOpened.set(true)
        viewModel.reportSearchRoute(PlaceDetail(poi.name, poi.latitude, poi.longitude, null, null,
            poi.poiId, poi.address, poi.userLocation, poi.chainStoreName))
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.sdl_search_result_view, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel = ViewModelProvider(PelveniaAutoApp.getInstance(), viewModelFactory)[SdlSearchViewModel::class.java]
        // Reset on each attach, so a route search started elsewhere afterwards (such as the Go To
        // Here card) does not count as coming from the results.
        viewModel.isSearchResultOpened.set(false)

        findViewById<View>(R.id.btn_back_on_result).setOnClickListener {
            SdlTrackingServiceLog.sendClick(R.id.btn_back_on_result)
            Navigation.findNavController(this).popBackStack()
        }
        findViewById<View>(R.id.cancel_search_on_result).setOnClickListener {
            SdlTrackingServiceLog.sendClick(R.id.cancel_search_on_result)
            // SdlSearchMySpotView checks this flag on attach and then sets nothing up.
            viewModel.isCloseButtonPressed.set(true)
            viewModel.sendClearMapEvent()
            Navigation.findNavController(this).popBackStack(R.id.sdl_search_start_dest, false)
            SdlGNBStateManager.getInstance().reportEvent(SdlGNBStateManager.Event.GNB_ENABLE)
            SdlSearchTextManager.reportEvent(SdlSearchTextManager.Event(SdlSearchTextManager.Event.Type.END_SEARCH_VIEW, null))
        }
        findViewById<RecyclerView>(R.id.sdl_search_result_list).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        composite.add(viewModel.searchResultPublisher
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pois ->
                adapter.setItems(pois)
                // The title shows only for an empty list, which also covers a failed searchPlaces
                // (its error handler emits an empty list).
                findViewById<View>(R.id.search_result_initial_title).visibility =
                    if (pois.isEmpty()) View.VISIBLE else View.GONE
                // The assistant's results are shown: its command ends here, as on the phone's result list.
                NaviStatusManager.notifyCommandFinished(NaviStatusManager.CommandType.ShowSearchResult)
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing stops updates while detached; the next attach subscribes again and gets the
        // latest list replayed.
        composite.clear()
    }

    private class ResultViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById<AppCompatTextView>(R.id.name)
        val address: TextView = view.findViewById<AppCompatTextView>(R.id.address)
    }

    private class ResultAdapter(private val onClick: (PointOfInterest) -> Unit) : RecyclerView.Adapter<ResultViewHolder>() {
        private val items = ArrayList<PointOfInterest>()

        fun setItems(newItems: List<PointOfInterest>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ResultViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.sdl_search_result_list_item, parent, false))

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            // Rows keep the order of searchResultPublisher's list: row p reads "p+1.", and
            // reportFindRoute maps a said number n back to index n-1, so the third row is index 2.
            val item = items[position]
            // Numbered as the driver says them to choose one ("the second").
            holder.name.text = "${position + 1}. ${item.name}"
            holder.address.text = item.address
            // Reset on each bind so a recycled row reports its current POI.
            holder.view.setOnClickListener { onClick(item) }
        }
    }
}
