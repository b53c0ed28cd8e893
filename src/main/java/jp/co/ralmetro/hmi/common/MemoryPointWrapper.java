/*
 * Holds one navigation MemoryPoint together with the UserLocation or History it came from, and
 * turns those sources into the point-of-interest shapes of the navi layer and the clova data
 * layer. Callers fill it through one of the createFrom overloads or through set; each replaces the
 * stored point and returns the same instance for chaining, and the getters read it back. The
 * fields are never cleared, so createFrom(History) keeps an earlier UserLocation, and
 * createFrom(UserLocation) and set keep an earlier History. Each accessor logs the hash code of
 * the field it reads, or "null".
 */
package jp.co.ralmetro.hmi.common;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.clovaauto.common.data.History;
import com.linecorp.clovaauto.common.data.HistoryType;
import com.linecorp.clovaauto.common.data.UserLocation;

import java.util.Collections;
import java.util.List;

import jp.co.ralmetro.hmi.UserLocationConverter;
import jp.co.ralmetro.navi.Distance;
import jp.co.ralmetro.navi.GeoCoordinates;
import jp.co.ralmetro.navi.MemoryPoint;
import jp.co.ralmetro.navi.PoiType;
import jp.co.ralmetro.navi.PointOfInterest;
import jp.co.ralmetro.navi.Unit;

public class MemoryPointWrapper {
    private static final String TAG = MemoryPointWrapper.class.getName();

    /**
     * Null until createFrom or set runs; get returns it as stored.
     */
    private MemoryPoint mMemoryPoint;
    private UserLocation mUserLocation = null;
    private History mHistory = null;

    /**
     * Builds the point from the location, giving the MemoryPoint -1 as its first argument; the
     * first log prints the previous location's hash, because it runs before the field is replaced.
     */
    public MemoryPointWrapper createFrom(@NonNull UserLocation userLocation) {
        String str = mUserLocation == null ? "null" : String.valueOf(mUserLocation.hashCode());
        Log.d(TAG, "set mMemoryPoint:" + str);
        mUserLocation = userLocation;
        // Must come after the assignment above, because getUserLocationInfoAsOldPoi reads
        // mUserLocation; in the other order it would convert the previous location, or return null
        // on a fresh wrapper.
        mMemoryPoint = new MemoryPoint(-1, getUserLocationInfoAsOldPoi());
        Log.d(TAG, "set memoryPoint:" + mUserLocation.hashCode());
        return this;
    }

    /**
     * Takes a ready MemoryPoint as it is instead of deriving one, and nothing checks it against
     * the location; a null location makes getUserLocation and both location-to-POI conversions
     * return null.
     */
    public MemoryPointWrapper set(@NonNull MemoryPoint memoryPoint, @Nullable UserLocation userLocation) {
        String str = mMemoryPoint == null ? "null" : String.valueOf(mMemoryPoint.hashCode());
        Log.d(TAG, "set mMemoryPoint:" + str);
        mMemoryPoint = memoryPoint;
        mUserLocation = userLocation;
        Log.d(TAG, "set memoryPoint:" + memoryPoint.hashCode());
        return this;
    }

    /**
     * Same order as the UserLocation overload: the history is stored first so that
     * getHistoryInfoAsOldPoi has something to convert.
     */
    public MemoryPointWrapper createFrom(@NonNull History history) {
        String str = mUserLocation == null ? "null" : String.valueOf(mUserLocation.hashCode());
        Log.d(TAG, "set mMemoryPoint:" + str);
        mHistory = history;
        mMemoryPoint = new MemoryPoint(-1, getHistoryInfoAsOldPoi());
        Log.d(TAG, "set memoryPoint:" + mHistory.hashCode());
        return this;
    }

    public MemoryPoint get() {
        String str = mMemoryPoint == null ? "null" : String.valueOf(mMemoryPoint.hashCode());
        Log.d(TAG, "get mMemoryPoint:" + str);
        return mMemoryPoint;
    }

    public UserLocation getUserLocation() {
        String str = mUserLocation == null ? "null" : String.valueOf(mUserLocation.hashCode());
        Log.d(TAG, "get mMemoryPoint:" + str);
        return mUserLocation;
    }

