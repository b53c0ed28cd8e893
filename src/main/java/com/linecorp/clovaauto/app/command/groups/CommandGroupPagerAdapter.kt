/*
 * Supplies a view pager with one page per command result, each page a detail fragment built from
 * that result's groups that have commands. Setting new results moves the id base forward, and
 * every page is reported as moved, so the pager rebuilds all pages instead of reusing earlier
 * fragments.
 */
package com.linecorp.clovaauto.app.command.groups

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.linecorp.clovaauto.app.command.CommandViewModel
import com.linecorp.clovaauto.app.command.CommandDetailFragment
import com.linecorp.clovaauto.app.data.command.model.CommandResult
import com.linecorp.clovaauto.app.data.command.model.Group

class CommandGroupPagerAdapter(fm: FragmentManager, viewModel: CommandViewModel) :
    FragmentPagerAdapter(fm) {

    private var commandResults = listOf<CommandResult>()

    private var baseItemId = 0L

    fun setCommandResults(commandResults: List<CommandResult>) {
        // The old list's size is added before the list is replaced. Three results get ids 0 to 2,
        // and a following list of two gets ids 3 and 4, so no id repeats.
        baseItemId += this.commandResults.size
        this.commandResults = commandResults
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return commandResults.size
    }

    override fun getItem(i: Int): Fragment {
        val groups = commandResults[i].groups

        val filteredGroups = mutableListOf<Group>()
        groups.forEach {
            if (it.commands.isNotEmpty()) {
                filteredGroups.add(it)
            }
        }

        return CommandDetailFragment.newInstance(ArrayList(filteredGroups))
    }

    override fun getItemId(position: Int): Long {
        return baseItemId + position
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
