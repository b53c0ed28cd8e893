/*
 * Persists navigation UI state in one private SharedPreferences file: the route start, via and
 * destination points, per-tag map view profiles, route search and route options, a traffic-jam
 * setting and two UI flags. For each route point the code stores a proxy-type string under the
 * point's own key and writes one group of fields under keys built from that group's name and
 * field; loadGuidingPoint reads the proxy type back to choose which group to rebuild. Doubles are
 * stored as their raw long bits because SharedPreferences has no double type, and user-location
 * ids and times are stored as decimal strings. Every write goes through an Editor and apply(), so
 * a point saved by several helpers is written in several separate batches. The traffic-jam setting
 * is also cached in a static NaviSetting guarded by its lock.
 */
package jp.co.ralmetro.hmi.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.HistoryType;
import com.linecorp.clovaauto.common.data.LocationType;
import com.linecorp.clovaauto.common.data.PlaceDetail;
import com.linecorp.clovaauto.common.data.UserLocation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

import jp.co.ralmetro.hmi.fragment.AbsFragment.MemoryPointPoi;
import jp.co.ralmetro.hmi.fragment.AbsFragment.PointOfInterestPoi;
import jp.co.ralmetro.hmi.fragment.AbsFragment.SearchResultPoi;
import jp.co.ralmetro.hmi.fragment.PointOfInterestProxy;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.PoiType;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.RoutePointType;
import jp.co.ralmetro.navi.Unit;

/**
 * Settings itself keeps no instance state: every member is static, and each call reaches the
 * preferences file through get(ctx). The nested classes at the end are small value holders that
 * the load and save pairs fill and persist field by field.
 */
public class Settings {
    public static final String TAG = Settings.class.getName();
    private static final boolean _DEBUG = true;

    /**
     * These values are written to a point's $PoiProxyType key to record which key group holds that
     * point. loadGuidingPoint and clearGuidingPoint switch on these exact strings. If one is
     * renamed, points saved under the old value read back as null and are not cleared.
     */
    public static final String POI_PROXY_TYPE_POINTOFINTEREST_POI = "PointOfInterestPoi";
    public static final String POI_PROXY_TYPE_SEARCH_RESULT_POI = "SearchResultPoi";
    public static final String POI_PROXY_TYPE_MEMORYPOINT_POI_HISTORY = "MemoryPointPoiHistory";
    public static final String POI_PROXY_TYPE_MEMORYPOINT_POI_USERLOCATION = "MemoryPointPoiUserLocation";

    /**
     * This is the name passed to Context.getSharedPreferences. Android stores the file under this
     * name plus .xml, so changing it starts from an empty store and the old file is no longer
     * read.
     */
    private static final String FILE_NAME = "hmi_settings" + ".pref";
    /**
     * MODE_PRIVATE limits the file to this app's user id. The field is not final, but nothing in
     * this class reassigns it.
     */
    private static int IO_MODE =  Context.MODE_PRIVATE;

    /**
     * Keys for a plain point-of-interest point, one set per route point. Each $PoiProxyType key
     * holds one of the POI_PROXY_TYPE strings. The Latitude and Longitude keys hold raw double
     * bits as longs, and Name and Address hold strings.
     */
    public static final String GUIDING_STARTINGPOINT_POIPROXYTYPE = "GuidingStartingPoint$PoiProxyType";
    public static final String GUIDING_STARTINGPOINT_LATITUDE = "GuidingStartingPoint$Latitude";
    public static final String GUIDING_STARTINGPOINT_LONGITUDE = "GuidingStartingPoint$Longitude";
    public static final String GUIDING_STARTINGPOINT_NAME = "GuidingStartingPoint$Name";
    public static final String GUIDING_STARTINGPOINT_ADDRESS = "GuidingStartingPoint$Address";
    public static final String GUIDING_VIAPOINT_POIPROXYTYPE = "GuidingViaPoint$PoiProxyType";
    public static final String GUIDING_VIAPOINT_LATITUDE = "GuidingViaPoint$Latitude";
    public static final String GUIDING_VIAPOINT_LONGITUDE = "GuidingViaPoint$Longitude";
    public static final String GUIDING_VIAPOINT_NAME = "GuidingViaPoint$Name";
    public static final String GUIDING_VIAPOINT_ADDRESS = "GuidingViaPoint$Address";
    public static final String GUIDING_DESTINATION_POIPROXYTYPE = "GuidingDestination$PoiProxyType";
    public static final String GUIDING_DESTINATION_LATITUDE = "GuidingDestination$Latitude";
    public static final String GUIDING_DESTINATION_LONGITUDE = "GuidingDestination$Longitude";
    public static final String GUIDING_DESTINATION_NAME = "GuidingDestination$Name";
    public static final String GUIDING_DESTINATION_ADDRESS = "GuidingDestination$Address";

    /**
     * Keys for a search-result point. Besides coordinates, name and address, the group keeps the
     * token, poiId and chain store name that loadGuidingSearchResultPoi passes into the rebuilt
     * point. Only the Latitude and Longitude entries are checked for presence when loading.
     */
    public static final String GUIDING_STARTINGPOINT_NAME_NEWPOI = "GuidingStartingPointNewPoi$Name";
    public static final String GUIDING_STARTINGPOINT_LATITUDE_NEWPOI = "GuidingStartingPointNewPoi$Latitude";
    public static final String GUIDING_STARTINGPOINT_LONGITUDE_NEWPOI = "GuidingStartingPointNewPoi$Longitude";
    public static final String GUIDING_STARTINGPOINT_ADDRESS_NEWPOI = "GuidingStartingPointNewPoi$Address";
    public static final String GUIDING_STARTINGPOINT_TOKEN_NEWPOI = "GuidingStartingPointNewPoi$Token";
    public static final String GUIDING_STARTINGPOINT_POIID_NEWPOI = "GuidingStartingPointNewPoi$poiId";
    public static final String GUIDING_STARTINGPOINT_CHAINSTORENAME_NEWPOI = "GuidingStartingPointNewPoi$chainStoreName";

    public static final String GUIDING_VIAPOINT_NAME_NEWPOI = "GuidingViaPointNewPoi$Name";
    public static final String GUIDING_VIAPOINT_LATITUDE_NEWPOI = "GuidingViaPointNewPoi$Latitude";
    public static final String GUIDING_VIAPOINT_LONGITUDE_NEWPOI = "GuidingViaPointNewPoi$Longitude";
    public static final String GUIDING_VIAPOINT_ADDRESS_NEWPOI = "GuidingViaPointNewPoi$Address";
    public static final String GUIDING_VIAPOINT_TOKEN_NEWPOI = "GuidingViaPointNewPoi$Token";
    public static final String GUIDING_VIAPOINT_POIID_NEWPOI = "GuidingViaPointNewPoi$poiId";
    public static final String GUIDING_VIAPOINT_CHAINSTORENAME_NEWPOI = "GuidingViaPointNewPoi$chainStoreName";

    public static final String GUIDING_DESTINATION_NAME_NEWPOI = "GuidingDestinationNewPoi$Name";
    public static final String GUIDING_DESTINATION_LATITUDE_NEWPOI = "GuidingDestinationNewPoi$Latitude";
    public static final String GUIDING_DESTINATION_LONGITUDE_NEWPOI = "GuidingDestinationNewPoi$Longitude";
    public static final String GUIDING_DESTINATION_ADDRESS_NEWPOI = "GuidingDestinationNewPoi$Address";
    public static final String GUIDING_DESTINATION_TOKEN_NEWPOI = "GuidingDestinationNewPoi$Token";
    public static final String GUIDING_DESTINATION_POIID_NEWPOI = "GuidingDestinationNewPoi$poiId";
    public static final String GUIDING_DESTINATION_CHAINSTORENAME_NEWPOI = "GuidingDestinationNewPoi$chainStoreName";

    /**
     * Keys for a history-backed memory point. loadGuidingHistory treats the display key as the
     * marker that a history was saved. The type key holds the HistoryType name as text, and
     * idInType holds a long.
     */
    public static final String GUIDING_STARTINGPOINT_LATITUDE_HST = "GuidingStartingPointHistory$Latitude";
    public static final String GUIDING_STARTINGPOINT_LONGITUDE_HST = "GuidingStartingPointHistory$Longitude";
    public static final String GUIDING_STARTINGPOINT_DISPLAY_HST = "GuidingStartingPointHistory$display";
    public static final String GUIDING_STARTINGPOINT_POIID_HST = "GuidingStartingPointHistory$poiId";
    public static final String GUIDING_STARTINGPOINT_IDINTYPE_HST = "GuidingStartingPointHistory$idInType";
    public static final String GUIDING_STARTINGPOINT_TYPE_HST = "GuidingStartingPointHistory$type";
    public static final String GUIDING_STARTINGPOINT_SEARCHWORD_HST = "GuidingStartingPointHistory$searchWord";
    public static final String GUIDING_STARTINGPOINT_POINAME_HST = "GuidingStartingPointHistory$poiName";
    public static final String GUIDING_STARTINGPOINT_ADDRESS_HST = "GuidingStartingPointHistory$address";
    public static final String GUIDING_STARTINGPOINT_CREATEDAT_HST = "GuidingStartingPointHistory$createdAt";

    public static final String GUIDING_VIAPOINT_LATITUDE_HST = "GuidingViaPointHistory$Latitude";
    public static final String GUIDING_VIAPOINT_LONGITUDE_HST = "GuidingViaPointHistory$Longitude";
    public static final String GUIDING_VIAPOINT_DISPLAY_HST = "GuidingViaPointHistory$display";
    public static final String GUIDING_VIAPOINT_POIID_HST = "GuidingViaPointHistory$poiId";
    public static final String GUIDING_VIAPOINT_IDINTYPE_HST = "GuidingViaPointHistory$idInType";
    public static final String GUIDING_VIAPOINT_TYPE_HST = "GuidingViaPointHistory$type";
    public static final String GUIDING_VIAPOINT_SEARCHWORD_HST = "GuidingViaPointHistory$searchWord";
    public static final String GUIDING_VIAPOINT_POINAME_HST = "GuidingViaPointHistory$poiName";
    public static final String GUIDING_VIAPOINT_ADDRESS_HST = "GuidingViaPointHistory$address";
    public static final String GUIDING_VIAPOINT_CREATEDAT_HST = "GuidingViaPointHistory$createdAt";

    public static final String GUIDING_DESTINATION_LATITUDE_HST = "GuidingDestinationHistory$Latitude";
    public static final String GUIDING_DESTINATION_LONGITUDE_HST = "GuidingDestinationHistory$Longitude";
    public static final String GUIDING_DESTINATION_DISPLAY_HST = "GuidingDestinationHistory$display";
    public static final String GUIDING_DESTINATION_POIID_HST = "GuidingDestinationHistory$poiId";
    public static final String GUIDING_DESTINATION_IDINTYPE_HST = "GuidingDestinationHistory$idInType";
    public static final String GUIDING_DESTINATION_TYPE_HST = "GuidingDestinationHistory$type";
    public static final String GUIDING_DESTINATION_SEARCHWORD_HST = "GuidingDestinationHistory$searchWord";
    public static final String GUIDING_DESTINATION_POINAME_HST = "GuidingDestinationHistory$poiName";
    public static final String GUIDING_DESTINATION_ADDRESS_HST = "GuidingDestinationHistory$address";
    public static final String GUIDING_DESTINATION_CREATEDAT_HST = "GuidingDestinationHistory$createdAt";

    /**
     * Keys for the place detail that can accompany a plain point of interest.
     * saveGuidingPlaceDetail always writes distance and timeAtPlace as empty strings.
     */
    public static final String GUIDING_STARTINGPOINT_LATITUDE_PD = "GuidingStartingPointHistory$Latitude";
    public static final String GUIDING_STARTINGPOINT_LONGITUDE_PD = "GuidingStartingPointHistory$Longitude";
    public static final String GUIDING_STARTINGPOINT_NAME_PD = "GuidingStartingPointHistory$name";
    public static final String GUIDING_STARTINGPOINT_TIMEATPLACE_PD = "GuidingStartingPointHistory$timeAtPlace";
    public static final String GUIDING_STARTINGPOINT_DISTANCE_PD = "GuidingStartingPointHistory$distance";
    public static final String GUIDING_STARTINGPOINT_POIID_PD = "GuidingStartingPointHistory$poiId";
    public static final String GUIDING_STARTINGPOINT_ADDRESS_PD = "GuidingStartingPointHistory$address";
    public static final String GUIDING_STARTINGPOINT_CHAINSTORENAME_PD = "GuidingStartingPointHistory$chainStoreName";

