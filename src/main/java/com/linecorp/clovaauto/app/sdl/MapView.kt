/*
 * The engine reports through the listener, which writes each change into its MapValue and then
 * pushes it on the matching stream, so a late reader finds the current value while subscribers see
 * only later changes. The map's lifetime follows the surface: creation calls onPreCreateMap and
 * hands the surface to the proxy, and the engine's create result sets mapInfo and posts
 * onPostCreateMap. Destruction calls onPreDeleteMap and releases the proxy, and the delete result
 * clears mapInfo and posts onPostDeleteMap. The setters keep the requested value first and then
 * forward it to the proxy.
 */
package com.linecorp.clovaauto.app.sdl

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.map.bridge.MapInfoProxy
import app.map.bridge.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import jp.co.ralmetro.navi.CameraHeadingModeType
import jp.co.ralmetro.navi.DayNightMode
import jp.co.ralmetro.navi.DisplayType
import jp.co.ralmetro.navi.GeoCoordinates
import jp.co.ralmetro.navi.HeadingType
import jp.co.ralmetro.navi.MapEventListener
import jp.co.ralmetro.navi.MapFontScale
import jp.co.ralmetro.navi.MapInfo
import jp.co.ralmetro.navi.MapTheme
import jp.co.ralmetro.navi.MemoryPoint
import jp.co.ralmetro.navi.ScaleChangedCause
import jp.co.ralmetro.navi.StationFloor

