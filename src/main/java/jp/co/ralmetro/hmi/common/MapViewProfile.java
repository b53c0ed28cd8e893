/*
 * Holds the view state for one map and converts it to and from MapCarData. Camera heading and
 * display type are kept as plain ints (MODE_TYPE_* and DISPLAY_TYPE_*). The getters and
 * convert2MapCarData turn them back into enums with the same mapping. The MapCarData constructor
 * fills every field. The value constructor sets only position, scale, camera and visibility
 * fields, leaving the marker, route, area and offset fields null and the size at zero.
 */
package jp.co.ralmetro.hmi.common;

import java.util.ArrayList;

import jp.co.ralmetro.navi.CameraHeadingModeType;
import jp.co.ralmetro.navi.DisplayType;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.GeoRectangle;
import jp.co.ralmetro.navi.IconPosition;
import jp.co.ralmetro.navi.MapArea;
import jp.co.ralmetro.navi.MapCarData;
import jp.co.ralmetro.navi.PixelCoordinates;
import jp.co.ralmetro.navi.PixelPercentage;
import jp.co.ralmetro.navi.RouteInfo;

public class MapViewProfile {
    /**
     * Heading-mode numbers stored in mCameraHeadingModeTypeNumber; only MODE_TYPE_HU maps back to
     * HEADING_UP.
     */
    public static final int MODE_TYPE_NU = 0;
    public static final int MODE_TYPE_HU = 1;

    /**
     * Default tilt angle, replaced by either constructor.
     */
    public final static int TILT_ANGLE_2D = 90;

    /**
     * Display-type numbers stored in mMapDisplayTypeNumber, one per DisplayType constant handled
     * in the switches below.
     */
    public static final int DISPLAY_TYPE_2DHU = 0;
    public static final int DISPLAY_TYPE_2DNU = 1;
    public static final int DISPLAY_TYPE_3DHU = 2;
    public static final int DISPLAY_TYPE_3DNU = 3;

    public static final String TAG = "MapViewProfile";

    private GeoCoordinates mCoordinates;

    // 縮尺ID
    private short mScaleId;

    private boolean mFollowCarMode;

    // チルト角
    private int mTiltAngle = TILT_ANGLE_2D;

    /**
     * Read back as HEADING_UP only when equal to MODE_TYPE_HU; any other value reads as NORTH_UP.
     */
    private int mCameraHeadingModeTypeNumber;

    /**
     * Values outside 0 to 3 read back as TYPE_2DNU.
     */
    private int mMapDisplayTypeNumber;

    private Boolean mVisibilityDrivingAdvices;

    private Boolean mVisibilityTrafficIncidents;

    private Boolean mVisibilityMemoryPoint;

    /**
     * The marker lists start empty in the MapCarData constructor and stay null in the value
     * constructor; convert2MapCarData passes them on as they are.
     */
    private ArrayList<GeoCoordinates> mMarkerPosition;

    private ArrayList<String> mMarkerUri;

    private ArrayList<IconPosition> mMarkerIconPosition;

    /**
     * Taken from MapCarData as its getters return them; null when built by the value constructor.
     */
    private ArrayList<RouteInfo> mRouteList;

    private ArrayList<Boolean> mRouteSelectFlag;

    private GeoRectangle mBoundingBox;

    private MapArea mMapAreaProp;

    private PixelCoordinates mCenterOffsetPixel;

    private PixelPercentage mCenterOffsetPercentage;

    private int mWidth;

    private int mHeight;