    public static final String GUIDING_VIAPOINT_LATITUDE_PD = "GuidingViaPointHistory$Latitude";
    public static final String GUIDING_VIAPOINT_LONGITUDE_PD = "GuidingViaPointHistory$Longitude";
    public static final String GUIDING_VIAPOINT_NAME_PD = "GuidingViaPointHistory$name";
    public static final String GUIDING_VIAPOINT_TIMEATPLACE_PD = "GuidingViaPointHistory$timeAtPlace";
    public static final String GUIDING_VIAPOINT_DISTANCE_PD = "GuidingViaPointHistory$distance";
    public static final String GUIDING_VIAPOINT_POIID_PD = "GuidingViaPointHistory$poiId";
    public static final String GUIDING_VIAPOINT_ADDRESS_PD = "GuidingViaPointHistory$address";
    public static final String GUIDING_VIAPOINT_CHAINSTORENAME_PD = "GuidingViaPointHistory$chainStoreName";

    public static final String GUIDING_DESTINATION_LATITUDE_PD = "GuidingDestinationPointHistory$Latitude";
    public static final String GUIDING_DESTINATION_LONGITUDE_PD = "GuidingDestinationPointHistory$Longitude";
    public static final String GUIDING_DESTINATION_NAME_PD = "GuidingDestinationPointHistory$name";
    public static final String GUIDING_DESTINATION_TIMEATPLACE_PD = "GuidingDestinationPointHistory$timeAtPlace";
    public static final String GUIDING_DESTINATION_DISTANCE_PD = "GuidingDestinationPointHistory$distance";
    public static final String GUIDING_DESTINATION_POIID_PD = "GuidingDestinationPointHistory$poiId";
    public static final String GUIDING_DESTINATION_ADDRESS_PD = "GuidingDestinationPointHistory$address";
    public static final String GUIDING_DESTINATION_CHAINSTORENAME_PD = "GuidingDestinationPointHistory$chainStoreName";

    /**
     * Keys for a saved user location, which can stand alone or accompany any of the other point
     * kinds. id, createdAt and updatedAt hold numbers as decimal strings. The type key holds Home
     * or Office text or is empty, and seqNumber is an int used for the other location types.
     */
    public static final String GUIDING_STARTINGPOINT_LATITUDE_UL = "GuidingStartingPointUserLocation$Latitude";
    public static final String GUIDING_STARTINGPOINT_LONGITUDE_UL = "GuidingStartingPointUserLocation$Longitude";
    public static final String GUIDING_STARTINGPOINT_NAME_UL = "GuidingStartingPointUserLocation$Name";
    public static final String GUIDING_STARTINGPOINT_ADDRESS_UL = "GuidingStartingPointUserLocation$Address";
    public static final String GUIDING_STARTINGPOINT_ID_UL = "GuidingStartingPointUserLocation$id";
    public static final String GUIDING_STARTINGPOINT_POINAME_UL = "GuidingStartingPointUserLocation$poiName";
    public static final String GUIDING_STARTINGPOINT_TYPE_UL = "GuidingStartingPointUserLocation$type";
    public static final String GUIDING_STARTINGPOINT_SEQNUMBER_UL = "GuidingStartingPointUserLocation$seqNumber";
    public static final String GUIDING_STARTINGPOINT_POIID_UL = "GuidingStartingPointUserLocation$poiId";
    public static final String GUIDING_STARTINGPOINT_CREATEDAT_UL = "GuidingStartingPointUserLocation$createdAt";
    public static final String GUIDING_STARTINGPOINT_UPDATEDAT_UL = "GuidingStartingPointUserLocation$updatedAt";

    public static final String GUIDING_VIAPOINT_LATITUDE_UL = "GuidingViaPointUserLocation$Latitude";
    public static final String GUIDING_VIAPOINT_LONGITUDE_UL = "GuidingViaPointUserLocation$Longitude";
    public static final String GUIDING_VIAPOINT_NAME_UL = "GuidingViaPointUserLocation$Name";
    public static final String GUIDING_VIAPOINT_ADDRESS_UL = "GuidingViaPointUserLocation$Address";
    public static final String GUIDING_VIAPOINT_ID_UL = "GuidingViaPointUserLocation$id";
    public static final String GUIDING_VIAPOINT_POINAME_UL = "GuidingViaPointUserLocation$poiName";
    public static final String GUIDING_VIAPOINT_TYPE_UL = "GuidingViaPointUserLocation$type";
    public static final String GUIDING_VIAPOINT_SEQNUMBER_UL = "GuidingViaPointUserLocation$seqNumber";
    public static final String GUIDING_VIAPOINT_POIID_UL = "GuidingViaPointUserLocation$poiId";
    public static final String GUIDING_VIAPOINT_CREATEDAT_UL = "GuidingViaPointUserLocation$createdAt";
    public static final String GUIDING_VIAPOINT_UPDATEDAT_UL = "GuidingViaPointUserLocation$updatedAt";

    public static final String GUIDING_DESTINATION_LATITUDE_UL = "GuidingDestinationUserLocation$Latitude";
    public static final String GUIDING_DESTINATION_LONGITUDE_UL = "GuidingDestinationUserLocation$Longitude";
    public static final String GUIDING_DESTINATION_NAME_UL = "GuidingDestinationUserLocation$Name";
    public static final String GUIDING_DESTINATION_ADDRESS_UL = "GuidingDestinationUserLocation$Address";
    public static final String GUIDING_DESTINATION_ID_UL = "GuidingDestinationUserLocation$id";
    public static final String GUIDING_DESTINATION_POINAME_UL = "GuidingDestinationUserLocation$poiName";
    public static final String GUIDING_DESTINATION_TYPE_UL = "GuidingDestinationUserLocation$type";
    public static final String GUIDING_DESTINATION_SEQNUMBER_UL = "GuidingDestinationUserLocation$seqNumber";
    public static final String GUIDING_DESTINATION_POIID_UL = "GuidingDestinationUserLocation$poiId";
    public static final String GUIDING_DESTINATION_CREATEDAT_UL = "GuidingDestinationUserLocation$createdAt";
    public static final String GUIDING_DESTINATION_UPDATEDAT_UL = "GuidingDestinationUserLocation$updatedAt";

    /**
     * Every accessor goes through here, so the file name and mode are set in one place.
     * Context.getSharedPreferences returns the same in-memory instance for a given name within a
     * process, so repeated get(ctx) calls below see each other's applied edits.
     */
    private static SharedPreferences get(final Context ctx) {
        return ctx.getSharedPreferences(FILE_NAME, IO_MODE);
    }

