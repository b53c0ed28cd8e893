/*
 * Lays out a four-column grid whose first two tiles are home and work and whose other tiles are
 * search categories. The inner adapter holds the category list, the two registered flags and a
 * click listener. setMCategoryData redraws the grid, but the home and office flags take effect
 * only when those tiles are bound again. Taps reach the listener as a category, a registered spot,
 * or a request to add one.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.common.data.Category
import jp.co.ralmetro.hmi.R

/**
 * The tiles of the "for you" tab: home and work first (registered or to add), then the search
 * categories.
 */
class SearchPOIItemRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    interface OnPOICategoryItemClickListener {
        fun onClickPOICategoryItem(category: Category)
        fun onClickMySpotItem(searchItemType: SearchPOICategory)
        fun onClickAddMySpotBtn(mySpotKind: SearchPOICategory)
    }

    init {
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
    }

    inner class RecyclerAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerAdapter.TileHolder>() {

        inner class TileHolder(val label: TextView) : RecyclerView.ViewHolder(label)

        /**
         * Null until setOnClickListener is called; taps before then do nothing.
         */
        private var listener: OnPOICategoryItemClickListener? = null
        private var mCategoryData: List<Category> = emptyList()
        private var hasHome = false
        private var hasOffice = false

        fun setOnClickListener(listener: OnPOICategoryItemClickListener) {
            this.listener = listener
        }

        fun setMCategoryData(categories: List<Category>?) {
            mCategoryData = categories.orEmpty()
            notifyDataSetChanged()
        }

        fun notifyHasHomeLocationSetting(has: Boolean) {
            // Only stored here; tile 0 shows the new state at its next bind.
            hasHome = has
        }

        fun notifyHasOfficeLocationSetting(has: Boolean) {
            hasOffice = has
        }

        /**
         * Never less than two: with no categories the grid still shows home and work.
         */
        override fun getItemCount(): Int = MY_SPOT_COUNT + mCategoryData.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
            TileHolder(TextView(context).apply {
                gravity = Gravity.CENTER
                // Tiles are at least twice the search bar icon size tall.
                minHeight = context.resources.getDimensionPixelSize(R.dimen.search_bar_icon_size) * 2
                setTextColor(ContextCompat.getColor(context, R.color.font_color_title_black))
            })

        override fun onBindViewHolder(holder: TileHolder, position: Int) {
            when (position) {
                0 -> bindMySpot(holder, SearchPOICategory.HOME, hasHome, R.string.common_poi_home)
                1 -> bindMySpot(holder, SearchPOICategory.OFFICE, hasOffice, R.string.common_poi_work)
                else -> {
                    // Categories start after the two spot tiles: position 5 reads
                    // mCategoryData[3].
                    val category = mCategoryData[position - MY_SPOT_COUNT]
                    holder.label.text = category.name
                    holder.label.setOnClickListener { listener?.onClickPOICategoryItem(category) }
                }
            }
        }

        private fun bindMySpot(holder: TileHolder, kind: SearchPOICategory, registered: Boolean, textId: Int) {
            holder.label.setText(textId)
            // Unregistered spots are dimmed to 40% opacity.
            holder.label.alpha = if (registered) 1f else 0.4f
            holder.label.setOnClickListener {
                // The registered flag is captured at bind time, so a tap acts on the state from
                // the tile's last bind.
                if (registered) listener?.onClickMySpotItem(kind) else listener?.onClickAddMySpotBtn(kind)
            }
        }
    }

    private companion object {
        const val SPAN_COUNT = 4
        const val MY_SPOT_COUNT = 2
    }
}
