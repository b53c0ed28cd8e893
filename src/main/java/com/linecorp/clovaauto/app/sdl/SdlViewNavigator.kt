package com.linecorp.clovaauto.app.sdl

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavAction
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.linecorp.clovaauto.R
import java.util.ArrayDeque

/**
 * The head unit's search screens are views, one at a time in the display's container: going to a
 * screen makes its view, going back brings the previous one again.
 */
@Navigator.Name("sdl_view")
class SdlViewNavigator(private val container: ViewGroup) : Navigator<SdlViewNavigator.Destination>() {

    class Destination(navigator: Navigator<out Destination>, val viewClass: Class<out View>) : NavDestination(navigator)

    private val stack = ArrayDeque<View>()

    override fun createDestination(): Destination = Destination(this, FrameLayout::class.java)

    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?,
                          navigatorExtras: Extras?): NavDestination? {
        val view = destination.viewClass.getConstructor(Context::class.java).newInstance(container.context)
        container.removeAllViews()
        container.addView(view)
        stack.push(view)
        return destination
    }

    override fun popBackStack(): Boolean {
        if (stack.isEmpty()) return false
        container.removeView(stack.pop())
        stack.peek()?.let { container.addView(it) }
        return true
    }

    companion object {
        private val screens = listOf(
            R.id.sdl_search_start_dest to "com.linecorp.clovaauto.app.sdl.start.SdlStartView",
            R.id.sdl_search_history_dest to "com.linecorp.clovaauto.app.sdl.search.SdlSearchHistoryView",
            R.id.sdl_search_favorite_dest to "com.linecorp.clovaauto.app.sdl.search.SdlSearchFavoriteView",
            R.id.sdl_search_myspot_dest to "com.linecorp.clovaauto.app.sdl.search.SdlSearchMySpotView",
            R.id.sdl_search_result_dest to "com.linecorp.clovaauto.app.sdl.search.SdlSearchResultView",
            R.id.sdl_go_to_here_dest to "com.linecorp.clovaauto.app.sdl.search.SdlGoToHereView",
            R.id.sdl_route_selection_dest to "com.linecorp.clovaauto.app.sdl.search.SdlRouteSelectionView"
        )

        /** The search screens' graph on the container; it starts with nothing over the map. */
        fun createNavController(container: ViewGroup): NavController {
            val controller = NavController(container.context)
            val navigator = SdlViewNavigator(container)
            controller.navigatorProvider.addNavigator(navigator)
            val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
            graph.id = R.id.sdl_graph
            graph.addDestination(Destination(navigator, FrameLayout::class.java).apply { id = R.id.sdl_blank })
            for ((id, name) in screens) {
                // A screen whose class is not there is left out of the graph.
                val viewClass = try { Class.forName(name).asSubclass(View::class.java) } catch (e: ClassNotFoundException) { continue }
                graph.addDestination(Destination(navigator, viewClass).apply { this.id = id })
            }
            graph.startDestination = R.id.sdl_blank
            graph.putAction(R.id.action_to_start, NavAction(R.id.sdl_search_start_dest,
                NavOptions.Builder().setPopUpTo(R.id.sdl_blank, false).build()))
            for (action in listOf(R.id.action_to_history to R.id.sdl_search_history_dest,
                    R.id.action_to_favorite to R.id.sdl_search_favorite_dest,
                    R.id.action_to_myspot to R.id.sdl_search_myspot_dest)) {
                graph.putAction(action.first, NavAction(action.second,
                    NavOptions.Builder().setPopUpTo(R.id.sdl_search_start_dest, false).build()))
            }
            controller.graph = graph
            Navigation.setViewNavController(container, controller)
            return controller
        }
    }
}
