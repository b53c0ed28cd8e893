/*
 * Adapter for the command list, where each row binds one CommandResult through a CommandViewHolder
 * that shares this adapter's view model.
 */
package com.linecorp.clovaauto.app.command.list

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.linecorp.clovaauto.app.command.CommandViewModel
import com.linecorp.clovaauto.app.data.command.model.CommandResult

class CommandListAdapter(
        private val viewModel: CommandViewModel
) : RecyclerView.Adapter<CommandViewHolder>() {

    private var items = listOf<CommandResult>()

    override fun onBindViewHolder(commandHolder: CommandViewHolder, position: Int) {
        commandHolder.bind(items[position])
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommandViewHolder {
        return CommandViewHolder(parent, viewModel)
    }

    /**
     * Replaces the list outright and redraws every row, which also refreshes each row's choice
     * between the full and the dimmed image based on the selected position.
     */
    fun setItems(data: List<CommandResult>) {
        items = data
        notifyDataSetChanged()
    }
}
