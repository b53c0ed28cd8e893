/*
 * Declares the Java side of a map engine run in native code. MapController lists the operations,
 * and its nested CppProxy implements each one by calling a private native method with its stored
 * nativeRef first and the caller's arguments unchanged. Callers get the controller from the native
 * getInstance. Most operations name their map with a MapInfo handle, while addListener,
 * removeListener, getAvailablePoiCategories, getDayOrNightState and createMap take none. Results
 * return as int codes or value objects from native code, and MapEventListener objects reach native
 * code through addListener. A CppProxy frees its native object at most once, on an explicit
 * _djinni_private_destroy call or on finalization.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every operation except getInstance is abstract, so all behaviour lives in a subclass; within
 * this file that subclass is CppProxy.
 */
public abstract class MapController {

    /**
     * The listener is only forwarded. No Java field here keeps a reference to it, so whether it
     * stays registered and reachable is up to the native implementation.
     */
    public abstract void addListener(MapEventListener listener);

    /**
     * Returns a MapCarData for the given map, the same type that setALLInfo accepts.
     */
    public abstract MapCarData getALLInfo(MapInfo nativeId);

    /**
     * Takes no map handle, so the list belongs to the controller rather than to one map.
     * updatePOICategories later pushes a list of the same element type to a specific map.
     */
    public abstract ArrayList<PoiCategoryAndName> getAvailablePoiCategories();

    public abstract PixelCoordinates getCenterPixelCoords(MapInfo nativeId);

    /**
     * Returns only an int. In this interface and in MapEventListener, a home MemoryPoint appears
     * only as an argument of onGetHomeInfoFinished, next to a hasInfo flag.
     */
    public abstract int getHomeInfo(MapInfo nativeId);

    public abstract MapFontScale getMapFontScale(MapInfo nativeId);

    /**
     * Both this and getPointByMapElement take a SelectedMapElement, the element type of the list
     * that selectElementsOnMap returns.
     */
    public abstract PointOfInterest getPOIByMapElement(MapInfo nativeId, SelectedMapElement element);

    public abstract MemoryPoint getPointByMapElement(MapInfo nativeId, SelectedMapElement element);

    public abstract StationFloor getStationFloor(MapInfo nativeId);

    /**
     * Like getHomeInfo, this returns only an int. The GeoCoordinates target appears as an argument
     * of MapEventListener.onGetTargetPointFinished.
     */
    public abstract int getTargetPoint(MapInfo nativeId);

    /**
     * Raw touch input: x, y and the touchEvent code are plain ints, and nothing on the Java side
     * checks their ranges.
     */
    public abstract void onTouch(MapInfo nativeId, int x, int y, int touchEvent);

    public abstract void removeListener(MapEventListener listener);

    /**
     * Takes a list of pixel points rather than one point, together with an operation type, and
     * returns an int status.
     */
    public abstract int rotateAndZoom(MapInfo nativeId, ArrayList<PixelCoordinates> pixelCoords, RotateAndZoomOperationType operationType);

    /**
     * The pixel and percentage forms below both return void, so a caller gets no status code back
     * from either.
     */
    public abstract void setCenterOffsetByPixel(MapInfo nativeId, PixelCoordinates pixelCoords);

    public abstract void setCenterOffsetByPercentage(MapInfo nativeId, PixelPercentage percentage);

    /**
     * The DisplayType passed here has a counterpart in MapEventListener.onSetDispModeFinished,
     * which reports a DisplayType with a result and request id.
     */
    public abstract int setDispMode(MapInfo nativeId, DisplayType display);

    public abstract int setMapTheme(MapInfo nativeId, MapTheme theme);

    /**
     * The scale here is an int, while showMap takes a short mapScale and onMapViewScaleChanged
     * reports a short. A value above Short.MAX_VALUE (32767) therefore fits this call but not
     * those.
     */
    public abstract int setTargetAndScale(MapInfo nativeId, GeoCoordinates geoCoords, int scale);

    public abstract int setVisibilityStationFloor(MapInfo nativeId, boolean visible);

