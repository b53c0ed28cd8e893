/*
 * Gathers memory points from MapController callbacks into UserLocationNaviManager.resultList, then
 * tells resultListListener onCompleted or onReceivedEmpty. Every callback acts only while its
 * request code is pending in requestCodeList. When a request ends, its code is removed and this
 * listener unregisters itself from MapController, so later callbacks for that code do nothing.
 * Home info arrives in one call. Point lists can come over several pages, are filtered by
 * requestType, and are decided on the page flagged finished.
 */
package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation
import jp.co.ralmetro.hmi.event.BassEventHandler
import jp.co.ralmetro.navi.MapController
import jp.co.ralmetro.navi.MemoryPoint
import jp.co.ralmetro.navi.PoiType

class RequestRequestPointsMapEventListener(
    private val requestType: UserLocationNaviManager.RequestType,
    private val userLocationList: MutableList<*>
) : BassEventHandler.BaseMapEventListener() {

    override fun onGetHomeInfoFinished(requestCode: Int, success: Boolean, memoryPoi: MemoryPoint?) {
        // Request codes that are not pending, including ones already finished, are ignored.
        if (!UserLocationNaviManager.requestCodeList.contains(requestCode)) {
            return
        }
        // Home info comes in a single call, so the request is closed and this listener is
        // unregistered before the outcome is reported.
        UserLocationNaviManager.requestCodeList.remove(requestCode)
        MapController.getInstance().removeListener(this)
        if (success) {
            val resultPoi = memoryPoi
            // A success with a null point is reported as empty.
            if (resultPoi != null) {
                UserLocationNaviManager.resultList.add(resultPoi)
                UserLocationNaviManager.resultListListener?.onCompleted()
            } else {
                UserLocationNaviManager.resultListListener?.onReceivedEmpty()
            }
        } else {
            // A failed home lookup is reported as empty, not as an error.
            UserLocationNaviManager.resultListListener?.onReceivedEmpty()
        }
    }

    override fun onResultPointsList(
        requestCode: Int,
        status: Int,
        page: Int,
        isFinished: Boolean,
        memoryPoints: ArrayList<MemoryPoint>?
    ) {
        if (!UserLocationNaviManager.requestCodeList.contains(requestCode)) {
            return
        }
        // A null page adds nothing, but a finished flag on it still concludes the request.
        if (memoryPoints != null) {
            val filteredResult = memoryPoints.filter { point ->
                when (requestType) {
                    UserLocationNaviManager.RequestType.ALL -> {
                        true
                    }
                    UserLocationNaviManager.RequestType.HOME -> {
                        point.poi.poiType == PoiType.HOME
                    }
                    UserLocationNaviManager.RequestType.OFFICE -> {
                        point.poi.poiType == PoiType.FAVORITE && point.poi.iconUri == "markid:3"
                    }
                    UserLocationNaviManager.RequestType.HOME_AND_OFFICE -> {
                        point.poi.poiType == PoiType.HOME || (point.poi.poiType == PoiType.FAVORITE && point.poi.iconUri == "markid:3")
                    }
                    UserLocationNaviManager.RequestType.ALL_FAVORITE -> {
                        point.poi.poiType == PoiType.FAVORITE && point.poi.iconUri == "markid:5"
                    }
                    UserLocationNaviManager.RequestType.FAVORITE -> {
                        // FAVORITE reads only the first entry of userLocationList as a
                        // UserLocation. A Favorite matches a point whose telNumber equals its
                        // seqNumber as text; for example, seqNumber 7 matches telNumber "7".
                        val userLocation = this.userLocationList[0] as UserLocation
                        userLocation.locationType.let {
                            when(it) {
                                is LocationType.Favorite -> point.poi.telNumber == it.seqNumber.toString() &&
                                        point.poi.poiType == PoiType.FAVORITE && point.poi.iconUri == "markid:5"
                                else -> false
                            }
                        }
                    }
                }
            }
            // Matches from each page of the same request add up in the shared resultList.
            UserLocationNaviManager.resultList.addAll(filteredResult)
        }
        if (isFinished) {
            UserLocationNaviManager.requestCodeList.remove(requestCode)
            MapController.getInstance().removeListener(this)
            // The outcome is based on the whole resultList, not on this page, so a last page with
            // no matches still completes if earlier pages matched.
            if (UserLocationNaviManager.resultList.isNotEmpty()) {
                UserLocationNaviManager.resultListListener?.onCompleted()
            } else {
                UserLocationNaviManager.resultListListener?.onReceivedEmpty()
            }
        }
    }
}
