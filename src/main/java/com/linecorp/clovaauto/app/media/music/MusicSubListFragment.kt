/*
 * Shows the stations of one top panel, chosen by the panelId a subclass passes, in a list fed by a
 * MusicViewModel scoped to this fragment. Each start calls showSubPanel(panelId); on a fresh view
 * model no panels are held yet, so it loads them first and the finished load shows the sub panel.
 * trackList fills the list, emptyState shows the retry view, and retry reloads through
 * onEmptyClick.
 */
package com.linecorp.clovaauto.app.media.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/**
 * One top music panel's stations (genres or featured lists); a tap plays the station.
 * [MusicGenreListFragment] and [MusicFeaturedListFragment] name the panel.
 */
abstract class MusicSubListFragment(private val panelId: String, private val titleRes: Int) : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Protected so subclasses can read it; first built in createContentLayout, which needs
     * viewModelFactory injected.
     */
    protected val viewModel: MusicViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(MusicViewModel::class.java)
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, true)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.music_sub_list_fragment, wrapperContainer, false)
        val list = root.findViewById<RecyclerView>(R.id.music_sub_panel_item_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = MusicSubPanelListAdapter(viewModel)
        // titleRes is a string resource id passed in by the subclass.
        root.findViewById<TextView>(R.id.music_sub_panel_title).setText(titleRes)
        root.findViewById<View>(R.id.music_sub_panel_refresh).setOnClickListener { viewModel.onHeaderIconClick() }
        root.findViewById<View>(R.id.music_sub_panel_retry).setOnClickListener { viewModel.onEmptyClick() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigator = findNavController()
        setSnackBar(viewModel.snackbarEvent)
        val list = view.findViewById<RecyclerView>(R.id.music_sub_panel_item_list)
        viewModel.trackList.observe(viewLifecycleOwner, Observer { MusicBindingAdapters.bindMusicSubPanelList(list, it) })
        viewModel.emptyState.observe(viewLifecycleOwner, Observer {
            // The retry view shows only when emptyState is true, as after a failed load or a panel
            // with no stations.
            view.findViewById<View>(R.id.music_sub_panel_retry).visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    override fun onStart() {
        super.onStart()
        viewModel.showSubPanel(panelId)
    }

    override fun onStop() {
        super.onStop()
        // Stopping drops any load in flight; the next start calls showSubPanel again.
        viewModel.stop()
    }
}
