/*
 * Connects app screens to the native map engine. One shared MapInfoHolder keeps the current map
 * handle in a BehaviorSubject, and MapInfoProxy reads it on each call. Camera, marker, route and
 * point requests go to the MapController singleton with that handle, or return -1 when there is no
 * map. Engine events reach the proxy's engine listener, which passes them to a copy-on-write list
 * of SurfaceListener wrappers. The first wrapper wraps the constructor's listener and also
 * supplies the drawing surface. A map is created in onSurfaceCreated once app info arrives, and
 * release deletes it and empties the marker record.
 */
package app.map.bridge

import android.view.Surface
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import jp.co.ralmetro.navi.ApplicationInfo
import jp.co.ralmetro.navi.CameraHeadingModeType
import jp.co.ralmetro.navi.DayNightMode
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.GeoRectangle
import jp.co.ralmetro.navi.HeadingType
import jp.co.ralmetro.navi.IconPosition
import jp.co.ralmetro.navi.IconPositionX
import jp.co.ralmetro.navi.IconPositionY
import jp.co.ralmetro.navi.MapArea
import jp.co.ralmetro.navi.MapCarData
import jp.co.ralmetro.navi.MapController
import jp.co.ralmetro.navi.MapEventListener
import jp.co.ralmetro.navi.MapFontScale
import jp.co.ralmetro.navi.MapInfo
import jp.co.ralmetro.navi.MapTheme
import jp.co.ralmetro.navi.MemoryPoint
import jp.co.ralmetro.navi.PixelCoordinates
import jp.co.ralmetro.navi.POICategoryType
import jp.co.ralmetro.navi.PointOfInterest
import jp.co.ralmetro.navi.PointsSortType
import jp.co.ralmetro.navi.RequestPointsType
import jp.co.ralmetro.navi.RouteInfo
import jp.co.ralmetro.navi.ScaleChangedCause
import jp.co.ralmetro.navi.SelectedMapElement
import jp.co.ralmetro.navi.StationFloor
import jp.co.ralmetro.navi.ZoomKind
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What the map proxy knows about the engine: the application handle and the current map.
 */
class MapInfoHolder {
    /**
     * Volatile, so a value written on one thread is visible to reads on other threads without
     * locking.
     */
    @Volatile
    var applicationInfo: ApplicationInfo? = null

    /**
     * Starts with an empty wrapper, so a new subscriber gets a value at once and MapInfoProxy
     * reads a null map until a real handle is pushed.
     */
    internal val dataSubject: BehaviorSubject<Optional<MapInfo?>> =
        BehaviorSubject.createDefault(Optional<MapInfo?>(null))

    /**
     * Starts true.
     */
    internal val flagSubject = FlagSubject(true)
}

/** A boolean state that can be read and observed. */
class FlagSubject(initial: Boolean) {
    /**
     * A BehaviorSubject keeps the latest value, so get() and a late observer both see the current
     * state, not just later changes.
     */
    private val subject = BehaviorSubject.createDefault(initial)

    fun update(value: Boolean) {
        subject.onNext(value)
    }

    /**
     * Falls back to false when the subject has no value to return.
     */
    fun get(): Boolean = subject.value ?: false

    /**
     * Returns the subject itself typed as an Observable, so callers can subscribe but cannot push
     * values without a cast.
     */
    fun observe(): Observable<Boolean> = subject
}

/** The one holder of the map's engine handles. */
val infoHolder = MapInfoHolder()

/**
 * These public accessors reach the holder's internal subjects, so code outside this module can use
 * them.
 */
fun dataSubject(holder: MapInfoHolder): BehaviorSubject<Optional<MapInfo?>> = holder.dataSubject

fun flagSubject(holder: MapInfoHolder): FlagSubject = holder.flagSubject

/**
 * The map proxy: creates the engine map on the drawing surface, passes the screens' map requests
 * to the MapController with the current map handle, and hands the engine's map events to every
 * registered listener.
 */
class MapInfoProxy(listener: MapEventListener) {

    /** The kind of a marker, which decides the group it is cleared with. */
    enum class MapIconType(private val kind: MapIconKind) {
        /**
         * addMarker files each marker id under its type's kind, and removeMarker clears markers by
         * kind.
         */
        Poi(MapIconKind.Poi),
        AppointedIcon(MapIconKind.AppointedIcon);

