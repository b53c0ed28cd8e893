/*
 * Handles taps in the RouteCardRecyclerView list, logging and selecting the tapped route by
 * position when it is not the current one.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.view.View
import app.map.bridge.RouteSearchHelper
import jp.co.ralmetro.hmi.common.RouteSearchResult
import jp.co.ralmetro.hmi.fragment.parts.RouteCardRecyclerView

internal class InitViewRouteCardListener : RouteCardRecyclerView.OnRouteCardListener {

    override fun onRouteCardClicked(v: View, oldPosition: Int, newPosition: Int, selectedResult: RouteSearchResult) {
        // The card position is used as the route index.
        if (oldPosition != newPosition) {
            RouteSelectFragment.sendTSLogOnRouteSelected(newPosition)

            RouteSearchHelper.selectRoute(newPosition)
        }
    }

}