/**
 * The map of the head-unit screen: an engine map drawn on this surface (through the map proxy),
 * its state kept as values the display reads once the map exists, and its changes as streams.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SurfaceView(context, attrs), SurfaceHolder.Callback {

    /** The map's lifetime as the display follows it. */
    interface MapInfoCallback {
        fun onPreCreateMap()
        fun onPostCreateMap(mapInfo: MapInfo)
        fun onPreDeleteMap(mapInfo: MapInfo)
        fun onPostDeleteMap()
    }

    /** One piece of map state: read once by whoever needs its current value. */
    class MapValue<T>(@Volatile var value: T? = null) {
        /**
         * Calls the block at once, on the caller's thread, with the current value, which may be
         * null; nothing is kept, so a later change does not call it again.
         */
        fun observeOnce(block: (T?) -> Unit) = block(value)
    }

    /**
     * These start as TYPE_2DHU, day, map shown and following the car; scale, heading angle and
     * border icon stay null until the engine or a setter gives them.
     */
    val dispMode = MapValue(DisplayType.TYPE_2DHU)
    val nightMode = MapValue(false)
    val scaleId = MapValue<Short>()
    val showMap = MapValue(true)
    val carFollowing = MapValue(true)
    val cameraHeadingAngle = MapValue<Float>()
    val borderIconUrl = MapValue<String>()

    /**
     * Serialized so that listener callbacks can emit without racing each other; a publish subject
     * keeps no value, so a subscriber gets only later changes and must read the MapValue for the
     * current one.
     */
    private val dispModeSubject = PublishSubject.create<DisplayType>().toSerialized()
    private val scaleSubject = PublishSubject.create<Short>().toSerialized()
    private val dayNightSubject = PublishSubject.create<DayNightMode>().toSerialized()
    private val followCarSubject = PublishSubject.create<Boolean>().toSerialized()
    private val compassSubject = PublishSubject.create<Int>().toSerialized()
    private val borderIconSubject = PublishSubject.create<Optional<String>>().toSerialized()

    /**
     * Each read builds a new Flowable on the subject; LATEST keeps only the newest unsent item
     * when a subscriber falls behind.
     */
    val dispModePublisher: Flowable<DisplayType> get() = dispModeSubject.toFlowable(BackpressureStrategy.LATEST)
    val scalePublisher: Flowable<Short> get() = scaleSubject.toFlowable(BackpressureStrategy.LATEST)
    val dayNightModePublisher: Flowable<DayNightMode> get() = dayNightSubject.toFlowable(BackpressureStrategy.LATEST)
    val followCarModePublisher: Flowable<Boolean> get() = followCarSubject.toFlowable(BackpressureStrategy.LATEST)
    val compassPublisher: Flowable<Int> get() = compassSubject.toFlowable(BackpressureStrategy.LATEST)
    val borderIconPublisher: Flowable<Optional<String>> get() = borderIconSubject.toFlowable(BackpressureStrategy.LATEST)

    var mapInfoCallback: MapInfoCallback? = null

    /**
     * Volatile so that a value written by the listener is seen by any thread that reads it.
     */
    @Volatile
    var mapInfo: MapInfo? = null
        private set

    private val listener = object : MapEventListener() {
        // A null map from the engine leaves mapInfo and the callback untouched; the result code is
        // not checked.
        override fun onCreateMapFinished(result: Int, requestId: Int, nativeId: MapInfo?) {
            val info = nativeId ?: return
            mapInfo = info
            post { mapInfoCallback?.onPostCreateMap(info) }
        }

        override fun onDeleteMapFinished(result: Int, requestId: Int) {
            // Cleared without looking at the result, so a failed delete still ends with no map.
            mapInfo = null
            post { mapInfoCallback?.onPostDeleteMap() }
        }

        // The engine reports the request id first and the result code second.
        override fun onSetDispModeFinished(requestId: Int, resultCode: Int, dispMode: DisplayType?) {
            // Only a zero result that carries a mode updates the kept mode and the stream; any
            // other code leaves both as they were.
            if (resultCode != 0 || dispMode == null) return
            this@MapView.dispMode.value = dispMode
            dispModeSubject.onNext(dispMode)
        }

        override fun onMapViewScaleChanged(newScale: Short, changedCause: ScaleChangedCause?) {
            scaleId.value = newScale
            scaleSubject.onNext(newScale)
        }

        override fun onDayNightModeChanged(dayOrNight: DayNightMode?) {
            dayOrNight ?: return
            // Any mode other than DAYNIGHTMODE_NIGHT counts as day.
            nightMode.value = dayOrNight == DayNightMode.DAYNIGHTMODE_NIGHT
            dayNightSubject.onNext(dayOrNight)
        }

        override fun onFollowCarModeChanged(isFollowMode: Boolean) {
            carFollowing.value = isFollowMode
            followCarSubject.onNext(isFollowMode)
        }

        override fun onCameraHeadingChanged(headingType: HeadingType?, currentAngle: Int) {
            // Kept as a Float but emitted as the engine's Int; the heading type is not used.
            cameraHeadingAngle.value = currentAngle.toFloat()
            compassSubject.onNext(currentAngle)
        }

        override fun onBorderIconChanged(visible: Boolean, iconName: String?) {
            // A hidden icon is kept as null, and the stream then gets an Optional wrapping an
            // empty string.
            val name = if (visible) iconName else null
            borderIconUrl.value = name
            borderIconSubject.onNext(Optional(name ?: ""))
        }

        override fun onShowMapFinished(requestId: Int, resultCode: Int, nativeId: MapInfo?) {
            // A zero result sets showMap to true; any other code sets it to false.
            showMap.value = resultCode == 0
        }

        override fun onCameraTiltAngleChanged(newAngle: Int) = Unit
        override fun onDisplayRoutesFinished(result: Int, requestId: Int) = Unit
        override fun onEditPointsFinished(result: Int, requestId: Int, pointList: ArrayList<MemoryPoint>?) = Unit
        override fun onGetHomeInfoFinished(result: Int, hasInfo: Boolean, home: MemoryPoint?) = Unit
        override fun onGetTargetPointFinished(result: Int, requestId: Int, target: GeoCoordinates?) = Unit
        override fun onHideRoutesFinished(result: Int, requestId: Int) = Unit
        override fun onRemovePointsFinished(result: Int, requestId: Int) = Unit
        override fun onResultPointsList(result: Int, requestId: Int, actualDispNum: Int, hasNext: Boolean, itemList: ArrayList<MemoryPoint>?) = Unit
        override fun onSavePointsFinished(result: Int, requestId: Int, pointList: ArrayList<MemoryPoint>?) = Unit
        override fun onSelectedStationFloorChanged(station: StationFloor?) = Unit
        override fun onSetALLInfoFinished(result: Int, requestId: Int) = Unit
        override fun onSetCameraHeadingModeFinished(result: Int, requestId: Int, headingMode: CameraHeadingModeType?) = Unit
        override fun onSetFollowCarModeFinished(result: Int, requestId: Int) = Unit
        override fun onSetMapViewBoundingBoxByCenterPointFinished(result: Int, requestId: Int) = Unit
        override fun onSetMapViewBoundingBoxFinished(result: Int, requestId: Int) = Unit
        override fun onSetMapViewSaveAreaFinished(result: Int, requestId: Int) = Unit
        override fun onStationFloorAvailabilityChanged(available: Boolean, stationFloorList: ArrayList<StationFloor>?) = Unit
    }

    /**
     * Lazy, so the engine object is made on first use, which may be a setter called before the
     * surface exists.
     */
    private val proxy by lazy { MapInfoProxy(listener) }

    init {
        holder.addCallback(this)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // onPreCreateMap comes before the surface reaches the engine; the view's own size is
        // passed, with the display density.
        mapInfoCallback?.onPreCreateMap()
        proxy.onSurfaceCreated(holder.surface, width, height, resources.displayMetrics.density)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        proxy.onSurfaceChanged(holder.surface, width, height, resources.displayMetrics.density)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // onPreDeleteMap is called only while a map exists, and before the release.
        mapInfo?.let { mapInfoCallback?.onPreDeleteMap(it) }
        proxy.release()
    }

    /** Shows the map at the kept scale and display mode. */
    fun show() {
        // The scale is the kept value, else the engine's car data, else nothing at all is done.
        // For example, with no kept scale and a car-data scale of 5, the map shows at 5. Tilt
        // falls back to 0 and heading mode to HEADING_UP.
        val scale = scaleId.value ?: proxy.getMapCarData()?.scaleId ?: return
        proxy.setDispMode(getCurrentDispMode())
        proxy.showMapByTiltAngle(scale, proxy.getMapCarData()?.tiltAngle ?: 0,
            proxy.getMapCarData()?.cameraHeadingModeType ?: CameraHeadingModeType.HEADING_UP)
    }

    fun getCurrentDispMode(): DisplayType = dispMode.value ?: DisplayType.TYPE_2DHU

    fun setDispMode(type: DisplayType) {
        // The kept mode changes at once, before the engine confirms it; the stream emits only when
        // the engine reports the change.
        dispMode.value = type
        proxy.setDispMode(type)
    }

    fun setScale(scale: Short) {
        // Kept even when there is no car data, so a later show() uses it; the stream emits only
        // once the engine reports the scale change.
        scaleId.value = scale
        val data = proxy.getMapCarData() ?: return
        proxy.showMapByTiltAngle(scale, data.tiltAngle, data.cameraHeadingModeType)
    }

    fun setMapTheme(theme: MapTheme) {
        proxy.setMapTheme(theme)
    }

    fun updatePOICategories(restaurant: Boolean, gasStation: Boolean, convenienceStore: Boolean) =
        proxy.setPoiIconVisibility(restaurant, gasStation, convenienceStore)

    fun setAutoZoomEnable(enable: Boolean) {
        proxy.setAutoZoomEnable(enable)
    }

    fun setFontScale(scale: MapFontScale) {
        proxy.setMapFontScale(scale)
    }

    fun setTrafficJam(visible: Boolean) = proxy.setVisibilityTrafficJam(visible)

    fun setFollowCarMode(follow: Boolean) {
        // Kept at once without emitting; followCarModePublisher emits when the engine reports the
        // change.
        carFollowing.value = follow
        proxy.setFollowCarMode(follow)
    }

    fun increaseZoomLevel(level: Int): Boolean = proxy.increaseZoomLevel(level)

    fun decreaseZoomLevel(level: Int): Boolean = proxy.decreaseZoomLevel(level)

    /** Moves the map to the point and stops following the car there. */
    fun jumpTo(coordinates: GeoCoordinates) {
        setFollowCarMode(false)
        proxy.scrollTo(coordinates)
    }
}
