/*
 * Shows route search results as selectable cards in a vertical list, with each card giving its
 * distance, toll cost and travel time. RecyclerAdapter binds each RouteSearchResult to a
 * ViewHolder. It takes the selected card from RouteSearchHelper.routeSelection, so unselected
 * cards show their time relative to the selected route. onSelectRoute moves the highlight between
 * holders and refreshes every visible card's time. setOnPositionSelectedListener must run before
 * setAdapter, because setAdapter copies the card-inflating function into the adapter and
 * onCreateViewHolder needs it to be set. Touch events are converted against the previous event
 * before the list receives them.
 */
package jp.co.ralmetro.hmi.fragment.parts

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.map.bridge.RouteSearchHelper

import jp.co.ralmetro.hmi.R
import jp.co.ralmetro.hmi.common.RouteSearchResult
import jp.co.ralmetro.hmi.util.convertToSdlMotionEvent

import kotlin.math.abs

/**
 * RecyclerView with route card item layout.
 */
class RouteCardLandRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Receives card taps, with the selection index read at tap time as the old position and the
     * tapped adapter position as the new one.
     */
    interface OnRouteCardListener {
        fun onRouteCardClicked(v: View, oldPosition: Int, newPosition: Int, selectedResult: RouteSearchResult)
    }

    /**
     * Binds route results to cards. A null entry in mData is shown as a masked placeholder, and a
     * null list gives zero items.
     */
    class RecyclerAdapter(
        private val context: Context,
        val mData: ArrayList<RouteSearchResult?>?,
        private val mListener: OnRouteCardListener,
        val parent: View
    ) : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Must be assigned before the first onCreateViewHolder, which calls it with a non-null
         * assertion. RouteCardLandRecyclerView.setAdapter fills it in.
         */
        var createRouteCardViewFunc: ((LayoutInflater, ViewGroup) -> View)? = null
        private val mStringId = RouteCardRecyclerView.StringId(R.string.common_time, R.string.common_minutes, R.string.navi_route_comparison_on_route_card_yen)
        private val mInflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * Tracks the card index that onSelectRoute last highlighted, with -1 meaning none. Binding
         * reads the selection from RouteSearchHelper instead.
         */
        var selectedRouteIndex: Int = -1


        override fun getItemCount(): Int {
            return mData?.size ?: 0
        }

        /**
         * Empties the shared list in place and resets the tracked selection to -1 before a full
         * rebind.
         */
        fun clear() {
            mData?.clear()
            selectedRouteIndex = -1
            notifyDataSetChanged()
        }

        /**
         * Creates new views (invoked by the layout manager)
         * When a new ViewHolder is created there is no data is associated with it
         * Only creates a new ViewHolder when there is no existing ViewHolder which can be reused.
         * */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val view = createRouteCardViewFunc!!.invoke(mInflater, parent)
            return ViewHolder(view)
        }

        /**
         * Replaces the content of a view (invoked by the layout manager)
         * */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // Positions beyond the list size leave the holder's previous content untouched.
            if (mData != null && mData.size > position) {
                val gsData = mData[position]
                if (gsData != null) {
                    holder.apply {
                        // Every bind resets both colour and isSelect. This must happen before
                        // setTimeTextView, which picks the absolute or relative time from
                        // isSelect.
                        if (position == RouteSearchHelper.routeSelection.selectedIndex()) {
                            selectCard(context)
                        } else {
                            unselectCard(context)
                        }
                        setStateHolder(false)
                        val distanceText = gsData.getDistance(context.resources) ?: ""
                        distance.text = createSpannableString(
                            distanceText, 0, distanceText.length,
                            context.resources.getDimensionPixelSize(R.dimen.select_route_card_distance_font_size), SANS_SERIF
                        )
                        // A missing route time is passed as -1 seconds.
                        setTimeTextView(gsData.routeInfo.process()?.timeRequired ?: -1, holder)
                        price.text = convertCostString(gsData.cost)
                        val routeOptionNames = context.resources.getStringArray(R.array.navi_route_comparison_on_route_card_name)
                        // Assumes the option-name array has an entry for every position in mData.
                        routeOptionName.text = routeOptionNames[position]

                        // The old position is read when the tap happens, not when the card is
                        // bound, so it reflects the selection at click time.
                        itemView.setOnClickListener {
                            mListener.onRouteCardClicked(it, RouteSearchHelper.routeSelection.selectedIndex(), position, gsData)
                        }
                    }
                } else {
                    holder.apply {
                        // Null results hide the route content and show the mask, with unselected
                        // colours.
                        setStateHolder(true)
                        unselectCard(context)
                    }
                }
            }
        }

        /**
         * Maps the cost to text. -1 and 0 map to fixed strings. Any other value is formatted as an
         * absolute amount, and a "and over" suffix is added when the value is negative. For
         * example, -500 formats 500 and appends the suffix. Only the leading digits, whose count
         * comes from the absolute amount, get the larger cost font: 1200 spans characters 0 to 4.
         */
        private fun convertCostString(cost: Int): CharSequence {
            return when(cost) {
                -1 -> {
                    context.resources.getString(R.string.navi_route_comparison_on_route_card_toll_road)
                }
                0 -> {
                    context.resources.getString(R.string.navi_route_comparison_on_route_card_free)
                }
                else -> {
                    val convertCost = abs(cost)
                    var costStr = context.resources.getString(R.string.navi_route_comparison_on_route_card_yen, convertCost)
                    if (cost < 0 ) {
                        costStr += context.resources.getString(R.string.navi_route_comparison_on_route_card_and_over)
                    }
                    val costTextSize = context.resources.getDimensionPixelSize(R.dimen.select_route_card_cost_fee_font_size)
                    createSpannableString(costStr, 0, convertCost.toString().length, costTextSize, SANS_SERIF)
                }
            }
        }

        /**
         * Stores this card's own seconds and uses the currently selected route's time as the
         * reference. If nothing is selected (index -1) or the selected entry has no time, the
         * reference is 0.
         */
        private fun setTimeTextView(inputTime: Int, holder: ViewHolder) {
            holder.seconds = inputTime
            val time: Int = if (RouteSearchHelper.routeSelection.selectedIndex() > -1 ) {
                mData!![RouteSearchHelper.routeSelection.selectedIndex()]?.routeInfo?.process()?.timeRequired ?: 0
            } else {
                0
            }
            holder.setTimeTextView(time, context)
        }

        /**
         * Applies the size and typeface only to [startIndex, endIndex). Typing at the span edges
         * extends the typeface span at both ends, but the size span only at the start.
         */
        private fun createSpannableString(inputStr: String, startIndex: Int, endIndex: Int, textSize: Int, fontFamily: String): SpannableString {
            val spannableString =  SpannableString(inputStr)
            spannableString.setSpan(AbsoluteSizeSpan(textSize), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(TypefaceSpan(fontFamily), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            return spannableString
        }
    }

    /**
     * Holds the views of one card and renders its selected or unselected colours, its mask state
     * and its time text.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val routeItem = itemView.findViewById<ConstraintLayout>(R.id.route_select_item)
        private val routeOption = itemView.findViewById<ConstraintLayout>(R.id.land_route_option)
        val routeOptionName: AppCompatTextView = itemView.findViewById(R.id.land_route_name)
        private val routeTime = itemView.findViewById<ConstraintLayout>(R.id.route_time)
        private val hourPart = itemView.findViewById<LinearLayout>(R.id.id_ll_route_selection_hr)
        private val timeHour = itemView.findViewById<AppCompatTextView>(R.id.route_selection_time_hr)
        private val hour = itemView.findViewById<AppCompatTextView>(R.id.route_selection_hr)
        private val timeMin = itemView.findViewById<AppCompatTextView>(R.id.route_selection_time_min)
        private val min = itemView.findViewById<AppCompatTextView>(R.id.route_selection_min)
        private val routeData = itemView.findViewById<ConstraintLayout>(R.id.route_data)
        val distance: AppCompatTextView = itemView.findViewById(R.id.route_selection_distance)
        private val separator = itemView.findViewById<AppCompatTextView>(R.id.route_selection_separator)
        val price: AppCompatTextView = itemView.findViewById(R.id.route_selection_price)
        private val priceUnit = itemView.findViewById<AppCompatTextView>(R.id.route_selection_price_unit)
        private val mask = itemView.findViewById<ConstraintLayout>(R.id.route_mask)
        /**
         * This card's own route time in seconds, written by the adapter on every bind.
         * onSelectRoute uses it as the reference time for the other cards.
         */
        var seconds: Int = 0
            set(value) {
                field = value
            }
        /**
         * Only selectCard and unselectCard change this flag. It decides whether setTimeTextView
         * shows an absolute or a relative time.
         */
        var isSelect = false
            private set

        fun selectCard(context: Context) {
            isSelect = true
            routeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_selected))
            routeOption.background = ContextCompat.getDrawable(context, R.drawable.route_on)
            routeOptionName.setTextColor(ContextCompat.getColor(context, R.color.white))
            timeHour.setTextColor(ContextCompat.getColor(context, R.color.blue))
            hour.setTextColor(ContextCompat.getColor(context, R.color.blue))
            timeMin.setTextColor(ContextCompat.getColor(context, R.color.blue))
            min.setTextColor(ContextCompat.getColor(context, R.color.blue))
            distance.setTextColor(ContextCompat.getColor(context, R.color.black))
            separator.setTextColor(ContextCompat.getColor(context, R.color.black))
            price.setTextColor(ContextCompat.getColor(context, R.color.black))
            priceUnit.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        fun unselectCard(context: Context) {
            isSelect = false
            routeItem.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            routeOption.background = ContextCompat.getDrawable(context, R.drawable.route_off)
            routeOptionName.setTextColor(ContextCompat.getColor(context, R.color.white))
            timeHour.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            hour.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            timeMin.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            min.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            distance.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            separator.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            price.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            priceUnit.setTextColor(ContextCompat.getColor(context, R.color.black_40))
        }

        /**
         * Passing true hides the option, data and time sections behind the mask. Passing false
         * reverses that.
         */
        fun setStateHolder(mask: Boolean) {
            if (mask) {
                this.mask.visibility = View.VISIBLE
                routeOption.visibility = View.GONE
                routeData.visibility = View.GONE
                routeTime.visibility = View.GONE
            } else {
                this.mask.visibility = View.GONE
                routeOption.visibility = View.VISIBLE
                routeData.visibility = View.VISIBLE
                routeTime.visibility = View.VISIBLE
            }
        }

        /**
         * Selected cards show their own seconds, and other cards show seconds minus the reference
         * time. For example, 5400 against 3600 gives 1800, which shows as "+30" minutes with no
         * hour part. The hour and minute unit strings are taken by formatting the resource with
         * the number and cutting off the digits at the front.
         */
        @SuppressLint("SetTextI18n")
        fun setTimeTextView(time: Int, mContext: Context) {
            // A difference of -5400 gives timeHr -1 and timeMin -30, because Kotlin's % keeps the
            // dividend's sign. That shows as "-1" hours and "30" minutes, since the minute branch
            // below uses abs.
            val time = if( isSelect ) {
                seconds
            } else {
                seconds - time
            }
            val timeHr = time / 3600
            val timeMin = (time % 3600) / 60

            if (timeHr != 0) {
                // The "+" is added only to positive hour differences on unselected cards. Negative
                // values already carry their "-".
                val dFlagHr = if (timeHr > 0 && !isSelect) {
                    "+"
                } else {
                    ""
                }
                val strHr = String.format(mContext.resources.getString(RouteCardRecyclerView.mStringId.timeHH), timeHr)
                hour.text = strHr.substring(timeHr.toString().length, strHr.length).trim() // 数値部分を除いた単位文字列の前後の空白を削除
                timeHour.text = dFlagHr + timeHr.toString()
                hourPart.visibility = View.VISIBLE
                timeHour.visibility = View.VISIBLE
                hour.visibility = View.VISIBLE
            } else {
                hourPart.visibility = View.GONE
                timeHour.visibility = View.GONE
                hour.visibility = View.GONE
            }

            // For an unselected card with no hour part, a zero difference shows "±0" and a
            // positive one shows "+". A negative minute value keeps its own minus sign.
            if (!isSelect && timeHr == 0) {
                val dFlagMin = when {
                    timeMin == 0 -> {
                        "±"
                    }
                    timeMin > 0 -> {
                        "+"
                    }
                    else -> {
                        ""
                    }
                }
                val strMin = String.format(mContext.resources.getString(RouteCardRecyclerView.mStringId.timeMM), timeMin)
                this.min.text = strMin.substring(timeMin.toString().length, strMin.length).trim() // 数値部分を除いた単位文字列の前後の空白を削除
                this.timeMin.text = dFlagMin + timeMin.toString()

                this.timeMin.visibility = View.VISIBLE
                this.min.visibility = View.VISIBLE
            } else if (timeMin != 0) {
                val strMin = String.format(mContext.resources.getString(RouteCardRecyclerView.mStringId.timeMM), timeMin)
                this.min.text = strMin.substring(timeMin.toString().length, strMin.length).trim() // 数値部分を除いた単位文字列の前後の空白を削除
                this.timeMin.text = abs(timeMin).toString()
                this.timeMin.visibility = View.VISIBLE
                this.min.visibility = View.VISIBLE
            } else {
                this.timeMin.visibility = View.GONE
                this.min.visibility = View.GONE
            }
        }
    }

    /**
     * Card-inflating function that setAdapter hands on. It is null until
     * setOnPositionSelectedListener runs.
     */
    private var createRouteCardViewFunc: ((LayoutInflater, ViewGroup) -> View)? = null
    /**
     * The holder most recently highlighted by onSelectRoute.
     */
    var previousViewHolder: ViewHolder? = null
    /**
     * A copy of the last event delivered, obtained with MotionEvent.obtain, used as the base for
     * converting the next event.
     */
    private var prevMotionEvent: MotionEvent? = null

    init {
        // Default LinearLayoutManager orientation is vertical.
        layoutManager = object : LinearLayoutManager(context) {}
    }

    companion object {
        private const val SANS_SERIF = "sans-serif"
    }

    /**
     * The first event is stored and passed on unchanged. Each later event is converted against the
     * stored one, the converted event is stored in its place, and that converted event is what the
     * list dispatches. A null event yields a null stored value, so the next event is again treated
     * as the first.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (prevMotionEvent == null) {
            prevMotionEvent = ev?.let { MotionEvent.obtain(it) }
            return super.dispatchTouchEvent(ev)
        }
        val sdlPrevMotionEvent = ev?.let { event ->
            prevMotionEvent?.let { prevEvent ->
                event.convertToSdlMotionEvent(prevEvent)
            }
        }
        prevMotionEvent = sdlPrevMotionEvent?.let { MotionEvent.obtain(it) }
        return super.dispatchTouchEvent(sdlPrevMotionEvent)
    }

    /**
     * Highlights the card at newSelectedPosition and refreshes all visible time texts against it.
     * It returns early when that position is already tracked as selected and its holder is
     * highlighted.
     */
    fun onSelectRoute(newSelectedPosition: Int) {
        val recyclerAdapter = (adapter as RecyclerAdapter)
        var oldSelectedPosition = recyclerAdapter.selectedRouteIndex
        val newSelectedViewHolder = findViewHolderForAdapterPosition(newSelectedPosition) as ViewHolder?
        val holderIsSelect = newSelectedViewHolder?.isSelect ?: false

        if (oldSelectedPosition == newSelectedPosition && holderIsSelect){
            return
        }

        // findViewHolderForAdapterPosition returns null for cards that are not laid out. The
        // listener removes itself after the first attach, whether or not it selected anything.
        if (newSelectedViewHolder == null) {
            // The card is not laid out yet: scroll to it and select it once a child gets attached
            smoothScrollToPosition(newSelectedPosition)
            addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    oldSelectedPosition = recyclerAdapter.selectedRouteIndex
                    // Inside the listener, the target index is read again from RouteSearchHelper
                    // rather than taken from newSelectedPosition.
                    recyclerAdapter.selectedRouteIndex = RouteSearchHelper.routeSelection.selectedIndex()
                    this@RouteCardLandRecyclerView.smoothScrollToPosition(RouteSearchHelper.routeSelection.selectedIndex())

                    val newSelectedViewHolder2 = findViewHolderForAdapterPosition(recyclerAdapter.selectedRouteIndex) as ViewHolder?

                    newSelectedViewHolder2?.let {
                        if (!it.isSelect) {
                            it.selectCard(context)
                            previousViewHolder = it

                            val oldSelectedViewHolder2 = findViewHolderForAdapterPosition(oldSelectedPosition) as ViewHolder?
                            oldSelectedViewHolder2?.unselectCard(context)

                            // The newly selected card is refreshed first so it shows its absolute
                            // time. Every visible card is then recomputed against its seconds.
                            it.setTimeTextView(it.seconds, context)
                            for (i in 0 until (recyclerAdapter.mData?.size ?: 0)) {
                                (findViewHolderForAdapterPosition(i) as ViewHolder?)?.setTimeTextView(it.seconds, context)
                            }
                        }
                    }

                    removeOnChildAttachStateChangeListener(this)
                }

                override fun onChildViewDetachedFromWindow(view: View) {
                    //ignore
                }
            })
        } else {
            // selectCard runs before the time loop so that isSelect is already true and the new
            // card shows its absolute time.
            newSelectedViewHolder.selectCard(context)
            previousViewHolder = newSelectedViewHolder

            val oldSelectedViewHolder = findViewHolderForAdapterPosition(oldSelectedPosition) as ViewHolder?
            if (oldSelectedViewHolder !== newSelectedViewHolder) {
                oldSelectedViewHolder?.unselectCard(context)
            }

            recyclerAdapter.selectedRouteIndex = newSelectedPosition
            // Cards not currently laid out are skipped. They get the new reference time when they
            // are next bound, from RouteSearchHelper's selection.
            for (i in 0 until (recyclerAdapter.mData?.size ?: 0)) {
                (findViewHolderForAdapterPosition(i) as ViewHolder?)?.setTimeTextView(newSelectedViewHolder.seconds, context)
            }
        }
    }

    /**
     * The adapter must be a RecyclerAdapter or null, because any other type fails the cast. The
     * stored inflater function is copied into it here, so it has to be set beforehand.
     */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        (adapter as RecyclerAdapter?)?.createRouteCardViewFunc = this.createRouteCardViewFunc
    }

    /**
     * Sets the function that inflates route_selection_list_item for each new card. It takes effect
     * only for adapters set after this call.
     */
    fun setOnPositionSelectedListener() {
        this.createRouteCardViewFunc = { inflater, viewGroup ->
            inflater.inflate(R.layout.route_selection_list_item, viewGroup, false)
        }
    }
}
