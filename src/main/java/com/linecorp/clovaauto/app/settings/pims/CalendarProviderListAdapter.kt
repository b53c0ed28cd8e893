/*
 * Shows calendars grouped by provider as an outer list with one row per map entry. Each row holds
 * a title and a nested vertical list run by its own CalendarCategoryListAdapter, and all of these
 * share the same CalendarSettingViewModel. The owner supplies a provider-name-to-calendars map
 * through replaceProviderMap, and binding hands the calendars at each position to that row's
 * nested adapter.
 */
package com.linecorp.clovaauto.app.settings.pims

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.calendar.model.Calendar

class CalendarProviderListAdapter(
        private val context: Context,
        private val viewModel: CalendarSettingViewModel) : RecyclerView.Adapter<CalendarProviderListAdapter.CalendarCategoryItemViewHolder>() {

    /**
     * Row order follows this HashMap's iteration order, which stays fixed only while the map is
     * unchanged.
     */
    private val calendarProvidersMap = HashMap<String, List<com.linecorp.clovaauto.app.data.calendar.model.Calendar>>()

    /**
     * Copies the entries instead of keeping the caller's map and sends no change notification, so
     * the list shows new data only after a notify call.
     */
    fun replaceProviderMap(map: HashMap<String, List<com.linecorp.clovaauto.app.data.calendar.model.Calendar>>) {
        calendarProvidersMap.clear()
        calendarProvidersMap.putAll(map)
    }

    override fun getItemCount(): Int {
        return calendarProvidersMap.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarCategoryItemViewHolder {
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.calendar_provider_list_item_view, parent, false)
        return CalendarCategoryItemViewHolder(context, viewModel, itemView)
    }

    override fun onBindViewHolder(holder: CalendarCategoryItemViewHolder, position: Int) {

        // With three providers, position 2 takes the third key in iteration order.
        val providerName = calendarProvidersMap.keys.toList()[position]
        val list = calendarProvidersMap.getValue(providerName)
        // The title comes from the first calendar's providerId, not from the map key, and an empty
        // list makes first() throw NoSuchElementException.
        var hashMapKey = list.first().providerId

        holder.getTitleView().text = when (hashMapKey) {
            "google" -> context.getString(R.string.calendar_setting_lookup_group_google_title)
            "apple" -> context.getString(R.string.calendar_setting_lookup_group_icloud_title)
            else -> hashMapKey
        }

        holder.getListAdapter().setCalendars(list)
        holder.getListAdapter().notifyDataSetChanged()
    }

    class CalendarCategoryItemViewHolder(context: Context, viewModel: CalendarSettingViewModel, view: View) : RecyclerView.ViewHolder(view) {

        private val titleView: AppCompatTextView = view.findViewById(R.id.calendar_provider_title)

        private val listAdapter: CalendarCategoryListAdapter

        init {
            listAdapter = CalendarCategoryListAdapter(context, viewModel)
            val list: RecyclerView = view.findViewById(R.id.calendar_list)
            list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            list.adapter = listAdapter
        }

        fun getListAdapter() = listAdapter

        fun getTitleView() = titleView
    }
}
