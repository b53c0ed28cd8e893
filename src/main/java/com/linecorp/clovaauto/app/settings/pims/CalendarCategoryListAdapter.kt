/*
 * Lists one provider's calendars; each row shows the name and a check mark visible only on the
 * primary calendar. A tapped row reports its adapter position through onIndexSelected, and the
 * adapter passes that calendar to CalendarSettingViewModel.selectPrimaryCalendar unless it is
 * already primary.
 */
package com.linecorp.clovaauto.app.settings.pims

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.calendar.model.Calendar

/** One provider's calendars; the primary one is checked, a click makes another one primary. */
class CalendarCategoryListAdapter(
    private val context: Context,
    private val viewModel: CalendarSettingViewModel
) : RecyclerView.Adapter<CalendarCategoryListAdapter.CalendarViewHolder>(), OnCalendarSelectedListener {

    /**
     * Copies the caller's items, so later changes to the passed list do not reach the adapter.
     */
    private val calendars = ArrayList<Calendar>()

    /** Does not notify; the caller does. */
    fun setCalendars(list: List<Calendar>) {
        calendars.clear()
        calendars.addAll(list)
    }

    override fun onIndexSelected(index: Int) {
        // getOrNull drops a position of -1 (RecyclerView.NO_POSITION) or one past the end, and a
        // tap on the calendar that is already primary sends nothing.
        calendars.getOrNull(index)?.takeIf { !it.primary }?.let { viewModel.selectPrimaryCalendar(it) }
    }

    override fun getItemCount(): Int = calendars.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder =
        CalendarViewHolder(this, LayoutInflater.from(context).inflate(R.layout.calendar_list_item_view, parent, false))

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        val calendar = calendars[position]
        holder.name.text = calendar.name
        // INVISIBLE rather than GONE keeps every row the same width whether or not it is checked.
        holder.check.visibility = if (calendar.primary) View.VISIBLE else View.INVISIBLE
    }

    class CalendarViewHolder(listener: OnCalendarSelectedListener, view: View) : RecyclerView.ViewHolder(view) {
        val name: AppCompatTextView = view.findViewById(R.id.calendar_name)
        val check: AppCompatImageView = view.findViewById(R.id.calendar_on_off)

        init {
            // The position is read when the click happens, not at bind time, so a reused holder
            // reports the row it now shows.
            view.setOnClickListener { listener.onIndexSelected(adapterPosition) }
        }
    }
}