    /**
     * Reads every field from cardata except the markers, which start as new empty lists.
     */
    public MapViewProfile(MapCarData cardata) {
        String m = "MapViewProfile 1"
                + " DisplayType:" + cardata.getDisplayType()
                + " FollowCarMode:" + Boolean.toString(cardata.getFollowCarMode())
                + " ScaleId:" + cardata.getScaleId();
        mCoordinates = cardata.getCoordinates();
        mScaleId = cardata.getScaleId();
        mFollowCarMode = cardata.getFollowCarMode();
        mTiltAngle = cardata.getTiltAngle();
        CameraHeadingModeType type = cardata.getCameraHeadingModeType();
        mCameraHeadingModeTypeNumber = MODE_TYPE_NU;
        // Any heading type other than HEADING_UP, null included, is stored as MODE_TYPE_NU.
        if (type == CameraHeadingModeType.HEADING_UP) {
            mCameraHeadingModeTypeNumber = MODE_TYPE_HU;
        }

        DisplayType displayType = cardata.getDisplayType();
        // A null display type throws NullPointerException here. An unlisted constant leaves the
        // field at its default 0, which reads back as TYPE_2DHU.
        switch (displayType) {
            case TYPE_2DHU:
                mMapDisplayTypeNumber = DISPLAY_TYPE_2DHU;
                break;
            case TYPE_2DNU:
                mMapDisplayTypeNumber = DISPLAY_TYPE_2DNU;
                break;
            case TYPE_3DHU:
                mMapDisplayTypeNumber = DISPLAY_TYPE_3DHU;
                break;
            case TYPE_3DNU:
                mMapDisplayTypeNumber = DISPLAY_TYPE_3DNU;
                break;
            default:
                break;
        }

        mVisibilityDrivingAdvices = cardata.getVisibilityDrivingAdvices();
        mVisibilityTrafficIncidents = cardata.getVisibilityTrafficIncidents();
        mVisibilityMemoryPoint = cardata.getVisibilityMemoryPoint();
        mMarkerPosition = new ArrayList<>();
        mMarkerUri = new ArrayList<>();
        mMarkerIconPosition = new ArrayList<>();
        mRouteList = cardata.getRouteList();
        mRouteSelectFlag = cardata.getRouteSelectFlag();
        mBoundingBox = cardata.getBoundingBox();
        mMapAreaProp = cardata.getMapAreaProp();
        mCenterOffsetPixel = cardata.getCenterOffsetPixel();
        mCenterOffsetPercentage = cardata.getCenterOffsetPercentage();
        mWidth = cardata.getWidth();
        mHeight = cardata.getHeight();
    }

    /**
     * 地図表示位置情報をセット
     *
     * @param coordinatesInit 座標
     * @param scaleId         縮尺ID
     * @param followCarMode   自車追従フラグ
     * @param carcolorTypeNo  0:nu 1:hu
     * @param tiltAngle       チルト角
     * @param mapColorTypeNo  0:2DHU 1:2DNU 2:3DHU 3:3DNU
     */

    public MapViewProfile(GeoCoordinates coordinatesInit, short scaleId, boolean followCarMode,
                          int carcolorTypeNo,
                          int tiltAngle,
                          int mapColorTypeNo) {
        String m = "MapViewProfile 2"
                + " scaleId:" + scaleId
                + " followCarMode:" + followCarMode
                + " cmeraHeadingModeTypeNumber:" + carcolorTypeNo
                + " tiltAngle: " + tiltAngle;
        mCoordinates = coordinatesInit;
        mScaleId = scaleId;
        mFollowCarMode = followCarMode;

        // Taken as given with no range check, so callers pass MODE_TYPE_NU or MODE_TYPE_HU, and 0
        // to 3 for the display number. Other values fall back to NORTH_UP and TYPE_2DNU when read.
        mCameraHeadingModeTypeNumber = carcolorTypeNo;
        mTiltAngle = tiltAngle;
        mMapDisplayTypeNumber = mapColorTypeNo;

        // Defaults for this constructor: only traffic incidents are shown.
        mVisibilityDrivingAdvices = false;
        mVisibilityTrafficIncidents = true;
        mVisibilityMemoryPoint = false;
    }

    /**
     * Example: 1 gives HEADING_UP, while 0 or 5 gives NORTH_UP.
     */
    public CameraHeadingModeType getCameraHeadingModeType() {
        CameraHeadingModeType modeType = CameraHeadingModeType.NORTH_UP;
        if (mCameraHeadingModeTypeNumber == MODE_TYPE_HU) {
            modeType = CameraHeadingModeType.HEADING_UP;
        }
        return modeType;
    }

    public int getCameraHeadingModeTypeNumber() {
        return mCameraHeadingModeTypeNumber;
    }

    public GeoCoordinates getCoordinates() {
        return mCoordinates;
    }

