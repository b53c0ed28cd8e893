/*
 * Shows command groups as one flat list. Each group takes a title row followed by one row per
 * command, so the row count is the sum of (1 + commands) over all groups. Binding walks the groups
 * and subtracts each group's row count from the position until the position falls inside one
 * group.
 */
package com.linecorp.clovaauto.app.command.list

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.app.data.command.model.Group

class CommandGroupAdapter : RecyclerView.Adapter<CommandVerticalViewHolder>() {

    private var groups = listOf<Group>()

    override fun onBindViewHolder(holder: CommandVerticalViewHolder, position: Int) {
        var index = position
        groups.forEach {
            when  {
                index == 0 -> {
                    holder.bind(true, it.title, false)
                    return
                }

                // Example with command counts [2, 3]: position 4 skips the first group (4 - 3 =
                // 1), then 1 <= 3, so the row binds that group's commands[0].
                index <= it.commands.size -> {
                    index -= 1
                    holder.bind(false, it.commands[index].recommendationQuery, isNewBadge(it.commands[index].newBadgeDate))
                    return
                }

                else -> {
                    index -= (it.commands.size + 1)
                }
            }
        }
        // Reached only when the position is at or past countItems().
        holder.bind(false, "", false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandVerticalViewHolder {
        return CommandVerticalViewHolder(parent)
    }

    override fun getItemCount() = countItems()

    fun setGroups(data: List<Group>) {
        groups = data
        notifyDataSetChanged()
    }

    private fun countItems(): Int {
        return groups.fold(0) { acc, i -> acc + 1 + i.commands.size }
    }

    /** The "new" badge shows until the end of its day (yyyyMMdd); a command without one has none. */
    private fun isNewBadge(date: String?): Boolean {
        val end = date?.let { runCatching { SimpleDateFormat("yyyyMMdd", Locale.US).parse(it) }.getOrNull() } ?: return false
        // The date parses as midnight in the device's default time zone, and the badge hides 24
        // hours after that.
        return System.currentTimeMillis() < end.time + TimeUnit.DAYS.toMillis(1)
    }
}
