/*
 * Shows route candidates as cards in a RecyclerView and tracks one selected card by index.
 * setItems replaces the list, and selectItem or a tap changes the selection; each is followed by a
 * full rebind, so every card is redrawn against the current selection. On non-selected cards the
 * time is shown as a signed difference from the selected route's time. Cost is drawn by sign-based
 * cases. A tap logs a click type chosen by position, updates the selection, rebinds and then calls
 * the listener.
 */
package com.linecorp.clovaauto.app.sdl.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewIds
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.sdl.SdlTrackingServiceLog
import jp.co.ralmetro.hmi.util.convertToPelveniaDistance
import jp.co.ralmetro.navi.RouteInfo

class SdlRouteListAdapter(
    private val context: Context,
    private val listener: OnRouteListClickListener
) : RecyclerView.Adapter<SdlRouteListAdapter.RouteListViewHolder>() {
    interface OnRouteListClickListener {
        fun onClick(position: Int)
    }

    /**
     * Starts at 0. The selectedItem getter reads items with this index, so items must contain that
     * index whenever a card with a non-null routeProcess is bound, or the lookup throws.
     */
    private var selectedPosition = 0
    private val items = ArrayList<RouteInfo>()

    /**
     * Recomputed on every read, so it always follows the latest setItems or selection change.
     */
    private val selectedItem: RouteInfo
        get() = items[selectedPosition]

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sdl_route_selection_list_item, parent, false)
        return RouteListViewHolder(view)
    }

    override fun onBindViewHolder(holder: RouteListViewHolder, position: Int) {
        // A route without process data shows placeholders in all fields and hides the hour row.
        val routeProcess = items[position].routeProcess

        if (routeProcess == null) {
            holder.hourPart.visibility = View.GONE
            holder.timeHour.text = "__"
            holder.timeMin.text = "__"
            holder.distance.text = "__"
            holder.price.text = "__"
        } else {
            // The selected route is the baseline that the other cards' times are compared against.
            val selectedRouteProcess = selectedItem.routeProcess
            if (position == selectedPosition) {
                setTimeView(holder, routeProcess.timeRequired, true)
            } else if (selectedRouteProcess == null) {
                holder.hourPart.visibility = View.GONE
                holder.timeMin.text = "__"
            } else {
                // For example, this route needs 3900 and the selected route 3000: the difference
                // is 900, which gives minute 15 and is shown as "+15".
                setTimeView(holder, routeProcess.timeRequired - selectedRouteProcess.timeRequired, false)
            }
            holder.distance.text = routeProcess.distance.convertToPelveniaDistance().toFormattedString()

            // The cost value is split into cases. 0 shows the free label. A positive value shows
            // the amount with the yen unit. Below -1, the absolute value is shown with the yen
            // unit plus the "and over" text, so -1500 shows "1500". Exactly -1 shows only the
            // toll-road label.
            when {
                routeProcess.cost.value == 0 -> {
                    holder.price.visibility = View.GONE
                    holder.priceUnit.visibility = View.VISIBLE
                    holder.priceUnit.setText(R.string.navi_route_comparison_on_route_card_free)
                }
                routeProcess.cost.value > 0 -> {
                    holder.price.visibility = View.VISIBLE
                    holder.priceUnit.visibility = View.VISIBLE
                    holder.price.text = routeProcess.cost.value.toString()
                    holder.priceUnit.setText(R.string.sdl_navi_route_comparison_on_route_card_yen_unit)
                }
                routeProcess.cost.value < -1 -> {
                    holder.price.visibility = View.VISIBLE
                    holder.priceUnit.visibility = View.VISIBLE

                    holder.price.text = Math.abs(routeProcess.cost.value).toString()
                    holder.priceUnit.text = context.getString(R.string.sdl_navi_route_comparison_on_route_card_yen_unit) +
                            context.getString(R.string.navi_route_comparison_on_route_card_and_over)
                }
                routeProcess.cost.value == -1 -> {
                    holder.price.visibility = View.GONE
                    holder.priceUnit.visibility = View.VISIBLE
                    holder.priceUnit.setText(R.string.navi_route_comparison_on_route_card_toll_road)
                }
            }
        }
        // The label depends only on position: 0 and 1 get fixed labels, and every later position
        // gets the cheapest label.
        holder.routeText.setText(when (position) {
            0 -> R.string.sdl_navi_route_comparison_on_route_card_balance_button
            1 -> R.string.sdl_navi_route_comparison_on_route_card_fastest_button
            else -> R.string.sdl_navi_route_comparison_on_route_card_cheapest_button
        })

        // The selected card gets the "on" icon and highlight colors. Every other card gets the
        // "off" icon and black_40 on all text.
        if (selectedPosition == position) {
            holder.routeIcon.setImageResource(R.drawable.sdl_route_on)
            holder.routeText.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.timeHour.setTextColor(ContextCompat.getColor(context, R.color.blue))
            holder.hour.setTextColor(ContextCompat.getColor(context, R.color.blue))
            holder.timeMin.setTextColor(ContextCompat.getColor(context, R.color.blue))
            holder.min.setTextColor(ContextCompat.getColor(context, R.color.blue))
            holder.distance.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.separator.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.black))
            holder.priceUnit.setTextColor(ContextCompat.getColor(context, R.color.black))
        } else {
            holder.routeIcon.setImageResource(R.drawable.sdl_route_off)
            holder.routeText.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder.timeHour.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder.hour.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder.timeMin.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder. min.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder.distance.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder.separator.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder.price.setTextColor(ContextCompat.getColor(context, R.color.black_40))
            holder.priceUnit.setTextColor(ContextCompat.getColor(context, R.color.black_40))

        }

        // The lambda captures the position from bind time. Any change calls notifyDataSetChanged,
        // which rebinds every card and refreshes the captured values. The steps run in order: log
        // the click, store the selection, rebind, then notify the listener.
        holder.routeItem.setOnClickListener {
            // Positions 0 to 2 map to their own click types, and any higher position logs
            // ROUTE_OTHER.
            SdlTrackingServiceLog.sendClick(when(position) {
                0 -> SdlTrackingServiceLog.ClickType.ROUTE_BALANCED
                1 -> SdlTrackingServiceLog.ClickType.ROUTE_SHORTEST
                2 -> SdlTrackingServiceLog.ClickType.ROUTE_CHEAPEST
                else -> SdlTrackingServiceLog.ClickType.ROUTE_OTHER
            })
            selectedPosition = position
            notifyDataSetChanged()
            listener.onClick(position)
        }
    }

    /**
     * The index is not checked against items. Rebinding reads selectedItem, so the caller must
     * pass an index that exists.
     */
    fun selectItem(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents but keeps selectedPosition. A shorter new list needs a matching
     * selectItem call.
     */
    fun setItems(newItems: List<RouteInfo>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    // The selected route shows its own time; other routes show the signed difference to it.
    private fun setTimeView(holder: RouteListViewHolder, time: Int, selected: Boolean) {
        // A difference of zero uses a separate prefix instead of the "+0" that %+d would print.
        // All other values get an explicit + or - sign.
        val format = if (time == 0) "\u00b1%d"
        else "%+d"
        // Integer division truncates toward zero, so -90 gives minute -1.
        val minute = time / 60
        // At 60 minutes or more, hours and minutes are split. For example, 5400 gives minute 90,
        // hour 1 and minuteWithoutHour 30. For -5400, hour is -1 while the minutes come from the
        // absolute value, which is 30, so only the hour carries the sign.
        if (Math.abs(minute) >= 60) {
            holder.hourPart.visibility = View.VISIBLE

            val hour = minute / 60
            val minuteWithoutHour = Math.abs(time) / 60 % 60
            // The selected card shows plain numbers, and the other cards show signed differences.
            holder.timeHour.text = if (selected) hour.toString() else String.format(format, hour)
            holder.timeMin.text = minuteWithoutHour.toString()
        } else {
            // Under an hour, only minutes are shown, and the hour row is hidden again in case a
            // recycled view had shown it.
            holder.hourPart.visibility = View.GONE
            holder.timeMin.text = if (selected) minute.toString() else String.format(format, minute)
        }
    }

    /**
     * Looks up each child view once per holder, so binding only sets text, visibility and colors.
     */
    inner class RouteListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal val routeItem = view.findViewById<ConstraintLayout>(ViewIds.route_select_item)
        internal val routeIcon = view.findViewById<AppCompatImageView>(ViewIds.route_icon_img)
        internal val routeText = view.findViewById<AppCompatTextView>(ViewIds.route_name)
        internal val hourPart = view.findViewById<LinearLayout>(ViewIds.id_ll_route_selection_hr)
        internal val timeHour = view.findViewById<AppCompatTextView>(ViewIds.route_selection_time_hr)
        internal val hour = view.findViewById<AppCompatTextView>(ViewIds.route_selection_hr)
        internal val timeMin = view.findViewById<AppCompatTextView>(ViewIds.route_selection_time_min)
        internal val min = view.findViewById<AppCompatTextView>(ViewIds.route_selection_min)
        internal val distance = view.findViewById<AppCompatTextView>(ViewIds.route_selection_distance)
        internal val separator = view.findViewById<AppCompatTextView>(ViewIds.route_selection_separator)
        internal val price = view.findViewById<AppCompatTextView>(ViewIds.route_selection_price)
        internal val priceUnit = view.findViewById<AppCompatTextView>(ViewIds.route_selection_price_unit)
    }
}
