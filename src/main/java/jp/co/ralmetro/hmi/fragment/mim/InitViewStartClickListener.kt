/*
 * Starts guidance from the route selection screen when the button is clicked, using the fragment's
 * selected result. It stops the button countdown, hides the route, clears both card adapters,
 * prepares guidance, then passes the route info to the current request and sends a click tracking
 * event.
 */
package jp.co.ralmetro.hmi.fragment.mim

import android.view.View
import app.ixmezo.util.TrackingLogger
import app.map.bridge.RouteSearchHelper
import jp.co.ralmetro.hmi.fragment.parts.ProgressButton

internal class InitViewStartClickListener(
    val button: ProgressButton,
    val fragment: RouteSelectFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a selected result the click is ignored.
        fragment.mSelectedResult?.let { selectedResult ->
            RouteSelectFragment.sendTSLogOnGuidanceStart(
                RouteSearchHelper.currentRouteIndex()
            )

            button.stopCountDown()
            fragment.hideRoute()

            fragment.mAdapter?.let {
                it.clear()
            }

            fragment.mLandAdapter?.let {
                it.clear()
            }

            RouteSearchHelper.prepareGuidance()

            fragment.mCurrentRequest?.startGuidance(selectedResult.getRouteInfo(), false)

            TrackingLogger.sendEvent("app", "click", mutableMapOf(
                "screenname" to "navi",
                "popupname" to "select_route",
                "click_target" to "start_navi"
            ))
        }
    }

}