        fun getKind(): MapIconKind = kind
    }

    /** A group of markers that are cleared together. */
    enum class MapIconKind {
        Poi,
        AppointedIcon
    }

    /**
     * Fetched through getInstance on every access instead of being cached.
     */
    private val controller: MapController
        get() = MapController.getInstance()

    /**
     * Wraps the constructor's listener. It is always first in listeners: it is added at
     * construction, and removeMapEventListener never removes it. attach and detach act on this
     * wrapper only.
     */
    private val primary = SurfaceListener(listener)
    /**
     * Copy-on-write, so dispatch iterates a snapshot. A listener added or removed during an event
     * takes effect from the next event and causes no ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<MapSurfaceListener>().apply { add(primary) }
    /**
     * Marker ids by group, guarded by locking on this map. Insertion order is kept, and
     * removeAllMarkers follows it when it flattens the lists.
     */
    private val markers = LinkedHashMap<MapIconKind, MutableList<Int>>()

    /**
     * Re-read from the shared holder on each access, so every call acts on the latest handle. It
     * is null while the holder carries an empty wrapper.
     */
    private val mapInfo: MapInfo?
        get() = infoHolder.dataSubject.value?.value

    /**
     * Registered with the engine in init. Each callback wraps its arguments in a dispatch object
     * and applies it to every listener in list order.
     */
    private val engineListener = object : MapEventListener() {
        override fun onBorderIconChanged(visible: Boolean, iconName: String) =
            dispatch(BorderIconChangedDispatch(visible, iconName))

        override fun onCameraHeadingChanged(headingType: HeadingType, currentAngle: Int) =
            dispatch(CameraHeadingChangedDispatch(headingType, currentAngle))

        override fun onCameraTiltAngleChanged(newAngle: Int) =
            dispatch(CameraTiltChangedDispatch(newAngle))

        // The engine reports the request id first and the result code second, as the *Dispatch
        // classes pass them on.
        override fun onCreateMapFinished(requestId: Int, resultCode: Int, nativeId: MapInfo?) {
            // A nonzero result code counts as failure. The handler receives null, and no other
            // listener is told.
            if (resultCode != 0) {
                MapCreatedHandler(primary).invoke(null)
                return
            }
            MapCreatedHandler(primary).invoke(nativeId)
            // This loop calls only the added listeners. The primary gets nothing from it, only the
            // handler call above.
            listeners.filter { it !== primary }.forEach { it.onCreateMapFinished(requestId, resultCode, nativeId) }
        }

        override fun onDayNightModeChanged(dayOrNight: DayNightMode) =
            dispatch(DayNightModeChangedDispatch(dayOrNight))

        // Forwarded directly instead of through a dispatch object, with the arguments in the order
        // the engine supplied them.
        override fun onDeleteMapFinished(result: Int, requestId: Int) {
            listeners.forEach { it.onDeleteMapFinished(result, requestId) }
        }

        override fun onDisplayRoutesFinished(result: Int, requestId: Int) =
            dispatch(DisplayRoutesFinishedDispatch(result, requestId))

        override fun onEditPointsFinished(result: Int, requestId: Int, pointList: ArrayList<MemoryPoint>) =
            dispatch(EditPointsFinishedDispatch(result, requestId, pointList))

        override fun onFollowCarModeChanged(isFollowMode: Boolean) =
            dispatch(FollowCarModeChangedDispatch(isFollowMode))

        override fun onGetHomeInfoFinished(result: Int, hasInfo: Boolean, home: MemoryPoint) =
            dispatch(GetHomeInfoFinishedDispatch(result, hasInfo, home))

        override fun onGetTargetPointFinished(result: Int, requestId: Int, target: GeoCoordinates) =
            dispatch(GetTargetPointFinishedDispatch(result, requestId, target))

        override fun onHideRoutesFinished(result: Int, requestId: Int) =
            dispatch(HideRoutesFinishedDispatch(result, requestId))

        override fun onMapViewScaleChanged(newScale: Short, changedCause: ScaleChangedCause) =
            dispatch(MapViewScaleChangedDispatch(newScale, changedCause))

        override fun onRemovePointsFinished(result: Int, requestId: Int) =
            dispatch(RemovePointsFinishedDispatch(result, requestId))

        override fun onResultPointsList(result: Int, requestId: Int, actualDispNum: Int, hasNext: Boolean, itemList: ArrayList<MemoryPoint>) =
            dispatch(ResultPointsListDispatch(result, requestId, actualDispNum, hasNext, itemList))

        override fun onSavePointsFinished(result: Int, requestId: Int, pointList: ArrayList<MemoryPoint>) =
            dispatch(SavePointsFinishedDispatch(result, requestId, pointList))

        override fun onSelectedStationFloorChanged(station: StationFloor) =
            dispatch(StationFloorChangedDispatch(station))

        override fun onSetALLInfoFinished(result: Int, requestId: Int) =
            dispatch(SetAllInfoFinishedDispatch(result, requestId))

        override fun onSetCameraHeadingModeFinished(result: Int, requestId: Int, headingMode: CameraHeadingModeType) =
            dispatch(SetCameraHeadingModeFinishedDispatch(result, requestId, headingMode))

        override fun onSetDispModeFinished(result: Int, requestId: Int, dispMode: DisplayType) =
            dispatch(SetDispModeFinishedDispatch(result, requestId, dispMode))

        override fun onSetFollowCarModeFinished(result: Int, requestId: Int) =
            dispatch(SetFollowCarModeFinishedDispatch(result, requestId))

        override fun onSetMapViewBoundingBoxByCenterPointFinished(result: Int, requestId: Int) =
            dispatch(SetMapViewBoundingBoxByCenterPointFinishedDispatch(result, requestId))

        override fun onSetMapViewBoundingBoxFinished(result: Int, requestId: Int) =
            dispatch(SetMapViewBoundingBoxFinishedDispatch(result, requestId))

        override fun onSetMapViewSaveAreaFinished(result: Int, requestId: Int) =
            dispatch(SetMapViewSaveAreaFinishedDispatch(result, requestId))

        override fun onShowMapFinished(result: Int, requestId: Int, nativeId: MapInfo) =
            dispatch(ShowMapFinishedDispatch(result, requestId, nativeId))

        override fun onStationFloorAvailabilityChanged(available: Boolean, stationFloorList: ArrayList<StationFloor>) =
            dispatch(StationFloorAvailabilityChangedDispatch(available, stationFloorList))
    }