    /**
     * Builds the clova-side PointOfInterest from the stored location, passing the location object
     * itself as the ninth argument; the name falls back only to "" here, not to getName as in the
     * navi-side conversion. Returns null when no location is stored.
     */
    public com.linecorp.clovaauto.common.data.PointOfInterest getUserLocationInfoAsNewPoi() {
        String str = mUserLocation == null ? "null" : String.valueOf(mUserLocation.hashCode());
        Log.d(TAG, "get mMemoryPoint:" + str);
        if (mUserLocation != null) {
            String name = "";
            if (null != mUserLocation.getPoiName()) {
                name = mUserLocation.getPoiName();
            }
            double latitude = mUserLocation.getLatitude();
            double longitude = mUserLocation.getLongitude();
            String address = mUserLocation.getAddress();
            Double altitude = 0.0;
            List<String> routes = Collections.emptyList();
            List<String> eventInfo = Collections.emptyList();

            return new com.linecorp.clovaauto.common.data.PointOfInterest(null,
                    name, address, latitude, longitude,
                    null, null, null, mUserLocation, null, "");
        } else {
            return null;
        }
    }

    public History getHistory() {
        String str = mHistory == null ? "null" : String.valueOf(mHistory.hashCode());
        Log.d(TAG, "get mMemoryPoint:" + str);
        return mHistory;
    }

    /**
     * The result's type is always DEST_HISTORY, the distance is 0 km, the flag is false, the byte
     * array is empty and the last argument is -1; a null address becomes "". Returns null when no
     * history is stored.
     */
    public PointOfInterest getHistoryInfoAsOldPoi() {
        String str = mHistory == null ? "null" : String.valueOf(mHistory.hashCode());
        Log.d(TAG, "get mMemoryPoint:" + str);

        if (mHistory != null) {
            GeoCoordinates geoCoordinates = null;
            PoiType poiType = PoiType.DEST_HISTORY;

            // Only VISIT histories with both latitude and longitude present get coordinates; every
            // other case passes null GeoCoordinates, so the point has no position.
            if (mHistory.getType() == HistoryType.VISIT) {
                final Double lat = mHistory.getLatitude();
                final Double lng = mHistory.getLongitude();
                if (lat != null && lng != null) {
                    geoCoordinates = new GeoCoordinates(lat, lng, true);
                }
            }

            String address = "";
            if (mHistory.getAddress() != null)
                address = mHistory.getAddress();
            return new PointOfInterest(
                    poiType,
                    geoCoordinates,
                    mHistory.getDisplay(),
                    address,
                    new Distance(0.0f, Unit.KM),
                    "",
                    "",
                    false,
                    new byte[]{},
                    -1);
        } else {
            return null;
        }
    }

    /**
     * Converts the stored location for the navi side, with its POI type mapped by
     * UserLocationConverter from the location type, and its latitude and longitude always wrapped
     * in GeoCoordinates; the address is passed unchanged.
     */
    public PointOfInterest getUserLocationInfoAsOldPoi() {
        String str = mUserLocation == null ? "null" : String.valueOf(mUserLocation.hashCode());
        Log.d(TAG, "get mMemoryPoint:" + str);

        if (mUserLocation != null) {
            String name = "";
            // Name priority is POI name, then plain name, then "": a location whose POI name is
            // null and whose name is "Home" yields "Home".
            if (null != mUserLocation.getPoiName()) {
                name = mUserLocation.getPoiName();
            } else {
                if (null != mUserLocation.getName()) {
                    name = mUserLocation.getName();
                }
            }

            return new PointOfInterest(
                    UserLocationConverter.INSTANCE.convertToPoiType(this.mUserLocation.getLocationType()),
                    new GeoCoordinates(mUserLocation.getLatitude(), mUserLocation.getLongitude(), true),
                    name,
                    mUserLocation.getAddress(),
                    new Distance(0.0f, Unit.KM),
                    "",
                    "",
                    false,
                    new byte[]{},
                    -1);
        } else {
            return null;
        }
    }
}