    /**
     * Removes the stored data of one route point, guided by the proxy type recorded for it. Only
     * the group named by that type is removed, plus the user-location fields. The proxy-type key
     * itself stays; with its group gone, loadGuidingPoint finds no coordinates or display text and
     * returns null.
     */
    public static void clearGuidingPoint(final Context ctx, RoutePointType pointType) {
        // A null context returns at once, before the point type is looked at, so nothing is
        // removed.
        if ( ctx == null) return;

        // Each key starts empty and the switch below overwrites all of them. The empty values are
        // never used, because the default branch returns first.
        String poiProxyTypeKey = "";
        String poiPointOfInterestLatitudeKey = "";
        String poiPointOfInterestLongitudeKey  = "";
        String poiPointOfInterestNameKey = "";
        String poiPointOfInterestAddressKey = "";
        String poiSearchResultLatitudeKey  = "";
        String poiSearchResultLongitudeKey  = "";
        String poiSearchResultNameKey = "";
        String poiSearchResultAddressKey = "";
        String poiSearchResultPoiIdKey = "";
        String poiSearchResultChainStoreNameKey = "";
        String poiHistoryLatitudeKey = "";
        String poiHistoryLongitudeKey = "";
        String poiHistoryAddressKey = "";
        String poiHistoryDisplayKey = "";
        String poiHistoryPoiIdKey = "";
        String poiHistoryIdInTypeKey = "";
        String poiHistoryTypeKey = "";
        String poiHistorySearchWordKey = "";
        String poiHistoryPoinameKey = "";
        String poiHistoryCreatedAtKey = "";
        String poiPlaceDetailLatitudeKey = "";
        String poiPlaceDetailLongitudeKey = "";
        String poiPlaceDetailNameKey = "";
        String poiPlaceDetailAddressKey = "";
        String poiPlaceDetailTimeAtPlaceKey = "";
        String poiPlaceDetailDistanceKey = "";
        String poiPlaceDetailPoiIdKey = "";
        String poiPlaceDetailChainStoreNameKey = "";
        String poiUserLocationLatitudeKey = "";
        String poiUserLocationLongitudeKey = "";
        String poiUserLocationNameKey = "";
        String poiUserLocationAddressKey = "";
        String poiUserLocationIdKey = "";
        String poiUserLocationPoiNameKey = "";
        String poiUserLocationTypeKey = "";
        String poiUserLocationSeqNumberKey = "";

        // Picks the key set for the requested route point. The set covers every kind, so the
        // second switch can remove whichever kind was saved.
        switch (pointType) {
            case START: {
                poiProxyTypeKey = GUIDING_STARTINGPOINT_POIPROXYTYPE;
                poiPointOfInterestLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE;
                poiPointOfInterestLongitudeKey  = GUIDING_STARTINGPOINT_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_STARTINGPOINT_NAME;
                poiPointOfInterestAddressKey = GUIDING_STARTINGPOINT_ADDRESS;
                poiSearchResultLatitudeKey  = GUIDING_STARTINGPOINT_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey  = GUIDING_STARTINGPOINT_LONGITUDE_NEWPOI;
                poiSearchResultNameKey = GUIDING_STARTINGPOINT_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_STARTINGPOINT_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_STARTINGPOINT_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_STARTINGPOINT_CHAINSTORENAME_NEWPOI;
                poiHistoryLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_STARTINGPOINT_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_STARTINGPOINT_POIID_HST;
                poiHistoryIdInTypeKey = GUIDING_STARTINGPOINT_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_STARTINGPOINT_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_STARTINGPOINT_SEARCHWORD_HST;
                poiHistoryPoinameKey = GUIDING_STARTINGPOINT_POINAME_HST;
                poiHistoryAddressKey = GUIDING_STARTINGPOINT_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_STARTINGPOINT_CREATEDAT_HST;
                poiPlaceDetailLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_PD;
                poiPlaceDetailLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_PD;
                poiPlaceDetailNameKey = GUIDING_STARTINGPOINT_NAME_PD;
                poiPlaceDetailTimeAtPlaceKey = GUIDING_STARTINGPOINT_TIMEATPLACE_PD;
                poiPlaceDetailDistanceKey = GUIDING_STARTINGPOINT_DISTANCE_PD;
                poiPlaceDetailPoiIdKey = GUIDING_STARTINGPOINT_POIID_PD;
                poiPlaceDetailAddressKey = GUIDING_STARTINGPOINT_ADDRESS_PD;
                poiPlaceDetailChainStoreNameKey = GUIDING_STARTINGPOINT_CHAINSTORENAME_PD;
                poiUserLocationLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_STARTINGPOINT_NAME_UL;
                poiUserLocationAddressKey = GUIDING_STARTINGPOINT_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_STARTINGPOINT_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_STARTINGPOINT_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_STARTINGPOINT_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_STARTINGPOINT_SEQNUMBER_UL;
                break;
            }
            case VIA: {
                poiProxyTypeKey = GUIDING_VIAPOINT_POIPROXYTYPE;
                poiPointOfInterestLatitudeKey = GUIDING_VIAPOINT_LATITUDE;
                poiPointOfInterestLongitudeKey  = GUIDING_VIAPOINT_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_VIAPOINT_NAME;
                poiPointOfInterestAddressKey = GUIDING_VIAPOINT_ADDRESS;
                poiSearchResultLatitudeKey  = GUIDING_VIAPOINT_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey  = GUIDING_VIAPOINT_LONGITUDE_NEWPOI;
                poiSearchResultNameKey = GUIDING_VIAPOINT_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_VIAPOINT_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_VIAPOINT_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_VIAPOINT_CHAINSTORENAME_NEWPOI;
                poiHistoryLatitudeKey = GUIDING_VIAPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_VIAPOINT_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_VIAPOINT_POIID_HST;
                poiHistoryIdInTypeKey = GUIDING_VIAPOINT_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_VIAPOINT_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_VIAPOINT_SEARCHWORD_HST;
                poiHistoryPoinameKey = GUIDING_VIAPOINT_POINAME_HST;
                poiHistoryAddressKey = GUIDING_VIAPOINT_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_VIAPOINT_CREATEDAT_HST;
                poiPlaceDetailLatitudeKey = GUIDING_VIAPOINT_LATITUDE_PD;
                poiPlaceDetailLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_PD;
                poiPlaceDetailNameKey = GUIDING_VIAPOINT_NAME_PD;
                poiPlaceDetailTimeAtPlaceKey = GUIDING_VIAPOINT_TIMEATPLACE_PD;
                poiPlaceDetailDistanceKey = GUIDING_VIAPOINT_DISTANCE_PD;
                poiPlaceDetailPoiIdKey = GUIDING_VIAPOINT_POIID_PD;
                poiPlaceDetailAddressKey = GUIDING_VIAPOINT_ADDRESS_PD;
                poiPlaceDetailChainStoreNameKey = GUIDING_VIAPOINT_CHAINSTORENAME_PD;
                poiUserLocationLatitudeKey = GUIDING_VIAPOINT_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_VIAPOINT_NAME_UL;
                poiUserLocationAddressKey = GUIDING_VIAPOINT_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_VIAPOINT_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_VIAPOINT_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_VIAPOINT_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_VIAPOINT_SEQNUMBER_UL;
                break;
            }
            case DESTINATION:{
                poiProxyTypeKey = GUIDING_DESTINATION_POIPROXYTYPE;
                poiPointOfInterestLatitudeKey = GUIDING_DESTINATION_LATITUDE;
                poiPointOfInterestLongitudeKey  = GUIDING_DESTINATION_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_DESTINATION_NAME;
                poiPointOfInterestAddressKey = GUIDING_DESTINATION_ADDRESS;
                poiSearchResultLatitudeKey  = GUIDING_DESTINATION_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey  = GUIDING_DESTINATION_LONGITUDE_NEWPOI;
                poiSearchResultNameKey = GUIDING_DESTINATION_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_DESTINATION_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_DESTINATION_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_DESTINATION_CHAINSTORENAME_NEWPOI;
                poiHistoryLatitudeKey = GUIDING_DESTINATION_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_DESTINATION_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_DESTINATION_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_DESTINATION_POIID_HST;
                poiHistoryIdInTypeKey = GUIDING_DESTINATION_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_DESTINATION_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_DESTINATION_SEARCHWORD_HST;
                poiHistoryPoinameKey = GUIDING_DESTINATION_POINAME_HST;
                poiHistoryAddressKey = GUIDING_DESTINATION_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_DESTINATION_CREATEDAT_HST;
                poiPlaceDetailLatitudeKey = GUIDING_DESTINATION_LATITUDE_PD;
                poiPlaceDetailLongitudeKey = GUIDING_DESTINATION_LONGITUDE_PD;
                poiPlaceDetailNameKey = GUIDING_DESTINATION_NAME_PD;
                poiPlaceDetailTimeAtPlaceKey = GUIDING_DESTINATION_TIMEATPLACE_PD;
                poiPlaceDetailDistanceKey = GUIDING_DESTINATION_DISTANCE_PD;
                poiPlaceDetailPoiIdKey = GUIDING_DESTINATION_POIID_PD;
                poiPlaceDetailAddressKey = GUIDING_DESTINATION_ADDRESS_PD;
                poiPlaceDetailChainStoreNameKey = GUIDING_DESTINATION_CHAINSTORENAME_PD;
                poiUserLocationLatitudeKey = GUIDING_DESTINATION_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_DESTINATION_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_DESTINATION_NAME_UL;
                poiUserLocationAddressKey = GUIDING_DESTINATION_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_DESTINATION_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_DESTINATION_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_DESTINATION_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_DESTINATION_SEQNUMBER_UL;
                break;
            }
            // Any point type other than START, VIA or DESTINATION changes nothing.
            default:{
                return;
            }
        }
        // One editor collects every removal, so they all reach the store together in the single
        // apply() at the end.
        SharedPreferences.Editor editor = get(ctx).edit();
        // The saved proxy type picks the group to remove. When no point was saved the key is
        // missing, and its default of an empty string matches no case.
        switch (get(ctx).getString(poiProxyTypeKey, "")) {
            // A plain point of interest may have been saved together with a place detail, so both
            // its own keys and the place-detail keys are removed.
            case POI_PROXY_TYPE_POINTOFINTEREST_POI: {
                if ( get(ctx).contains(poiPointOfInterestLatitudeKey))
                    editor.remove(poiPointOfInterestLatitudeKey);
                if ( get(ctx).contains(poiPointOfInterestLongitudeKey))
                    editor.remove(poiPointOfInterestLongitudeKey);
                if ( get(ctx).contains(poiPointOfInterestNameKey))
                    editor.remove(poiPointOfInterestNameKey);
                if ( get(ctx).contains(poiPointOfInterestAddressKey))
                    editor.remove(poiPointOfInterestAddressKey);
                if ( get(ctx).contains(poiPlaceDetailLatitudeKey))
                    editor.remove(poiPlaceDetailLatitudeKey);
                if ( get(ctx).contains(poiPlaceDetailLongitudeKey))
                    editor.remove(poiPlaceDetailLongitudeKey);
                if ( get(ctx).contains(poiPlaceDetailNameKey))
                    editor.remove(poiPlaceDetailNameKey);
                if ( get(ctx).contains(poiPlaceDetailAddressKey))
                    editor.remove(poiPlaceDetailAddressKey);
                if ( get(ctx).contains(poiPlaceDetailTimeAtPlaceKey))
                    editor.remove(poiPlaceDetailTimeAtPlaceKey);
                if ( get(ctx).contains(poiPlaceDetailDistanceKey))
                    editor.remove(poiPlaceDetailDistanceKey);
                if ( get(ctx).contains(poiPlaceDetailPoiIdKey))
                    editor.remove(poiPlaceDetailPoiIdKey);
                if ( get(ctx).contains(poiPlaceDetailChainStoreNameKey))
                    editor.remove(poiPlaceDetailChainStoreNameKey);
                break;
            }
            // A search result's own data lives under the NEWPOI keys for this point.
            case POI_PROXY_TYPE_SEARCH_RESULT_POI:{
                if ( get(ctx).contains(poiSearchResultLatitudeKey))
                    editor.remove(poiSearchResultLatitudeKey);
                if ( get(ctx).contains(poiSearchResultLongitudeKey))
                    editor.remove(poiSearchResultLongitudeKey);
                if ( get(ctx).contains(poiSearchResultNameKey))
                    editor.remove(poiSearchResultNameKey);
                if ( get(ctx).contains(poiSearchResultAddressKey))
                    editor.remove(poiSearchResultAddressKey);
                if ( get(ctx).contains(poiSearchResultPoiIdKey))
                    editor.remove(poiSearchResultPoiIdKey);
                if ( get(ctx).contains(poiSearchResultChainStoreNameKey))
                    editor.remove(poiSearchResultChainStoreNameKey);
                break;
            }
            // History data lives under the HST keys. Removing the display key alone is enough to
            // make loadGuidingHistory return null for this point.
            case POI_PROXY_TYPE_MEMORYPOINT_POI_HISTORY:{
                if ( get(ctx).contains(poiHistoryLatitudeKey))
                    editor.remove(poiHistoryLatitudeKey);
                if ( get(ctx).contains(poiHistoryLongitudeKey))
                    editor.remove(poiHistoryLongitudeKey);
                if ( get(ctx).contains(poiHistoryDisplayKey))
                    editor.remove(poiHistoryDisplayKey);
                if ( get(ctx).contains(poiHistoryPoiIdKey))
                    editor.remove(poiHistoryPoiIdKey);
                if ( get(ctx).contains(poiHistoryIdInTypeKey))
                    editor.remove(poiHistoryIdInTypeKey);
                if ( get(ctx).contains(poiHistoryTypeKey))
                    editor.remove(poiHistoryTypeKey);
                if ( get(ctx).contains(poiHistorySearchWordKey))
                    editor.remove(poiHistorySearchWordKey);
                if ( get(ctx).contains(poiHistoryPoinameKey))
                    editor.remove(poiHistoryPoinameKey);
                if ( get(ctx).contains(poiHistoryAddressKey))
                    editor.remove(poiHistoryAddressKey);
                if ( get(ctx).contains(poiHistoryCreatedAtKey))
                    editor.remove(poiHistoryCreatedAtKey);
                break;
            }
            // A user-location point has no group of its own beyond the user-location keys, and the
            // common block below removes those.
            case POI_PROXY_TYPE_MEMORYPOINT_POI_USERLOCATION: {
                break;
            }
            // A proxy type outside the four known strings, including the empty default, returns
            // without apply(), so no key is touched.
            default: {
                return;
            }
        }
        // This block runs for each of the four known kinds, because saveGuidingPoint can attach a
        // user location to any of them. Removing the coordinate keys makes loadGuidingUserLocation
        // return null for this point. contains() reads committed state, not the removals pending
        // in editor.
        if ( get(ctx).contains(poiUserLocationLatitudeKey))
            editor.remove(poiUserLocationLatitudeKey);
        if ( get(ctx).contains(poiUserLocationLongitudeKey))
            editor.remove(poiUserLocationLongitudeKey);
        if ( get(ctx).contains(poiUserLocationNameKey))
            editor.remove(poiUserLocationNameKey);
        if ( get(ctx).contains(poiUserLocationAddressKey))
            editor.remove(poiUserLocationAddressKey);
        if ( get(ctx).contains(poiUserLocationIdKey))
            editor.remove(poiUserLocationIdKey);
        if ( get(ctx).contains(poiUserLocationPoiNameKey))
            editor.remove(poiUserLocationPoiNameKey);
        if ( get(ctx).contains(poiUserLocationTypeKey))
            editor.remove(poiUserLocationTypeKey);
        if ( get(ctx).contains(poiUserLocationSeqNumberKey))
            editor.remove(poiUserLocationSeqNumberKey);
        // apply() updates the in-memory map at once and writes the file in the background, so a
        // load right after this call already sees the removals.
        editor.apply();
    }

    /**
     * Only clears the per-tag existence flag; the profile's other keys stay in the file.
     * loadMapViewProfile returns null for the tag until saveMapViewProfile sets the flag again.
     * For example, with tag "main" the flag key is "main#MapViewProfile$Exist".
     */
    public static void clearMapViewProfile(final Context ctx, String tag) {
        SharedPreferences.Editor editor = get(ctx).edit();
        editor.putBoolean(tag+"#MapViewProfile$Exist", false);
        editor.apply();
    }

    /**
     * Builds a fresh holder on every call, so callers never share one. A flag that was never saved
     * reads as false.
     */
    public static DialogNeverAsk loadDialogNeverAsk(final Context ctx) {

        final SharedPreferences sp = get(ctx);
        final DialogNeverAsk dialogNeverAsk = new DialogNeverAsk();

        dialogNeverAsk.isNeverAskIpd = sp.getBoolean(DialogNeverAsk.KEY_IPD, false);
        return dialogNeverAsk;
    }

    /**
     * Builds a fresh holder on each call. When nothing was saved, date sort is on, because the
     * default passed to getBoolean is true.
     */
    public static FavoriteSortState loadFavoriteSortSetting(final Context ctx) {

        final SharedPreferences sp = get(ctx);
        final FavoriteSortState sortState = new FavoriteSortState();

        sortState.isDateSort = sp.getBoolean(FavoriteSortState.KEY_IS_DATE_SORT, true);
        return sortState;
    }


    /**
     * Rebuilds a History for one route point from the HST keys and attaches the user location the
     * caller loaded beforehand. Returns null for a null store, an unknown point type, or when no
     * display text was saved.
     */
    private static History loadGuidingHistory(final SharedPreferences sp,
                                              RoutePointType pointType,
                                              UserLocation ul) {
        if ( sp == null) return null;

        String poiHistoryLatitudeKey = "";
        String poiHistoryLongitudeKey = "";
        String poiHistoryDisplayKey = "";
        String poiHistoryPoiIdKey = "";
        String poiHistoryIdinTypeKey = "";
        String poiHistoryTypeKey = "";
        String poiHistorySearchWordKey = "";
        String poiHistoryPoinameKey = "";
        String poiHistoryAddressKey = "";
        String poiHistoryCreatedAtKey = "";

        // Any point type other than the three listed returns null before the store is read.
        switch (pointType) {

            case START: {
                poiHistoryLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_STARTINGPOINT_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_STARTINGPOINT_POIID_HST;
                poiHistoryIdinTypeKey = GUIDING_STARTINGPOINT_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_STARTINGPOINT_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_STARTINGPOINT_SEARCHWORD_HST;
                poiHistoryPoinameKey = GUIDING_STARTINGPOINT_POINAME_HST;
                poiHistoryAddressKey = GUIDING_STARTINGPOINT_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_STARTINGPOINT_CREATEDAT_HST;

                break;
            }
            case VIA: {

                poiHistoryLatitudeKey = GUIDING_VIAPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_VIAPOINT_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_VIAPOINT_POIID_HST;
                poiHistoryIdinTypeKey = GUIDING_VIAPOINT_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_VIAPOINT_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_VIAPOINT_SEARCHWORD_HST;
                poiHistoryPoinameKey = GUIDING_VIAPOINT_POINAME_HST;
                poiHistoryAddressKey = GUIDING_VIAPOINT_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_VIAPOINT_CREATEDAT_HST;

                break;
            }
            case DESTINATION: {

                poiHistoryLatitudeKey = GUIDING_DESTINATION_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_DESTINATION_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_DESTINATION_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_DESTINATION_POIID_HST;
                poiHistoryIdinTypeKey = GUIDING_DESTINATION_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_DESTINATION_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_DESTINATION_SEARCHWORD_HST;
                poiHistoryPoinameKey = GUIDING_DESTINATION_POINAME_HST;
                poiHistoryAddressKey = GUIDING_DESTINATION_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_DESTINATION_CREATEDAT_HST;

                break;
            }
            default:{
                return null;
            }
        }

        // The display key, not the coordinates, marks that a history exists. If the coordinate
        // keys are missing, they decode from the 0L default to 0.0.
        if( sp.contains(poiHistoryDisplayKey)) {

            // Coordinates were stored with Double.doubleToRawLongBits, so longBitsToDouble
            // restores the exact value. For example, 35.0 is kept as 0x4041800000000000 and reads
            // back as 35.0.
            final double lat = Double.longBitsToDouble(sp.getLong(poiHistoryLatitudeKey, 0l));
            final double lon = Double.longBitsToDouble(sp.getLong(poiHistoryLongitudeKey, 0l));
            final String display = sp.getString(poiHistoryDisplayKey, "");
            final String poiId = sp.getString(poiHistoryPoiIdKey, "");
            final long idInType = sp.getLong(poiHistoryIdinTypeKey, 0l);
            final String searchWord = sp.getString(poiHistorySearchWordKey, "");
            final String poiName = sp.getString(poiHistoryPoinameKey, "");
            final String address = sp.getString(poiHistoryAddressKey, "");
            final String createdAt = sp.getString(poiHistoryCreatedAtKey, "");
            final String type= sp.getString(poiHistoryTypeKey, "");

            // The type text is compared with the enum names that saveGuidingHistory writes. VISIT
            // is the fallback, so an empty or unrecognised string also yields VISIT.
            HistoryType targetType = HistoryType.VISIT;
            if (type.equals(HistoryType.VISIT.toString()) ) {
                targetType =HistoryType.VISIT;
            }
            else if (type.equals(HistoryType.SEARCH.toString()) ) {
                targetType = HistoryType.SEARCH;
            }

            // The stored idInType is passed as both the first and the third constructor argument,
            // and the user location is passed last.
            return new History(idInType,
                    targetType,
                    idInType,
                    display,
                    searchWord,
                    poiId,
                    poiName,
                    address,
                    lat,
                    lon,
                    ul
            );
        }

        return null;
    }

