/*
 * Brings the map's stored memory points in line with the user locations from
 * UserLocationRepository, then reports the outcome once through
 * EventManager.notifySyncUserLocationDataFinished. syncUserLocationData loads the locations off
 * the main thread, requestAllMemoryPoints collects every page of memory points from MapController,
 * and isMatchAllPointsData compares the two sets. Depending on which side is empty and whether the
 * sets match, the run ends at once, saves all locations, removes all points, or removes and then
 * saves. Each MapController request returns a code kept in requestCodeList, and listener callbacks
 * act only on phases found in that list.
 */
package jp.co.ralmetro.hmi

import android.util.SparseArray

import app.category.data.UserLocationRepository

import com.linecorp.clovaauto.common.data.LocationType
import com.linecorp.clovaauto.common.data.UserLocation

import io.reactivex.observers.DisposableSingleObserver

import jp.co.ralmetro.hmi.event.BassEventHandler
import jp.co.ralmetro.hmi.event.EventManager
import jp.co.ralmetro.navi.MapController
import jp.co.ralmetro.navi.MemoryPoint
import jp.co.ralmetro.navi.PoiType
import jp.co.ralmetro.navi.PointsSortType
import jp.co.ralmetro.navi.RequestPointsType

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class UserLocationSynchronizer {
    companion object {
        /**
         * Shared instance; the setter is private, so callers cannot replace it.
         */
        var instance: UserLocationSynchronizer = UserLocationSynchronizer()
            private set

        /** 全件取得時の Disposable を保持するCompositeDisposable */
        private val getAllLocationsDisposable = CompositeDisposable()
    }

    /**
     * Result of isEachExists: whether a location and a memory point are both present, both absent,
     * or only one is present.
     */
    enum class PairNullStatus {
        EITHER_NULL, BOTH_NON_NULL, BOTH_NULL
    }

    /**
     * setRepositories must be called before syncUserLocationData, or reading this lateinit
     * property throws UninitializedPropertyAccessException.
     */
    private lateinit var userLocationRepository: UserLocationRepository
    private var allUserLocation = ArrayList<UserLocation>()
    private var allMemoryPoints = ArrayList<MemoryPoint>()
    /**
     * Codes returned by pending MapController requests; a callback whose phase is not listed here
     * is ignored, and each code is removed once its final callback is handled.
     */
    private var requestCodeList = ArrayList<Int>()
    /** Listeners registered with MapController by this class. */
    private val activeListeners = ArrayList<BassEventHandler.BaseMapEventListener>()

    fun setRepositories(userLocation: UserLocationRepository) {
        userLocationRepository = userLocation
    }

    /**
     * Starts a full sync run, dropping any state, listeners and repository subscription left over
     * from an earlier run.
     */
    fun syncUserLocationData() {
        allMemoryPoints.clear()
        allUserLocation.clear()
        requestCodeList.clear()
        // Unregisters listeners from an earlier run so their callbacks cannot act on the new run's
        // state.
        activeListeners.forEach { MapController.getInstance().removeListener(it) }
        activeListeners.clear()
        // Disposing the earlier subscription stops its onSuccess or onError from firing and
        // starting a second chain.
        getAllLocationsDisposable.clear()

        val disposable = userLocationRepository.getUserLocations(UserLocationRepository.SortOrder.UPDATE_DESC)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<UserLocation>>() {
                override fun onSuccess(userLocationList: List<UserLocation>) {
                    // Copies the list so later steps work on a mutable snapshot of the locations.
                    allUserLocation = ArrayList(userLocationList)
                    requestAllMemoryPoints()
                }

                override fun onError(e: Throwable) {
                    EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.convert(e))
                }
            })
        getAllLocationsDisposable.add(disposable)
    }

    private fun requestAllMemoryPoints() {
        val resultList = ArrayList<MemoryPoint>()
        val listener = object : BassEventHandler.BaseMapEventListener() {
            // Points can arrive over several pages; each page for a known phase is added to
            // resultList, and the decision waits for the last page.
            override fun onResultPointsList(phase: Int, result: Int, pageNum: Int, isLastPage: Boolean, pointList: ArrayList<MemoryPoint>?) {
                if (requestCodeList.contains(phase) && pointList != null) {
                    resultList.addAll(pointList)
                }
                if (isLastPage && requestCodeList.contains(phase)) {
                    requestCodeList.remove(phase)
                    MapController.getInstance().removeListener(this)
                    // The collected pages replace allMemoryPoints only once the last page is in,
                    // so isMatchAllPointsData sees the full set.
                    allMemoryPoints = resultList
                    // With result 0 there are four cases: both sides non-empty (check for a match,
                    // otherwise clear and re-add); only locations (add all); only points (clear
                    // all); neither (nothing to do). Any other result ends the run with OTHER.
                    when (result) {
                        0 -> {
                            if (allUserLocation.isNotEmpty()) {
                                if (allMemoryPoints.isNotEmpty()) {
                                    if (isMatchAllPointsData()) {
                                        EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.NONE)
                                    } else {
                                        clearAndAddAll()
                                    }
                                } else {
                                    addAll()
                                }
                            } else {
                                if (allMemoryPoints.isNotEmpty()) {
                                    clearAll()
                                } else {
                                    EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.NONE)
                                }
                            }
                        }
                        else -> {
                            EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
                        }
                    }
                }
            }
        }
        // The listener is registered before requestPoints is issued. If mapInfo is null, no
        // request is made and the run ends with OTHER.
        EventManager.getInstance().mapInfo?.let {
            MapController.getInstance().addListener(listener)
            activeListeners.add(listener)
            val requestCode = MapController.getInstance().requestPoints(it, PointsSortType.DATE, RequestPointsType.MEMORY)
            requestCodeList.add(requestCode)
        } ?: EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
    }

    /**
     * Returns true only if every location has a memory point of the same kind and the same name,
     * and the two totals are equal.
     */
    private fun isMatchAllPointsData(): Boolean {
        val favoritePointList = ArrayList<MemoryPoint>()
        val favoriteUserLocationList = ArrayList<UserLocation>()
        var homeUserLocation: UserLocation? = null
        var officeUserLocation: UserLocation? = null
        var homeMemoryPoint: MemoryPoint? = null
        var officeMemoryPoints: MemoryPoint? = null

        // The totals must match first. Ignored points, such as a FAVORITE point with an empty
        // telNumber and a different iconUri, still count toward this size.
        if (allUserLocation.size != allMemoryPoints.size) return false

        // userLocation を種別ごとに振り分け
        for (location in allUserLocation) {
            when (location.locationType) {
                is LocationType.MySpot.Home -> homeUserLocation = location
                is LocationType.MySpot.Office -> officeUserLocation = location
                is LocationType.Favorite -> favoriteUserLocationList.add(location)
            }
        }

        // memoryPoint を種別ごとに振り分け
        for (point in allMemoryPoints) {
            // A HOME point is the home point. A FAVORITE point with a telNumber is a favorite. A
            // FAVORITE point with an empty telNumber and the "markid:3" iconUri is the office
            // point. Any other poiType fails the whole check.
            when (point.poi.poiType) {
                PoiType.HOME -> homeMemoryPoint = point
                PoiType.FAVORITE -> {
                    if (point.poi.telNumber != "") {
                        favoritePointList.add(point)
                    } else if (point.poi.iconUri == "markid:3") {
                        officeMemoryPoints = point
                    }
                }
                else -> {
                    return false
                }
            }
        }

        // Home matches when neither side has one, or when both have one and the names are equal;
        // having only one side fails.
        val isMatchHomeBranch = when (isEachExists(homeUserLocation, homeMemoryPoint)) {
            PairNullStatus.BOTH_NULL -> true
            PairNullStatus.BOTH_NON_NULL -> {
                // それぞれに値が入っている
                isMatchValue(homeUserLocation, homeMemoryPoint)
            }
            PairNullStatus.EITHER_NULL -> false
        }
        if (!isMatchHomeBranch) return false

        val isMatchOfficeBranch = when (isEachExists(officeUserLocation, officeMemoryPoints)) {
            PairNullStatus.BOTH_NULL -> true
            PairNullStatus.BOTH_NON_NULL -> {
                // それぞれに値が入っている
                isMatchValue(officeUserLocation, officeMemoryPoints)
            }
            PairNullStatus.EITHER_NULL -> false
        }
        if (!isMatchOfficeBranch) return false

        // Favorite を突合
        if (favoriteUserLocationList.size != favoritePointList.size) return false

        // Favorite の uid で対応するpointがあるかチェック
        for (location in favoriteUserLocationList) {
            // The favorite's seqNumber, as a string, is matched against a point's telNumber. For
            // example, seqNumber 5 looks for a point whose telNumber is "5".
            val locationUid = when (val type = location.locationType) {
                is LocationType.Favorite -> {
                    type.seqNumber.toString()
                }
                else -> return false
            }
            var isExistMatchData = false
            // The return statements inside this inline lambda exit isMatchAllPointsData. The first
            // point with an equal telNumber must also have an equal name. If the last index is
            // reached with no match, the check fails.
            favoritePointList.forEachIndexed { index, point ->
                if (!isExistMatchData && locationUid == point.poi.telNumber) {
                    if (!isMatchValue(location, point)) return false
                    isExistMatchData = true
                } else {
                    if (index == favoritePointList.size - 1 && !isExistMatchData) return false
                }
            }
        }

        return true
    }

    /**
     * Only the names are compared; a null argument counts as a mismatch.
     */
    private fun isMatchValue(userLocation: UserLocation?, memoryPoint: MemoryPoint?): Boolean {
        if (userLocation == null || memoryPoint == null) return false
        return userLocation.name == memoryPoint.poi.name
    }

    /**
     * The first branch covers both one-sided cases, so the else branch is reached only when both
     * arguments are non-null.
     */
    private fun isEachExists(userLocation: UserLocation?, memoryPoint: MemoryPoint?): PairNullStatus {
        return when {
            (userLocation != null && memoryPoint == null) || (userLocation == null && memoryPoint != null) -> {
                // userLocation のみ・memoryPoint のみ
                PairNullStatus.EITHER_NULL
            }
            userLocation == null && memoryPoint == null -> {
                // 両方 null
                PairNullStatus.BOTH_NULL
            }
            else -> PairNullStatus.BOTH_NON_NULL
        }
    }

    /**
     * Requests one save of every location and records its code. Returns false, with no request,
     * when mapInfo is null or there are no locations.
     */
    private fun saveAllUserLocation(): Boolean {
        return EventManager.getInstance().mapInfo?.let {
            return if (allUserLocation.isNotEmpty()) {
                val requestCode = MapController.getInstance().savePoints(it, createMemoryPoint(allUserLocation))
                requestCodeList.add(requestCode)
                true
            } else {
                false
            }
        } ?: run {
            false
        }
    }
    /**
     * Issues one removal request per call. On the first call the map is empty, so allMemoryPoints
     * is split into key 0 (HOME) and key 1 (all other points). Each call then removes the first
     * non-empty bucket. For example, [HOME h, FAVORITE f1, FAVORITE f2] gives removals of [h],
     * then [f1, f2], and a third call returns false.
     */
    private fun removeAllMemoryPoints(removePointMap: SparseArray<ArrayList<MemoryPoint>>): Boolean {
        EventManager.getInstance().mapInfo?.let {
            if (removePointMap.size() == 0) {
                removePointMap.put(0, ArrayList<MemoryPoint>())
                removePointMap.put(1, ArrayList<MemoryPoint>())
                allMemoryPoints.forEach {
                    if (it.poi.poiType == PoiType.HOME) {
                        removePointMap[0].add(it)
                    } else {
                        removePointMap[1].add(it)
                    }
                }
            }
            removePointMap.size().let { size ->
                for (i in 0 until size) {
                    val key = removePointMap.keyAt(i)
                    removePointMap[key].let { memoryPointList ->
                        if (memoryPointList.isNotEmpty()) {
                            // A copy is passed because the bucket is cleared on the next line,
                            // which marks it as done for later calls.
                            val requestCode = MapController.getInstance().removePoints(it, ArrayList(memoryPointList))
                            requestCodeList.add(requestCode)
                            memoryPointList.clear()
                            return true
                        }
                    }
                }
            }
        } ?: run {
            return false
        }
        return false
    }

    /**
     * Saves every location when the map holds no points, then reports once the save callback for
     * its code arrives.
     */
    private fun addAll() {
        val listener = object : BassEventHandler.BaseMapEventListener() {
            override fun onSavePointsFinished(phase: Int, result: Int, savedPoints: ArrayList<MemoryPoint>) {
                if (requestCodeList.contains(phase)) {
                    requestCodeList.remove(phase)
                    MapController.getInstance().removeListener(this)
                    when (result) {
                        0 -> {
                            EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.NONE)
                        }
                        else -> {
                            EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
                        }
                    }
                }
            }
        }

        EventManager.getInstance().mapInfo?.let {
            if (allUserLocation.isNotEmpty()) {
                MapController.getInstance().addListener(listener)
                activeListeners.add(listener)
                val requestCode = MapController.getInstance().savePoints(it, createMemoryPoint(allUserLocation))
                requestCodeList.add(requestCode)
            } else {
                // A null here sends the elvis branch to report OTHER, as when mapInfo is null.
                null
            }
        } ?: EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
    }

    /**
     * Builds one MemoryPoint per location, keeping the input order.
     */
    private fun createMemoryPoint(userLocation: List<UserLocation>): ArrayList<MemoryPoint> {
        val memoryPoints = ArrayList<MemoryPoint>()
        for (location in userLocation) {
            memoryPoints.add(MemoryPoint(-1, UserLocationConverter.convertToOldPoi(location)))
        }
        return memoryPoints
    }

    /**
     * Removes all points bucket by bucket. The listener stays registered while each finished
     * removal starts the next one, and it reports NONE only when removeAllMemoryPoints has nothing
     * left to remove.
     */
    private fun clearAll() {
        val removePointMap = SparseArray<ArrayList<MemoryPoint>>()
        val listener = object : BassEventHandler.BaseMapEventListener() {
            override fun onRemovePointsFinished(phase: Int, result: Int) {
                if (requestCodeList.contains(phase)) {
                    requestCodeList.remove(phase)
                    when (result) {
                        0 -> {
                            if (!removeAllMemoryPoints(removePointMap)) {
                                MapController.getInstance().removeListener(this)
                                EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.NONE)
                            }
                        }
                        else -> {
                            MapController.getInstance().removeListener(this)
                            EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
                        }
                    }
                }
            }
        }

        EventManager.getInstance().mapInfo?.let {
            if (allMemoryPoints.isNotEmpty()) {
                // The map is still empty and allMemoryPoints is non-empty, so this first call
                // fills a bucket and starts a removal before the listener is added.
                if (removeAllMemoryPoints(removePointMap)) {
                    MapController.getInstance().addListener(listener)
                    activeListeners.add(listener)
                }
            } else {
                null
            }
        } ?: EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
    }

    /**
     * Removes every existing point bucket by bucket, then saves all locations. One listener
     * handles both the removal and the save callbacks.
     */
    private fun clearAndAddAll() {
        val removePointMap = SparseArray<ArrayList<MemoryPoint>>()
        val listener = object : BassEventHandler.BaseMapEventListener() {
            override fun onSavePointsFinished(phase: Int, result: Int, savedPoints: ArrayList<MemoryPoint>) {
                if (requestCodeList.contains(phase)) {
                    requestCodeList.remove(phase)
                    MapController.getInstance().removeListener(this)
                    when (result) {
                        0 -> {
                            EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.NONE)
                        }
                        else -> {
                            EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
                        }
                    }
                }
            }
            override fun onRemovePointsFinished(phase: Int, result: Int) {
                if (requestCodeList.contains(phase)) {
                    requestCodeList.remove(phase)
                    EventManager.getInstance().mapInfo?.let {
                        when (result) {
                            0 -> {
                                // Because || short-circuits, the save is requested only after
                                // removeAllMemoryPoints finds no bucket left. This Boolean result
                                // keeps the elvis branch below from running.
                                removeAllMemoryPoints(removePointMap) || saveAllUserLocation()
                            }
                            else -> null
                        }
                    } ?: run {
                        // Reached when a removal fails or mapInfo is null: the chain stops and
                        // reports OTHER.
                        MapController.getInstance().removeListener(this)
                        EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
                    }
                }
            }
        }

        // The start mirrors clearAll. The final NONE or OTHER comes from onSavePointsFinished
        // after the save completes.
        EventManager.getInstance().mapInfo?.let {
            if (allMemoryPoints.isNotEmpty()) {
                if (removeAllMemoryPoints(removePointMap)) {
                    MapController.getInstance().addListener(listener)
                    activeListeners.add(listener)
                }
            } else {
                null
            }
        } ?: EventManager.getInstance().notifySyncUserLocationDataFinished(ErrorType.OTHER)
    }
}
