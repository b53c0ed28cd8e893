package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.common.ui.view.TBTIconView
import jp.co.ralmetro.hmi.util.turnInfo
import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.TurnListOffset
import jp.co.ralmetro.hmi.util.convertToPelveniaDistance
import jp.co.ralmetro.hmi.util.displayText
import jp.co.ralmetro.navi.TurnInfo

/**
 * The turn list: one row per turn ahead (icon, distance, road name), nearest first.
 */
class TurnInfoRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {

    init {
        layoutManager = LinearLayoutManager(context)
    }

    /** Shows the turns; the first one (the turn now guided) is left out, the TBT shows it. */
    fun refresh(turnInfos: List<TurnInfo>) {
        (adapter as? RecyclerAdapter)?.setItems(turnInfos.drop(1))
    }

    /** Where the list is scrolled to now. */
    fun getOffset(): TurnListOffset {
        val manager = layoutManager as LinearLayoutManager
        val position = manager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val top = manager.findViewByPosition(position)?.top ?: 0
        return TurnListOffset(position, top)
    }

    fun scrollOffset(offset: TurnListOffset) {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(offset.position, offset.offset)
    }

    class RecyclerAdapter @JvmOverloads constructor(
        private val context: Context,
        // The icon style the caller asks for; the rows draw the standard icon.
        @Suppress("unused") private val mode: TBTIconView.LayoutType,
        private val layoutId: Int = R.layout.turn_list_item
    ) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        private val items = ArrayList<TurnInfo>()

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val icon: TBTIconView = view.findViewById(R.id.turn_img)
            val distance: TextView = view.findViewById(R.id.remaining_distance_txt)
            val unit: TextView = view.findViewById(R.id.remaining_distance_unit)
            val name: TextView = view.findViewById(R.id.road_name_txt)
        }

        fun setItems(turnInfos: List<TurnInfo>) {
            items.clear()
            items.addAll(turnInfos)
            notifyDataSetChanged()
        }

        /** Lays the rows out again, for a new screen size or orientation. */
        fun resetCategoryColumns() {
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val turnInfo = items[position]
            holder.icon.turnInfo = turnInfo
            // The unit is part of the formatted distance.
            holder.distance.text = turnInfo.distance.convertToPelveniaDistance().toFormattedString()
            holder.unit.visibility = View.GONE
            holder.name.text = turnInfo.displayText()
        }
    }
}