    /**
     * Registers for engine events and subscribes ApplicationInfoConsumer to the app-info publisher
     * as soon as the proxy is built, before any surface exists.
     */
    init {
        controller.addListener(engineListener)
        ApplicationControllerWrapper.getAppInfoPublisher().subscribe(ApplicationInfoConsumer)
    }

    /**
     * Applies one event to each listener over the list's snapshot, primary first.
     */
    private fun dispatch(action: (MapSurfaceListener) -> Unit) {
        listeners.forEach(action)
    }

    fun getMapInfoObservable(): Observable<Optional<MapInfo?>> = infoHolder.dataSubject

    fun addMapEventListener(listener: MapEventListener) {
        // A duplicate is found by the identity of the wrapped listener, so adding the same
        // listener twice leaves a single wrapper.
        if (listeners.none { it is SurfaceListener && it.target === listener }) {
            listeners.add(SurfaceListener(listener))
        }
    }

    fun removeMapEventListener(listener: MapEventListener) {
        // Also matches by identity. The primary wrapper stays even when its own target is passed,
        // so the constructor's listener cannot be removed this way.
        listeners.removeAll { it is SurfaceListener && it.target === listener && it !== primary }
    }

    // ---- surface ----

    /** Creates the engine map on the surface once the application is initialised. */
    fun onSurfaceCreated(surface: Surface, width: Int, height: Int, density: Float) {
        // The surface and size are stored before the async call, so the identity check in the
        // callback compares against the latest surface.
        primary.attach(surface, width, height, density.toDouble())
        // The callback may run later. It creates a map only if none exists yet and the primary
        // still holds this surface, so a surface that was replaced, or detached by release, in the
        // meantime gets no map.
        ApplicationControllerWrapper.getAppInfoAsync { appInfo ->
            if (mapInfo == null && primary.getSurface() === surface) {
                controller.createMap(appInfo, surface, width, height, density.toDouble())
            }
        }
    }

