package jp.co.ralmetro.hmi

import com.linecorp.clovaauto.common.data.UserLocation
import jp.co.ralmetro.hmi.event.BassEventHandler
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.navi.MapController
import jp.co.ralmetro.navi.MemoryPoint
import jp.co.ralmetro.navi.PointsSortType
import jp.co.ralmetro.navi.RequestPointsType
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the engine's memory points (home, work, favourites on the map) in step with the user's
 * locations: saves, edits and removes them. Edits and removals first look the points up
 * (requestPoints or getHomeInfo); the answer is gathered in resultList and reported to
 * resultListListener, which then does the change. The end of each change goes to the
 * syncResultListener.
 */
object UserLocationNaviManager {

    enum class RequestType {
        ALL,
        ALL_FAVORITE,
        FAVORITE,
        HOME,
        OFFICE,
        HOME_AND_OFFICE
    }

    /** The end of a look-up of points. */
    interface ResultListListener {
        fun onCompleted()
        fun onReceivedEmpty()
        fun onError()
    }

    /** The end of a change of points. */
    interface SyncNotification {
        fun onSyncCompleted()
        fun onSyncError()
    }

    /** Request codes of the engine calls still waiting for their answer. */
    val requestCodeList: MutableList<Int> = CopyOnWriteArrayList()

    /** The points the last look-up found. */
    val resultList: MutableList<MemoryPoint> = CopyOnWriteArrayList()

    @Volatile
    var resultListListener: ResultListListener? = null

    @Volatile
    var syncResultListener: SyncNotification? = null

    /** Removal waiting for its look-up: only points with this number are removed (favourites). */
    @Volatile
    private var removeSeqNumber: Int? = null

    fun addListener(listener: SyncNotification) {
        syncResultListener = listener
    }

    fun removeListener() {
        syncResultListener = null
    }

    fun requestSavePoints(userLocation: UserLocation) {
        val mapInfo = EventManager.getInstance().mapInfo
        if (mapInfo == null) {
            syncResultListener?.onSyncError()
            return
        }
        val listener = RequestSavePointsMapEventListener()
        MapController.getInstance().addListener(listener)
        val points = arrayListOf(MemoryPoint(-1, UserLocationConverter.convertToOldPoi(userLocation)))
        requestCodeList.add(MapController.getInstance().savePoints(mapInfo, points))
    }

    /** Finds the point of the location and writes the location's new data into it. */
    fun requestEditPoints(userLocation: UserLocation, type: RequestType) {
        resultListListener = object : ResultListListener {
            override fun onCompleted() {
                val mapInfo = EventManager.getInstance().mapInfo
                if (mapInfo == null) {
                    onError()
                    return
                }
                val poi = UserLocationConverter.convertToOldPoi(userLocation)
                val edited = ArrayList(resultList.map { MemoryPoint(it.placeNo, poi) })
                val listener = object : BassEventHandler.BaseMapEventListener() {
                    override fun onEditPointsFinished(requestCode: Int, status: Int, points: ArrayList<MemoryPoint>?) {
                        if (!requestCodeList.remove(requestCode)) return
                        MapController.getInstance().removeListener(this)
                        if (status == 0) syncResultListener?.onSyncCompleted() else syncResultListener?.onSyncError()
                    }
                }
                MapController.getInstance().addListener(listener)
                requestCodeList.add(MapController.getInstance().editPoints(mapInfo, edited))
            }

            override fun onReceivedEmpty() {
                syncResultListener?.onSyncError()
            }

            override fun onError() {
                syncResultListener?.onSyncError()
            }
        }
        requestPoints(type, mutableListOf(userLocation))
    }

    /**
     * Finds the points of the type and removes them; for favourites only the one with the
     * sequence number.
     */
    fun requestRemovePoints(seqNumber: Int, type: RequestType) {
        removeSeqNumber = if (type == RequestType.FAVORITE) seqNumber else null
        resultListListener = RequestRemovePointsListener()
        requestPoints(if (type == RequestType.FAVORITE) RequestType.ALL_FAVORITE else type, mutableListOf<Any>())
    }

    /** Removes the points the look-up found. */
    fun callRemovePoints() {
        val mapInfo = EventManager.getInstance().mapInfo
        val seqNumber = removeSeqNumber
        val points = ArrayList(resultList.filter { seqNumber == null || it.poi.telNumber == seqNumber.toString() })
        if (mapInfo == null || points.isEmpty()) {
            syncResultListener?.onSyncError()
            return
        }
        val listener = object : BassEventHandler.BaseMapEventListener() {
            override fun onRemovePointsFinished(requestCode: Int, status: Int) {
                if (!requestCodeList.remove(requestCode)) return
                MapController.getInstance().removeListener(this)
                if (status == 0) syncResultListener?.onSyncCompleted() else syncResultListener?.onSyncError()
            }
        }
        MapController.getInstance().addListener(listener)
        requestCodeList.add(MapController.getInstance().removePoints(mapInfo, points))
    }

    // Home comes from the engine's home info; every other kind from the memory point list.
    private fun requestPoints(type: RequestType, userLocationList: MutableList<*>) {
        resultList.clear()
        val mapInfo = EventManager.getInstance().mapInfo
        if (mapInfo == null) {
            resultListListener?.onError()
            return
        }
        val listener = RequestRequestPointsMapEventListener(type, userLocationList)
        MapController.getInstance().addListener(listener)
        val requestCode = if (type == RequestType.HOME) {
            MapController.getInstance().getHomeInfo(mapInfo)
        } else {
            MapController.getInstance().requestPoints(mapInfo, PointsSortType.DATE, RequestPointsType.MEMORY)
        }
        requestCodeList.add(requestCode)
    }
}
