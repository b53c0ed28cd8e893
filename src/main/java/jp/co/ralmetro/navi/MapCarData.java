/*
 * Immutable snapshot of a map view's settings: center and zoom scale, follow-car mode, display
 * type, tilt and heading mode, and three visibility switches. It also holds route markers,
 * candidate routes with their selection flags, a bounding box, the display area, the center
 * offsets and the map size. The single constructor takes all twenty values in field order and
 * stores them as given. The getters hand back the same references, so the lists stay shared with
 * whoever built the object. Nothing here checks that the three marker lists, or mRouteList and
 * mRouteSelectFlag, have equal lengths, so code that pairs them by index must ensure this itself.
 */
package jp.co.ralmetro.navi;

/**
 * The map view information.
 */
public final class MapCarData {


    /**
     * GeoCoordinates object data: the latitude and longitude data.
     */
    final GeoCoordinates mCoordinates;

    /**
     * Zoom scale.
     */
    final short mScaleId;

    /**
     * Indicate if the map center is forced to follow the car.
     */
    final boolean mFollowCarMode;

    /**
     * Map display type.
     */
    final DisplayType mDisplayType;

    /**
     * Tilt angle of the map.
     */
    final int mTiltAngle;

    /**
     * Map heading type.
     */
    final CameraHeadingModeType mCameraHeadingModeType;

    /**
     * Indicate if the guidance info. can be visible.
     */
    final boolean mVisibilityDrivingAdvices;

    /**
     * Indicate if the traffic incidents can be visible.
     */
    final boolean mVisibilityTrafficIncidents;

    /**
     * Indicate if memory point can be visible.
     */
    final boolean mVisibilityMemoryPoint;

    /**
     * all standpoints and via points coordinates, and destination coordinate.
     */
    final java.util.ArrayList<GeoCoordinates> mMarkerPosition;

    /**
     * all standpoints and via points uri, and destination uri.
     */
    final java.util.ArrayList<String> mMarkerUri;

    /**
     * all standpoints and via points info, and destination info.
     */
    final java.util.ArrayList<IconPosition> mMarkerIconPosition;

    /**
     * recommend routes.
     */
    final java.util.ArrayList<RouteInfo> mRouteList;

    /**
     * the select status of each recommend route.
     */
    final java.util.ArrayList<Boolean> mRouteSelectFlag;

    /**
     * Rectangular geographic area with latitude/longitude edges.
     */
    final GeoRectangle mBoundingBox;

    /**
     * display area properties.
     */
    final MapArea mMapAreaProp;

    /**
     * Offset of the center (unit: pixels).
     */
    final PixelCoordinates mCenterOffsetPixel;

    /**
     * Offset of the center (unit: percentage).
     */
    final PixelPercentage mCenterOffsetPercentage;

    /**
     * map width.
     */
    final int mWidth;

    /**
     * map height.
     */
    final int mHeight;

    /**
     * Arguments are matched by position only. The three visibility booleans are adjacent, as are
     * mWidth and mHeight, so swapping any of them still compiles and silently changes the meaning.
     */
    public MapCarData(
            GeoCoordinates mCoordinates,
            short mScaleId,
            boolean mFollowCarMode,
            DisplayType mDisplayType,
            int mTiltAngle,
            CameraHeadingModeType mCameraHeadingModeType,
            boolean mVisibilityDrivingAdvices,
            boolean mVisibilityTrafficIncidents,
            boolean mVisibilityMemoryPoint,
            java.util.ArrayList<GeoCoordinates> mMarkerPosition,
            java.util.ArrayList<String> mMarkerUri,
            java.util.ArrayList<IconPosition> mMarkerIconPosition,
            java.util.ArrayList<RouteInfo> mRouteList,
            java.util.ArrayList<Boolean> mRouteSelectFlag,
            GeoRectangle mBoundingBox,
            MapArea mMapAreaProp,
            PixelCoordinates mCenterOffsetPixel,
            PixelPercentage mCenterOffsetPercentage,
            int mWidth,
            int mHeight) {
        this.mCoordinates = mCoordinates;
        // Method invocation does not narrow constants, so a caller must write (short) 5 rather
        // than 5 for this argument, or the call does not compile.
        this.mScaleId = mScaleId;
        this.mFollowCarMode = mFollowCarMode;
        this.mDisplayType = mDisplayType;
        this.mTiltAngle = mTiltAngle;
        this.mCameraHeadingModeType = mCameraHeadingModeType;
        this.mVisibilityDrivingAdvices = mVisibilityDrivingAdvices;
        this.mVisibilityTrafficIncidents = mVisibilityTrafficIncidents;
        this.mVisibilityMemoryPoint = mVisibilityMemoryPoint;
        // These list references are kept, not copied, so later changes the caller makes to its
        // lists appear in this object too.
        this.mMarkerPosition = mMarkerPosition;
        this.mMarkerUri = mMarkerUri;
        this.mMarkerIconPosition = mMarkerIconPosition;
        this.mRouteList = mRouteList;
        this.mRouteSelectFlag = mRouteSelectFlag;
        this.mBoundingBox = mBoundingBox;
        this.mMapAreaProp = mMapAreaProp;
        this.mCenterOffsetPixel = mCenterOffsetPixel;
        this.mCenterOffsetPercentage = mCenterOffsetPercentage;
        this.mWidth = mWidth;
        this.mHeight = mHeight;
    }