    /** Tells the engine the new size of the surface. */
    fun onSurfaceChanged(surface: Surface, width: Int, height: Int, density: Float) {
        // The stored surface and size are updated even when no map exists yet.
        primary.attach(surface, width, height, density.toDouble())
        val info = mapInfo ?: return
        val current = controller.getALLInfo(info) ?: return
        // Only the last two arguments, width and height, are given. Every other argument is null.
        controller.setALLInfo(info, MapCarDataMerger.mergeWithDefaults(current, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            width, height))
    }

    /** The camera and display state of the map, or null when there is no map. */
    fun getMapCarData(): MapCarData? = mapInfo?.let { controller.getALLInfo(it) }

    /** Deletes the engine map; the last car data goes to the listener before the map goes. */
    fun release() {
        val info = mapInfo
        if (info == null) {
            EmptyMapCarHandler.invoke(null)
        } else {
            // The car data is read before deleteMap runs. The handler gets its removedMarker()
            // result, or null when getALLInfo returns null.
            MapCarDataHandler(primary).invoke(controller.getALLInfo(info)?.removedMarker())
            controller.deleteMap(info)
        }
        // Clearing the surface makes a pending create callback from onSurfaceCreated fail its
        // surface check.
        primary.detach()
        // The marker record is emptied without any engine removeMarker calls, after the map itself
        // was deleted.
        synchronized(markers) { markers.clear() }
    }

    // ---- markers ----

    fun addMarker(type: MapIconType, coordinates: GeoCoordinates, imageUri: String): Int {
        // Returns -1 without calling the engine when there is no map. The marker is placed with
        // the CENTER_BOTTOM icon position.
        val info = mapInfo ?: return INVALID
        return remember(type, controller.addMarker(info, coordinates, imageUri, CENTER_BOTTOM))
    }

    fun addMarkerWithScale(type: MapIconType, coordinates: GeoCoordinates, imageUri: String,
                           centerDisplay: Boolean, scale: Int): Int {
        val info = mapInfo ?: return INVALID
        return remember(type, controller.addMarkerWithScale(info, coordinates, imageUri, centerDisplay, scale, CENTER_BOTTOM))
    }

    private fun remember(type: MapIconType, markerId: Int): Int {
        // Only ids of zero or more are recorded. A negative id from the engine goes back to the
        // caller unchanged and is never kept.
        if (markerId >= 0) {
            synchronized(markers) { markers.getOrPut(type.getKind()) { ArrayList() }.add(markerId) }
        }
        return markerId
    }

    fun removeMarker(kind: MapIconKind) {
        // The group leaves the record before the map check, so with no map its ids are dropped
        // without engine calls. The engine calls run outside the lock.
        val ids = synchronized(markers) { markers.remove(kind) } ?: return
        val info = mapInfo ?: return
        ids.forEach { controller.removeMarker(info, it) }
    }

    fun removeAllMarkers() {
        // Flattening and clearing happen in one locked step. A marker recorded at the same moment
        // lands either in this batch or in the emptied record, never between the two.
        val ids = synchronized(markers) { markers.values.flatten().also { markers.clear() } }
        val info = mapInfo ?: return
        ids.forEach { controller.removeMarker(info, it) }
    }

    // ---- camera ----

    fun setDispMode(type: DisplayType): Int = mapInfo?.let { controller.setDispMode(it, type) } ?: INVALID

    /**
     * Like the other Int-returning camera calls, this returns the controller's result, or -1 when
     * the request never reached the engine because there is no map.
     */
    fun setALLInfo(data: MapCarData): Int = mapInfo?.let { controller.setALLInfo(it, data) } ?: INVALID

    fun setCameraHeadingMode(type: CameraHeadingModeType): Int =
        mapInfo?.let { controller.setCameraHeadingMode(it, type) } ?: INVALID

    fun showMapByTiltAngle(scale: Short, tilt: Int, type: CameraHeadingModeType): Int =
        mapInfo?.let { controller.showMapByTiltAngle(it, scale, tilt, type) } ?: INVALID

