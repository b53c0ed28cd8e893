/*
 * Callback contract for map events, with instances handed to native code through
 * MapController.addListener. Twenty-six callbacks are abstract and must be implemented, most of
 * them reporting a result code and a request id for an operation. The four touch callbacks at the
 * end have empty default bodies, so a subclass overrides only the ones it needs.
 */
package jp.co.ralmetro.navi;

import java.util.ArrayList;

public abstract class MapEventListener {

    public abstract void onBorderIconChanged(boolean visible, String iconName);

    public abstract void onCameraHeadingChanged(HeadingType headingType, int currentAngle);

    public abstract void onCameraTiltAngleChanged(int newAngle);

    /**
     * One of the two callbacks that carry a MapInfo, alongside onShowMapFinished.
     */
    public abstract void onCreateMapFinished(int result, int requestId, MapInfo nativeId);

    public abstract void onDayNightModeChanged(DayNightMode dayOrNight);

    public abstract void onDeleteMapFinished(int result, int requestId);

    public abstract void onDisplayRoutesFinished(int result, int requestId);

    public abstract void onEditPointsFinished(int result, int requestId, ArrayList<MemoryPoint> pointList);

    public abstract void onFollowCarModeChanged(boolean isFollowMode);

    /**
     * Unlike most Finished callbacks, this one has no requestId.
     */
    public abstract void onGetHomeInfoFinished(int result, boolean hasInfo, MemoryPoint home);

    public abstract void onGetTargetPointFinished(int result, int requestId, GeoCoordinates target);

    public abstract void onHideRoutesFinished(int result, int requestId);

    public abstract void onMapViewScaleChanged(short newScale, ScaleChangedCause changedCause);

    public abstract void onRemovePointsFinished(int result, int requestId);

    /**
     * Delivers a MemoryPoint list with a count and a hasNext flag beside the result and request
     * id.
     */
    public abstract void onResultPointsList(int result, int requestId, int actualDispNum, boolean hasNext, ArrayList<MemoryPoint> itemList);

    public abstract void onSavePointsFinished(int result, int requestId, ArrayList<MemoryPoint> pointList);

    public abstract void onSelectedStationFloorChanged(StationFloor station);

    public abstract void onSetALLInfoFinished(int result, int requestId);

    public abstract void onSetCameraHeadingModeFinished(int result, int requestId, CameraHeadingModeType headingMode);

    public abstract void onSetDispModeFinished(int result, int requestId, DisplayType dispMode);

    public abstract void onSetFollowCarModeFinished(int result, int requestId);

    public abstract void onSetMapViewBoundingBoxByCenterPointFinished(int result, int requestId);

    public abstract void onSetMapViewBoundingBoxFinished(int result, int requestId);

    public abstract void onSetMapViewSaveAreaFinished(int result, int requestId);

    public abstract void onShowMapFinished(int result, int requestId, MapInfo nativeId);

    public abstract void onStationFloorAvailabilityChanged(boolean available, ArrayList<StationFloor> stationFloorList);

    /**
     * Empty by default, so long presses are ignored unless this is overridden.
     */
    public void onLongPress(PixelCoordinates pixelCoord) {
    }

    public void onMultiTouch(int touchPoint, ArrayList<PixelCoordinates> pixels) {
    }

    public void onScroll(int touchEventType, PixelCoordinates touchingPosition) {
    }

    public void onShortPress(PixelCoordinates pixelCoord) {
    }
}
