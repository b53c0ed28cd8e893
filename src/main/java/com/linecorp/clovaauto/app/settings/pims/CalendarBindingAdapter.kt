/*
 * Data binding adapters that push view model values into the calendar settings views. The account
 * list, the Google-row flag and the provider map go into their RecyclerView adapters, and a
 * nullable flag picks a toggle image.
 */
package com.linecorp.clovaauto.app.settings.pims

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.calendar.model.Account
import com.linecorp.clovaauto.app.data.calendar.model.Calendar
import java.util.HashMap

object CalendarBindingAdapter {

    @BindingAdapter("app:calendar_account_list_bind")
    @JvmStatic
    fun setAccountList(listView: RecyclerView, accountList: List<Account>) {
        (listView.adapter as CalendarAccountAdapter).run {
            // The view's adapter must already be a CalendarAccountAdapter, or the cast throws
            // ClassCastException. A full refresh follows the swap.
            replaceAccountList(accountList)
            notifyDataSetChanged()
        }
    }

    /**
     * This only sets the flag on the adapter. Rows change the next time the adapter is notified.
     */
    @BindingAdapter("app:calendar_account_menu_bind")
    @JvmStatic
    fun setAccountMenu(listView: RecyclerView, needGoogleMenu: Boolean) {
        (listView.adapter as CalendarAccountAdapter).setShowGoogleMenu(needGoogleMenu)
    }

    @BindingAdapter("app:calendar_provider_map_bind")
    @JvmStatic
    fun setProviderMap(listView: RecyclerView, providerMap: HashMap<String, List<Calendar>>) {
        (listView.adapter as CalendarProviderListAdapter).run {
            // Expects a CalendarProviderListAdapter on this view. The map replaces its contents,
            // then the list fully refreshes.
            replaceProviderMap(providerMap)
            notifyDataSetChanged()
        }
    }

    @BindingAdapter("app:calendar_switch_image_bind")
    @JvmStatic
    fun setSwitchImage(imageView: AppCompatImageView, isShowCalendar: Boolean?) {
        // A null flag leaves the current image unchanged.
        isShowCalendar?.let {
            imageView.setImageResource(
                if (isShowCalendar) {
                    R.drawable.ic_toggle_btn_on
                } else {
                    R.drawable.ic_toggle_btn_off
                }
            )
        }
    }
}