    /**
     * Unlike the station-floor and driving-advice visibility setters, this one and
     * setVisiblityMemoryPoint return void.
     */
    public abstract void setVisibilityTrafficJam(MapInfo nativeId, boolean visible);

    public abstract void setVisiblityMemoryPoint(MapInfo nativeId, boolean visible);

    public abstract int setVisibilityDrivingAdvices(MapInfo nativeId, boolean visible);

    /**
     * showMap sets the display type, while showMapByTiltAngle sets a tilt angle and heading mode
     * instead. Both take the scale as a short.
     */
    public abstract int showMap(MapInfo nativeId, short mapScale, DisplayType display);

    public abstract int showMapByTiltAngle(MapInfo nativeId, short mapScale, int tiltAngle, CameraHeadingModeType cameraHeadingMode);

    public abstract int scrollTo(MapInfo nativeId, GeoCoordinates geoCoords);

    public abstract int setAutoZoomEnable(MapInfo nativeId, boolean enable);

    /**
     * Returns void, so no status code is available for a zoom step.
     */
    public abstract void zoomMap(MapInfo nativeId, ZoomKind zoomKind);

    public abstract ArrayList<SelectedMapElement> selectElementsOnMap(MapInfo nativeId, PixelCoordinates pixelCoord);

    public abstract int setMapFontScale(MapInfo nativeId, MapFontScale scale);

    public abstract void updatePOICategories(MapInfo nativeId, ArrayList<PoiCategoryAndName> declaredCategories);

    public abstract int setTargetPoint(MapInfo nativeId, GeoCoordinates geoCoords);

    /**
     * addMarkerWithScale adds a hasScale flag and a scaleLevel to these arguments. removeMarker
     * identifies a marker by an int.
     */
    public abstract int addMarker(MapInfo nativeId, GeoCoordinates coords, String iconName, IconPosition iconPosition);

    public abstract int addMarkerWithScale(MapInfo nativeId, GeoCoordinates coords, String iconName, boolean hasScale, int scaleLevel, IconPosition iconPosition);

    public abstract int removeMarker(MapInfo nativeId, int markerId);

    public abstract int setMapViewSaveArea(MapInfo nativeId, MapArea mapArea);

    /**
     * Differs from setMapViewBoundingBox only by the extra center position argument.
     */
    public abstract int setMapViewBoundingBoxByCenterPoint(MapInfo nativeId, GeoRectangle mapBoundingBox, GeoCoordinates centerPosition);

    public abstract int setMapViewBoundingBox(MapInfo nativeId, GeoRectangle mapBoundingBox);

    public abstract int setStationFloor(MapInfo nativeId, StationFloor stationFloor);

    public abstract int setCameraTiltAngle(MapInfo nativeId, int tiltAngle);

    public abstract int setCameraHeadingMode(MapInfo nativeId, CameraHeadingModeType headingMode);

    /**
     * requestPoints reads, while editPoints, savePoints and removePoints each take a whole list of
     * MemoryPoint in a single call.
     */
    public abstract int requestPoints(MapInfo nativeId, PointsSortType sortType, RequestPointsType requestType);

    public abstract int editPoints(MapInfo nativeId, ArrayList<MemoryPoint> pointList);

    public abstract int savePoints(MapInfo nativeId, ArrayList<MemoryPoint> pointList);

    public abstract int removePoints(MapInfo nativeId, ArrayList<MemoryPoint> pointList);

    public abstract int setFollowCarMode(MapInfo nativeId, boolean followCar);

    /**
     * departureTime is a plain int and the day is an enum. hideStatisticsTrafficJam takes only the
     * map handle.
     */
    public abstract int displayStatisticsTrafficJam(MapInfo nativeId, int departureTime, DayOfTheWeek dayOfTheWeek);

    public abstract int hideStatisticsTrafficJam(MapInfo nativeId);

    public abstract int setALLInfo(MapInfo nativeId, MapCarData mapCar);

    public abstract DayNightMode getDayOrNightState();