    fun setAutoZoomEnable(enable: Boolean): Int = mapInfo?.let { controller.setAutoZoomEnable(it, enable) } ?: INVALID

    fun getTargetPoint(): Int = mapInfo?.let { controller.getTargetPoint(it) } ?: INVALID

    fun setTargetPoint(coordinates: GeoCoordinates): Int = mapInfo?.let { controller.setTargetPoint(it, coordinates) } ?: INVALID

    fun setTargetAndScale(coordinates: GeoCoordinates, scale: Int): Int =
        mapInfo?.let { controller.setTargetAndScale(it, coordinates, scale) } ?: INVALID

    /**
     * Returns nothing, so with no map the request is skipped without any sign to the caller.
     */
    fun setCenterOffsetByPixel(pixel: PixelCoordinates) {
        mapInfo?.let { controller.setCenterOffsetByPixel(it, pixel) }
    }

    fun setMapViewSaveArea(area: MapArea): Int = mapInfo?.let { controller.setMapViewSaveArea(it, area) } ?: INVALID

    fun setFollowCarMode(follow: Boolean): Int = mapInfo?.let { controller.setFollowCarMode(it, follow) } ?: INVALID

    fun setMapTheme(theme: MapTheme): Int = mapInfo?.let { controller.setMapTheme(it, theme) } ?: INVALID

    fun setMapFontScale(scale: MapFontScale): Int = mapInfo?.let { controller.setMapFontScale(it, scale) } ?: INVALID

    fun setVisibilityTrafficJam(visible: Boolean) {
        mapInfo?.let { controller.setVisibilityTrafficJam(it, visible) }
    }

    fun setVisibilityMemoryPoint(visible: Boolean) {
        mapInfo?.let { controller.setVisiblityMemoryPoint(it, visible) }
    }

    fun setMapViewBoundingBox(box: GeoRectangle): Int = mapInfo?.let { controller.setMapViewBoundingBox(it, box) } ?: INVALID

    fun setMapViewBoundingBoxByCenterPoint(box: GeoRectangle, center: GeoCoordinates): Int =
        mapInfo?.let { controller.setMapViewBoundingBoxByCenterPoint(it, box, center) } ?: INVALID

    fun pixelToGeoCoordinates(pixel: PixelCoordinates): GeoCoordinates? =
        mapInfo?.let { controller.convertPixelCoordsToGeoCoords(it, pixel) }

    fun scrollTo(coordinates: GeoCoordinates): Int = mapInfo?.let { controller.scrollTo(it, coordinates) } ?: INVALID

    fun zoomIn() {
        mapInfo?.let { controller.zoomMap(it, ZoomKind.ZOOM_IN) }
    }

    fun zoomOut() {
        mapInfo?.let { controller.zoomMap(it, ZoomKind.ZOOM_OUT) }
    }

    /** Shows more detail: the scale id goes down by level steps, as far as the finest scale. */
    fun increaseZoomLevel(level: Int): Boolean = changeScale(-level)

    /** Shows more area: the scale id goes up by level steps, as far as the widest scale. */
    fun decreaseZoomLevel(level: Int): Boolean = changeScale(level)

    /**
     * Example: scaleId 17 with steps 3 gives 20, which is clamped to 18, and the map is shown at
     * 18 with its current tilt and heading mode. At scaleId 18 the same call clamps to 18, equal
     * to the current id, and returns false without an engine call.
     */
    private fun changeScale(steps: Int): Boolean {
        val info = mapInfo ?: return false
        val current = controller.getALLInfo(info) ?: return false
        val scale = (current.scaleId + steps).coerceIn(MIN_SCALE_ID, MAX_SCALE_ID)
        // steps 0 also returns false, but only after the map state has been read.
        if (steps == 0 || scale == current.scaleId.toInt()) return false
        // Success means a non-negative controller result, the same rule remember uses for marker
        // ids.
        return controller.showMapByTiltAngle(info, scale.toShort(), current.tiltAngle,
            current.cameraHeadingModeType) >= 0
    }

