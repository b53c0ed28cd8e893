package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.bridge.RouteSearchHelper
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.RouteSearchResult

/**
 * The portrait route cards: one card per found route side by side, the chosen one highlighted.
 * The cards are the landscape list's rows (RouteCardLandRecyclerView.ViewHolder).
 */
class RouteCardRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    interface OnRouteCardListener {
        fun onRouteCardClicked(v: View, oldPosition: Int, newPosition: Int, selectedResult: RouteSearchResult)
    }

    /** The string resources of the card texts: hours, minutes and the toll in yen. */
    class StringId(val timeHH: Int, val timeMM: Int, val yen: Int)

    class RecyclerAdapter(
        private val context: Context,
        val mData: ArrayList<RouteSearchResult?>?,
        private val mListener: OnRouteCardListener,
        private var parent: View
    ) : RecyclerView.Adapter<RouteCardLandRecyclerView.ViewHolder>() {

        private val landAdapter = RouteCardLandRecyclerView.RecyclerAdapter(context, mData,
            object : RouteCardLandRecyclerView.OnRouteCardListener {
                override fun onRouteCardClicked(v: View, oldPosition: Int, newPosition: Int, selectedResult: RouteSearchResult) {
                    mListener.onRouteCardClicked(v, oldPosition, newPosition, selectedResult)
                }
            }, parent).also { adapter ->
            adapter.createRouteCardViewFunc = { inflater, group -> inflater.inflate(R.layout.route_selection_list_item, group, false) }
        }

        var selectedRouteIndex: Int
            get() = landAdapter.selectedRouteIndex
            set(value) {
                landAdapter.selectedRouteIndex = value
            }

        fun setParent(view: View) {
            parent = view
        }

        fun clear() {
            landAdapter.clear()
            notifyDataSetChanged()
        }

        /** Every route has arrived: the cards are drawn again with the chosen route marked. */
        fun notifySearchRoutesFinished(routeList: List<RouteSearchHelper.RouteIdentity?>?) {
            selectedRouteIndex = RouteSearchHelper.getSelectedIndex()
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = landAdapter.itemCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteCardLandRecyclerView.ViewHolder =
            landAdapter.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: RouteCardLandRecyclerView.ViewHolder, position: Int) =
            landAdapter.onBindViewHolder(holder, position)
    }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /** Cards are inflated from the route list row layout. */
    fun setOnPositionSelectedListener() = Unit

    /** Marks the card of the chosen route and scrolls to it. */
    fun onSelectRoute(position: Int) {
        val recyclerAdapter = adapter as? RecyclerAdapter ?: return
        val old = recyclerAdapter.selectedRouteIndex
        recyclerAdapter.selectedRouteIndex = position
        if (old >= 0) recyclerAdapter.notifyItemChanged(old)
        recyclerAdapter.notifyItemChanged(position)
        smoothScrollToPosition(position)
    }

    companion object {
        @JvmField
        val mStringId = StringId(R.string.common_time, R.string.common_minutes,
            R.string.navi_route_comparison_on_route_card_yen)
    }
}