    /**
     * Rebuilds a PlaceDetail for one route point from the PD keys and the user location the caller
     * loaded. Returns null for a null store, an unknown point type, or when either coordinate is
     * missing.
     */
    private static PlaceDetail loadGuidingPlaceDetail(final SharedPreferences sp,
                                                      RoutePointType pointType,
                                                      UserLocation ul) {
        if ( sp == null) return null;

        String poiHistoryLatitudeKey = "";
        String poiHistoryLongitudeKey = "";
        String poiHistoryNameKey = "";
        String poiHistoryAddressKey = "";
        String poiHistoryTimeAtPlaceKey = "";
        String poiHistoryDistanceKey = "";
        String poiHistoryPoiIdKey = "";
        String poiHistoryChainStoreNameKey = "";

        // Any point type other than the three listed returns null before the store is read.
        switch (pointType) {
            case START: {
                poiHistoryLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_PD;;
                poiHistoryLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_PD;;
                poiHistoryNameKey = GUIDING_STARTINGPOINT_NAME_PD;;
                poiHistoryTimeAtPlaceKey = GUIDING_STARTINGPOINT_TIMEATPLACE_PD;;
                poiHistoryDistanceKey = GUIDING_STARTINGPOINT_DISTANCE_PD;;
                poiHistoryPoiIdKey = GUIDING_STARTINGPOINT_POIID_PD;;
                poiHistoryAddressKey = GUIDING_STARTINGPOINT_ADDRESS_PD;;
                poiHistoryChainStoreNameKey = GUIDING_STARTINGPOINT_CHAINSTORENAME_PD;;

                break;
            }
            case VIA: {
                poiHistoryLatitudeKey = GUIDING_VIAPOINT_LATITUDE_PD;;
                poiHistoryLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_PD;;
                poiHistoryNameKey = GUIDING_VIAPOINT_NAME_PD;;
                poiHistoryTimeAtPlaceKey = GUIDING_VIAPOINT_TIMEATPLACE_PD;;
                poiHistoryDistanceKey = GUIDING_VIAPOINT_DISTANCE_PD;;
                poiHistoryPoiIdKey = GUIDING_VIAPOINT_POIID_PD;;
                poiHistoryAddressKey = GUIDING_VIAPOINT_ADDRESS_PD;;
                poiHistoryChainStoreNameKey = GUIDING_VIAPOINT_CHAINSTORENAME_PD;;

                break;
            }
            case DESTINATION: {

                poiHistoryLatitudeKey = GUIDING_DESTINATION_LATITUDE_PD;;
                poiHistoryLongitudeKey = GUIDING_DESTINATION_LONGITUDE_PD;;
                poiHistoryNameKey = GUIDING_DESTINATION_NAME_PD;;
                poiHistoryTimeAtPlaceKey = GUIDING_DESTINATION_TIMEATPLACE_PD;;
                poiHistoryDistanceKey = GUIDING_DESTINATION_DISTANCE_PD;;
                poiHistoryPoiIdKey = GUIDING_DESTINATION_POIID_PD;;
                poiHistoryAddressKey = GUIDING_DESTINATION_ADDRESS_PD;;
                poiHistoryChainStoreNameKey = GUIDING_DESTINATION_CHAINSTORENAME_PD;;

                break;
            }
            default:{
                return null;
            }
        }

        // Both coordinates must be present. The string fields fall back to empty text when their
        // keys are missing.
        if( sp.contains(poiHistoryLatitudeKey) && sp.contains(poiHistoryLongitudeKey)) {
            final double lat = Double.longBitsToDouble(sp.getLong(poiHistoryLatitudeKey, 0l));
            final double lon = Double.longBitsToDouble(sp.getLong(poiHistoryLongitudeKey, 0l));
            final String name = sp.getString(poiHistoryNameKey, "");
            final String timeAtPlace = sp.getString(poiHistoryTimeAtPlaceKey, "");
            final String distance = sp.getString(poiHistoryDistanceKey, "");
            final String poiId = sp.getString(poiHistoryPoiIdKey, "");
            final String address = sp.getString(poiHistoryAddressKey, "");
            final String chainStoreName = sp.getString(poiHistoryChainStoreNameKey, "");


            // Name, coordinates, poiId, address, user location and chain store name go into the
            // PlaceDetail. The fourth and fifth constructor arguments are passed as null.
            return new PlaceDetail(name,
                    lat,
                    lon,
                    null,
                    null,
                    poiId,
                    address,
                    ul,
                    chainStoreName);
        }

        return null;
    }

    /**
     * Rebuilds the saved point for one route point as the proxy kind recorded in its $PoiProxyType
     * key, or returns null when nothing usable was saved. Each kind first loads the user-location
     * group and hands it to its builder, so a user location saved with the point comes back
     * attached to it.
     */
    public static PointOfInterestProxy loadGuidingPoint(final Context ctx, RoutePointType pointType) {

        final SharedPreferences sp = get(ctx);

        // Only the proxy-type key is chosen here. Any point type that is neither START nor VIA
        // reads the destination key.
        final String poiProxyTypeKey = pointType == RoutePointType.START ? GUIDING_STARTINGPOINT_POIPROXYTYPE
                : pointType == RoutePointType.VIA ? GUIDING_VIAPOINT_POIPROXYTYPE
                : GUIDING_DESTINATION_POIPROXYTYPE;

        // A missing key reads as the empty string, which falls to the default branch and then to
        // the final null.
        switch (sp.getString(poiProxyTypeKey, "")) {
            //- PointOfInterestPoi
            case POI_PROXY_TYPE_POINTOFINTEREST_POI: {
                // Loads from the inside out: the user location goes into the place detail, and the
                // place detail goes into the rebuilt point of interest.
                return loadGuidingPointOfInterestPoi(sp, pointType, loadGuidingPlaceDetail(sp, pointType, loadGuidingUserLocation(sp, pointType)));
            }
            //- SearchResultPoi
            case POI_PROXY_TYPE_SEARCH_RESULT_POI: {
                // The search result receives the user location directly; no place detail is
                // involved.
                return loadGuidingSearchResultPoi(sp, pointType, loadGuidingUserLocation(sp, pointType));
            }

            //- MemoryPointPoi
            case POI_PROXY_TYPE_MEMORYPOINT_POI_USERLOCATION: {
                // A standalone user location is wrapped as a memory point. If its coordinates are
                // missing, the break leads to the final null.
                final UserLocation ul = loadGuidingUserLocation(sp, pointType);
                if (ul != null) {
                    return new MemoryPointPoi(new MemoryPointWrapper().createFrom(ul));
                }
                break;
            }
            // A history-backed memory point. When no history was saved, control runs on through
            // the empty default and reaches the final null.
            case POI_PROXY_TYPE_MEMORYPOINT_POI_HISTORY: {
                final History his = loadGuidingHistory(sp, pointType, loadGuidingUserLocation(sp, pointType));
                if (his != null) {
                    return new MemoryPointPoi(new MemoryPointWrapper().createFrom(his));
                }
            }
            default: {
            }
        }

        return null;
    }

    /**
     * Rebuilds a plain point of interest from the per-point Latitude, Longitude, Name and Address
     * keys and attaches the given place detail, which may be null.
     */
    private static PointOfInterestProxy loadGuidingPointOfInterestPoi(final SharedPreferences sp,
                                                                      RoutePointType pointType,
                                                                      PlaceDetail pd) {
        if ( sp == null) return null;

        String poiPointOfInterestLatitudeKey = "";
        String poiPointOfInterestLongitudeKey = "";
        String poiPointOfInterestNameKey = "";
        String poiPointOfInterestAddressKey = "";

        // Any point type other than the three listed returns null before the store is read.
        switch (pointType) {
            case START: {
                poiPointOfInterestLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE;
                poiPointOfInterestLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_STARTINGPOINT_NAME;
                poiPointOfInterestAddressKey = GUIDING_STARTINGPOINT_ADDRESS;

                break;
            }
            case VIA: {
                poiPointOfInterestLatitudeKey = GUIDING_VIAPOINT_LATITUDE;
                poiPointOfInterestLongitudeKey = GUIDING_VIAPOINT_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_VIAPOINT_NAME;
                poiPointOfInterestAddressKey = GUIDING_VIAPOINT_ADDRESS;

                break;
            }
            case DESTINATION: {
                poiPointOfInterestLatitudeKey = GUIDING_DESTINATION_LATITUDE;
                poiPointOfInterestLongitudeKey = GUIDING_DESTINATION_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_DESTINATION_NAME;
                poiPointOfInterestAddressKey = GUIDING_DESTINATION_ADDRESS;

                break;
            }
            default:{
                return null;
            }
        }

        PointOfInterestPoi poi = null;
        // Without both coordinates, poi stays null and that null is returned.
        if( sp.contains(poiPointOfInterestLatitudeKey) && sp.contains(poiPointOfInterestLongitudeKey)) {
            final double lat = Double.longBitsToDouble(sp.getLong(poiPointOfInterestLatitudeKey, 0l));
            final double lon = Double.longBitsToDouble(sp.getLong(poiPointOfInterestLongitudeKey, 0l));
            final String name = sp.getString(poiPointOfInterestNameKey, "");
            final String address = sp.getString(poiPointOfInterestAddressKey, "");

            // Only coordinates, name and address come from storage. The PoiType, the 0 km distance
            // and the remaining constructor arguments are fixed values, so no other property of
            // the original point is restored. The coordinates are built with the third
            // GeoCoordinates argument set to true.
            poi = new PointOfInterestPoi(
                    new PointOfInterest(
                            PoiType.UNKNOWN,
                            new GeoCoordinates(lat,lon,true),
                            name,
                            address,
                            new Distance(0f, Unit.KM),
                            "",
                            "",
                            false,
                            new byte[0],
                            -1),
                    false);

            // pd is set as given, including null when no place detail was found for this point.
            poi.setPlaceDetail(pd);
        }

        return poi;

    }

