/*
 * Shows a list of command groups on a black background, using a list passed in when the fragment
 * is made. newInstance stores the list in the arguments bundle under the key "commandList". Once
 * the view exists, onViewCreated reads the list back and gives the same list to both the adapter
 * and the spacing decoration of one RecyclerView.
 */
package com.linecorp.clovaauto.app.command

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.data.command.model.Group
import com.linecorp.clovaauto.app.command.list.CommandGroupAdapter
import com.linecorp.clovaauto.app.command.list.CommandSpacingDecoration

class CommandDetailFragment : Fragment() {

    companion object {
        /**
         * The parameter is an ArrayList because putSerializable needs a Serializable, and
         * ArrayList is one while the List interface is not.
         */
        fun newInstance(commandList: ArrayList<Group>): CommandDetailFragment {
            val fragment = CommandDetailFragment()
            val args = Bundle()
            args.putSerializable("commandList", commandList)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initRecyclerView() {
        // The fragment must be made through newInstance, because a null arguments bundle or a
        // missing key makes this cast throw.
        val commandList = arguments?.getSerializable("commandList") as List<Group>
        val adapter = CommandGroupAdapter()
        requireView().findViewById<RecyclerView>(R.id.commandPagerRecyclerView)
            .setAdapter(adapter)
        adapter.setGroups(commandList)
        val spacingDecoration = CommandSpacingDecoration()
        requireView().findViewById<RecyclerView>(R.id.commandPagerRecyclerView)
            .addItemDecoration(spacingDecoration)
        // The decoration gets the same list the adapter holds.
        spacingDecoration.setData(commandList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.command_viewpager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RelativeLayout>(R.id.rootLayout).setBackgroundColor(Color.BLACK)
        // This runs after the view is inflated, so requireView() has a view to return.
        initRecyclerView()
    }

}
