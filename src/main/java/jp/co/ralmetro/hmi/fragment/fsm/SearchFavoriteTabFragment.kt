/*
 * Shows the user's favourite places in a list built in code, with a notice in place of the list
 * when there are none. On each start it asks EventManager for all user locations, newest update
 * first. The answer arrives in notifyAllUserLocationFinished, which keeps only favourites and
 * swaps them into the list on the view's thread. The adapter reads that same list, and its rows
 * pass taps and long taps to the parent SearchFragment.
 */
package jp.co.ralmetro.hmi.fragment.fsm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.category.data.UserLocationRepository
import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import jp.co.ralmetro.hmi.ErrorType
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.MemoryPointWrapper
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.hmi.fragment.AbsFragment

/**
 * The favourites tab of the search screen: the user's favourite places, newest first. A tap
 * searches a route there; a long tap opens the spot's settings (rename, remove).
 */
class SearchFavoriteTabFragment : AbsFragment() {

    /**
     * Shared by the load callback and the adapter; changed only inside view.post, so only on the
     * UI thread.
     */
    private val favorites = ArrayList<MemoryPointWrapper>()
    private val adapter = FavoriteAdapter()
    /**
     * Null until onCreateView has run.
     */
    private var emptyNotice: View? = null

    /**
     * Assumes the tab always sits inside a SearchFragment; any other parent makes the cast throw.
     */
    private val searchFragment: SearchFragment
        get() = parentFragment as SearchFragment

    override fun getFragmentName(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SearchFavoriteTabFragment.adapter
        }
        // Starts hidden and only appears once a load has come back empty.
        val notice = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { id = R.id.favorite_tab_initial_title })
            addView(TextView(context).apply { id = R.id.favorite_tab_initial_text })
            visibility = View.GONE
        }
        emptyNotice = notice
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(notice)
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onStart() {
        super.onStart()
        // Loaded on each start; the parent's flag only tells that a registration just finished.
        searchFragment.notifyFavoriteListReload()
        // UPDATE_DESC gives the newest-first order; the filter below keeps that order.
        EventManager.getInstance().requestGetAllUserLocation(UserLocationRepository.SortOrder.UPDATE_DESC)
    }

    override fun notifyAllUserLocationFinished(info: ArrayList<UserLocation>, errorType: ErrorType) {
        // On an error the list already shown stays as it is.
        if (errorType != ErrorType.NONE) {
            return
        }
        // Filtering and wrapping happen on the calling thread; only the swap is posted.
        val loaded = info.filter { it.locationType is LocationType.Favorite }
            .map { MemoryPointWrapper().createFrom(it) }
        // With no view, for example after it is destroyed, the result is dropped.
        view?.post {
            favorites.clear()
            favorites.addAll(loaded)
            emptyNotice?.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
        }
    }

    private inner class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.Holder>() {
        inner class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(TextView(parent.context).apply {
                /**
                 * Converts 16 dp to pixels; at a density of 2.0 this gives 32 px on every side.
                 */
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setTextColor(ContextCompat.getColor(parent.context, R.color.font_color_title_black))
            })

        override fun getItemCount(): Int = favorites.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = favorites[position]
            // A favourite saved without a name shows its place's name, else its address (as in my spots).
            holder.name.text = item.userLocation.name.ifEmpty { item.userLocation.poiName.takeUnless { it.isNullOrEmpty() } ?: item.userLocation.address }
            holder.name.setOnClickListener { searchFragment.requestSearchRoute(item) }
            holder.name.setOnLongClickListener {
                // Returning true consumes the long tap, so the plain click does not also fire.
                searchFragment.onGoMySpotSettingDetail(item)
                true
            }
        }
    }

    companion object {
        const val TAG = "SearchFavoriteTabFragment"
    }
}