    /**
     * Rebuilds a search-result point from the NEWPOI keys into the shared-data PointOfInterest,
     * then wraps it in a SearchResultWrapper and a SearchResultPoi. Returns null for a null store,
     * an unknown point type, or missing coordinates.
     */
    private static PointOfInterestProxy loadGuidingSearchResultPoi(final SharedPreferences sp,
                                                                   RoutePointType pointType,
                                                                   UserLocation ul) {
        if ( sp == null) return null;

        String poiSearchResultLatitudeKey = "";
        String poiSearchResultLongitudeKey = "";
        String poiSearchResultNameKey = "";
        String poiSearchResultAddressKey = "";
        String poiSearchResultPoiIdKey = "";
        String poiSearchResultChainStoreNameKey = "";

        // Any point type other than the three listed returns null before the store is read.
        switch (pointType) {
            case START: {
                poiSearchResultLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_NEWPOI;
                poiSearchResultNameKey = GUIDING_STARTINGPOINT_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_STARTINGPOINT_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_STARTINGPOINT_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_STARTINGPOINT_CHAINSTORENAME_NEWPOI;

                break;
            }
            case VIA: {
                poiSearchResultLatitudeKey = GUIDING_VIAPOINT_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_NEWPOI;
                poiSearchResultNameKey = GUIDING_VIAPOINT_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_VIAPOINT_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_VIAPOINT_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_VIAPOINT_CHAINSTORENAME_NEWPOI;

                break;
            }
            case DESTINATION: {
                poiSearchResultLatitudeKey = GUIDING_DESTINATION_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey = GUIDING_DESTINATION_LONGITUDE_NEWPOI;
                poiSearchResultNameKey = GUIDING_DESTINATION_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_DESTINATION_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_DESTINATION_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_DESTINATION_CHAINSTORENAME_NEWPOI;

                break;
            }
            default:{
                return null;
            }
        }
        SearchResultPoi searchResultPoi = null;
        if( sp.contains(poiSearchResultLatitudeKey) && sp.contains(poiSearchResultLongitudeKey)) {
            final double lat = Double.longBitsToDouble(sp.getLong(poiSearchResultLatitudeKey, 0l));
            final double lon = Double.longBitsToDouble(sp.getLong(poiSearchResultLongitudeKey, 0l));
            // The token key is chosen inline rather than in the switch above. Only DESTINATION
            // reaches the last branch here, because other types already returned in the switch.
            final String token = sp.getString(pointType == RoutePointType.START ? GUIDING_STARTINGPOINT_TOKEN_NEWPOI
                    : pointType == RoutePointType.VIA ? GUIDING_VIAPOINT_TOKEN_NEWPOI
                    : GUIDING_DESTINATION_TOKEN_NEWPOI, "");
            final String name = sp.getString(poiSearchResultNameKey, "");
            final String address = sp.getString(poiSearchResultAddressKey, "");
            final String poiId = sp.getString(poiSearchResultPoiIdKey, "");
            final String chainStoreName = sp.getString(poiSearchResultChainStoreNameKey, "");

            // The type is written out in full because the simple name PointOfInterest refers to
            // the navi type imported above. Three of its arguments are passed as null, and the
            // user location, chain store name and token go last.
            final com.linecorp.clovaauto.common.data.PointOfInterest poi = new com.linecorp.clovaauto.common.data.PointOfInterest(
                    poiId,
                    name,
                    address,
                    lat,
                    lon,
                    null,
                    null,
                    null,
                    ul,
                    chainStoreName,
                    token
            );
            // The wrapper receives the point through setNewPointOfInterest before it is handed to
            // SearchResultPoi.
            SearchResultWrapper searchResultWrapper = new SearchResultWrapper();
            searchResultWrapper.setNewPointOfInterest(poi);
            searchResultPoi = new SearchResultPoi(searchResultWrapper);
        }
        return searchResultPoi;
    }

    /**
     * Rebuilds a UserLocation for one route point from the UL keys. Returns null for a null store,
     * an unknown point type, or when either coordinate key is missing; clearGuidingPoint relies on
     * this by removing the coordinate keys.
     */
    private static UserLocation loadGuidingUserLocation(final SharedPreferences sp,
                                                        RoutePointType pointType) {
        if ( sp == null) return null;

        String poiUserLocationLatitudeKey = "";
        String poiUserLocationLongitudeKey = "";
        String poiUserLocationNameKey = "";
        String poiUserLocationAddressKey = "";
        String poiUserLocationIdKey = "";
        String poiUserLocationPoiNameKey = "";
        String poiUserLocationTypeKey = "";
        String poiUserLocationSeqNumberKey = "";
        String poiUserLocationPoiIdKey = "";
        String poiUserLocationCreatedAtKey = "";
        String poiUserLocationUpdatedAtKey = "";

        // Any point type other than the three listed returns null before the store is read.
        switch (pointType) {

            case START: {
                poiUserLocationLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_STARTINGPOINT_NAME_UL;
                poiUserLocationAddressKey = GUIDING_STARTINGPOINT_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_STARTINGPOINT_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_STARTINGPOINT_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_STARTINGPOINT_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_STARTINGPOINT_SEQNUMBER_UL;
                poiUserLocationPoiIdKey = GUIDING_STARTINGPOINT_POIID_UL;
                poiUserLocationCreatedAtKey = GUIDING_STARTINGPOINT_CREATEDAT_UL;
                poiUserLocationUpdatedAtKey = GUIDING_STARTINGPOINT_UPDATEDAT_UL;

                break;
            }
            case VIA: {
                poiUserLocationLatitudeKey = GUIDING_VIAPOINT_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_VIAPOINT_NAME_UL;
                poiUserLocationAddressKey = GUIDING_VIAPOINT_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_VIAPOINT_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_VIAPOINT_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_VIAPOINT_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_VIAPOINT_SEQNUMBER_UL;
                poiUserLocationPoiIdKey = GUIDING_VIAPOINT_POIID_UL;
                poiUserLocationCreatedAtKey = GUIDING_VIAPOINT_CREATEDAT_UL;
                poiUserLocationUpdatedAtKey = GUIDING_VIAPOINT_UPDATEDAT_UL;

                break;
            }
            case DESTINATION: {
                poiUserLocationLatitudeKey = GUIDING_DESTINATION_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_DESTINATION_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_DESTINATION_NAME_UL;
                poiUserLocationAddressKey = GUIDING_DESTINATION_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_DESTINATION_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_DESTINATION_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_DESTINATION_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_DESTINATION_SEQNUMBER_UL;
                poiUserLocationPoiIdKey = GUIDING_DESTINATION_POIID_UL;
                poiUserLocationCreatedAtKey = GUIDING_DESTINATION_CREATEDAT_UL;
                poiUserLocationUpdatedAtKey = GUIDING_DESTINATION_UPDATEDAT_UL;
                break;
            }
            default:{
                return null;
            }
        }

        // Only the coordinates decide whether a location is returned. Every other field falls back
        // to empty text or 0.
        if( sp.contains(poiUserLocationLatitudeKey) && sp.contains(poiUserLocationLongitudeKey)) {

            final double lat = Double.longBitsToDouble(sp.getLong(poiUserLocationLatitudeKey, 0l));
            final double lon = Double.longBitsToDouble(sp.getLong(poiUserLocationLongitudeKey, 0l));
            final String name = sp.getString(poiUserLocationNameKey, "");
            final String address = sp.getString(poiUserLocationAddressKey, "");
            final String id = sp.getString(poiUserLocationIdKey, "");
            final String poiName = sp.getString(poiUserLocationPoiNameKey, "");
            final String type = sp.getString(poiUserLocationTypeKey, "");
            // seqNumber defaults to 0. It is handed to LocationType.Companion.parse together with
            // the type text, matching how saveGuidingUserLocation splits a location type into
            // those two values.
            final int seqNumber = sp.getInt(poiUserLocationSeqNumberKey, 0);
            final String poiId = sp.getString(poiUserLocationPoiIdKey, "");
            final String createdAt = sp.getString(poiUserLocationCreatedAtKey, "");
            final String updatedAt = sp.getString(poiUserLocationUpdatedAtKey, "");

            // id, createdAt and updatedAt were saved as decimal strings and go through toLong; for
            // example, "42" becomes 42L.
            return new UserLocation(
                    toLong(id),
                    LocationType.Companion.parse(type, seqNumber),
                    name,
                    poiName,
                    poiId,
                    address,
                    lat,
                    lon,
                    toLong(createdAt),
                    toLong(updatedAt));
        }

        return null;
    }

    /**
     * Returns the map view profile stored under tag, or null when its Exist flag is false or
     * missing. Each key is the tag, a # and the field path, so each tag gets its own key for the
     * same field.
     */
    public static MapViewProfile loadMapViewProfile(Context ctx, String tag) {
        final SharedPreferences sp = get(ctx);
        MapViewProfile mp = null;
        // When the flag is not set, nothing else is read, so fields left behind by
        // clearMapViewProfile are ignored.
        if (sp.getBoolean(tag + "#MapViewProfile$Exist", false)) {
            // The scale is stored as an int and narrowed to short here, which keeps the low 16
            // bits: 70000 would come back as 4464. The defaults below apply only to fields missing
            // while the flag is set.
            short scaleId = (short) sp.getInt(tag + "#MapViewProfile$ScaleId", 1);
            int cameraHeadingModeTypeNumber = sp.getInt(tag + "#MapViewProfile$CameraHeadingModeTypeNumber", 1);
            int tile = sp.getInt(tag + "#MapViewProfile$tileAngle", 90);
            int displayTypeNumber = sp.getInt(tag + "#MapViewProfile$DisplayTypeNumber", 0);
            boolean isFollowCarMode = sp.getBoolean(tag + "#MapViewProfile$FollowCarMode", true);
            // Coordinates use raw double bits, as elsewhere; a missing key gives 0.0, and the
            // Enable flag defaults to false.
            double lat = Double.longBitsToDouble(sp.getLong(tag + "#MapViewProfile$GeoCoordinates$Latitude", 0l));
            double lon = Double.longBitsToDouble(sp.getLong(tag + "#MapViewProfile$GeoCoordinates$Longitude", 0l));
            boolean isEnable = sp.getBoolean(tag + "#MapViewProfile$GeoCoordinates$Enable", false);

            mp = new MapViewProfile(
                    new GeoCoordinates(lat, lon, isEnable),
                    scaleId,
                    isFollowCarMode,
                    cameraHeadingModeTypeNumber,
                    tile,
                    displayTypeNumber);
        }
        return mp;
    }

    /**
     * Returns the process-wide cached NaviSetting and reads the file only for the call that finds
     * the cache empty. The lock makes that creation happen once even with concurrent callers.
     * After that, the cache, kept current by saveNaviSetting, is returned without rereading the
     * file.
     */
    public static NaviSetting loadNaviSetting(final Context ctx) {

        synchronized (NaviSetting.lock) {

            final SharedPreferences sp = get(ctx);
            // When the flag was never saved, traffic-jam display defaults to enabled.
            if (NaviSetting.mCache == null) {
                NaviSetting.mCache = new NaviSetting();
                NaviSetting.mCache.enableTrafiicJam = sp.getBoolean(NaviSetting.KEY_ENABLE_TRAFFIC_JAM, true);
            }
        }
        // The shared cache object itself is returned, not a copy. A caller that changes its field
        // changes what every later call sees, without writing the file.
        return NaviSetting.mCache;
    }

    /**
     * Builds a fresh RouteOption on each call, and each avoidance flag defaults to false.
     * saveRouteOption writes the same key strings, and the two must stay identical.
     */
    public static RouteOption loadRouteOption(final Context ctx) {

        final SharedPreferences sp = get(ctx);
        final RouteOption routeOption = new RouteOption();

        routeOption.isAvoidHighways = sp.getBoolean("RouteOption$isAvoidHighways", false);
        routeOption.isAvoidTollRoads = sp.getBoolean("RouteOption$isAvoidTollRoads", false);
        routeOption.isAvoidFerris = sp.getBoolean("RouteOption$isAvoidFerris", false);
        return routeOption;
    }

    /**
     * Fills the caller's object in place instead of returning a new one. For each field, the value
     * already in the object is the default, so fields never saved keep what the caller set. A null
     * context or object does nothing.
     */
    public static void loadRouteSearchSetting(final Context ctx, RouteSearchSetting routeSearchSetting) {
        if ( ctx == null || routeSearchSetting == null) return;

        final SharedPreferences sp = get(ctx);

        routeSearchSetting.searchMode = sp.getInt("RouteSearchSetting$searchMode", routeSearchSetting.searchMode);
        routeSearchSetting.timeSetting.timeKind = sp.getInt("RouteSearchSetting$timeSetting$timeKind", routeSearchSetting.timeSetting.timeKind);
        // The time is kept as text in the same pattern saveRouteSearchSetting uses; an empty
        // string means no time was saved.
        String timeStr = sp.getString("RouteSearchSetting$timeSetting$dateTimeInUTC", "");

        // An empty string, which is what gets written when dateTimeInUTC was null, skips parsing
        // and leaves the caller's calendar unchanged.
        if ( ! timeStr.isEmpty()) {
            // Parses in the default time zone and locale, the same ones the save side formatted
            // with, so the instant survives the round trip to the minute. Seconds and milliseconds
            // are lost: 09:30:45 comes back as 09:30:00.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm");
            try {
                Date date = sdf.parse(timeStr);
                // A new UTC calendar is set to the parsed instant. Its wall-clock fields then read
                // in UTC, but the instant itself does not change.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                cal.setTime(date);
                routeSearchSetting.timeSetting.dateTimeInUTC = cal;
            }
            catch (ParseException e) {
                // A malformed string is only logged, and the caller's existing dateTimeInUTC stays
                // in place.
                e.printStackTrace();
            }
        }

        // carOption and transportMeans follow the same rule: the stored value if present,
        // otherwise the object's current value. These objects, like timeSetting above, must be
        // non-null.
        routeSearchSetting.carOption.avoidHighway = sp.getBoolean("RouteSearchSetting$carOption$avoidHighway", routeSearchSetting.carOption.avoidHighway);
        routeSearchSetting.carOption.avoidTollRoad = sp.getBoolean("RouteSearchSetting$carOption$avoidTollRoad", routeSearchSetting.carOption.avoidTollRoad);
        routeSearchSetting.carOption.avoidFerry = sp.getBoolean("RouteSearchSetting$carOption$avoidFerry", routeSearchSetting.carOption.avoidFerry);
        routeSearchSetting.transportMeans.car = sp.getBoolean("RouteSearchSetting$transportMeans$car", routeSearchSetting.transportMeans.car);
        routeSearchSetting.transportMeans.walking = sp.getBoolean("RouteSearchSetting$transportMeans$walking", routeSearchSetting.transportMeans.walking);
        routeSearchSetting.transportMeans.train = sp.getBoolean("RouteSearchSetting$transportMeans$train", routeSearchSetting.transportMeans.train);
        routeSearchSetting.transportMeans.bicycle = sp.getBoolean("RouteSearchSetting$transportMeans$bicycle", routeSearchSetting.transportMeans.bicycle);
        routeSearchSetting.transportMeans.bus = sp.getBoolean("RouteSearchSetting$transportMeans$bus", routeSearchSetting.transportMeans.bus);
        routeSearchSetting.transportMeans.airplane = sp.getBoolean("RouteSearchSetting$transportMeans$airplane", routeSearchSetting.transportMeans.airplane);
        routeSearchSetting.transportMeans.ferry = sp.getBoolean("RouteSearchSetting$transportMeans$ferry", routeSearchSetting.transportMeans.ferry);
    }

