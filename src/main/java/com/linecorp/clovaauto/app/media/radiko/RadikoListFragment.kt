/*
 * Shows the radio station list and plays a tapped station through RadikoViewModel.
 * createContentLayout wires the list and its click handlers. onViewCreated then gives the view
 * model the NavController and binds its stations, loading and empty LiveData to the list, progress
 * and retry views. Each onStart starts a new station load, and each onStop drops the pending
 * requests.
 */
package com.linecorp.clovaauto.app.media.radiko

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

/** The radio station list (radiko_list_dest); a tap plays the station. */
class RadikoListFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved on first read, which happens in createContentLayout. viewModelFactory must be
     * injected before then, or the lateinit read throws.
     */
    private val viewModel: RadikoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RadikoViewModel::class.java)
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, true)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.radiko_list_fragment, wrapperContainer, false)
        val list = root.findViewById<RecyclerView>(R.id.radiko_item_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = RadikoListAdapter(viewModel)
        list.addItemDecoration(RadikoSpacingDecoration(0, 0))
        root.findViewById<View>(R.id.radiko_list_refresh).setOnClickListener { viewModel.onBackClicked() }
        root.findViewById<View>(R.id.radiko_list_empty_retry).setOnClickListener { viewModel.onEmptyIconClicked() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this runs, the view model's navigator is null, and its navigate and popBackStack
        // calls do nothing.
        viewModel.navigator = findNavController()
        setSnackBar(viewModel.snackbarEvent)
        val list = view.findViewById<RecyclerView>(R.id.radiko_item_list)
        viewModel.stations.observe(viewLifecycleOwner, Observer { RadikoBindings.bindRadikoList(list, it) })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // A null value counts as false, so the progress view stays hidden.
            view.findViewById<View>(R.id.radiko_list_progress).visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.empty.observe(viewLifecycleOwner, Observer {
            view.findViewById<View>(R.id.radiko_list_empty_retry).visibility = if (it == true) View.VISIBLE else View.GONE
        })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen reloads the list.
        viewModel.loadStations()
    }

    override fun onStop() {
        super.onStop()
        // Clearing the view model's subscriptions drops any load or play answer that arrives after
        // the screen stops; the next onStart subscribes again.
        viewModel.stop()
    }
}
