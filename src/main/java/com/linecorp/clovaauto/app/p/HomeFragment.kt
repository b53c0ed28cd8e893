/*
 * Shows HomeViewModel's card grid and turns its events into actions. The view model's adapter is
 * attached when the layout is built. onViewCreated binds items, loading and routeRequest, and
 * turns each route request into a FindRoute command. onStart gives the view model a NavController
 * for the feature container, loads the cards and starts watching the activity's fragments for
 * pauses. onStop ends both the watcher and the pending requests, so the two calls stay paired.
 */
package com.linecorp.clovaauto.app.p

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.ixmezo.BaseFragment
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.home.recyclerview.HomeCardBindings
import com.linecorp.clovaauto.app.home.recyclerview.HomeCardRecyclerView
import com.linecorp.clovaauto.common.command.Command
import com.linecorp.clovaauto.common.data.PlaceDetail
import jp.co.ralmetro.hmi.CommandProcessor
import javax.inject.Inject

/**
 * The home screen (in the main screen's base container): the card grid of [HomeViewModel]. A
 * tapped destination card starts the route search to it.
 */
class HomeFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: HomeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel::class.java)
    }

    /** The screens over the home mark a card change as they pause (home edit as it closes): the cards reload then. */
    private val cardChangeWatcher = object : FragmentManager.FragmentLifecycleCallbacks() {
        // Called for every fragment of the activity that pauses, nested ones included; the view
        // model reloads only if the card-change flag is set.
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = viewModel.reloadIfCardsChanged()
    }

    override fun getBaseArguments(): BaseArguments = BaseArguments(ScreenType.OTHER, true, isHomeOrMap = true)

    override fun createContentLayout(inflater: LayoutInflater, wrapperContainer: ViewGroup, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_home, wrapperContainer, false)
        root.findViewById<HomeCardRecyclerView>(R.id.home_card_list).adapter = viewModel.cardAdapter
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSnackBar(viewModel.snackbarEvent)
        val list = view.findViewById<HomeCardRecyclerView>(R.id.home_card_list)
        viewModel.items.observe(viewLifecycleOwner, Observer {
            // Two columns in portrait and three in landscape, read again at each emission.
            HomeCardBindings.bindHomeCards(list, it, columns())
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            view.findViewById<View>(R.id.home_progress).visibility = if (it == true) View.VISIBLE else View.GONE
        })
        viewModel.routeRequest.observe(viewLifecycleOwner, Observer { visit ->
            val latitude = visit?.latitude ?: return@Observer
            val longitude = visit.longitude ?: return@Observer
            // Cleared before the command is sent. This re-enters the observer with null, which
            // returns at once, and keeps a recreated view from receiving the same request again.
            viewModel.routeRequest.value = null
            CommandProcessor.onReceive(Command.FindRoute(listOf(PlaceDetail(visit.name, latitude, longitude, null, null,
                visit.poiId, visit.address.orEmpty(), visit.userLocation, null)), null, null))
        })
    }

    private fun columns() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2

    fun refresh() = viewModel.load()

    override fun onStart() {
        super.onStart()
        // The screens the cards open are shown in the main screen's feature container, once it is there.
        activity?.let { viewModel.navigator = runCatching { androidx.navigation.Navigation.findNavController(it, R.id.feature_container) }.getOrNull() }
        viewModel.load()
        // The true flag includes child fragments; onStop undoes this registration.
        activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(cardChangeWatcher, true)
    }

    override fun onStop() {
        super.onStop()
        activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(cardChangeWatcher)
        viewModel.stop()
    }
}
