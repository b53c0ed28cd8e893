/*
 * Shows a view model's calendar accounts in a RecyclerView. When enabled, an extra row at the top
 * starts adding a Google account. That row takes position 0 and moves every account row down by
 * one, so positions map back to list indices by subtracting one. Tapping an account's delete icon
 * goes from its view holder through ListItemClickListener to this adapter. The adapter then sets
 * the view model's selected account and asks it to delete that account. Neither replaceAccountList
 * nor setShowGoogleMenu notifies the RecyclerView itself.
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
import com.linecorp.clovaauto.app.data.calendar.model.Account

class CalendarAccountAdapter(private val context: Context, private val viewModel: CalendarSettingViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListItemClickListener {

    /**
     * The adapter's own list. replaceAccountList clears it and refills it in place instead of
     * keeping the caller's list.
     */
    private val accountList: ArrayList<Account> = ArrayList()
    private var needGoogleMenu = false

    fun replaceAccountList(list: List<Account>) {
        with(accountList) {
            clear()
            addAll(list)
        }
    }

    fun setShowGoogleMenu(show: Boolean) {
        this.needGoogleMenu = show
    }

    override fun selected(position: Int) {
        // Example: with the Google row shown, a tap at adapter position 2 maps to accountList[1].
        viewModel.selectedAccount.value = accountList[if (needGoogleMenu) position - 1 else position]
        viewModel.deleteSelectedAccount()
    }

    override fun getItemCount(): Int {
        // Example: three accounts plus the Google row give four items, and three accounts without
        // it give three.
        return accountList.size + if (needGoogleMenu) {
            1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (needGoogleMenu && position == 0) {
            // Each holder class's hashCode serves as its view type id. onCreateViewHolder compares
            // viewType with the same values to pick the layout.
            CalenderEmptyViewHolder::class.java.hashCode()
        } else {
            CalendarItemViewHolder::class.java.hashCode()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CalendarItemViewHolder -> {
                val account = accountList[if (needGoogleMenu) position - 1 else position]
                // Any provider other than "google" gets the iCloud title.
                holder.calendarTitle.setText(
                    if (account.provider == "google")
                        R.string.calendar_setting_account_google_title
                    else
                        R.string.calendar_setting_account_icloud_title
                )
                holder.calendarEmail.text = account.providerId
            }
            is CalenderEmptyViewHolder -> {
                // The whole Google row is clickable. Its listener is set again each time the row
                // is bound.
                holder.itemView.setOnClickListener {
                    viewModel.addGoogleAccount()
                }
            }
        }
    }

    class CalenderEmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class CalendarItemViewHolder(private val listener: ListItemClickListener, view: View) :
        RecyclerView.ViewHolder(view) {
        val calendarTitle: AppCompatTextView = view.findViewById(R.id.calendar_account_type)
        val calendarEmail: AppCompatTextView = view.findViewById(R.id.calendar_account_email)

        init {
            view.findViewById<AppCompatImageView>(R.id.calendar_account_delete).apply {
                isClickable = true
                isFocusable = true
                setOnClickListener {
                    // adapterPosition is read when the click happens, so it reflects where the
                    // holder is now, not where it was bound.
                    listener.selected(adapterPosition)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == CalenderEmptyViewHolder::class.java.hashCode()) {
            LayoutInflater.from(context).let {
                CalenderEmptyViewHolder(it.inflate(R.layout.calendar_account_list_empty_item_view, parent, false))
            }
        } else {
            LayoutInflater.from(context).let {
                CalendarItemViewHolder(this, it.inflate(R.layout.calendar_account_list_item_view, parent, false))
            }
        }
    }
}