    /**
     * routeList and selectedRoutes are separate lists, and the Java side does not compare their
     * sizes before passing them on.
     */
    public abstract int displayRoutes(MapInfo nativeId, ArrayList<RouteInfo> routeList, ArrayList<Boolean> selectedRoutes);

    public abstract int hideRoutes(MapInfo nativeId, ArrayList<RouteInfo> routeList);

    /**
     * Converts a screen pixel position on the given map to geographic coordinates. The work is
     * done entirely in native code.
     */
    public abstract GeoCoordinates convertPixelCoordsToGeoCoords(MapInfo nativeId, PixelCoordinates pixelCoord);

    /**
     * surface is typed Object, so any reference compiles here and its meaning is left to native
     * code. No MapInfo is returned; MapEventListener.onCreateMapFinished is the callback that
     * carries one.
     */
    public abstract int createMap(ApplicationInfo application, Object surface, int width, int height, double pixelRatio);

    /**
     * The MapInfo given here names the map to remove. onDeleteMapFinished reports only a result
     * and a request id.
     */
    public abstract int deleteMap(MapInfo nativeId);

    /**
     * Each call goes through the static native CppProxy.getInstance. MapController has no field
     * that caches the result, so whether calls share one object is decided in native code.
     */
    public static MapController getInstance()
    {
        return CppProxy.getInstance();
    }