    /**
     * Shows the POI icons of the chosen categories and hides every other category: restaurants,
     * fuel stations and convenience stores (kiosks).
     */
    @JvmOverloads
    fun setPoiIconVisibility(restaurant: Boolean = false, gasStation: Boolean = false, convenienceStore: Boolean = false) {
        // All defaults are false, so a call with no arguments hides every category. @JvmOverloads
        // gives Java callers the shorter overloads.
        val info = mapInfo ?: return
        // A null category list counts as empty, so an empty list is sent to the engine. A category
        // is kept by its type alone: gasStation true with the others false keeps only the
        // FUEL_STATION entries.
        val shown = controller.availablePoiCategories.orEmpty().filter {
            when (it.categoryType) {
                POICategoryType.RESTAURANT -> restaurant
                POICategoryType.FUEL_STATION -> gasStation
                POICategoryType.KIOSK -> convenienceStore
                else -> false
            }
        }
        controller.updatePOICategories(info, ArrayList(shown))
    }

    // ---- routes and points ----

    fun displayRoutes(routes: ArrayList<RouteInfo>, highlights: ArrayList<Boolean>): Int =
        mapInfo?.let { controller.displayRoutes(it, routes, highlights) } ?: INVALID

    fun hideRoutes(routes: ArrayList<RouteInfo>): Int = mapInfo?.let { controller.hideRoutes(it, routes) } ?: INVALID

    fun requestPoints(sortType: PointsSortType, type: RequestPointsType): Int =
        mapInfo?.let { controller.requestPoints(it, sortType, type) } ?: INVALID

    fun editPoints(points: ArrayList<MemoryPoint>): Int = mapInfo?.let { controller.editPoints(it, points) } ?: INVALID

    fun savePoints(points: ArrayList<MemoryPoint>): Int = mapInfo?.let { controller.savePoints(it, points) } ?: INVALID

    fun removePoints(points: ArrayList<MemoryPoint>): Int = mapInfo?.let { controller.removePoints(it, points) } ?: INVALID

    fun getPointByMapElement(element: SelectedMapElement): MemoryPoint? =
        mapInfo?.let { controller.getPointByMapElement(it, element) }

    fun getPOIByMapElement(element: SelectedMapElement): PointOfInterest? =
        mapInfo?.let { controller.getPOIByMapElement(it, element) }

    /**
     * Hands the events of one screen listener on, and supplies the surface the map draws on.
     */
    private class SurfaceListener(val target: MapEventListener) : MapSurfaceListener() {
        /**
         * The engine reads the surface and its size through the getters below. The wrapper starts
         * with no surface, zero size and scale 1.0.
         */
        private var surface: Surface? = null
        private var width = 0
        private var height = 0
        private var scale = 1.0

        fun attach(surface: Surface, width: Int, height: Int, scale: Double) {
            this.surface = surface
            this.width = width
            this.height = height
            this.scale = scale
        }

        /**
         * Only the surface is cleared. Width, height and scale keep their last values until the
         * next attach.
         */
        fun detach() {
            surface = null
        }

        /**
         * This wrapper ignores car data updates.
         */
        override fun updateCarData(data: MapCarData) = Unit
        override fun getSurface(): Surface? = surface
        override fun getWidth(): Int = width
        override fun getHeight(): Int = height
        override fun getScale(): Double = scale