    /**
     * Example: 2 gives TYPE_3DHU, while -1 or 7 falls to the default TYPE_2DNU.
     */
    public DisplayType getDisplayType() {
        DisplayType type = DisplayType.TYPE_2DNU;

        switch (mMapDisplayTypeNumber) {
            case DISPLAY_TYPE_2DHU:
                type = DisplayType.TYPE_2DHU;
                break;
            case DISPLAY_TYPE_2DNU:
                type = DisplayType.TYPE_2DNU;
                break;
            case DISPLAY_TYPE_3DHU:
                type = DisplayType.TYPE_3DHU;
                break;
            case DISPLAY_TYPE_3DNU:
                type = DisplayType.TYPE_3DNU;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Returns the raw number without the enum mapping, so an out-of-range value is seen as stored.
     */
    public int getDisplayTypeNumer() {
        return mMapDisplayTypeNumber;
    }

    public short getScaleId() {
        return mScaleId;
    }

    public int getTiltAngle() {
        return mTiltAngle;
    }

    public boolean isFollowCarMode() {
        return mFollowCarMode;
    }

    /**
     * Rebuilds the same enums as the two getters, so the result agrees with
     * getCameraHeadingModeType and getDisplayType. It then hands every field, lists included, to a
     * new MapCarData.
     */
    public MapCarData convert2MapCarData() {
        CameraHeadingModeType modeType = CameraHeadingModeType.NORTH_UP;
        if (mCameraHeadingModeTypeNumber == MODE_TYPE_HU) {
            modeType = CameraHeadingModeType.HEADING_UP;
        }

        DisplayType type = DisplayType.TYPE_2DNU;
        switch (mMapDisplayTypeNumber) {
            case DISPLAY_TYPE_2DHU:
                type = DisplayType.TYPE_2DHU;
                break;
            case DISPLAY_TYPE_2DNU:
                type = DisplayType.TYPE_2DNU;
                break;
            case DISPLAY_TYPE_3DHU:
                type = DisplayType.TYPE_3DHU;
                break;
            case DISPLAY_TYPE_3DNU:
                type = DisplayType.TYPE_3DNU;
                break;
            default:
                break;
        }

        MapCarData data = new MapCarData(mCoordinates, mScaleId, mFollowCarMode, type, mTiltAngle,
                modeType, mVisibilityDrivingAdvices, mVisibilityTrafficIncidents,
                mVisibilityMemoryPoint, mMarkerPosition, mMarkerUri,
                mMarkerIconPosition, mRouteList, mRouteSelectFlag,
                mBoundingBox, mMapAreaProp, mCenterOffsetPixel,
                mCenterOffsetPercentage, mWidth, mHeight);
        String m = "convert2MapCarData"
                + " DisplayType:" + data.getDisplayType()
                + " FollowCarMode:" + Boolean.toString(data.getFollowCarMode())
                + " ScaleId:" + data.getScaleId();
        return data;
    }

    /**
     * Stores the enum's ordinal, so the value read back depends on CameraHeadingModeType's
     * declaration order matching MODE_TYPE_NU and MODE_TYPE_HU. A null type throws
     * NullPointerException.
     */
    public void setCameraHeadingModeType(CameraHeadingModeType type) {
        String m = "setCameraHeadingModeType:" + type;
        mCameraHeadingModeTypeNumber = type.ordinal();
    }

    /**
     * Stores DisplayType's ordinal, which matches DISPLAY_TYPE_* only while the enum declares its
     * constants in the order 2DHU, 2DNU, 3DHU, 3DNU. A null type throws.
     */
    public void setMapDisplayTypeNumber(DisplayType displayType) {
        String m = "setMapDisplayTypeNumber:" + displayType;
        mMapDisplayTypeNumber = displayType.ordinal();
    }

    public void setFollowCarMode(boolean followCarMode) {
        mFollowCarMode = followCarMode;
    }

    /**
     * Stored without a range check; TILT_ANGLE_2D (90) is the 2D value.
     */
    public void setTiltAngle(int type) {
        String m = "setTiltAngle:" + type;
        mTiltAngle = type;
    }

    public void setVisibilityTrafficIncidents(boolean transfic) {
        mVisibilityTrafficIncidents = transfic;
    }

    /**
     * Resets only the coordinates, to 0.0, 0.0 with the third argument false; scale, camera and
     * display fields are kept.
     */
    public void clearTargetPoint() {
        mCoordinates = new GeoCoordinates(0.0, 0.0, false);
    }
}
