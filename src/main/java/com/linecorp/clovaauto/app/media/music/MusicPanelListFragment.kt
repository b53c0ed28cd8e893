/*
 * Lays out the music panel list and feeds it from a MusicViewModel scoped to this fragment,
 * loading the panels on every start. The view model's items fill the list, isLoading drives the
 * progress view, and a tap on the refresh view pops back through the view model's navigator, which
 * is set only once the view exists.
 */
package com.linecorp.clovaauto.app.media.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import javax.inject.Inject

/** The music panel list (music_panel_dest): genres, featured lists and the recently played. */
class MusicPanelListFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Read first in createContentLayout, so viewModelFactory must be injected before the content
     * is created.
     */
    private val viewModel: MusicViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(MusicViewModel::class.java)
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, true)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.music_panel_list_fragment, wrapperContainer, false)
        val list = root.findViewById<RecyclerView>(R.id.music_panel_item_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = MusicPanelListAdapter(viewModel)
        list.addItemDecoration(MusicItemDecoration(0, 0, true))
        root.findViewById<View>(R.id.music_panel_refresh).setOnClickListener { viewModel.onHeaderIconClick() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before any tap, since the view model's navigation calls do nothing while
        // navigator is null.
        viewModel.navigator = findNavController()
        setSnackBar(viewModel.snackbarEvent)
        val list = view.findViewById<RecyclerView>(R.id.music_panel_item_list)
        viewModel.items.observe(viewLifecycleOwner, Observer { MusicBindingAdapters.bindMusicPanelList(list, it) })
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            // A null value counts as false and hides the progress view.
            view.findViewById<View>(R.id.music_panel_progress).visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    override fun onStart() {
        super.onStart()
        viewModel.loadPanels()
    }

    override fun onStop() {
        super.onStop()
        // Clears pending loads, so a load still running when the fragment stops delivers nothing.
        viewModel.stop()
    }
}