        override fun onBorderIconChanged(visible: Boolean, iconName: String?) = target.onBorderIconChanged(visible, iconName)
        override fun onCameraHeadingChanged(headingType: HeadingType?, currentAngle: Int) = target.onCameraHeadingChanged(headingType, currentAngle)
        override fun onCameraTiltAngleChanged(newAngle: Int) = target.onCameraTiltAngleChanged(newAngle)
        override fun onCreateMapFinished(result: Int, requestId: Int, nativeId: MapInfo?) = target.onCreateMapFinished(result, requestId, nativeId)
        override fun onDayNightModeChanged(dayOrNight: DayNightMode?) = target.onDayNightModeChanged(dayOrNight)
        override fun onDeleteMapFinished(result: Int, requestId: Int) = target.onDeleteMapFinished(result, requestId)
        override fun onDisplayRoutesFinished(result: Int, requestId: Int) = target.onDisplayRoutesFinished(result, requestId)
        override fun onEditPointsFinished(result: Int, requestId: Int, pointList: ArrayList<MemoryPoint>?) = target.onEditPointsFinished(result, requestId, pointList)
        override fun onFollowCarModeChanged(isFollowMode: Boolean) = target.onFollowCarModeChanged(isFollowMode)
        override fun onGetHomeInfoFinished(result: Int, hasInfo: Boolean, home: MemoryPoint?) = target.onGetHomeInfoFinished(result, hasInfo, home)
        /**
         * The parameter named target hides the property, so the wrapped listener is reached as
         * this.target.
         */
        override fun onGetTargetPointFinished(result: Int, requestId: Int, target: GeoCoordinates?) = this.target.onGetTargetPointFinished(result, requestId, target)
        override fun onHideRoutesFinished(result: Int, requestId: Int) = target.onHideRoutesFinished(result, requestId)
        override fun onMapViewScaleChanged(newScale: Short, changedCause: ScaleChangedCause?) = target.onMapViewScaleChanged(newScale, changedCause)
        override fun onRemovePointsFinished(result: Int, requestId: Int) = target.onRemovePointsFinished(result, requestId)
        override fun onResultPointsList(result: Int, requestId: Int, actualDispNum: Int, hasNext: Boolean, itemList: ArrayList<MemoryPoint>?) = target.onResultPointsList(result, requestId, actualDispNum, hasNext, itemList)
        override fun onSavePointsFinished(result: Int, requestId: Int, pointList: ArrayList<MemoryPoint>?) = target.onSavePointsFinished(result, requestId, pointList)
        override fun onSelectedStationFloorChanged(station: StationFloor?) = target.onSelectedStationFloorChanged(station)
        override fun onSetALLInfoFinished(result: Int, requestId: Int) = target.onSetALLInfoFinished(result, requestId)
        override fun onSetCameraHeadingModeFinished(result: Int, requestId: Int, headingMode: CameraHeadingModeType?) = target.onSetCameraHeadingModeFinished(result, requestId, headingMode)
        override fun onSetDispModeFinished(result: Int, requestId: Int, dispMode: DisplayType?) = target.onSetDispModeFinished(result, requestId, dispMode)
        override fun onSetFollowCarModeFinished(result: Int, requestId: Int) = target.onSetFollowCarModeFinished(result, requestId)
        override fun onSetMapViewBoundingBoxByCenterPointFinished(result: Int, requestId: Int) = target.onSetMapViewBoundingBoxByCenterPointFinished(result, requestId)
        override fun onSetMapViewBoundingBoxFinished(result: Int, requestId: Int) = target.onSetMapViewBoundingBoxFinished(result, requestId)
        override fun onSetMapViewSaveAreaFinished(result: Int, requestId: Int) = target.onSetMapViewSaveAreaFinished(result, requestId)
        override fun onShowMapFinished(result: Int, requestId: Int, nativeId: MapInfo?) = target.onShowMapFinished(result, requestId, nativeId)
        override fun onStationFloorAvailabilityChanged(available: Boolean, stationFloorList: ArrayList<StationFloor>?) = target.onStationFloorAvailabilityChanged(available, stationFloorList)
    }

    private companion object {
        /**
         * Returned by the Int-returning calls when there is no map. Like it, the failed marker ids
         * that remember refuses are negative.
         */
        const val INVALID = -1
        const val MIN_SCALE_ID = 0
        /**
         * changeScale clamps scale ids to the range 0 to 18.
         */
        const val MAX_SCALE_ID = 18
        /**
         * The icon position passed with every marker this proxy adds: centre in x, bottom in y.
         */
        val CENTER_BOTTOM = IconPosition(IconPositionX.ICONPOS_CENTER, IconPositionY.ICONPOS_BOTTOM)
    }
}

/**
 * Gives the app side the map handle as it comes and goes.
 */
class MapBridge private constructor() {
    /**
     * Returns the shared subject itself, the same one getMapInfoObservable exposes. It is typed as
     * a BehaviorSubject, so a caller can also push values into it.
     */
    fun mapInfo(): BehaviorSubject<Optional<MapInfo?>> = dataSubject(infoHolder)

    companion object {
        // @JvmStatic lets Java call MapBridge.getInstance() directly. With the private
        // constructor, this is the only instance.
        @JvmStatic
        val instance = MapBridge()
    }
}