    /**
     * The listener hears changes to any key in this file. SharedPreferences keeps only a weak
     * reference to the listener, so the caller must hold a strong reference for callbacks to keep
     * arriving.
     */
    public static void registerOnChangeListener(final Context ctx,
                                                SharedPreferences.OnSharedPreferenceChangeListener listener) {
        get(ctx).registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * neverAsk must be non-null. Its flag is written under the same key that loadDialogNeverAsk
     * reads.
     */
    public static void saveDialogNeverAsk(final Context ctx, final DialogNeverAsk neverAsk) {
        final SharedPreferences.Editor editor = get(ctx).edit();

        editor.putBoolean(DialogNeverAsk.KEY_IPD, neverAsk.isNeverAskIpd);

        editor.apply();
    }

    /**
     * sortState must be non-null. Its flag is written under the key that loadFavoriteSortSetting
     * reads with a default of true.
     */
    public static void saveFavoriteSortSetting(final Context ctx,final FavoriteSortState sortState) {
        final SharedPreferences.Editor editor = get(ctx).edit();

        editor.putBoolean(FavoriteSortState.KEY_IS_DATE_SORT, sortState.isDateSort);

        editor.apply();
    }

    /**
     * Writes a history-backed point to the HST keys and marks the point's proxy type as
     * MemoryPointPoiHistory. A null context or history does nothing. saveGuidingPoint calls this
     * before saving the history's own user location.
     */
    private static void saveGuidingHistory(final Context ctx,
                                           History history,
                                           RoutePointType pointType) {
        if ( ctx == null || history == null) return ;

        String poiHistoryLatitudeKey = "";
        String poiHistoryLongitudeKey = "";
        String poiHistoryDisplayKey = "";
        String poiHistoryPoiIdKey = "";
        String poiHistoryPoiNameKey = "";
        String poiHistoryIdinTypeKey = "";
        String poiHistoryTypeKey = "";
        String poiHistorySearchWordKey = "";
        String poiHistoryAddressKey = "";
        String poiHistoryCreatedAtKey = "";
        String poiProxyTypeKey = "";

        // Picks the HST keys and the proxy-type key of the requested point. Any other point type
        // returns before an editor is opened.
        switch (pointType) {
            case START:{

                poiHistoryLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_STARTINGPOINT_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_STARTINGPOINT_POIID_HST;
                poiHistoryPoiNameKey = GUIDING_STARTINGPOINT_POINAME_HST;
                poiHistoryIdinTypeKey = GUIDING_STARTINGPOINT_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_STARTINGPOINT_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_STARTINGPOINT_SEARCHWORD_HST;
                poiHistoryAddressKey = GUIDING_STARTINGPOINT_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_STARTINGPOINT_CREATEDAT_HST;
                poiProxyTypeKey = GUIDING_STARTINGPOINT_POIPROXYTYPE;

                break;
            }
            case VIA:{
                poiHistoryLatitudeKey = GUIDING_VIAPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_VIAPOINT_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_VIAPOINT_POIID_HST;
                poiHistoryPoiNameKey = GUIDING_VIAPOINT_POINAME_HST;
                poiHistoryIdinTypeKey = GUIDING_VIAPOINT_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_VIAPOINT_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_VIAPOINT_SEARCHWORD_HST;
                poiHistoryAddressKey = GUIDING_VIAPOINT_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_VIAPOINT_CREATEDAT_HST;
                poiProxyTypeKey = GUIDING_VIAPOINT_POIPROXYTYPE;

                break;
            }
            case DESTINATION:{

                poiHistoryLatitudeKey = GUIDING_DESTINATION_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_DESTINATION_LONGITUDE_HST;
                poiHistoryDisplayKey = GUIDING_DESTINATION_DISPLAY_HST;
                poiHistoryPoiIdKey = GUIDING_DESTINATION_POIID_HST;
                poiHistoryPoiNameKey = GUIDING_DESTINATION_POINAME_HST;
                poiHistoryIdinTypeKey = GUIDING_DESTINATION_IDINTYPE_HST;
                poiHistoryTypeKey = GUIDING_DESTINATION_TYPE_HST;
                poiHistorySearchWordKey = GUIDING_DESTINATION_SEARCHWORD_HST;
                poiHistoryAddressKey = GUIDING_DESTINATION_ADDRESS_HST;
                poiHistoryCreatedAtKey = GUIDING_DESTINATION_CREATEDAT_HST;
                poiProxyTypeKey = GUIDING_DESTINATION_POIPROXYTYPE;

                break;
            }
            default: {
                return;
            }
        }

        // Each save helper opens its own editor, so when saveGuidingPoint calls several helpers,
        // their batches are applied one after another, each visible as soon as its apply()
        // returns.
        final SharedPreferences.Editor editor = get(ctx).edit();

        // The proxy type is written in the same batch as the history fields, so loadGuidingPoint
        // sees the new kind together with its data.
        editor.putString(poiProxyTypeKey, POI_PROXY_TYPE_MEMORYPOINT_POI_HISTORY);

        // A null coordinate is saved as 0L, which reads back as 0.0. A non-null coordinate keeps
        // its exact bits.
        final long lat_n = history.getLatitude() != null ? Double.doubleToRawLongBits(history.getLatitude())  : 0l;
        final long lon_n = history.getLongitude() != null ? Double.doubleToRawLongBits(history.getLongitude()) : 0l;

        editor.putLong(poiHistoryLatitudeKey, lat_n);
        editor.putLong(poiHistoryLongitudeKey, lon_n);
        editor.putString(poiHistoryDisplayKey, history.getDisplay());
        editor.putString(poiHistoryPoiIdKey, history.getPoiId());
        editor.putString(poiHistoryPoiNameKey, history.getPoiName());
        editor.putString(poiHistorySearchWordKey, history.getSearchWord());
        editor.putString(poiHistoryAddressKey, history.getAddress());
        // idInType is stored as a long and read back with getLong. Writing that key with another
        // type would make the getLong call throw ClassCastException.
        editor.putLong(poiHistoryIdinTypeKey, history.getIdInType());
        // The enum text stored here is what loadGuidingHistory compares with VISIT and SEARCH, so
        // getType() must be non-null.
        editor.putString(poiHistoryTypeKey, history.getType().toString());

        editor.apply();
    }

    /**
     * Writes the place detail of a plain point of interest and sets the point's proxy type to
     * PointOfInterestPoi. A null context or place detail does nothing. saveGuidingPoint calls this
     * before saveGuidingPointOfInterestPoi, which writes the same proxy type.
     */
    private static void saveGuidingPlaceDetail(final Context ctx,
                                               PlaceDetail pd,
                                               RoutePointType pointType){
        if ( ctx == null || pd == null) return ;

        String poiHistoryLatitudeKey = "";
        String poiHistoryLongitudeKey = "";
        String poiHistoryNameKey = "";
        String poiHistoryTimeAtPlaceKey = "";
        String poiHistoryDistanceKey = "";
        String poiHistoryPoiIdKey = "";
        String poiHistoryAddressKey = "";
        String poiHistoryChainStoreNameKey = "";
        String poiProxyTypeKey = "";

        // Picks the keys of the requested point. Any other point type returns before an editor is
        // opened.
        switch (pointType) {
            case START:{

                poiHistoryLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_HST;
                poiHistoryNameKey = GUIDING_STARTINGPOINT_NAME_PD;
                poiHistoryTimeAtPlaceKey = GUIDING_STARTINGPOINT_TIMEATPLACE_PD;
                poiHistoryDistanceKey = GUIDING_STARTINGPOINT_DISTANCE_PD;
                poiHistoryPoiIdKey = GUIDING_STARTINGPOINT_POIID_PD;
                poiHistoryAddressKey = GUIDING_STARTINGPOINT_ADDRESS_PD;
                poiHistoryChainStoreNameKey = GUIDING_STARTINGPOINT_CHAINSTORENAME_PD;
                poiProxyTypeKey = GUIDING_STARTINGPOINT_POIPROXYTYPE;

                break;
            }
            case VIA:{
                poiHistoryLatitudeKey = GUIDING_VIAPOINT_LATITUDE_HST;
                poiHistoryLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_HST;
                poiHistoryNameKey = GUIDING_VIAPOINT_NAME_PD;
                poiHistoryTimeAtPlaceKey = GUIDING_VIAPOINT_TIMEATPLACE_PD;
                poiHistoryDistanceKey = GUIDING_VIAPOINT_DISTANCE_PD;
                poiHistoryPoiIdKey = GUIDING_VIAPOINT_POIID_PD;
                poiHistoryAddressKey = GUIDING_VIAPOINT_ADDRESS_PD;
                poiHistoryChainStoreNameKey = GUIDING_VIAPOINT_CHAINSTORENAME_PD;
                poiProxyTypeKey = GUIDING_VIAPOINT_POIPROXYTYPE;

                break;
            }
            case DESTINATION:{

                poiHistoryLatitudeKey = GUIDING_DESTINATION_LATITUDE_PD;
                poiHistoryLongitudeKey = GUIDING_DESTINATION_LONGITUDE_PD;
                poiHistoryNameKey = GUIDING_DESTINATION_NAME_PD;
                poiHistoryTimeAtPlaceKey = GUIDING_DESTINATION_TIMEATPLACE_PD;
                poiHistoryDistanceKey = GUIDING_DESTINATION_DISTANCE_PD;
                poiHistoryPoiIdKey = GUIDING_DESTINATION_POIID_PD;
                poiHistoryAddressKey = GUIDING_DESTINATION_ADDRESS_PD;
                poiHistoryChainStoreNameKey = GUIDING_DESTINATION_CHAINSTORENAME_PD;
                poiProxyTypeKey = GUIDING_DESTINATION_POIPROXYTYPE;

                break;
            }
            default: {
                return;
            }
        }

        // This editor is applied at the end of the method, before saveGuidingPoint goes on to the
        // user location and the point itself.
        final SharedPreferences.Editor editor = get(ctx).edit();

        editor.putString(poiProxyTypeKey, POI_PROXY_TYPE_POINTOFINTEREST_POI);

        // Latitude and longitude are stored as raw bits, matching the longBitsToDouble reads in
        // loadGuidingPlaceDetail.
        final long lat_n = Double.doubleToRawLongBits(pd.getLatitude());
        final long lon_n = Double.doubleToRawLongBits(pd.getLongitude());

        editor.putLong(poiHistoryLatitudeKey, lat_n);
        editor.putLong(poiHistoryLongitudeKey, lon_n);
        editor.putString(poiHistoryNameKey, pd.getName());
        editor.putString(poiHistoryAddressKey, pd.getAddress());
        editor.putString(poiHistoryPoiIdKey, pd.getPoiId());
        // Distance and time at place are always stored as empty strings, whatever the place detail
        // holds.
        editor.putString(poiHistoryDistanceKey, "");
        editor.putString(poiHistoryTimeAtPlaceKey, "");
        editor.putString(poiHistoryChainStoreNameKey, pd.getChainStoreName());

        editor.apply();
    }

    /**
     * Saves one route point according to its runtime class: its kind goes into the $PoiProxyType
     * key and its fields into the matching group. A null context, a null proxy or any other proxy
     * class saves nothing. Each helper applies its own editor, and every helper writes the same
     * proxy-type value for the kind being saved, so whichever write lands last records that kind
     * for loadGuidingPoint.
     */
    public static void saveGuidingPoint(final Context ctx,
                                        PointOfInterestProxy poiProxy,
                                        RoutePointType pointType) {
        if (ctx == null) return;

        if (poiProxy instanceof PointOfInterestPoi) {
            // The place detail and its user location are saved first, then the point's own
            // coordinates, name and address. A null place detail skips the first two steps.
            PointOfInterestPoi poi = (PointOfInterestPoi)poiProxy;
            //- PlaceDetail
            if (poi.getPlaceDetail() != null) {
                // Writes the PD keys and sets the proxy type to PointOfInterestPoi.
                saveGuidingPlaceDetail(ctx, poi.getPlaceDetail(), pointType);

                //-- PlaceDetail に UserLocation が含まれていれば保存
                UserLocation ul  = poi.getPlaceDetail().getUserLocation();
                if (ul != null) {
                    // The user-location helper also rewrites the proxy-type key. The kind passed
                    // here must match the point's own kind, or loadGuidingPoint would rebuild the
                    // wrong group.
                    saveGuidingUserLocation(ctx, ul,
                            pointType, POI_PROXY_TYPE_POINTOFINTEREST_POI);
                }
            }
            //-local
            saveGuidingPointOfInterestPoi(ctx, poi, pointType);

        } else if (poiProxy instanceof SearchResultPoi) {

            // getNewPoi() is dereferenced here, so a SearchResultPoi passed in must carry a point.
            UserLocation ul  = poiProxy.getNewPoi().getUserLocation();
            if (ul != null) {
                saveGuidingUserLocation(ctx, ul, pointType, POI_PROXY_TYPE_SEARCH_RESULT_POI);
            }
            // This call comes after the user location, so the search-result fields and the
            // SearchResultPoi proxy type are the last writes for this point.
            saveGuidingSearchResultPoi(ctx, (SearchResultPoi) poiProxy, pointType);

        } else if (poiProxy instanceof MemoryPointPoi) {

            // origin() is cast to MemoryPointWrapper, so every MemoryPointPoi passed in must wrap
            // one. A user location takes precedence: when one is present, the history is not saved
            // at all.
            UserLocation ul  = ((MemoryPointWrapper)poiProxy.origin()).getUserLocation();
            if (ul != null) {
                saveGuidingUserLocation(ctx, ul,
                        pointType, POI_PROXY_TYPE_MEMORYPOINT_POI_USERLOCATION);
            } else {
                // Reached only when the wrapper has no user location; a wrapper with neither saves
                // nothing.
                History history = ((MemoryPointWrapper)poiProxy.origin()).getHistory();
                if (history != null) {
                    // The history is saved first. Its user location is saved next with the same
                    // MemoryPointPoiHistory kind, and loadGuidingPoint reattaches it through
                    // loadGuidingUserLocation.
                    saveGuidingHistory(ctx, history, pointType);
                    ul  = history.getUserLocation();
                    if (ul != null) {
                        saveGuidingUserLocation(ctx, ul,
                                pointType, POI_PROXY_TYPE_MEMORYPOINT_POI_HISTORY);
                    }
                }
            }
        }
    }

    /**
     * Writes a plain point's coordinates, name and address to the unsuffixed per-point keys and
     * sets its proxy type to PointOfInterestPoi. Returns early when the proxy wraps no point or
     * the context is null.
     */
    private static void saveGuidingPointOfInterestPoi(final Context ctx,
                                                      PointOfInterestPoi poi,
                                                      RoutePointType pointType){
        // poi.get() is checked before ctx, so poi itself must be non-null.
        if (poi.get() == null) return;
        if (ctx == null) return ;

        String poiPointOfInterestLatitudeKey = "";
        String poiPointOfInterestLongitudeKey = "";
        String poiPointOfInterestNameKey = "";
        String poiPointOfInterestAddressKey = "";
        String poiProxyTypeKey = "";

        // Picks the keys of the requested point. Any other point type returns before an editor is
        // opened.
        switch (pointType) {
            case START:{

                poiPointOfInterestLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE;
                poiPointOfInterestLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_STARTINGPOINT_NAME;
                poiPointOfInterestAddressKey = GUIDING_STARTINGPOINT_ADDRESS;
                poiProxyTypeKey = GUIDING_STARTINGPOINT_POIPROXYTYPE;

                break;
            }
            case VIA:{
                poiPointOfInterestLatitudeKey = GUIDING_VIAPOINT_LATITUDE;
                poiPointOfInterestLongitudeKey = GUIDING_VIAPOINT_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_VIAPOINT_NAME;
                poiPointOfInterestAddressKey = GUIDING_VIAPOINT_ADDRESS;
                poiProxyTypeKey = GUIDING_VIAPOINT_POIPROXYTYPE;

                break;
            }
            case DESTINATION:{

                poiPointOfInterestLatitudeKey = GUIDING_DESTINATION_LATITUDE;
                poiPointOfInterestLongitudeKey = GUIDING_DESTINATION_LONGITUDE;
                poiPointOfInterestNameKey = GUIDING_DESTINATION_NAME;
                poiPointOfInterestAddressKey = GUIDING_DESTINATION_ADDRESS;
                poiProxyTypeKey = GUIDING_DESTINATION_POIPROXYTYPE;

                break;
            }
            default: {
                return;
            }
        }

        final SharedPreferences.Editor editor = get(ctx).edit();

        // getCoordinates() must be non-null. Its latitude and longitude are stored as raw long
        // bits.
        final GeoCoordinates coordinates = poi.get().getCoordinates();
        final long lat_n = Double.doubleToRawLongBits(coordinates.getLatitude());
        final long lon_n = Double.doubleToRawLongBits(coordinates.getLongitude());

        // The proxy type goes into the same batch as the fields, so loadGuidingPoint finds both
        // together.
        editor.putString(poiProxyTypeKey, POI_PROXY_TYPE_POINTOFINTEREST_POI);
        editor.putLong(poiPointOfInterestLatitudeKey, lat_n);
        editor.putLong(poiPointOfInterestLongitudeKey, lon_n);
        editor.putString(poiPointOfInterestNameKey, poi.get().getName());
        editor.putString(poiPointOfInterestAddressKey, poi.get().getAddress());

        editor.apply();
    }

    /**
     * Writes a search-result point, including its token, to the NEWPOI keys and sets its proxy
     * type to SearchResultPoi. Returns early when the proxy carries no point or the context is
     * null.
     */
    private static void saveGuidingSearchResultPoi(final Context ctx,
                                                   SearchResultPoi poi,
                                                   RoutePointType pointType){
        if (poi.getNewPoi() == null) return;
        if (ctx == null) return ;

        String poiSearchResultLatitudeKey = "";
        String poiSearchResultLongitudeKey = "";
        String poiSearchResultTokenKey = "";
        String poiSearchResultNameKey = "";
        String poiSearchResultAddressKey = "";
        String poiSearchResultPoiIdKey = "";
        String poiSearchResultChainStoreNameKey = "";
        String poiProxyTypeKey = "";

        // Picks the keys of the requested point. Any other point type returns before an editor is
        // opened.
        switch (pointType) {
            case START:{

                poiSearchResultLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_NEWPOI;
                poiSearchResultTokenKey = GUIDING_STARTINGPOINT_TOKEN_NEWPOI;
                poiSearchResultNameKey = GUIDING_STARTINGPOINT_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_STARTINGPOINT_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_STARTINGPOINT_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_STARTINGPOINT_CHAINSTORENAME_NEWPOI;
                poiProxyTypeKey = GUIDING_STARTINGPOINT_POIPROXYTYPE;

                break;
            }
            case VIA:{
                poiSearchResultLatitudeKey = GUIDING_VIAPOINT_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_NEWPOI;
                poiSearchResultTokenKey = GUIDING_VIAPOINT_TOKEN_NEWPOI;
                poiSearchResultNameKey = GUIDING_VIAPOINT_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_VIAPOINT_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_VIAPOINT_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_VIAPOINT_CHAINSTORENAME_NEWPOI;
                poiProxyTypeKey = GUIDING_VIAPOINT_POIPROXYTYPE;

                break;
            }
            case DESTINATION:{

                poiSearchResultLatitudeKey = GUIDING_DESTINATION_LATITUDE_NEWPOI;
                poiSearchResultLongitudeKey = GUIDING_DESTINATION_LONGITUDE_NEWPOI;
                poiSearchResultTokenKey = GUIDING_DESTINATION_TOKEN_NEWPOI;
                poiSearchResultNameKey = GUIDING_DESTINATION_NAME_NEWPOI;
                poiSearchResultAddressKey = GUIDING_DESTINATION_ADDRESS_NEWPOI;
                poiSearchResultPoiIdKey = GUIDING_DESTINATION_POIID_NEWPOI;
                poiSearchResultChainStoreNameKey = GUIDING_DESTINATION_CHAINSTORENAME_NEWPOI;
                poiProxyTypeKey = GUIDING_DESTINATION_POIPROXYTYPE;

                break;
            }
            default: {
                return;
            }
        }

        final SharedPreferences.Editor editor = get(ctx).edit();

        // Latitude and longitude go in as raw bits, which loadGuidingSearchResultPoi reads back
        // with longBitsToDouble.
        final long lat_n = Double.doubleToRawLongBits(poi.getNewPoi().getLatitude());
        final long lon_n = Double.doubleToRawLongBits(poi.getNewPoi().getLongitude());

        editor.putString(poiProxyTypeKey, POI_PROXY_TYPE_SEARCH_RESULT_POI);
        editor.putLong(poiSearchResultLatitudeKey, lat_n);
        editor.putLong(poiSearchResultLongitudeKey, lon_n);
        // The token is stored under its own key. loadGuidingSearchResultPoi reads it back only
        // when both coordinates exist.
        editor.putString(poiSearchResultTokenKey, poi.getNewPoi().getToken());
        editor.putString(poiSearchResultNameKey, poi.getNewPoi().getName());
        editor.putString(poiSearchResultAddressKey, poi.getNewPoi().getAddress());
        editor.putString(poiSearchResultPoiIdKey, poi.getNewPoi().getPoiId());
        editor.putString(poiSearchResultChainStoreNameKey, poi.getNewPoi().getChainStoreName());

        editor.apply();



    }
    /**
     * Writes a user location to the UL keys and stores type, the caller's proxy kind, in the
     * point's $PoiProxyType key. Every route-point save can call this, so that one argument
     * decides which group loadGuidingPoint and clearGuidingPoint look at.
     */
    private static void saveGuidingUserLocation(final Context ctx,
                                                UserLocation ul,
                                                RoutePointType pointType,
                                                String type){
        // A null user location is ignored. The callers in saveGuidingPoint already skip null ones.
        if ( ctx == null || ul == null) return ;

        String poiUserLocationLatitudeKey = "";
        String poiUserLocationLongitudeKey = "";
        String poiUserLocationNameKey = "";
        String poiUserLocationAddressKey = "";
        String poiUserLocationIdKey = "";
        String poiUserLocationPoiNameKey = "";
        String poiUserLocationTypeKey = "";
        String poiUserLocationSeqNumberKey = "";
        String poiUserLocationPoiIdKey = "";
        String poiUserLocationCreatedAtKey = "";
        String poiUserLocationUpdatedAtKey = "";
        String poiProxyTypeKey  = "";

        // Each point type has its own UL keys, so a user location saved for the start never
        // overwrites one saved for the destination.
        switch (pointType) {
            case START:{

                poiUserLocationLatitudeKey = GUIDING_STARTINGPOINT_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_STARTINGPOINT_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_STARTINGPOINT_NAME_UL;
                poiUserLocationAddressKey = GUIDING_STARTINGPOINT_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_STARTINGPOINT_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_STARTINGPOINT_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_STARTINGPOINT_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_STARTINGPOINT_SEQNUMBER_UL;
                poiUserLocationPoiIdKey = GUIDING_STARTINGPOINT_POIID_UL;
                poiUserLocationCreatedAtKey = GUIDING_STARTINGPOINT_CREATEDAT_UL;
                poiUserLocationUpdatedAtKey = GUIDING_STARTINGPOINT_UPDATEDAT_UL;
                poiProxyTypeKey = GUIDING_STARTINGPOINT_POIPROXYTYPE;

                break;
            }
            case VIA:{

                poiUserLocationLatitudeKey = GUIDING_VIAPOINT_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_VIAPOINT_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_VIAPOINT_NAME_UL;
                poiUserLocationAddressKey = GUIDING_VIAPOINT_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_VIAPOINT_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_VIAPOINT_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_VIAPOINT_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_VIAPOINT_SEQNUMBER_UL;
                poiUserLocationPoiIdKey = GUIDING_VIAPOINT_POIID_UL;
                poiUserLocationCreatedAtKey = GUIDING_VIAPOINT_CREATEDAT_UL;
                poiUserLocationUpdatedAtKey = GUIDING_VIAPOINT_UPDATEDAT_UL;
                poiProxyTypeKey = GUIDING_VIAPOINT_POIPROXYTYPE;

                break;
            }
            case DESTINATION:{
                poiUserLocationLatitudeKey = GUIDING_DESTINATION_LATITUDE_UL;
                poiUserLocationLongitudeKey = GUIDING_DESTINATION_LONGITUDE_UL;
                poiUserLocationNameKey = GUIDING_DESTINATION_NAME_UL;
                poiUserLocationAddressKey = GUIDING_DESTINATION_ADDRESS_UL;
                poiUserLocationIdKey = GUIDING_DESTINATION_ID_UL;
                poiUserLocationPoiNameKey = GUIDING_DESTINATION_POINAME_UL;
                poiUserLocationTypeKey = GUIDING_DESTINATION_TYPE_UL;
                poiUserLocationSeqNumberKey = GUIDING_DESTINATION_SEQNUMBER_UL;
                poiUserLocationPoiIdKey = GUIDING_DESTINATION_POIID_UL;
                poiUserLocationCreatedAtKey = GUIDING_DESTINATION_CREATEDAT_UL;
                poiUserLocationUpdatedAtKey = GUIDING_DESTINATION_UPDATEDAT_UL;
                poiProxyTypeKey = GUIDING_DESTINATION_POIPROXYTYPE;

                break;
            }
            default: {
                return;
            }
        }

        final SharedPreferences.Editor editor = get(ctx).edit();

        // Overwrites whatever kind was recorded before. saveGuidingPoint passes the kind of the
        // proxy being saved.
        editor.putString(poiProxyTypeKey, type);

        final long lat_n = Double.doubleToRawLongBits(ul.getLatitude());
        final long lon_n = Double.doubleToRawLongBits(ul.getLongitude());

        editor.putLong(poiUserLocationLatitudeKey, lat_n);
        editor.putLong(poiUserLocationLongitudeKey, lon_n);
        editor.putString(poiUserLocationNameKey, ul.getName());
        editor.putString(poiUserLocationAddressKey, ul.getAddress());
        // The id is stored as its decimal text, for example 42 as "42", and toLong turns it back
        // into a long on load.
        editor.putString(poiUserLocationIdKey, String.valueOf(ul.getId()));
        editor.putString(poiUserLocationPoiNameKey, ul.getPoiName());

        // A location type is split into text plus a number. Home and Office keep their toString()
        // text with seqNumber 0; any other type keeps its sequence number with empty text.
        String typeString = "";
        int seqNumber = 0;
        LocationType locationType = ul.getLocationType();
        if (locationType instanceof LocationType.MySpot.Home) {
            typeString = ((LocationType.MySpot.Home)locationType).toString();
        }
        else if (locationType instanceof LocationType.MySpot.Office) {
            typeString = ((LocationType.MySpot.Office)locationType).toString();
        }
        else {
            // The else branch casts to LocationType.Favorite, so getLocationType() must return
            // Home, Office or Favorite for this line to succeed.
            seqNumber = ((LocationType.Favorite) locationType).getSeqNumber();
        }
        editor.putString(poiUserLocationTypeKey, typeString);
        editor.putInt(poiUserLocationSeqNumberKey, seqNumber);

        editor.putString(poiUserLocationPoiIdKey, ul.getPoiId());
        // Timestamps are saved as decimal text and parsed with toLong on load.
        editor.putString(poiUserLocationCreatedAtKey, String.valueOf(ul.getCreatedAt()));
        editor.putString(poiUserLocationUpdatedAtKey, String.valueOf(ul.getUpdatedAt()));

        editor.apply();

    }

    /**
     * Saves a map view profile under keys prefixed by tag and a #, and sets the Exist flag that
     * loadMapViewProfile checks first. A null profile saves nothing.
     */
    public static void saveMapViewProfile(final Context ctx, MapViewProfile mp, String tag) {
        if ( mp == null) return ;

        long lat_n = 0l;
        long lon_n = 0l;
        boolean isEnable = false;
        // Missing coordinates are saved as 0L bits with a false Enable flag, which
        // loadMapViewProfile turns back into 0.0, 0.0 and disabled.
        GeoCoordinates coordinates = mp.getCoordinates();
        if (coordinates != null) {
            lat_n = Double.doubleToRawLongBits(coordinates.getLatitude());
            lon_n = Double.doubleToRawLongBits(coordinates.getLongitude());
            isEnable = coordinates.getIsEnable();
        }

        final SharedPreferences.Editor editor = get(ctx).edit();
        // The flag is written in the same batch as the fields, so the flag and the fields become
        // visible together.
        editor.putBoolean(tag+"#MapViewProfile$Exist", true);
        editor.putInt(tag+"#MapViewProfile$ScaleId", mp.getScaleId());
        editor.putInt(tag+"#MapViewProfile$CameraHeadingModeTypeNumber", mp.getCameraHeadingModeTypeNumber());
        editor.putInt(tag+"#MapViewProfile$DisplayTypeNumber", mp.getDisplayTypeNumer());
        // Tilt is stored under the tileAngle key, the same spelling loadMapViewProfile reads with
        // its default of 90.
        editor.putInt(tag+"#MapViewProfile$tileAngle", mp.getTiltAngle());
        editor.putBoolean(tag+"#MapViewProfile$FollowCarMode", mp.isFollowCarMode());
        editor.putLong(tag+"#MapViewProfile$GeoCoordinates$Latitude", lat_n);
        editor.putLong(tag+"#MapViewProfile$GeoCoordinates$Longitude", lon_n);
        editor.putBoolean(tag+"#MapViewProfile$GeoCoordinates$Enable", isEnable);

        editor.apply();
    }

    /**
     * Writes the traffic-jam flag to the file and copies it into the shared cache, under the same
     * lock that loadNaviSetting uses. Later loads therefore return the saved value without
     * rereading the file. setting must be non-null.
     */
    public static void saveNaviSetting(final Context ctx, final NaviSetting setting) {

        synchronized (NaviSetting.lock) {

            final SharedPreferences.Editor editor = get(ctx).edit();
            editor.putBoolean(NaviSetting.KEY_ENABLE_TRAFFIC_JAM, setting.enableTrafiicJam);
            editor.apply();
            // If nothing has loaded the cache yet, it is created here, so the cache never lags
            // behind the file.
            if (NaviSetting.mCache == null) {
                NaviSetting.mCache = new NaviSetting();
            }
            // The cache copies the field instead of holding setting itself, so later changes to
            // the caller's object do not reach the cache.
            NaviSetting.mCache.copy(setting);
        }
    }

    /**
     * routeOption must be non-null. Its three avoidance flags are written under the keys that
     * loadRouteOption reads.
     */
    public static void saveRouteOption( final Context ctx,  final RouteOption routeOption) {

        final SharedPreferences.Editor editor = get(ctx).edit();

        editor.putBoolean("RouteOption$isAvoidHighways", routeOption.isAvoidHighways);
        editor.putBoolean("RouteOption$isAvoidTollRoads", routeOption.isAvoidTollRoads);
        editor.putBoolean("RouteOption$isAvoidFerris", routeOption.isAvoidFerris);

        editor.apply();
    }

    /**
     * Writes every field of a non-null route search setting; a null context or setting does
     * nothing. timeSetting, carOption and transportMeans must be non-null.
     */
    public static void saveRouteSearchSetting( final Context ctx, final RouteSearchSetting routeSearchSetting) {
        if ( ctx == null || routeSearchSetting == null) return;

        final SharedPreferences.Editor editor = get(ctx).edit();

        editor.putInt("RouteSearchSetting$searchMode", routeSearchSetting.searchMode);
        editor.putInt("RouteSearchSetting$timeSetting$timeKind", routeSearchSetting.timeSetting.timeKind);

        // A null calendar is stored as an empty string. loadRouteSearchSetting skips that string,
        // so the caller's current value stays.
        String timeStr = "";
        if (routeSearchSetting.timeSetting.dateTimeInUTC != null) {
            // Formats the calendar's instant in the default time zone and locale, as the load side
            // parses it. Seconds are not kept.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm");
            timeStr = sdf.format(routeSearchSetting.timeSetting.dateTimeInUTC.getTime());
        }
        editor.putString("RouteSearchSetting$timeSetting$dateTimeInUTC", timeStr);

        editor.putBoolean("RouteSearchSetting$carOption$avoidHighway", routeSearchSetting.carOption.avoidHighway);
        editor.putBoolean("RouteSearchSetting$carOption$avoidTollRoad", routeSearchSetting.carOption.avoidTollRoad);
        editor.putBoolean("RouteSearchSetting$carOption$avoidFerry", routeSearchSetting.carOption.avoidFerry);

        editor.putBoolean("RouteSearchSetting$transportMeans$car", routeSearchSetting.transportMeans.car);
        editor.putBoolean("RouteSearchSetting$transportMeans$walking", routeSearchSetting.transportMeans.walking);
        editor.putBoolean("RouteSearchSetting$transportMeans$train", routeSearchSetting.transportMeans.train);
        editor.putBoolean("RouteSearchSetting$transportMeans$bicycle", routeSearchSetting.transportMeans.bicycle);
        editor.putBoolean("RouteSearchSetting$transportMeans$bus", routeSearchSetting.transportMeans.bus);
        editor.putBoolean("RouteSearchSetting$transportMeans$airplane", routeSearchSetting.transportMeans.airplane);
        editor.putBoolean("RouteSearchSetting$transportMeans$ferry", routeSearchSetting.transportMeans.ferry);

        editor.apply();
    }

    /**
     * Pass the same listener object that was given to registerOnChangeListener.
     */
    public static void unregisterOnChangeListener(final Context ctx,
                                                  SharedPreferences.OnSharedPreferenceChangeListener listener) {
        get(ctx).unregisterOnSharedPreferenceChangeListener(listener);
    }

   /**
    * Holds the traffic-jam flag. Its static mCache is the process-wide copy that loadNaviSetting
    * hands out and saveNaviSetting refreshes, both under lock.
    */
   public static class NaviSetting {
        /**
         * Preference key for enableTrafiicJam, shared by loadNaviSetting and saveNaviSetting.
         */
        public static final String KEY_ENABLE_TRAFFIC_JAM = "NaviSetting$enableTrafiicJam";

        /**
         * Null until the first load or save creates it under lock.
         */
        public static NaviSetting mCache;
        /**
         * Monitor held while loadNaviSetting and saveNaviSetting create or update mCache.
         */
        public static final Object lock = new Object();

        public boolean enableTrafiicJam;

        /**
         * Copies the single flag; other must be non-null.
         */
        public void copy(final NaviSetting other) {
            this.enableTrafiicJam = other.enableTrafiicJam;
        }

        /**
         * Compares the single flag. The method is named equal, so it does not override
         * Object.equals.
         */
        public boolean equal(final NaviSetting other) {
            return (this.enableTrafiicJam == other.enableTrafiicJam);
        }
    }

    /**
     * Holds the three route avoidance flags that loadRouteOption reads and saveRouteOption writes.
     */
    public static class RouteOption {

        public boolean isAvoidHighways;
        public boolean isAvoidTollRoads;
        public boolean isAvoidFerris;

        /**
         * Copies all three flags; other must be non-null.
         */
        public void copy(final RouteOption other) {
            this.isAvoidHighways = other.isAvoidHighways;
            this.isAvoidTollRoads = other.isAvoidTollRoads;
            this.isAvoidFerris = other.isAvoidFerris;
        }

        /**
         * True only when all three flags match; other must be non-null. Like the other holders, it
         * does not override Object.equals.
         */
        public boolean equal(final RouteOption other) {
            return (this.isAvoidHighways == other.isAvoidHighways &&
                    this.isAvoidTollRoads == other.isAvoidTollRoads &&
                    this.isAvoidFerris == other.isAvoidFerris);
        }
    }

    /**
     * Holds one never-ask flag, stored under KEY_IPD by saveDialogNeverAsk.
     */
    public static class DialogNeverAsk {

        public static final String KEY_IPD = "DialogNeverAsk$isNeverAskIpd";

        public boolean isNeverAskIpd;

        public void copy(final DialogNeverAsk other) {
            this.isNeverAskIpd = other.isNeverAskIpd;
        }

        public boolean equal(final DialogNeverAsk other) {
            return (this.isNeverAskIpd == other.isNeverAskIpd);
        }
    }

    /**
     * Holds the favorites sort choice. loadFavoriteSortSetting fills isDateSort with true when no
     * value was saved.
     */
    public static class FavoriteSortState {

        public static final String KEY_IS_DATE_SORT = "FavoriteSortState$isDateSort";

        public boolean isDateSort;

        public void copy(final FavoriteSortState other) {
            this.isDateSort = other.isDateSort;
        }

        public boolean equal(final FavoriteSortState other) {
            return (this.isDateSort == other.isDateSort);
        }
    }




    // The user location's id and times are kept as strings; an empty or foreign one reads as 0.
    private static long toLong(String value) {
        // Long.parseLong takes an optional sign and decimal digits, so "-5" gives -5L. Text
        // outside the long range, such as "9223372036854775808", also ends in the catch.
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