    public GeoCoordinates getCoordinates() {
        return mCoordinates;
    }

    public short getScaleId() {
        return mScaleId;
    }

    public boolean getFollowCarMode() {
        return mFollowCarMode;
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    public int getTiltAngle() {
        return mTiltAngle;
    }

    public CameraHeadingModeType getCameraHeadingModeType() {
        return mCameraHeadingModeType;
    }

    public boolean getVisibilityDrivingAdvices() {
        return mVisibilityDrivingAdvices;
    }

    public boolean getVisibilityTrafficIncidents() {
        return mVisibilityTrafficIncidents;
    }

    public boolean getVisibilityMemoryPoint() {
        return mVisibilityMemoryPoint;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this snapshot for every
     * other holder.
     */
    public java.util.ArrayList<GeoCoordinates> getMarkerPosition() {
        return mMarkerPosition;
    }

    public java.util.ArrayList<String> getMarkerUri() {
        return mMarkerUri;
    }

    public java.util.ArrayList<IconPosition> getMarkerIconPosition() {
        return mMarkerIconPosition;
    }

    public java.util.ArrayList<RouteInfo> getRouteList() {
        return mRouteList;
    }

    /**
     * Reading an element as boolean, for example boolean b = getRouteSelectFlag().get(0), throws
     * if that element is null.
     */
    public java.util.ArrayList<Boolean> getRouteSelectFlag() {
        return mRouteSelectFlag;
    }

    public GeoRectangle getBoundingBox() {
        return mBoundingBox;
    }

    public MapArea getMapAreaProp() {
        return mMapAreaProp;
    }

    public PixelCoordinates getCenterOffsetPixel() {
        return mCenterOffsetPixel;
    }

    public PixelPercentage getCenterOffsetPercentage() {
        return mCenterOffsetPercentage;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        // Each nested object and list is rendered by its own toString. ArrayList prints its
        // elements in brackets, and null fields print as null, so a long route list gives a long
        // string.
        return "MapCarData{" +
                "mCoordinates=" + mCoordinates +
                ",mScaleId=" + mScaleId +
                ",mFollowCarMode=" + mFollowCarMode +
                ",mDisplayType=" + mDisplayType +
                ",mTiltAngle=" + mTiltAngle +
                ",mCameraHeadingModeType=" + mCameraHeadingModeType +
                ",mVisibilityDrivingAdvices=" + mVisibilityDrivingAdvices +
                ",mVisibilityTrafficIncidents=" + mVisibilityTrafficIncidents +
                ",mVisibilityMemoryPoint=" + mVisibilityMemoryPoint +
                ",mMarkerPosition=" + mMarkerPosition +
                ",mMarkerUri=" + mMarkerUri +
                ",mMarkerIconPosition=" + mMarkerIconPosition +
                ",mRouteList=" + mRouteList +
                ",mRouteSelectFlag=" + mRouteSelectFlag +
                ",mBoundingBox=" + mBoundingBox +
                ",mMapAreaProp=" + mMapAreaProp +
                ",mCenterOffsetPixel=" + mCenterOffsetPixel +
                ",mCenterOffsetPercentage=" + mCenterOffsetPercentage +
                ",mWidth=" + mWidth +
                ",mHeight=" + mHeight +
                "}";
    }

}
