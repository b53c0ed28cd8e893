/*
 * Builds a new MapCarData by taking each supplied setting and falling back, field by field, to the
 * matching value of a default MapCarData. A caller passes null for any setting it wants unchanged,
 * so one call can replace a single field, such as the tilt angle, while the other nineteen come
 * from the defaults.
 */
package app.map.bridge;

import androidx.annotation.CheckResult;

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

public final class MapCarDataMerger {

  @CheckResult
  static final MapCarData mergeWithDefaults(MapCarData defaultData, GeoCoordinates coordinates,
      Short scaleId, Boolean followCarMode, DisplayType type, Integer tiltAngle,
      CameraHeadingModeType headingModeType, Boolean showDrivingAdvises, Boolean showTrafficInfo,
      Boolean showMemoryPoint, ArrayList<GeoCoordinates> mapMarkerList,
      ArrayList<String> mapMarkerFolderList, ArrayList<IconPosition> mapMarkerIconPositionList,
      ArrayList<RouteInfo> drawRouteList, ArrayList<Boolean> drawRouteSelectList,
      GeoRectangle geoRectangle, MapArea area, PixelCoordinates pixelCoordinates,
      PixelPercentage percentage, Integer width, Integer height) {

    // Each argument is a boxed or reference type so that null can mean "keep the default". The
    // arguments must follow the MapCarData constructor's parameter order. For example, tiltAngle
    // 30 with every other argument null gives the default data with only its tilt angle replaced
    // by 30.
    return new MapCarData(coordinates != null ? coordinates : defaultData.getCoordinates(),
        scaleId != null ? scaleId : defaultData.getScaleId(),
        followCarMode != null ? followCarMode : defaultData.getFollowCarMode(),
        type != null ? type : defaultData.getDisplayType(),
        tiltAngle != null ? tiltAngle : defaultData.getTiltAngle(),
        headingModeType != null ? headingModeType : defaultData.getCameraHeadingModeType(),
        showDrivingAdvises != null ? showDrivingAdvises : defaultData.getVisibilityDrivingAdvices(),
        showTrafficInfo != null ? showTrafficInfo : defaultData.getVisibilityTrafficIncidents(),
        showMemoryPoint != null ? showMemoryPoint : defaultData.getVisibilityMemoryPoint(),
        mapMarkerList != null ? mapMarkerList : defaultData.getMarkerPosition(),
        mapMarkerFolderList != null ? mapMarkerFolderList : defaultData.getMarkerUri(),
        mapMarkerIconPositionList != null ? mapMarkerIconPositionList : defaultData.getMarkerIconPosition(),
        drawRouteList != null ? drawRouteList : defaultData.getRouteList(),
        drawRouteSelectList != null ? drawRouteSelectList : defaultData.getRouteSelectFlag(),
        geoRectangle != null ? geoRectangle : defaultData.getBoundingBox(),
        area != null ? area : defaultData.getMapAreaProp(),
        pixelCoordinates != null ? pixelCoordinates : defaultData.getCenterOffsetPixel(),
        percentage != null ? percentage : defaultData.getCenterOffsetPercentage(),
        width != null ? width : defaultData.getWidth(),
        height != null ? height : defaultData.getHeight()
    );
  }

}