    /**
     * Wraps a native pointer and forwards every MapController operation to a private native
     * method, passing nativeRef first so that native code can find its object.
     */
    private static final class CppProxy extends MapController
    {
        /**
         * Native object address, set once and non-zero because of the constructor check.
         */
        private final long nativeRef;
        /**
         * Changes from false to true at most once and gates the call to nativeDestroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so outside this class an instance can only be created from native code.
         */
        private CppProxy(long nativeRef)
        {
            // A zero pointer is rejected up front, so every native call made later through this
            // proxy receives a non-zero nativeRef.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * Can be called explicitly to free the native object early. finalize calls it again later,
         * which is harmless because of the flag.
         */
        public void _djinni_private_destroy()
        {
            // getAndSet is atomic, so a second call, or an explicit call racing with finalize on
            // another thread, sees true and skips the release. Without the flag, nativeDestroy
            // could run twice on the same pointer.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        /**
         * The garbage collector invokes this at a time Java does not guarantee, so it acts as the
         * release path when _djinni_private_destroy was never called.
         */
        protected void finalize() throws java.lang.Throwable
        {
            // The native object is freed before the base class finalizer runs.
            _djinni_private_destroy();
            super.finalize();
        }

        public void addListener(MapEventListener listener)
        {
            // Like every forwarder below, this passes the stored nativeRef and adds no null or
            // state checks of its own.
            native_addListener(this.nativeRef, listener);
        }
        private native void native_addListener(long _nativeRef, MapEventListener listener);

        public MapCarData getALLInfo(MapInfo nativeId)
        {
            // The returned object comes straight from native code, and nothing on the Java side
            // alters it.
            return native_getALLInfo(this.nativeRef, nativeId);
        }
        private native MapCarData native_getALLInfo(long _nativeRef, MapInfo nativeId);

        public ArrayList<PoiCategoryAndName> getAvailablePoiCategories()
        {
            return native_getAvailablePoiCategories(this.nativeRef);
        }
        private native ArrayList<PoiCategoryAndName> native_getAvailablePoiCategories(long _nativeRef);

        public PixelCoordinates getCenterPixelCoords(MapInfo nativeId)
        {
            return native_getCenterPixelCoords(this.nativeRef, nativeId);
        }
        private native PixelCoordinates native_getCenterPixelCoords(long _nativeRef, MapInfo nativeId);

        public int getHomeInfo(MapInfo nativeId)
        {
            return native_getHomeInfo(this.nativeRef, nativeId);
        }
        private native int native_getHomeInfo(long _nativeRef, MapInfo nativeId);

        public MapFontScale getMapFontScale(MapInfo nativeId)
        {
            return native_getMapFontScale(this.nativeRef, nativeId);
        }
        private native MapFontScale native_getMapFontScale(long _nativeRef, MapInfo nativeId);

        public PointOfInterest getPOIByMapElement(MapInfo nativeId, SelectedMapElement element)
        {
            return native_getPOIByMapElement(this.nativeRef, nativeId, element);
        }
        private native PointOfInterest native_getPOIByMapElement(long _nativeRef, MapInfo nativeId, SelectedMapElement element);

        public MemoryPoint getPointByMapElement(MapInfo nativeId, SelectedMapElement element)
        {
            return native_getPointByMapElement(this.nativeRef, nativeId, element);
        }
        private native MemoryPoint native_getPointByMapElement(long _nativeRef, MapInfo nativeId, SelectedMapElement element);

        public StationFloor getStationFloor(MapInfo nativeId)
        {
            return native_getStationFloor(this.nativeRef, nativeId);
        }
        private native StationFloor native_getStationFloor(long _nativeRef, MapInfo nativeId);

        public int getTargetPoint(MapInfo nativeId)
        {
            return native_getTargetPoint(this.nativeRef, nativeId);
        }
        private native int native_getTargetPoint(long _nativeRef, MapInfo nativeId);

        public void onTouch(MapInfo nativeId, int x, int y, int touchEvent)
        {
            // No return value, so touch handling reports nothing back to the caller through this
            // path.
            native_onTouch(this.nativeRef, nativeId, x, y, touchEvent);
        }
        private native void native_onTouch(long _nativeRef, MapInfo nativeId, int x, int y, int touchEvent);

        public void removeListener(MapEventListener listener)
        {
            native_removeListener(this.nativeRef, listener);
        }
        private native void native_removeListener(long _nativeRef, MapEventListener listener);

        public int rotateAndZoom(MapInfo nativeId, ArrayList<PixelCoordinates> pixelCoords, RotateAndZoomOperationType operationType)
        {
            // The list object itself is handed to native code, without any copy made on the Java
            // side.
            return native_rotateAndZoom(this.nativeRef, nativeId, pixelCoords, operationType);
        }
        private native int native_rotateAndZoom(long _nativeRef, MapInfo nativeId, ArrayList<PixelCoordinates> pixelCoords, RotateAndZoomOperationType operationType);

        public void setCenterOffsetByPixel(MapInfo nativeId, PixelCoordinates pixelCoords)
        {
            native_setCenterOffsetByPixel(this.nativeRef, nativeId, pixelCoords);
        }
        private native void native_setCenterOffsetByPixel(long _nativeRef, MapInfo nativeId, PixelCoordinates pixelCoords);

        public void setCenterOffsetByPercentage(MapInfo nativeId, PixelPercentage percentage)
        {
            native_setCenterOffsetByPercentage(this.nativeRef, nativeId, percentage);
        }
        private native void native_setCenterOffsetByPercentage(long _nativeRef, MapInfo nativeId, PixelPercentage percentage);

        public int setDispMode(MapInfo nativeId, DisplayType display)
        {
            return native_setDispMode(this.nativeRef, nativeId, display);
        }
        private native int native_setDispMode(long _nativeRef, MapInfo nativeId, DisplayType display);

        public int setMapTheme(MapInfo nativeId, MapTheme theme)
        {
            return native_setMapTheme(this.nativeRef, nativeId, theme);
        }
        private native int native_setMapTheme(long _nativeRef, MapInfo nativeId, MapTheme theme);

        public int setTargetAndScale(MapInfo nativeId, GeoCoordinates geoCoords, int scale)
        {
            return native_setTargetAndScale(this.nativeRef, nativeId, geoCoords, scale);
        }
        private native int native_setTargetAndScale(long _nativeRef, MapInfo nativeId, GeoCoordinates geoCoords, int scale);

        public int setVisibilityStationFloor(MapInfo nativeId, boolean visible)
        {
            return native_setVisibilityStationFloor(this.nativeRef, nativeId, visible);
        }
        private native int native_setVisibilityStationFloor(long _nativeRef, MapInfo nativeId, boolean visible);

        public void setVisibilityTrafficJam(MapInfo nativeId, boolean visible)
        {
            native_setVisibilityTrafficJam(this.nativeRef, nativeId, visible);
        }
        private native void native_setVisibilityTrafficJam(long _nativeRef, MapInfo nativeId, boolean visible);

        public void setVisiblityMemoryPoint(MapInfo nativeId, boolean visible)
        {
            native_setVisiblityMemoryPoint(this.nativeRef, nativeId, visible);
        }
        private native void native_setVisiblityMemoryPoint(long _nativeRef, MapInfo nativeId, boolean visible);

        public int setVisibilityDrivingAdvices(MapInfo nativeId, boolean visible)
        {
            return native_setVisibilityDrivingAdvices(this.nativeRef, nativeId, visible);
        }
        private native int native_setVisibilityDrivingAdvices(long _nativeRef, MapInfo nativeId, boolean visible);

        public int showMap(MapInfo nativeId, short mapScale, DisplayType display)
        {
            // The short mapScale goes to native code as a short, without widening.
            return native_showMap(this.nativeRef, nativeId, mapScale, display);
        }
        private native int native_showMap(long _nativeRef, MapInfo nativeId, short mapScale, DisplayType display);

        public int showMapByTiltAngle(MapInfo nativeId, short mapScale, int tiltAngle, CameraHeadingModeType cameraHeadingMode)
        {
            return native_showMapByTiltAngle(this.nativeRef, nativeId, mapScale, tiltAngle, cameraHeadingMode);
        }
        private native int native_showMapByTiltAngle(long _nativeRef, MapInfo nativeId, short mapScale, int tiltAngle, CameraHeadingModeType cameraHeadingMode);

        public int scrollTo(MapInfo nativeId, GeoCoordinates geoCoords)
        {
            return native_scrollTo(this.nativeRef, nativeId, geoCoords);
        }
        private native int native_scrollTo(long _nativeRef, MapInfo nativeId, GeoCoordinates geoCoords);

        public int setAutoZoomEnable(MapInfo nativeId, boolean enable)
        {
            return native_setAutoZoomEnable(this.nativeRef, nativeId, enable);
        }
        private native int native_setAutoZoomEnable(long _nativeRef, MapInfo nativeId, boolean enable);

        public void zoomMap(MapInfo nativeId, ZoomKind zoomKind)
        {
            native_zoomMap(this.nativeRef, nativeId, zoomKind);
        }
        private native void native_zoomMap(long _nativeRef, MapInfo nativeId, ZoomKind zoomKind);

        public ArrayList<SelectedMapElement> selectElementsOnMap(MapInfo nativeId, PixelCoordinates pixelCoord)
        {
            return native_selectElementsOnMap(this.nativeRef, nativeId, pixelCoord);
        }
        private native ArrayList<SelectedMapElement> native_selectElementsOnMap(long _nativeRef, MapInfo nativeId, PixelCoordinates pixelCoord);

        public int setMapFontScale(MapInfo nativeId, MapFontScale scale)
        {
            return native_setMapFontScale(this.nativeRef, nativeId, scale);
        }
        private native int native_setMapFontScale(long _nativeRef, MapInfo nativeId, MapFontScale scale);

        public void updatePOICategories(MapInfo nativeId, ArrayList<PoiCategoryAndName> declaredCategories)
        {
            native_updatePOICategories(this.nativeRef, nativeId, declaredCategories);
        }
        private native void native_updatePOICategories(long _nativeRef, MapInfo nativeId, ArrayList<PoiCategoryAndName> declaredCategories);

        public int setTargetPoint(MapInfo nativeId, GeoCoordinates geoCoords)
        {
            return native_setTargetPoint(this.nativeRef, nativeId, geoCoords);
        }
        private native int native_setTargetPoint(long _nativeRef, MapInfo nativeId, GeoCoordinates geoCoords);

        public int addMarker(MapInfo nativeId, GeoCoordinates coords, String iconName, IconPosition iconPosition)
        {
            return native_addMarker(this.nativeRef, nativeId, coords, iconName, iconPosition);
        }
        private native int native_addMarker(long _nativeRef, MapInfo nativeId, GeoCoordinates coords, String iconName, IconPosition iconPosition);

        public int addMarkerWithScale(MapInfo nativeId, GeoCoordinates coords, String iconName, boolean hasScale, int scaleLevel, IconPosition iconPosition)
        {
            // Seven arguments are forwarded in declaration order. Changing the order here without
            // also changing the native signature would mismatch them.
            return native_addMarkerWithScale(this.nativeRef, nativeId, coords, iconName, hasScale, scaleLevel, iconPosition);
        }
        private native int native_addMarkerWithScale(long _nativeRef, MapInfo nativeId, GeoCoordinates coords, String iconName, boolean hasScale, int scaleLevel, IconPosition iconPosition);

        public int removeMarker(MapInfo nativeId, int markerId)
        {
            return native_removeMarker(this.nativeRef, nativeId, markerId);
        }
        private native int native_removeMarker(long _nativeRef, MapInfo nativeId, int markerId);

        public int setMapViewSaveArea(MapInfo nativeId, MapArea mapArea)
        {
            return native_setMapViewSaveArea(this.nativeRef, nativeId, mapArea);
        }
        private native int native_setMapViewSaveArea(long _nativeRef, MapInfo nativeId, MapArea mapArea);

        public int setMapViewBoundingBoxByCenterPoint(MapInfo nativeId, GeoRectangle mapBoundingBox, GeoCoordinates centerPosition)
        {
            return native_setMapViewBoundingBoxByCenterPoint(this.nativeRef, nativeId, mapBoundingBox, centerPosition);
        }
        private native int native_setMapViewBoundingBoxByCenterPoint(long _nativeRef, MapInfo nativeId, GeoRectangle mapBoundingBox, GeoCoordinates centerPosition);

        public int setMapViewBoundingBox(MapInfo nativeId, GeoRectangle mapBoundingBox)
        {
            return native_setMapViewBoundingBox(this.nativeRef, nativeId, mapBoundingBox);
        }
        private native int native_setMapViewBoundingBox(long _nativeRef, MapInfo nativeId, GeoRectangle mapBoundingBox);

        public int setStationFloor(MapInfo nativeId, StationFloor stationFloor)
        {
            return native_setStationFloor(this.nativeRef, nativeId, stationFloor);
        }
        private native int native_setStationFloor(long _nativeRef, MapInfo nativeId, StationFloor stationFloor);

        public int setCameraTiltAngle(MapInfo nativeId, int tiltAngle)
        {
            return native_setCameraTiltAngle(this.nativeRef, nativeId, tiltAngle);
        }
        private native int native_setCameraTiltAngle(long _nativeRef, MapInfo nativeId, int tiltAngle);

        public int setCameraHeadingMode(MapInfo nativeId, CameraHeadingModeType headingMode)
        {
            return native_setCameraHeadingMode(this.nativeRef, nativeId, headingMode);
        }
        private native int native_setCameraHeadingMode(long _nativeRef, MapInfo nativeId, CameraHeadingModeType headingMode);

        public int requestPoints(MapInfo nativeId, PointsSortType sortType, RequestPointsType requestType)
        {
            return native_requestPoints(this.nativeRef, nativeId, sortType, requestType);
        }
        private native int native_requestPoints(long _nativeRef, MapInfo nativeId, PointsSortType sortType, RequestPointsType requestType);

        public int editPoints(MapInfo nativeId, ArrayList<MemoryPoint> pointList)
        {
            return native_editPoints(this.nativeRef, nativeId, pointList);
        }
        private native int native_editPoints(long _nativeRef, MapInfo nativeId, ArrayList<MemoryPoint> pointList);

        public int savePoints(MapInfo nativeId, ArrayList<MemoryPoint> pointList)
        {
            return native_savePoints(this.nativeRef, nativeId, pointList);
        }
        private native int native_savePoints(long _nativeRef, MapInfo nativeId, ArrayList<MemoryPoint> pointList);

        public int removePoints(MapInfo nativeId, ArrayList<MemoryPoint> pointList)
        {
            return native_removePoints(this.nativeRef, nativeId, pointList);
        }
        private native int native_removePoints(long _nativeRef, MapInfo nativeId, ArrayList<MemoryPoint> pointList);

        public int setFollowCarMode(MapInfo nativeId, boolean followCar)
        {
            return native_setFollowCarMode(this.nativeRef, nativeId, followCar);
        }
        private native int native_setFollowCarMode(long _nativeRef, MapInfo nativeId, boolean followCar);

        public int displayStatisticsTrafficJam(MapInfo nativeId, int departureTime, DayOfTheWeek dayOfTheWeek)
        {
            return native_displayStatisticsTrafficJam(this.nativeRef, nativeId, departureTime, dayOfTheWeek);
        }
        private native int native_displayStatisticsTrafficJam(long _nativeRef, MapInfo nativeId, int departureTime, DayOfTheWeek dayOfTheWeek);

        public int hideStatisticsTrafficJam(MapInfo nativeId)
        {
            return native_hideStatisticsTrafficJam(this.nativeRef, nativeId);
        }
        private native int native_hideStatisticsTrafficJam(long _nativeRef, MapInfo nativeId);

        public int setALLInfo(MapInfo nativeId, MapCarData mapCar)
        {
            return native_setALLInfo(this.nativeRef, nativeId, mapCar);
        }
        private native int native_setALLInfo(long _nativeRef, MapInfo nativeId, MapCarData mapCar);

        public DayNightMode getDayOrNightState()
        {
            return native_getDayOrNightState(this.nativeRef);
        }
        private native DayNightMode native_getDayOrNightState(long _nativeRef);

        public int displayRoutes(MapInfo nativeId, ArrayList<RouteInfo> routeList, ArrayList<Boolean> selectedRoutes)
        {
            // Both lists pass through exactly as the caller built them.
            return native_displayRoutes(this.nativeRef, nativeId, routeList, selectedRoutes);
        }
        private native int native_displayRoutes(long _nativeRef, MapInfo nativeId, ArrayList<RouteInfo> routeList, ArrayList<Boolean> selectedRoutes);

        public int hideRoutes(MapInfo nativeId, ArrayList<RouteInfo> routeList)
        {
            return native_hideRoutes(this.nativeRef, nativeId, routeList);
        }
        private native int native_hideRoutes(long _nativeRef, MapInfo nativeId, ArrayList<RouteInfo> routeList);

        public GeoCoordinates convertPixelCoordsToGeoCoords(MapInfo nativeId, PixelCoordinates pixelCoord)
        {
            return native_convertPixelCoordsToGeoCoords(this.nativeRef, nativeId, pixelCoord);
        }
        private native GeoCoordinates native_convertPixelCoordsToGeoCoords(long _nativeRef, MapInfo nativeId, PixelCoordinates pixelCoord);

        public int createMap(ApplicationInfo application, Object surface, int width, int height, double pixelRatio)
        {
            // Forwards width, height and pixelRatio unchecked, so zero or negative sizes reach
            // native code as given.
            return native_createMap(this.nativeRef, application, surface, width, height, pixelRatio);
        }
        private native int native_createMap(long _nativeRef, ApplicationInfo application, Object surface, int width, int height, double pixelRatio);

        public int deleteMap(MapInfo nativeId)
        {
            // Deleting a map through this call is separate from the proxy's own release.
            // _djinni_private_destroy frees the controller's native object, not a map.
            return native_deleteMap(this.nativeRef, nativeId);
        }
        private native int native_deleteMap(long _nativeRef, MapInfo nativeId);

        /**
         * A static native method: calling it before the native library is loaded throws
         * UnsatisfiedLinkError, like any unlinked JNI method.
         */
        public static native MapController getInstance();
    }
}
